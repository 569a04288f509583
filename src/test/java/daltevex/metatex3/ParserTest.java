/*
 * Tests the formula typesetter, which parses markup with commands such as \frac, \root and
 * \integral into a tree of Blocks, then measures and renders it. The tests also check that
 * malformed input raises ParseException, that cloning copies only the copy's children, that the
 * labels in the grating resources parse in two locales, and where an integral's lower limit goes.
 * A static block touches SimConfig.factory so the skin is loaded before any parsing.
 */
package daltevex.metatex3;

import static org.junit.Assert.*;

import java.awt.Image;
import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

import daltevex.objava3.SimConfig;

public class ParserTest {
	static {
		SimConfig.factory.getClass(); // the skin loads first, as in an applet
	}

	private static int inkPixels(Image img, int w, int h) {
		int n = 0;
		// grabImage yields packed ARGB ints. A pixel counts as ink when its top alpha byte is not
		// zero.
		for (int p : Parser.grabImage(img, w, h))
			if ((p >>> 24) != 0) n++;
		return n;
	}

	@Test
	public void rendersFormulaToAnImage() throws ParseException {
		Parser p = new Parser();
		Block b = p.parse("\\italic{d} \\, \\bold{sin} \\, \\theta_{m} \\: = \\; \\color{red}{m} \\lambda"
			+ " \\frac{1}{\\root{x^{2}}} \\integral{\\int}{0}{1}{x}{\\,dx} \\plain{\u0414\u043b\u0438\u043d\u0430}");
		java.awt.Dimension sz = b.getSize();
		assertTrue(sz.width > 100 && sz.height > 20);
		Image img = p.createBlockImage(b);
		int ink = inkPixels(img, sz.width, sz.height);
		// Some ink must be drawn, but less than half the block's area, so a fully filled image
		// fails too.
		assertTrue(ink > 100 && ink < sz.width * sz.height / 2);
	}

	@Test
	public void malformedFormulaIsAParseError() {
		String[] bad = {"\\frac{a}", "x^{2", "\\nosuchsymbol", "\u263a"};
		for (String s : bad) {
			try {
				// Each input must raise ParseException. If parse returns, fail reports the input
				// that got through.
				new Parser().parse(s);
				fail(s);
			} catch (ParseException e) {
			}
		}
	}

	@Test
	public void cloneLeavesTheOriginalItsOwnChildren() throws ParseException {
		Block b = new Parser().parse("a^{2} + b");
		Block child = b.getChildren()[0];
		java.awt.Point at = b.getChildrenCoords()[0];
		Block copy = (Block) b.clone();
		assertSame(child, b.getChildren()[0]);
		// The original must keep the same child and coordinate objects, while the copy gets a
		// different child object.
		assertSame(at, b.getChildrenCoords()[0]);
		assertNotSame(child, copy.getChildren()[0]);
	}

	@Test
	public void gratingLabelsParse() throws ParseException {
		Parser p = new Parser();
		for (Locale l : new Locale[] {Locale.ENGLISH, new Locale("ru")}) {
			ResourceBundle res = ResourceBundle.getBundle("daltevex.objava3sim.grating.Resources", l);
			String begin = res.getString("begin"), end = res.getString("end");
			for (String key : res.keySet())
				if (!key.startsWith("begin") && !key.startsWith("end"))
					assertTrue(key, p.parse(begin + res.getString(key) + end).getSize().width > 0);
		}
	}

	@Test
	public void integralLowerLimitSitsBelowTheSign() throws ParseException {
		Block b = new Parser().parse("\\integral{\\int}{0}{1}{\\frac{\\frac{a}{b}}{\\frac{c}{d}}}{dx}");
		// getSize lays the tree out, which sets the child coordinates read below.
		b.getSize();
		Block integral = b;
		while (!(integral instanceof IntegralBlock)) integral = integral.getChildren()[0];
		java.awt.Point[] c = integral.getChildrenCoords();
		Block sign = integral.getChildren()[0];
		// The lower limit, child 1, must start exactly where the sign ends: sign top plus sign
		// height.
		assertEquals(c[0].y + sign.getHeight(), c[1].y);
	}
}
