/*
 * Checks physics controls on a 600 x 400 HostPanel: a thermometer and a floating band that publish
 * values when clicked, a heat, work and energy bar chart, the wavelength-to-colour mapping, and a
 * gas cylinder. The cylinder's molecules move under a SimTimer and its piston is dragged. Clicks
 * and drags go through TestHost on the frame, and published values are read from the map
 * TestHost.listen returns.
 */
package daltevex.objava3.physics;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import daltevex.TestHost;
import daltevex.gas2d.Molecule;
import daltevex.objava3.EventSubscriber;
import daltevex.objava3.HostPanel;
import daltevex.objava3.SimConfig;
import daltevex.objava3.SimTimer;

public class PhysicsControlsTest {
	private TestHost frame = new TestHost();
	private HostPanel host = new HostPanel(frame, new Dimension(600, 400));
	private Map<String, Object> events;

	@After
	public void close() { frame.dispose(); }

	@Test
	public void thermometerAndBandPublishTheirValues() throws Exception {
		ThermoControl thermo = new ThermoControl(host, new Point(10, 10), new Dimension(60, 250), 300, 250, 350, 2,
			"evtT", "evtTSet");
		FloatingBand band = new FloatingBand(host, new Point(100, 60), new Dimension(250, 35), 5, 0, 10, 0.5,
			"evtBand", "evtBandSet");
		events = TestHost.listen(host, "evtT", "evtTSet", "evtBand");
		frame.open(host);

		// the scale is 3 px a step, 150 px high, over the bulb (16 px) at the column's bottom (209 px)
		TestHost.click(frame, 40, 10 + 209 - 16 - 135);
		// The click is 135 px up a scale 150 px high; with 250 and 350 as the scale's ends that is
		// 250 + 100 * 135 / 150 = 340. The tolerance of 2 allows for steps.
		assertEquals(340, (Double) events.get("evtT"), 2);
		assertEquals(thermo.getValue(), (Double) events.get("evtTSet"), 1e-9);
		double t = thermo.getValue();
		// Widening the range at either end must leave the current value unchanged.
		thermo.setMinValue(200);
		assertEquals(t, thermo.getValue(), 1e-9);
		thermo.setMaxValue(450);
		assertEquals(t, thermo.getValue(), 1e-9);

		// One click on the band's right arrow raises its value from 5 to 5.5.
		TestHost.click(frame, 100 + 45 + 205 - 8, 60 + 19 + 5); // the band's right arrow
		assertEquals(5.5, (Double) events.get("evtBand"), 1e-9);
		assertEquals(5.5, band.getValue(), 1e-9);
	}

	@Test
	public void qwuChartKeepsItsLabelsUnderTheBars() throws Exception {
		QWUChart chart = new QWUChart(host, new Point(10, 10), new Dimension(200, 200), 5, 5, 4, true);
		frame.open(host);
		chart.setHeatLabel("Q");
		chart.setWorkLabel("W");
		chart.setEnergyLabel("\\Delta U");
		chart.setCurrentHeat(0.5);
		chart.setCurrentWork(-0.5);
		chart.paintAll();
		Rectangle labels = new Rectangle(0, 0, 200, 20);
		// The ink in the top 20 px label strip is counted after a full paint and must match after
		// updatePicture, so redrawing the bars leaves the labels as they were.
		int ink = TestHost.count(chart, labels, SimConfig.OUTPUT_FONT_COLOR);
		assertTrue(ink > 10);
		chart.updatePicture();
		assertEquals(ink, TestHost.count(chart, labels, SimConfig.OUTPUT_FONT_COLOR));
		// Heat 0.5 and work -0.5 must each show as a bar below the label strip.
		assertTrue(TestHost.count(chart, new Rectangle(0, 20, 200, 180), Color.red) > 100);
		assertTrue(TestHost.count(chart, new Rectangle(0, 20, 200, 180), Color.blue) > 100);
	}

	@Test
	public void spectrumColours() {
		assertEquals(Color.red, Spectrum.colorFromWave(670));
		// Wavelengths 200 and 900 give black, and 700 gives a red that is dimmer than full with no
		// green.
		assertEquals(Color.black, Spectrum.colorFromWave(200));
		assertEquals(Color.black, Spectrum.colorFromWave(900));
		Color c = Spectrum.colorFromWave(700);
		assertTrue(c.getRed() < 255 && c.getRed() > 0 && c.getGreen() == 0);
	}

	@Test
	public void cylinderGasRunsOnTheTimerAndThePistonIsDragged() throws Exception {
		final GasCilinder cylinder = new GasCilinder(host, new Point(10, 10), new Dimension(100, 300), "evtVolume");
		cylinder.enableGas(true);
		// The published volume is fed back into setVolume, so dragging the piston changes the gas.
		host.subscribe("evtVolume", new EventSubscriber() {
			public void receiveEvent(Object v) { cylinder.setVolume((Double) v); }
		});
		events = TestHost.listen(host, "evtVolume");
		frame.open(host);
		// The first molecule's position is remembered so that movement under the timer can be
		// detected.
		Molecule m = (Molecule) cylinder.getGasModel().getMolecules().nextElement();
		float x0 = m.x, y0 = m.y;
		SimTimer timer = new SimTimer(host.getEventPublisher(), 20);
		timer.start();
		// After 300 ms of timer ticks the molecule must have moved.
		Thread.sleep(300);
		assertTrue(m.x != x0 || m.y != y0);

		// volume 80 of 100: the piston's lower edge is at y 300 - 80 * (300 - 62) / 100 = 110
		TestHost.drag(frame, 60, 10 + 105, 60, 10 + 205);
		// The drag went from the cylinder's y 105, just above the piston's lower edge at 110, down
		// 100 px, which puts the edge at 210.
		Thread.sleep(100);
		timer.exitTimer();
		double volume = (Double) events.get("evtVolume");
		// 238 is 300 - 62 as above, so an edge at 210 gives a volume of 90 * 100 / 238, about
		// 37.8, within 1.
		assertEquals((300 - 210) * 100.0 / 238, volume, 1.0);
		for (Enumeration e = cylinder.getGasModel().getMolecules(); e.hasMoreElements();) {
			Molecule mol = (Molecule) e.nextElement();
			// Every molecule must now lie below the piston edge at 210, with 1 px of slack.
			assertTrue(mol.y >= 210 - 1);
		}
	}
}
