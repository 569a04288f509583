/*
 * Checks the grating applet end to end. AppletViewer loads an HTML page, and the test takes the
 * SimApplet and its Host from it, reading private parts of the host (apparatus, output box,
 * wavelength control) by reflection. Inputs are changed by clicks, drags, published events and the
 * applet's page calls (values, enabled, visible, run/stop/reset). Each test then checks the
 * apparatus's order and position and the text the output box shows. The last test prints the
 * state, writes it as the page and reopens it to check that the values come back.
 */
package daltevex.objava3sim.grating;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import appletviewer.AppletViewer;
import daltevex.TestHost;
import daltevex.objava3.RSRTransitions;
import daltevex.objava3.SimApplet;
import daltevex.objava3.TextRegion;
import daltevex.objava3.physics.APWaveLengthControl;
import daltevex.objava3.physics.Spectrum;

/** The grating applet, started by the applet viewer stand-in from its page. */
public class GratingTest {
	private AppletViewer viewer;
	private SimApplet applet;
	private Host host;

	/**
	 * Every test calls this first; the applet and host are read only after TestHost.idle.
	 */
	private void start(File page) throws Exception {
		viewer = new AppletViewer(page).open();
		TestHost.idle();
		applet = (SimApplet) viewer.applet;
		host = (Host) applet.getHost();
	}

	@After
	public void close() {
		// viewer stays null if start was never reached or failed.
		if (viewer != null) viewer.close();
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField searches only the object's runtime class, not its superclasses, so the
		// name must be declared there or NoSuchFieldException is thrown; setAccessible lets
		// private fields be read.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private Apparatus apparatus() throws Exception {
		return (Apparatus) field(host, "m_apparatus");
	}

	/** What the output box shows in one of its blocks. */
	private String shown(String block) throws Exception {
		// The block name is looked up as a field of the output box, which is itself a field of the
		// host.
		return ((TextRegion) field(field(host, "m_outputBox"), block)).getString();
	}

	/** Applet y of a point y cm up the screen: apparatus at y 3, axis at 140, 23 px a cm. */
	private static int screenY(double cm) {
		return 3 + 140 - (int) Math.round(23 * cm);
	}

	@Test
	public void startsWithApparatusControlsAndOutput() throws Exception {
		start(new File("grating.html"));
		// With b 2.0 and λ 450 nm the first-order position is 450e-7 * 50 / 2e-3 = 1.125 cm, shown
		// as 1.13; the later tests use 1.125 cm as the spacing between orders.
		assertEquals(1, apparatus().getLNum());
		assertTrue(shown("mtLNum").contains("1"));
		assertEquals("1.13", shown("mtYN"));
		assertTrue(TestHost.count(apparatus(), new Rectangle(0, 0, 394, 280), Spectrum.colorFromWave(450)) > 100);
		assertEquals("2.0", applet.getValue("b"));
		assertEquals("450", applet.getValue("lambda"));
	}

	@Test
	public void spinboxChangesD() throws Exception {
		start(new File("grating.html"));
		// One click on the up button raises b by 0.1 to 2.1, giving 2.25e-3 / 2.1e-3 = 1.071,
		// shown as 1.07.
		TestHost.click(applet, 75, 289); // the spinbox's up button
		assertEquals("2.1", applet.getValue("b"));
		assertEquals(450e-7 * 50 / 2.1e-3, apparatus().getYN(), 1e-9);
		assertEquals("1.07", shown("mtYN"));
	}

	@Test
	public void wavelengthControlChangesLambda() throws Exception {
		start(new File("grating.html"));
		TestHost.drag(applet, 265, 292, 330, 292); // the pointer on the spectrum band
		int lambda = Integer.parseInt(applet.getValue("lambda"));
		// Dragging the pointer right on the band must give a wavelength above 600 nm, and the old
		// 450 nm colour must be gone from the apparatus.
		assertTrue(lambda > 600 && lambda <= 760);
		assertEquals(String.valueOf(lambda), ((APWaveLengthControl) field(host, "wlcLambda")).getTextBlock().getString());
		assertEquals(lambda * 1e-7 * 50 / 2e-3, apparatus().getYN(), 1e-9);
		assertEquals(0, TestHost.count(apparatus(), new Rectangle(0, 0, 394, 280), Spectrum.colorFromWave(450)));
		assertTrue(TestHost.count(apparatus(), new Rectangle(0, 0, 394, 280), Spectrum.colorFromWave(lambda)) > 100);
		host.publishEvent(Data.evtLambda, Integer.valueOf(900)); // clamped to 760 nm
		// At 760 nm the position is 760e-7 * 50 / 2e-3 = 1.9 cm, shown as 1.90.
		assertEquals("1.90", shown("mtYN"));
	}

