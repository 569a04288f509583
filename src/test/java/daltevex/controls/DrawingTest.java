/*
 * Checks drawing helpers against images painted in memory, so no window is needed. It tests that
 * covering with a tiled image leaves the caller's clip in place and that scale dashes fall on the
 * grid of their reference value. It also tests that a pane given no image goes back to position 0.
 */
package daltevex.controls;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class DrawingTest {

	private static BufferedImage white(int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, w, h);
		g.dispose();
		return img;
	}

	@Test
	public void tiledCoverKeepsTheCallersClip() {
		BufferedImage img = white(40, 40);
		Graphics g = img.getGraphics();
		g.setClip(0, 0, 10, 10);
		// The red fill that follows must still be confined to the 10 x 10 clip, so (5, 5) turns
		// red and (20, 20) stays white.
		CUtil.coverWith(g, white(2, 2), 0, 0, 40, 40, null, false, null);
		g.setColor(Color.red);
		g.fillRect(0, 0, 40, 40);
		assertEquals(Color.red.getRGB(), img.getRGB(5, 5));
		assertEquals(Color.white.getRGB(), img.getRGB(20, 20));
	}

	@Test
	public void scaleDashesStandOnTheReferenceGrid() {
		CUtil.ScaleDrawer scale = new CUtil.ScaleDrawer(0.3, 2.3, 1, 2, Color.black);
		scale.setDrawLabel(false);
		BufferedImage img = white(200, 20);
		// A range of 0.3..2.3 over 200 px gives 100 px a unit. Value 1.0 is at x = 70, 1.5 at x =
		// 120 and 0.8 at x = 50.
		scale.draw(img.getGraphics(), new java.awt.Rectangle(0, 0, 200, 20)); // 100 px a unit
		assertEquals(Color.black.getRGB(), img.getRGB(70, 4));   // the block dash at 1.0
		assertEquals(Color.black.getRGB(), img.getRGB(120, 2));  // the dash at 1.5
		assertEquals(Color.white.getRGB(), img.getRGB(50, 1));   // nothing at 0.8
	}

	@Test
	public void viewPaneWithoutImageStaysAtTheOrigin() {
		ViewPane pane = new ViewPane();
		pane.setXPos(5);
		pane.setImage(null);
		assertEquals(0, pane.getXPos());
	}
}
