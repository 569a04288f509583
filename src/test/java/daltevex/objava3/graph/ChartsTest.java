/*
 * Checks that chart elements placed in graph units land on the host pixels that a
 * LinearGraphContext maps them to, and that text labels follow their alignment and offset. Each
 * test builds a 400 x 300 white HostPanel with the origin at pixel (50, 250) and 40 px per unit,
 * and wraps each element in a SimGraphElement added to a SimGraphContainer. It then opens the
 * frame, calls resort and paintAll, and counts pixels of one colour in small rectangles with
 * TestHost.count.
 */
package daltevex.objava3.graph;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.junit.After;
import org.junit.Test;

import daltevex.TestHost;
import daltevex.graphLib2.Arrow;
import daltevex.graphLib2.ArrowDrawer;
import daltevex.graphLib2.CircleMarkerDrawer;
import daltevex.graphLib2.DoublePoint;
import daltevex.graphLib2.FuncCurve;
import daltevex.graphLib2.Label;
import daltevex.graphLib2.LinearGraphContext;
import daltevex.graphLib2.LinearGrid;
import daltevex.graphLib2.LinearGridDrawer;
import daltevex.graphLib2.LinearScale;
import daltevex.graphLib2.LinearScaleDrawer;
import daltevex.graphLib2.MetaTeXLinearScaleDrawer;
import daltevex.graphLib2.ParamCurve;
import daltevex.graphLib2.PointArrayCurve;
import daltevex.graphLib2.PointMarker;
import daltevex.graphLib2.TextLabelDrawer;
import daltevex.graphLib2.ThinCurveDrawer;
import daltevex.objava3.HostPanel;

public class ChartsTest {
	/**
	 * JUnit makes a new instance for each test method, so each test gets its own TestHost, which
	 * close disposes afterwards.
	 */
	private TestHost frame = new TestHost();

	@After
	public void close() { frame.dispose(); }

	@Test
	public void chartElementsAreDrawnWhereTheContextMapsThem() throws Exception {
		HostPanel host = new HostPanel(frame, new Dimension(400, 300));
		host.setBkgColor(Color.white);
		// Every assert below relies on the mapping of unit point (x, y) to pixel (50 + 40x, 250 -
		// 40y).
		LinearGraphContext context = new LinearGraphContext(50, 250); // 40 px a unit, y up
		context.scale(40, 40);
		SimGraphContainer container = new SimGraphContainer(context, host);
		// The x scale is kept in a variable because the grid on the next lines is built from it.
		LinearScale xScale = new LinearScale(new LinearScaleDrawer(Color.black), new DoublePoint(0, 0), new DoublePoint(8, 0));
		container.addScale(new SimGraphElement(host, xScale));
		container.addScale(new SimGraphElement(host, new LinearScale(new MetaTeXLinearScaleDrawer(Color.black, "y"),
			new DoublePoint(0, 0), new DoublePoint(0, 5))));
		container.addScale(new SimGraphElement(host, new LinearGrid(new LinearGridDrawer(Color.gray), xScale, 0, 5)));
		// The parabola y = x^2/4 over x from 0 to 4 is kept so that the marker can follow it.
		FuncCurve parabola = new FuncCurve(new ThinCurveDrawer(Color.red), new daltevex.parser2.Parser().parse("x^2/4"), 0, 4);
		container.addElement(new SimGraphElement(host, parabola));
		// This curve is a circle of radius 1 about (6, 3); the parameter runs to 6.3, just past
		// 2π, so the circle closes.
		container.addElement(new SimGraphElement(host, new ParamCurve(new ThinCurveDrawer(Color.blue),
			new daltevex.parser2.Parser().parse("6+cos(x)"), new daltevex.parser2.Parser().parse("3+sin(x)"), 0, 6.3)));
		PointArrayCurve points = new PointArrayCurve(new ThinCurveDrawer(Color.green));
		// Both points sit at y = 4, from x = 1 to x = 3, so the segment crosses (2, 4).
		points.insertPointAt(new DoublePoint(1, 4), 0);
		points.insertPointAt(new DoublePoint(3, 4), 1);
		container.addElement(new SimGraphElement(host, points));
		PointMarker marker = new PointMarker(new CircleMarkerDrawer(Color.magenta, true), parabola);
		// Parameter 3 on the parabola puts the marker at (3, 9/4) = (3, 2.25).
		marker.setParamValue(3);
		container.addElement(new SimGraphElement(host, marker));
		container.addElement(new SimGraphElement(host, new Arrow(new ArrowDrawer(Color.orange), new DoublePoint(5, 0.5), new DoublePoint(7, 0.5))));
		// The energy chart is a separate component at host point (300, 10), 90 x 100, so its
		// pixels are counted in its own coordinates below.
		SimEnergyChart energy = new SimEnergyChart(host, new Point(300, 10), new Dimension(90, 100), "U", "K", 10);
		frame.open(host);
		container.resort();
		host.paintAll();
		// The energy values are set only after the host is painted; the chart's last assert reads
		// what these calls drew.
		energy.setMaxEnergy(10);
		energy.setEnergy(10, 5);

		// Each probe is a 3 x 3 square centred on the mapped pixel: (2, 1) maps to (130, 210), so
		// the square starts at (129, 209).
		assertTrue(TestHost.count(host, new Rectangle(50 + 80 - 1, 250 - 40 - 1, 3, 3), Color.red) > 0);    // parabola at x = 2, y = 1
		assertTrue(TestHost.count(host, new Rectangle(50 + 280 - 1, 250 - 120 - 1, 3, 3), Color.blue) > 0); // circle's right at (7, 3)
		assertTrue(TestHost.count(host, new Rectangle(50 + 80 - 1, 250 - 160 - 1, 3, 3), Color.green) > 0); // segment at (2, 4)
		assertTrue(TestHost.count(host, new Rectangle(50 + 120 - 1, 250 - 90 - 1, 3, 3), Color.magenta) > 0); // marker at (3, 2.25)
		assertTrue(TestHost.count(host, new Rectangle(50 + 240 - 1, 250 - 20 - 1, 3, 3), Color.orange) > 0); // arrow at (6, 0.5)
		assertTrue(TestHost.count(host, new Rectangle(50 + 200 - 1, 250 - 1, 3, 3), Color.black) > 0);    // x axis at (5, 0)
		assertTrue(TestHost.count(host, new Rectangle(50 + 80 - 1, 250 - 100 - 1, 3, 3), Color.gray) > 0);  // grid line at x = 2
		// The two counts are added, so the assert passes if either spot shows its colour.
		assertTrue(TestHost.count(energy, new Rectangle(45 - 1, 30 - 1, 3, 3), Color.red) + TestHost.count(energy, new Rectangle(20 - 1, 70 - 1, 3, 3), Color.blue) > 0);
	}

