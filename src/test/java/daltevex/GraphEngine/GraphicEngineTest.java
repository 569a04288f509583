/*
 * Tests that a graph container's engine draws its elements onto a real AWT canvas, redraws an
 * element after it moves and stops redrawing once stopped. Each test shows a canvas in a TestHost
 * frame and waits until AWT has painted it. It then builds a LinearGraphContext that maps logical
 * units to pixels, adds elements, starts the engine and sleeps to give the engine time to draw.
 * Results are read from the screen with Robot by counting pure red pixels in a one-pixel-wide
 * column, so the tests need a visible desktop and depend on timing. The frame is disposed after
 * each test.
 */
package daltevex.GraphEngine;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import daltevex.TestHost;
import daltevex.graphLib2.Arrow;
import daltevex.graphLib2.ArrowDrawer;
import daltevex.graphLib2.ComponentGraphContainer;
import daltevex.graphLib2.CrossMarkerDrawer;
import daltevex.graphLib2.DoublePoint;
import daltevex.graphLib2.GraphContainer;
import daltevex.graphLib2.LinearGraphContext;
import daltevex.graphLib2.ParamCurve;
import daltevex.graphLib2.PointMarker;
import daltevex.graphLib2.ThinCurveDrawer;
import daltevex.parser2.Parser;

public class GraphicEngineTest {
	private TestHost frame = new TestHost();

	@After
	public void close() { frame.dispose(); }

	/** Red pixels on screen in the column x of the canvas, from y0 to y1. */
	private static int red(Canvas c, int x, int y0, int y1) throws Exception {
		// The capture is one pixel wide and y1 - y0 high, placed at the canvas's position on
		// screen. The canvas must be showing, or getLocationOnScreen throws
		// IllegalComponentStateException.
		BufferedImage shot = new Robot().createScreenCapture(
			new Rectangle(c.getLocationOnScreen().x + x, c.getLocationOnScreen().y + y0, 1, y1 - y0));
		int n = 0;
		for (int y = 0; y < shot.getHeight(); y++)
			if ((shot.getRGB(0, y) & 0xffffff) == 0xff0000) n++;
		return n;
	}

	@Test
	public void engineDrawsRegisteredObjectsAndRedrawsInvalidatedOnes() throws Exception {
		Canvas canvas = canvas(200, 100);
		LinearGraphContext context = new LinearGraphContext(0, 100);
		// With the zero at pixel row 100 and 20 px a unit, logical y = 1 lands on row 80, inside
		// the checked band 70..90, and y = 3 lands on row 40, inside 30..50. Column 60 is logical
		// x = 3, between the arrow's ends at 1 and 8.
		context.scale(20, 20);
		GraphContainer container = new GraphContainer(context, 50, canvas, 0, 0, 200, 100);
		Arrow arrow = new Arrow(new ArrowDrawer(Color.red), new DoublePoint(1, 1), new DoublePoint(8, 1));
		container.addElement(arrow);
		container.showElement(arrow, true);
		container.startGE();
		Thread.sleep(500);
		assertTrue(red(canvas, 60, 70, 90) > 0);   // the arrow at y = 1
		// Nothing is invalidated explicitly here, so the redraw relies on the setters alone.
		arrow.setBeginPoint(new DoublePoint(1, 3));
		arrow.setEndPoint(new DoublePoint(8, 3));
		Thread.sleep(500);
		assertEquals(0, red(canvas, 60, 70, 90)); // the old place is cleared
		assertTrue(red(canvas, 60, 30, 50) > 0);  // the arrow at y = 3
		container.stopGE();
		// The short pause lets any drawing pass already under way finish before the arrow moves
		// back.
		Thread.sleep(100);
		arrow.setBeginPoint(new DoublePoint(1, 1));
		arrow.setEndPoint(new DoublePoint(8, 1));
		Thread.sleep(300);
		// The arrow is back at y = 1 in the model, but with the engine stopped its pixels must not
		// reappear.
		assertEquals(0, red(canvas, 60, 70, 90)); // stopped: nothing redrawn
	}

	/** A shown w x h canvas, once AWT has painted (cleared) it. */
	private Canvas canvas(int w, int h) throws Exception {
		final CountDownLatch painted = new CountDownLatch(1);
		Canvas canvas = new Canvas() {
			// Counting down in paint marks the first paint, which has already cleared the canvas,
			// so later captures start from a blank area.
			public void paint(Graphics g) { painted.countDown(); }
		};
		canvas.setBounds(0, 0, w, h);
		frame.show(canvas);
		// The wait is bounded at five seconds.
		painted.await(5, TimeUnit.SECONDS);
		return canvas;
	}

