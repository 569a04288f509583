/*
 * Unit tests for graphLib2 drawing and geometry, checked against in-memory images rather than a
 * screen. One helper builds a 400 x 300 GraphContainer on a Canvas that is never shown, with a
 * context of 40 px a unit and its zero at (50, 250). Another helper draws a drawer's local
 * geometry onto a white image at a chosen offset. The tests cover a marker's bounds, rectangle
 * intersection, scale set-up for narrow, empty and one-sided cases, curves over points where they
 * are undefined, and a marker that keeps its parameter when moved to another curve.
 */
package daltevex.graphLib2;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

import daltevex.parser2.Parser;

public class GraphLibTest {

	/** A 400 x 300 container, 40 px a unit, y up, its zero at (50, 250). */
	private static GraphContainer container() {
		LinearGraphContext context = new LinearGraphContext(50, 250);
		context.scale(40, 40);
		return new GraphContainer(context, 50, new Canvas(), 0, 0, 400, 300);
	}

	/** Draws the drawer at (x, y) of a white 400 x 300 image. */
	private static BufferedImage draw(DrawerBase drawer, int x, int y) {
		BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 400, 300);
		// Translating first puts the drawer's local origin at (x, y), so local coordinates plus
		// the offset give image pixels.
		g.translate(x, y);
		drawer.drawLocal(g);
		g.dispose();
		return img;
	}

	private static boolean black(BufferedImage img, int x, int y) {
		// Alpha is masked off, so only pure black counts.
		return (img.getRGB(x, y) & 0xffffff) == 0;
	}

	@Test
	public void largeCircleMarkerLiesInItsRoughRect() {
		CircleMarkerDrawer drawer = new CircleMarkerDrawer(Color.black, Color.black, true, 10);
		BufferedImage img = draw(drawer, 50, 50);
		Rectangle rough = drawer.getLocalRoughRect();
		// Moving the rough rect by the same (50, 50) offset used for drawing puts it in image
		// pixels. Every black pixel in the 100 x 100 area scanned must then lie inside it.
		rough.translate(50, 50);
		for (int y = 0; y < 100; y++)
			for (int x = 0; x < 100; x++)
				if (black(img, x, y)) assertTrue(x + "," + y, rough.contains(x, y));
	}

	@Test
	public void intersectionIsTheOverlap() {
		DoubleRectangle r = new DoubleRectangle(0, 0, 4, 4).intersect(new DoubleRectangle(1, 2, 10, 10));
		// (0, 0, 4, 4) meets (1, 2, 10, 10) over x from 1 to 4 and y from 2 to 4, so width 3 and
		// height 2.
		assertTrue(r.toString(), r.equals(new DoubleRectangle(1, 2, 3, 2)));
	}

	@Test(timeout = 10000)
	public void scaleIsSetUpForANarrowOrAnEmptyRange() {
		GraphContainer container = container();
		LinearScaleDrawer narrow = new LinearScaleDrawer();
		// The range 0.2..0.4 spans only 8 px at 40 px a unit. The scale must still get more than
		// one dash, with its first label inside the range.
		container.addScale(new LinearScale(narrow, new DoublePoint(0, 0.2), new DoublePoint(0, 0.4)));
		container.scaleAt(0).updateDrawer();
		assertTrue(narrow.dashesNumber() > 1);
		assertTrue(narrow.minParam >= 0.2 && narrow.minParam <= 0.4); // the first label
		// Begin and end coincide, giving a zero-length scale. The timeout fails the test if
		// setting it up does not return.
		LinearScale empty = new LinearScale(new LinearScaleDrawer(), new DoublePoint(0, 1), new DoublePoint(0, 1), 5);
		container.addScale(empty);
		empty.updateDrawer();
	}

	@Test
	public void oneSideVerticalScaleHasItsDashesOnOneSide() {
		GraphContainer container = container();
		LinearScaleDrawer drawer = new LinearScaleDrawer(Color.black, 0);
		drawer.setOneSideStyle(true);
		drawer.showDashes(true);
		LinearScale scale = new LinearScale(drawer, new DoublePoint(0, -1.7), new DoublePoint(0, 4));
		scale.setManualMode(1, 10, 2);
		container.addScale(scale);
		scale.updateDrawer();
		// From -1.7 the first large dash is at -1. One small dash at -1.5 comes before it.
		assertEquals(1, drawer.initSmallDashes); // at -1.5, before the large dash at -1
		BufferedImage img = draw(drawer, 50, 200);
		for (int i = 0; i < 3; i++) {
			Point dash = drawer.getDash(i);
			// The drawing is offset by 50, so +49 and +51 test one pixel left and right of each
			// dash point. Black must appear on the left only.
			assertTrue("dash " + i, black(img, dash.x + 49, dash.y + 200));
			assertFalse("dash " + i, black(img, dash.x + 51, dash.y + 200));
		}
	}

	@Test(timeout = 10000)
	public void paramCurveBrokenAtAPointIsBuilt() throws Exception {
		GraphContainer container = container();
		ThinCurveDrawer drawer = new ThinCurveDrawer(Color.black);
		// y is undefined at x = 1. The fixed step of 0.25 from 0 lands exactly on it (0, 0.25,
		// 0.5, 0.75, 1), and points must still be built.
		ParamCurve curve = new ParamCurve(drawer, new Parser().parse("x"), new Parser().parse("(x-1)/(x-1)"), 0, 3);
		curve.setFixedParamStep(0.25);
		container.addElement(curve);
		curve.updateDrawer();
		assertTrue(drawer.pointsNumber() > 0);
	}

	@Test
	public void markerKeepsItsParameterOnANewCurve() {
		PointArrayCurve first = new PointArrayCurve(new ThinCurveDrawer(Color.black));
		PointArrayCurve second = new PointArrayCurve(new ThinCurveDrawer(Color.black));
		for (int i = 0; i < 4; i++) {
			first.insertPointAt(new DoublePoint(5 * i, 0), -1);
			second.insertPointAt(new DoublePoint(i, 3), -1);
		}
		PointMarker marker = new PointMarker(new CrossMarkerDrawer(Color.black), first);
		marker.setParamValue(1);
		marker.setCurve(second);
		// Parameter 1 picks the second point of the new curve, (1, 3), so x becomes 1 while the
		// parameter stays 1.
		assertEquals(1, marker.getParamValue(), 0);
		assertEquals(1, marker.getLocation().x, 0);
	}

	@Test
	public void funcCurveBreaksWhereTheFunctionIsUndefined() throws Exception {
		GraphContainer container = container();
		ThinCurveDrawer drawer = new ThinCurveDrawer(Color.black);
		FuncCurve curve = new FuncCurve(drawer, new Parser().parse("ln(x)"), -1, 3);
		container.addElement(curve);
		curve.updateDrawer();
		BufferedImage img = draw(drawer, 50, 250);
		// Columns 55..164 are x = 0.125..2.875. No black pixel may lie more than 8 px above the
		// curve, which rules out a segment rising from the undefined part at x ≤ 0.
		for (int x = 55; x < 165; x++)   // logical 0.125 .. 2.875
			for (int y = 0; y < 300; y++)
				assertFalse("no line from the origin", black(img, x, y) && y < 250 - 40 * Math.log((x - 50) / 40.0) - 8);
		// At x = 2 the pixel column is 50 + 80 = 130 and the row is 250 - 40 ln 2 ≈ 222.3, rounded
		// to 222; one pixel either way is accepted.
		int y = (int) Math.round(250 - 40 * Math.log(2));
		assertTrue("the curve at x = 2", black(img, 130, y - 1) || black(img, 130, y) || black(img, 130, y + 1));
	}
}
