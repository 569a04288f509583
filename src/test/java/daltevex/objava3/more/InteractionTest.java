/*
 * Checks interactive and decorative objects on a 400 x 300 HostPanel by driving a real TestHost
 * frame. Drags and clicks go through TestHost, and the right-click popup is opened with
 * java.awt.Robot. Events named in TestHost.listen are gathered into the events map, and drawn
 * output is read back as pixels from the host's memory image. JUnit creates the host and frame
 * anew for each test, and close disposes the frame after each one.
 */
package daltevex.objava3.more;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import daltevex.TestHost;
import daltevex.metatex3.Parser;
import daltevex.objava3.HostPanel;
import daltevex.objava3.RSRButtons;
import daltevex.objava3.RSRTransitions;
import daltevex.objava3.SimPopupMenu;

public class InteractionTest {
	private TestHost frame = new TestHost();
	private HostPanel host = new HostPanel(frame, new Dimension(400, 300));
	/**
	 * Set by TestHost.listen in the tests that need events; it maps each listened event name to a
	 * value published under it.
	 */
	private Map<String, Object> events;

	@After
	public void close() { frame.dispose(); }

	/**
	 * The whole 400 x 300 image is grabbed as a row-major int array on every call. Pixel (50, 10)
	 * is index 10 * 400 + 50 = 4050, and the mask drops alpha so results compare with plain
	 * 0xRRGGBB values.
	 */
	private int colour(int x, int y) {
		return Parser.grabImage(host.getMemoryImage(), 400, 300)[y * 400 + x] & 0xffffff;
	}

	/**
	 * The image is 10 x 10, the same size as the source rectangles given to SimImage and SimMovie,
	 * so the whole of it is drawn.
	 */
	private static BufferedImage filled(Color c) {
		BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = img.getGraphics();
		g.setColor(c);
		g.fillRect(0, 0, 10, 10);
		return img;
	}

	@Test
	public void hotSpotsAreDraggedAlongTheirConvertors() throws Exception {
		HotSpot spot = new HotSpot(host, new Point(100, 100), "evtSpot");
		// The drag to (300, 150) is expected to end at (200, 100), the end of this line, so the
		// convertor keeps the spot on the segment.
		spot.setPointConvertor(new LinePointConvertor(new Point(50, 100), new Point(200, 100)));
		// The arrow starts at (50, 200) with vector (40, 0), so its tip is at (90, 200), where the
		// second drag starts.
		ThinArrow arrow = new ThinArrow(host, new Point(50, 200), new Point(40, 0), Color.red, 9);
		new ArrowHotSpot(arrow, "evtArrow");
		events = TestHost.listen(host, "evtSpot", "evtSpotSet", "evtArrow");
		frame.open(host);

		TestHost.drag(frame, 100, 100, 300, 150);
		assertEquals(new Point(200, 100), events.get("evtSpot"));
		assertEquals(new Point(200, 100), events.get("evtSpotSet"));
		assertEquals(new Point(200, 100), spot.getRefPoint());

		TestHost.drag(frame, 90, 200, 90, 170);
		// Screen y grows downward, so lifting the tip 30 px gives the vector (40, -30).
		assertEquals(new Point(40, -30), arrow.getVector());
		assertEquals(new Point(40, -30), events.get("evtArrow"));
	}