	/** A red label "HH" at (2, 2), 130 x 170 on the host, drawn on white. */
	private HostPanel showLabel(TextLabelDrawer drawer) throws Exception {
		HostPanel host = new HostPanel(frame, new Dimension(400, 300));
		host.setBkgColor(Color.white);
		LinearGraphContext context = new LinearGraphContext(50, 250);
		context.scale(40, 40);
		SimGraphContainer container = new SimGraphContainer(context, host);
		drawer.setTextColor(Color.red);
		drawer.setBackColor(null);
		Label label = new Label(drawer);
		label.setLocation(2, 2);
		container.addElement(new SimGraphElement(host, label));
		frame.open(host);
		container.resort();
		host.paintAll();
		return host;
	}

	@Test
	public void labelAtBaseStandsOnItsPoint() throws Exception {
		HostPanel host = showLabel(new TextLabelDrawer("HH", Label.LEFT, Label.BASE));
		// With BASE alignment the label's point at pixel y 170 is its baseline, so red ink must
		// appear in rows 150 to 170 and none in rows 171 to 190. The probes start at x 125, a
		// little left of the point at x 130.
		assertTrue(TestHost.count(host, new Rectangle(125, 150, 40, 21), Color.red) > 0);
		assertEquals(0, TestHost.count(host, new Rectangle(125, 171, 40, 20), Color.red));
	}

	@Test
	public void textLabelIsMovedByItsOffset() throws Exception {
		TextLabelDrawer drawer = new TextLabelDrawer("HH", Label.LEFT, Label.BASE);
		// An offset of (20, 0) moves the text 20 px to the right, so x 120 to 149 must be empty
		// and x 150 to 179 must hold ink.
		drawer.setOffset(20, 0);
		HostPanel host = showLabel(drawer);
		assertEquals(0, TestHost.count(host, new Rectangle(120, 140, 30, 50), Color.red));
		assertTrue(TestHost.count(host, new Rectangle(150, 140, 30, 50), Color.red) > 0);
	}
}
