package daltevex.objava3;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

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
		Rectangle r = new Rectangle(20, 20, block.getWidth(), block.getHeight());
		assertTrue(r.width > 40 && r.height > 8);
		assertTrue(TestHost.count(host, r, SimConfig.OUTPUT_FONT_COLOR) > 50);
		assertEquals(0, TestHost.count(host, new Rectangle(r.x + r.width + 2, 0, 300 - r.x - r.width - 2, 100), SimConfig.OUTPUT_FONT_COLOR));
	}
}