	@Test
	public void decorationsImagesAndMoviesAreDrawn() throws Exception {
		new LineDecoration(host, new Point(10, 10), new Point(90, 0), Color.red, 1);
		new FilledPolylineDecoration(host, new Point(0, 0), new int[] {10, 50, 10}, new int[] {30, 30, 70}, 3, Color.blue);
		new ThinArrow(host, new Point(150, 20), new Point(60, 0), Color.green, 9);
		new SimImage(host, new Point(200, 100), new Rectangle(0, 0, 10, 10), filled(Color.magenta));
		SimMovie movie = new SimMovie(host, new Point(250, 100), new Rectangle(0, 0, 10, 10));
		movie.addFrame(filled(Color.orange));
		movie.addFrame(filled(Color.cyan));
		frame.open(host);
		// The probes lie inside each shape: on the line at y 10, inside the triangle
		// (10,30)-(50,30)-(10,70), on the arrow 30 px along, and 5 px into the image and the
		// movie.
		assertEquals(0xff0000, colour(50, 10));
		assertEquals(0x0000ff, colour(15, 40));
		assertEquals(0x00ff00, colour(180, 20));
		assertEquals(0xff00ff, colour(205, 105));
		// Color.orange is not a pure primary, so its expected value is masked the same way colour
		// masks.
		assertEquals(Color.orange.getRGB() & 0xffffff, colour(255, 105));
		movie.nextFrame();
		host.paintAll();
		assertEquals(0x00ffff, colour(255, 105));
		// With two frames, a second nextFrame wraps back to the first frame, orange.
		movie.nextFrame();
		host.paintAll();
		assertEquals(Color.orange.getRGB() & 0xffffff, colour(255, 105));
	}

	@Test
	public void decorationBoundsAndAngles() {
		LineDecoration line = new LineDecoration(host, new Point(10, 10), new Point(90, 0), Color.red, 1);
		assertEquals(new Rectangle(0, 0, 90, 0), line.getRoughRect()); // from its reference point, as it is drawn
		ThinArrow down = new ThinArrow(host, new Point(150, 20), new Point(0, 40), Color.green, 9);
		// The vector (0, 40) points down the screen; the same direction reads as 1.5π with
		// argument 0 and as -0.5π with argument -π, which differ by 2π.
		assertEquals(1.5 * Math.PI, down.getAngle(0), 1e-9);
		assertEquals(-0.5 * Math.PI, down.getAngle(-Math.PI), 1e-9);
	}

	@Test
	public void runStopResetButtonsDriveTheSwitch() throws Exception {
		RSRButtons rsr = new RSRButtons(host, new Point(10, 10), new Point(100, 10));
		frame.open(host);
		// Run and stop share the spot at (20, 15): the first click runs and shows stop in run's
		// place, the second click stops and brings run back.
		TestHost.click(frame, 20, 15);
		assertEquals(RSRTransitions.MODE_RUN, host.m_switch.getMode());
		assertTrue(rsr.stp.isVisible() && !rsr.run.isVisible() && rsr.rst.isEnabled());
		TestHost.click(frame, 20, 15);
		assertEquals(RSRTransitions.MODE_STOP, host.m_switch.getMode());
		assertTrue(rsr.run.isVisible());
		// The click at (110, 15) falls on the reset button placed at (100, 10); after a reset the
		// button is disabled.
		TestHost.click(frame, 110, 15);
		assertEquals(RSRTransitions.MODE_RESET, host.m_switch.getMode());
		assertFalse(rsr.rst.isEnabled());
	}

	@Test
	public void rightButtonOpensThePopupMenu() throws Exception {
		HotSpot spot = new HotSpot(host, new Point(300, 250), "evtSpot"); // made before the menu
		new SimPopupMenu(host, new String[] {"First", "Second"}, "evtMenu");
		events = TestHost.listen(host, "evtMenu", "evtSpot");
		frame.open(host);
		// A left drag must still move the hot spot while the popup menu is attached.
		TestHost.drag(frame, 300, 250, 320, 260);
		assertEquals(new Point(320, 260), spot.getRefPoint());
		Point at = frame.getLocationOnScreen();
		Robot robot = new Robot();
		robot.setAutoDelay(100);
		// Robot works in screen coordinates, so the clicks are offset by the frame's screen
		// location. The right click opens the menu at (100, 100), and the left click at (120, 110)
		// picks its first item.
		robot.mouseMove(at.x + 100, at.y + 100);
		robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
		robot.delay(500);
		robot.mouseMove(at.x + 120, at.y + 110);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.delay(300);
		TestHost.idle();
		assertEquals("First", events.get("evtMenu"));
	}
}
