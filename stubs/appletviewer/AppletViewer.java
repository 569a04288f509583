/*
 * Lower-cases attribute and param names as it reads them, loads the applet class named by code
 * with any .class ending removed, and sizes the applet from width and height.
 */
package appletviewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the applet viewer, which no registry serves for Java 17.
 * Reads a page's applet tag and its params, and hosts the applet in a window:
 * stub, context, init/start, stop/destroy when the window closes. No more.
 */
public class AppletViewer extends Frame implements AppletStub, AppletContext {
	private static final Pattern ATTR = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");
	private final Map<String, String> params = new HashMap<String, String>();
	private final URL page;
	private final Label status = new Label();
	public final Applet applet;

	public AppletViewer(File html) throws Exception {
		super(html.getName());
		page = html.getAbsoluteFile().toURI().toURL();
		String text = new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8);
		Matcher tag = Pattern.compile("<(applet|param)\\b([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(text);
		Map<String, String> tagAttrs = null;
		while (tag.find()) {
			Map<String, String> attrs = new HashMap<String, String>();
			for (Matcher a = ATTR.matcher(tag.group(2)); a.find();)
				attrs.put(a.group(1).toLowerCase(), a.group(2));
			if (tag.group(1).equalsIgnoreCase("applet")) tagAttrs = attrs;
			else params.put(attrs.get("name").toLowerCase(), attrs.get("value"));
		}
		this.applet = (Applet) Class.forName(tagAttrs.get("code").replaceAll("\\.class$", ""))
			.getDeclaredConstructor().newInstance();
		this.applet.setStub(this);
		this.applet.setSize(Integer.parseInt(tagAttrs.get("width")), Integer.parseInt(tagAttrs.get("height")));
		this.applet.setPreferredSize(this.applet.getSize());
		add(this.applet, BorderLayout.CENTER);
		add(status, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { close(); }
		});
	}

	/** Initialises and starts the applet in a shown window. */
	public AppletViewer open() {
		pack();
		setVisible(true);
		applet.init();
		applet.validate();
		applet.start();
		return this;
	}

	public void close() {
		applet.stop();
		applet.destroy();
		dispose();
	}

	public static void main(String[] args) throws Exception {
		new AppletViewer(new File(args.length > 0 ? args[0] : "grating.html")).open();
	}

	// AppletStub
	public boolean isActive() { return isShowing(); }
	public URL getDocumentBase() { return page; }
	public URL getCodeBase() { try { return new URL(page, "."); } catch (Exception e) { return page; } }
	public String getParameter(String name) { return params.get(name.toLowerCase()); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) {
		applet.setPreferredSize(new Dimension(width, height));
		pack();
	}

	// AppletContext
	public void showStatus(String message) { status.setText(message); }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	/**
	 * Always gives null, unlike the JDK applet viewer, which loads and returns a clip for the URL.
	 */
	public AudioClip getAudioClip(URL url) { return null; }
	/**
	 * Always gives null, unlike the JDK applet viewer, which returns the applet whose name
	 * matches.
	 */
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singleton(applet)); }
	public void showDocument(URL url) { }
	public void showDocument(URL url, String target) { }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.<String>emptyIterator(); }
}
