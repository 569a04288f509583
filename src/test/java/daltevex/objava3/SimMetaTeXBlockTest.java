/*
 * Checks that formula and composite text blocks draw correctly. The first test opens a HostPanel
 * and counts pixels of SimConfig.OUTPUT_FONT_COLOR in its memory image, inside the block's bounds
 * and to their right. The second draws a CompositeTextBlock's content straight onto a white image,
 * checks that the Graphics translation is back where it started and counts inked rows as a measure
 * of its font size.
 */
package daltevex.objava3;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

import daltevex.TestHost;

public class SimMetaTeXBlockTest {
	private TestHost frame = new TestHost();

	@After
	public void close() { frame.dispose(); }

	@Test
	public void formulaIsDrawnInTheHostWindow() throws Exception {
		HostPanel host = new HostPanel(frame, new Dimension(300, 100));
		SimMetaTeXBlock block = new SimMetaTeXBlock(host, new Point(20, 20),
			"\\italic{\\lambda} \\: = \\: \\plain{450 \\, nm}");
		frame.open(host);
		// The rectangle starts at (20, 20), where the block was placed, and takes the block's
		// measured size.
		Rectangle r = new Rectangle(20, 20, block.getWidth(), block.getHeight());
		assertTrue(r.width > 40 && r.height > 8);
		assertTrue(TestHost.count(host, r, SimConfig.OUTPUT_FONT_COLOR) > 50);
		// The strip from 2 px past the block's right edge to the window's edge at 300 must hold no
		// text colour.
		assertEquals(0, TestHost.count(host, new Rectangle(r.x + r.width + 2, 0, 300 - r.x - r.width - 2, 100), SimConfig.OUTPUT_FONT_COLOR));
	}

	@Test
	public void compositeBlockDrawsItsTextInItsOwnFont() throws Exception {
		HostPanel host = new HostPanel(frame, new Dimension(300, 100));
		CompositeTextBlock block = new CompositeTextBlock(host, new Point(10, 50), "a", "WWW", "b");
		block.setFont(new Font("SansSerif", Font.PLAIN, 30));
		frame.open(host);
		BufferedImage img = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 300, 100);
		g.setColor(Color.black);
		// The 40 px shift down gives the text room inside the image. drawContent must undo any
		// translation it makes, so x translation is 0 again afterwards.
		g.translate(0, 40);
		block.drawContent(g);
		assertEquals(0, g.getTransform().getTranslateX(), 0); // back at its origin
		int rows = 0;
		for (int y = 0; y < 100; y++)
			for (int x = 0; x < 300; x++)
				if (img.getRGB(x, y) == Color.black.getRGB()) { rows++; break; }
		// More than 18 rows holding black is taken as a sign that the 30-point font was used.
		assertTrue("rows " + rows, rows > 18);
	}
}
