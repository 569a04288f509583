package daltevex.GraphEngine;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

import daltevex.TestHost;
import daltevex.graphLib2.Arrow;
import daltevex.graphLib2.ArrowDrawer;
import daltevex.graphLib2.DoublePoint;
import daltevex.graphLib2.GraphContainer;
import daltevex.graphLib2.LinearGraphContext;

public class GraphicEngineTest {
	private TestHost frame = new TestHost();

	@After
	public void close() { frame.dispose(); }

	/** Red pixels on screen in the column x of the canvas, from y0 to y1. */
	private static int red(Canvas c, int x, int y0, int y1) throws Exception {
		BufferedImage shot = new Robot().createScreenCapture(
			new Rectangle(c.getLocationOnScreen().x + x, c.getLocationOnScreen().y + y0, 1, y1 - y0));
		int n = 0;
		for (int y = 0; y < shot.getHeight(); y++)
			if ((shot.getRGB(0, y) & 0xffffff) == 0xff0000) n++;
		return n;
	}

	@Test
	public void engineDrawsRegisteredObjectsAndRedrawsInvalidatedOnes() throws Exception {
		Canvas canvas = new Canvas();
		canvas.setBounds(0, 0, 200, 100);
		frame.show(canvas);
		LinearGraphContext context = new LinearGraphContext(0, 100);
		context.scale(20, 20);
		GraphContainer container = new GraphContainer(context, 50, canvas, 0, 0, 200, 100);
		Arrow arrow = new Arrow(new ArrowDrawer(Color.red), new DoublePoint(1, 1), new DoublePoint(8, 1));
		container.addElement(arrow);
		container.showElement(arrow, true);
		container.startGE();
		Thread.sleep(500);
		assertTrue(red(canvas, 60, 70, 90) > 0);   // the arrow at y = 1
		arrow.setBeginPoint(new DoublePoint(1, 3));
		arrow.setEndPoint(new DoublePoint(8, 3));
		Thread.sleep(500);
		assertEquals(0, red(canvas, 60, 70, 90)); // the old place is cleared
		assertTrue(red(canvas, 60, 30, 50) > 0);  // the arrow at y = 3
		container.stopGE();
		Thread.sleep(100);
		arrow.setBeginPoint(new DoublePoint(1, 1));
		arrow.setEndPoint(new DoublePoint(8, 1));
		Thread.sleep(300);
		assertEquals(0, red(canvas, 60, 70, 90)); // stopped: nothing redrawn
	}
}