	@Test
	public void dragOnTheScreenChoosesTheOrder() throws Exception {
		start(new File("grating.html"));
		// The drag runs from the axis at y 143 to -2 * 1.125 = -2.25 cm, screenY 195, which
		// selects order -2.
		TestHost.drag(applet, 370, screenY(0), 370, screenY(-2 * 1.125));
		assertEquals(-2, apparatus().getLNum());
		assertEquals("-2.25", shown("mtYN"));
		assertTrue(shown("mtLNum").contains("-2"));
		applet.setValue("lambda", "600");
		applet.setValue("b", "1.0"); // y1 = 3 cm: the second order is off the scale
		// The drag ends at 5.5 cm, short of the second order's 6 cm, and the order must stay 1.
		TestHost.drag(applet, 370, screenY(3), 370, screenY(5.5));
		assertEquals(1, apparatus().getLNum());
	}

	@Test
	public void changingDTellsTheOutputBoxTheResetOrder() throws Exception {
		start(new File("grating.html"));
		// The drag reaches 4.5 cm, the fourth order, before b changes.
		TestHost.drag(applet, 370, screenY(0), 370, screenY(4 * 1.125));
		assertTrue(shown("mtLNum").contains("4"));
		// A new b must reset the order to 1, and the output box must show the new order in braces.
		host.publishEvent(Data.evtB, Double.valueOf(1.5));
		assertEquals(1, apparatus().getLNum());
		assertTrue(shown("mtLNum").contains("{1}"));
	}

	@Test
	public void pageApiAndPrintedStateReopen() throws Exception {
		File page = File.createTempFile("grating", ".html");
		page.deleteOnExit();
		// The page sets the skin, starts b at 2.5 through b.value and disables lambda through
		// lambda.enabled.
		Files.write(page.toPath(), ("<applet code=\"daltevex.objava3sim.grating.HostApplet\" width=\"400\" height=\"360\">"
			+ "<param name=\"skin\" value=\"classic\"><param name=\"b.value\" value=\"2.5\">"
			+ "<param name=\"lambda.enabled\" value=\"false\"></applet>").getBytes("UTF-8"));
		start(page);
		assertEquals("classic", applet.getSkinName());
		assertEquals("2.5", applet.getValue("b"));
		// The page calls return strings, not booleans.
		assertEquals("false", applet.isEnabled("lambda"));
		applet.setEnabled("lambda", "true");
		applet.setVisible("b", "false");
		applet.setValue("lambda", "500");
		assertEquals("true", applet.isEnabled("lambda"));
		assertEquals("false", applet.isVisible("b"));
		// With b 2.5 and λ 500 nm the position is 500e-7 * 50 / 2.5e-3 = 1.0 cm.
		assertEquals(500e-7 * 50 / 2.5e-3, apparatus().getYN(), 1e-9);

		// The switch starts in reset mode, and run, stop and reset from the page each set the
		// matching mode.
		assertEquals(RSRTransitions.MODE_RESET, host.m_switch.getMode());
		applet.run();
		assertEquals(RSRTransitions.MODE_RUN, host.m_switch.getMode());
		applet.stop();
		assertEquals(RSRTransitions.MODE_STOP, host.m_switch.getMode());
		applet.reset();
		assertEquals(RSRTransitions.MODE_RESET, host.m_switch.getMode());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// printState writes to System.out, so the output is captured as UTF-8 and System.out is
		// restored in finally even if printing throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			applet.printState();
		} finally {
			System.setOut(old);
		}
		viewer.close();
		// The printed state replaces the page, so it must load as a page; reopening must restore λ
		// 500, b 2.5 and b hidden.
		Files.write(page.toPath(), out.toByteArray());
		start(page);
		assertEquals("500", applet.getValue("lambda"));
		assertEquals("2.5", applet.getValue("b"));
		assertEquals("false", applet.isVisible("b"));
	}
}
