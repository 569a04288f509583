package daltevex;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import daltevex.metatex3.Parser;
import daltevex.objava3.EventSubscriber;
import daltevex.objava3.HostContainer;
import daltevex.objava3.HostPanel;
import daltevex.objava3.SimWindow;

/** A window that hosts a HostPanel or plain components for the tests, as an applet would. */
public class TestHost extends Frame implements HostContainer {
	private HostPanel host;

	public TestHost() {
		// With no layout manager, components stay at the bounds the tests give them.
		setLayout(null);
		setBounds(0, 0, 640, 480);
	}

	public HostPanel getHost() { return host; }

	/**
	 * Status messages are dropped.
	 */
	public void showStatus(String message) { }

	/** Records the last event of each name that the host publishes. */
	public static Map<String, Object> listen(HostPanel host, String... names) {
		// Keeps only the last event for each name, because a later one overwrites it.
		final Map<String, Object> events = new HashMap<String, Object>();
		for (final String name : names)
			host.subscribe(name, new EventSubscriber() {
				public void receiveEvent(Object event) { events.put(name, event); }
			});
		return events;
	}

	/** Creates the host's windows, shows them and waits until AWT is idle. */
	public HostPanel open(HostPanel h) throws Exception {
		host = h;
		// The host's windows are created before its component is added and the frame shown.
		h.create();
		add(h.getComponent());
		setVisible(true);
		idle();
		return h;
	}

	/** Shows components at their bounds. */
	public void show(Component... cs) throws Exception {
		for (Component c : cs) add(c);
		setVisible(true);
		idle();
	}

	/**
	 * Each empty invokeAndWait returns once every event queued before it has run. The sleep and
	 * the second flush catch repaints posted by those events. This throws if called on the event
	 * thread, which is why click and drag call it after their invokeAndWait.
	 */
	public static void idle() throws Exception {
		EventQueue.invokeAndWait(new Runnable() { public void run() { } });
		Thread.sleep(50);
		EventQueue.invokeAndWait(new Runnable() { public void run() { } });
	}

	/** Pixels of colour c in the rectangle r of a window's memory image. */
	public static int count(SimWindow w, Rectangle r, Color c) {
		int width = w.getSize().width, n = 0;
		// The pixels are row-major, so index y * width + x; r must lie inside the window. The
		// match is on the full ARGB value, alpha included.
		int[] pix = Parser.grabImage(w.getMemoryImage(), width, w.getSize().height);
		for (int y = r.y; y < r.y + r.height; y++)
			for (int x = r.x; x < r.x + r.width; x++)
				if (pix[y * width + x] == c.getRGB()) n++;
		return n;
	}

	/** Paints a component into an image. */
	public static BufferedImage snapshot(Component c) {
		// Paints straight into an image, so the result does not depend on the window being on top.
		// TYPE_INT_RGB drops alpha.
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		c.paint(g);
		g.dispose();
		return img;
	}

	/** Left-button press and release at (x, y) of root, on the component under that point. */
	public static void click(final Component root, final int x, final int y) throws Exception {
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			Component c = SwingUtilities.getDeepestComponentAt(root, x, y);
			Point p = SwingUtilities.convertPoint(root, x, y, c);
			// Events go straight to the component rather than through the system, so the real
			// mouse never moves. The release carries no button mask, since the button is up by
			// then.
			mouse(c, MouseEvent.MOUSE_PRESSED, p.x, p.y, InputEvent.BUTTON1_DOWN_MASK);
			mouse(c, MouseEvent.MOUSE_RELEASED, p.x, p.y, 0);
		} });
		idle();
	}

	/** A left-button drag from (x1, y1) to (x2, y2) of root, as the component under (x1, y1) receives it. */
	public static void drag(final Component root, final int x1, final int y1, final int x2, final int y2) throws Exception {
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			Component c = SwingUtilities.getDeepestComponentAt(root, x1, y1);
			Point p1 = SwingUtilities.convertPoint(root, x1, y1, c), p2 = SwingUtilities.convertPoint(root, x2, y2, c);
			mouse(c, MouseEvent.MOUSE_PRESSED, p1.x, p1.y, InputEvent.BUTTON1_DOWN_MASK);
			// One drag event jumps straight to the end point. All three events go to the component
			// under the press, even when (x2, y2) lies outside it.
			mouse(c, MouseEvent.MOUSE_DRAGGED, p2.x, p2.y, InputEvent.BUTTON1_DOWN_MASK);
			mouse(c, MouseEvent.MOUSE_RELEASED, p2.x, p2.y, 0);
		} });
		idle();
	}

	public static void mouse(Component c, int id, int x, int y, int mods) {
		// Moved and dragged events name no button; the others name button 1, with a click count of
		// 1.
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, 1, false,
			id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
	}
}
