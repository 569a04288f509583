package daltevex.objava3;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.junit.After;
import org.junit.Test;

import daltevex.TestHost;
import daltevex.metatex3.Parser;

public class SimMetaTeXBlockTest {
	private TestHost frame = new TestHost();

	@After
	public void close() { frame.dispose(); }

	private static int ink(HostPanel host, Rectangle r) {
		int[] pix = Parser.grabImage(host.getMemoryImage(), host.getSize().width, host.getSize().height);
		int n = 0;
		for (int y = r.y; y < r.y + r.height; y++)
			for (int x = r.x; x < r.x + r.width; x++)
				if (pix[y * host.getSize().width + x] == SimConfig.OUTPUT_FONT_COLOR.getRGB()) n++;
		return n;
	}

	@Test
	public void formulaIsDrawnInTheHostWindow() throws Exception {
		HostPanel host = new HostPanel(frame, new Dimension(300, 100));
		SimMetaTeXBlock block = new SimMetaTeXBlock(host, new Point(20, 20),
			"\\italic{\\lambda} \\: = \\: \\plain{450 \\, nm}");
		frame.open(host);
		Rectangle r = new Rectangle(20, 20, block.getWidth(), block.getHeight());
		assertTrue(r.width > 40 && r.height > 8);
		assertTrue(ink(host, r) > 50);
		assertEquals(0, ink(host, new Rectangle(r.x + r.width + 2, 0, 300 - r.x - r.width - 2, 100)));
	}
}