	/** A context 40 px a unit, y up, with its zero at (50, 250). */
	private static LinearGraphContext context() {
		LinearGraphContext context = new LinearGraphContext(50, 250);
		context.scale(40, 40);
		return context;
	}

	/** Draws the circle of radius 1 round (6, 3) in the container; true if its right side (7, 3) is red. */
	private static boolean drawsCircle(GraphContainer container, Canvas canvas) throws Exception {
		// The parameter runs from 0 to 6.3, just past 2π, so the circle closes.
		container.addElement(new ParamCurve(new ThinCurveDrawer(Color.red),
			new Parser().parse("6+cos(x)"), new Parser().parse("3+sin(x)"), 0, 6.3));
		container.startGE();
		Thread.sleep(500);
		container.stopGE();
		// The point (7, 3) maps to pixel x 50 + 7 * 40 = 330 and y 250 - 3 * 40 = 130. The column
		// is checked from 127 to 133 to allow for rounding.
		return red(canvas, 50 + 280, 250 - 120 - 3, 250 - 120 + 3) > 0;
	}

	@Test
	public void paramCurveIsDrawnInAGraphContainer() throws Exception {
		Canvas canvas = canvas(400, 300);
		assertTrue(drawsCircle(new GraphContainer(context(), 50, canvas, 0, 0, 400, 300), canvas));
	}

	@Test
	public void paramCurveIsDrawnInAGraphContainerGivenItsEngine() throws Exception {
		Canvas canvas = canvas(400, 300);
		// Here the engine is built apart from the container with a white background and the canvas
		// size, and handed to the container.
		GraphicEngine engine = new GraphicEngine(1, 50, Color.white, canvas, 400, 300);
		assertTrue(drawsCircle(new GraphContainer(context(), engine, canvas), canvas));
	}

	@Test
	public void movedCrossMarkerLeavesNoTrail() throws Exception {
		Canvas canvas = canvas(400, 300);
		GraphContainer container = new GraphContainer(context(), 50, canvas, 0, 0, 400, 300);
		PointMarker marker = new PointMarker(new CrossMarkerDrawer(Color.red));
		// Logical (1, 1) maps to (50 + 40, 250 - 40).
		marker.setLocation(1, 1);                  // at (90, 210)
		container.addElement(marker);
		container.startGE();
		// Invalidating everything after the start draws the whole canvas, so both arms of the
		// cross show up.
		container.invalidateAll();                 // the whole canvas drawn: the whole cross
		Thread.sleep(300);
		// Column 84 is 6 px left of the centre at 90, where the left arm tip is expected.
		assertTrue(red(canvas, 84, 200, 220) > 0); // its arm tips 6 px either side
		marker.setLocation(4, 1);                  // to (210, 210)
		Thread.sleep(300);
		container.stopGE();
		// Columns 84 and 96 are the arm tips at the old place (90 ± 6), and column 216 is the
		// right tip at the new centre 210.
		assertEquals(0, red(canvas, 84, 200, 220));
		assertEquals(0, red(canvas, 96, 200, 220));
		assertTrue(red(canvas, 216, 200, 220) > 0);
	}

	@Test
	public void startedComponentGraphContainerRedrawsAMovedElement() throws Exception {
		Canvas canvas = canvas(400, 300);
		// This container takes no engine count; its background is set to white before the start.
		ComponentGraphContainer container = new ComponentGraphContainer(context(), canvas, 0, 0, 400, 300);
		container.setBgColor(Color.white);
		Arrow arrow = new Arrow(new ArrowDrawer(Color.red), new DoublePoint(1, 1), new DoublePoint(6, 1));
		container.addElement(arrow);
		container.startGE();
		Thread.sleep(300);
		// Column 130 is logical x = 2, between the ends 1 and 6; y = 1 is row 210 and y = 3 is row
		// 130.
		assertTrue(red(canvas, 130, 200, 220) > 0); // the arrow at y = 1
		arrow.setBeginPoint(new DoublePoint(1, 3));
		arrow.setEndPoint(new DoublePoint(6, 3));
		Thread.sleep(500);
		container.stopGE();
		assertTrue(red(canvas, 130, 120, 140) > 0); // the arrow at y = 3
		assertEquals(0, red(canvas, 130, 200, 220)); // no copy left at y = 1
	}
}
