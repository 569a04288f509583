/*
 * Encloses one child between left and right brackets chosen by the first two characters of a text
 * argument. For "()" around text-only content, sizeSelf builds a three-part Block with TextBlock
 * parentheses around the child, and paintSelf paints that. Otherwise sizeSelf derives bracket
 * widths from a height symmetric about the baseline, and drawBrace draws each bracket from lines
 * and arcs.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

/**
 * Блок для скобок и т.п. вида { [ ( |
 * аргументы
 * 0 - строка, задающая тип скобок
 * 1 - блок
 */
public class BracemBlock extends Block {

	/**
	 * Base bracket width; round parentheses lose 2 pixels unless the child is narrower than 6.
	 */
	private static int BRACE_WIDTH = 8;

	private char lbrace, rbrace;
	private int lwidth, rwidth;
	private boolean smallChild;

	private TextBlock lBraceBlock;
	private TextBlock rBraceBlock;
	private Block b;

	public char getLBrace() { return lbrace; }
	public char getRBrace() { return rbrace; }

	public BracemBlock() {
		super(1);
	}

	public int getArgType(int n) {
		return (n == 0) ? TEXT : (n == 1) ? BLOCK : ERROR;
	}

	public boolean testArgs(Vector v) {
		return v.size() == 2;
	}

	/**
	 * Missing characters become spaces, which get width 1 and draw nothing.
	 */
	public void setArgs(Vector v) {
		blocks[0] = (Block)v.elementAt(1);
		String arg = (String)v.elementAt(0);
		lbrace = arg.length() < 1 ? ' ' : arg.charAt(0);
		rbrace = arg.length() < 2 ? ' ' : arg.charAt(1);
	}

	public void sizeSelf() {
		// Set here because braceWidth and drawBrace both read it.
		smallChild = blocks[0].width < 6;
		if (blocks[0].isText() && lbrace == '(' && rbrace == ')') {
			try {
				lBraceBlock = new TextBlock(props, '(');
				rBraceBlock = new TextBlock(props, ')');
			
				b = new Block(3);
				Vector v = new Vector();
				v.addElement(lBraceBlock);
				v.addElement(blocks[0]);
				v.addElement(rBraceBlock);
				b.setArgs(v);
				b.setProperties(props);
				b.setScale(scale);
				b.getSize();
				width = b.getWidth();
				ascent = b.ascent;
				descent = b.descent;
				// The child's slot copies its place inside b, so Block.paint puts it where b laid
				// it out.
				coords[0].x = b.coords[1].x;
				coords[0].y = b.coords[1].y;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Twice the larger half keeps the brackets symmetric about the baseline: ascent 7 and
			// descent 3 give height 14, ascent 7, descent 7 and child y 0.
			int height = 2 * Math.max(blocks[0].ascent, blocks[0].descent);
			lwidth = braceWidth(lbrace, height);
			rwidth = braceWidth(rbrace, height);
			width = lwidth + blocks[0].width + rwidth;
			ascent = height / 2;
			descent = height - ascent;
			coords[0].x = lwidth;
			coords[0].y = ascent - blocks[0].ascent;
		}
	}

	/**
	 * Brackets c, C, f and F scale with height, so height 20 gives 4; unknown characters get 0.
	 */
	private int braceWidth(char brace, int height) {
		if (brace == '(' || brace == ')')
			return BRACE_WIDTH - (smallChild ? 0 : 2); 
		else if (brace == '{' || brace == '}')
			return BRACE_WIDTH;
		else if (brace == '[' || brace == ']')
			return BRACE_WIDTH;
		else if (brace == 'c' || brace == 'C' || brace == 'f' || brace == 'F')
			return (int) (height * 0.2);
		else if (brace =='|')
			return 3;
		else if (brace ==' ')
			return 1;
		else 
			return 0;
	}

	public void paintSelf(Graphics g) {
		// the text block with round braces is only built for "()" around text
		if (blocks[0].isText() && lbrace == '(' && rbrace == ')' && b != null) {
			b.paint(g);
		} else {
			int x1 = 0;
			int x2 = lwidth + blocks[0].width;
			// After sizeSelf's symmetric layout, ascent equals height / 2, so y is 0 and each
			// bracket spans the whole box.
			int y = ascent - getHeight() / 2;
			drawBrace(g, lbrace, x1, y, lwidth, getHeight());
			drawBrace(g, rbrace, x2, y, rwidth, getHeight());
		}
	}
	
	private void drawBrace(Graphics g, char brace, int x, int y, int w, int h) {
		MetaTexGraphics mg = new MetaTexGraphics(g);
		// Brackets are drawn in local coordinates, and the final translate restores the caller's
		// origin.
		g.translate(x, y);

		if (brace == '(') {
			int d = smallChild ? 0 : 1;
			int r = BRACE_WIDTH * 2;
			mg.drawQuaver(2, d, 0, r);
			g.drawLine(1 + d, mg.getQuaverHeight(), 1 + d, h - mg.getQuaverHeight());
			mg.drawQuaver(3, d, h - mg.getQuaverHeight(), r);
			
		} else if (brace == ')') {
			int d = smallChild ? 0 : -3;
			int r = BRACE_WIDTH * 2;
			mg.drawQuaver(1, 2 + d, 0, r);
			g.drawLine(d + mg.getQuaverWidth(), mg.getQuaverHeight(), d + mg.getQuaverWidth(), h - mg.getQuaverHeight());
			mg.drawQuaver(4, 2 + d, h - mg.getQuaverHeight(), r);

		} else if (brace == '{' || brace == '}') {
			// Curly braces are four quarter arcs of radius 4, at the top, either side of the
			// middle point and the bottom, joined by vertical lines at x = r.
			int r = BRACE_WIDTH / 2;
			if (brace == '{') {
				mg.drawQuarter(2, 2*r-1, r, r);
				mg.drawQuarter(4, 1, h/2 - r + 1, r);
				mg.drawQuarter(1, 1, h/2 + r - 1, r);
				mg.drawQuarter(3, 2*r-1, h-r, r);
			} else {
				mg.drawQuarter(1, 1, r, r);
				mg.drawQuarter(3, 2*r-1, h/2 - r + 1, r);
				mg.drawQuarter(2, 2*r-1, h/2 + r - 1, r);
				mg.drawQuarter(4, 1, h-r-1, r);
			}
			g.drawLine(r,r,r,h/2 - r);
			g.drawLine(r,h-r-1,r,h/2+ r);
		} else if (brace == '[' || brace == ']') {
			// Square brackets are inset one pixel, with serifs reaching to w/2.
			if (brace == '[') {
				g.drawLine(1, 1, w/2, 1);
				g.drawLine(1, h-2, w/2, h-2);
				g.drawLine(1, 1, 1, h-2);
			}
			if (brace == ']') {
				g.drawLine(w-2, 1, w/2, 1);
				g.drawLine(w-2, h-2, w/2, h-2);
				g.drawLine(w-2, 1, w-2, h-2);
			}
		} else if (brace == '|') {
			g.drawLine(1, 0, 1, h);
		} else if (brace == 'c' || brace == 'C' || brace == 'f' || brace == 'F') {
			// Lowercase puts the vertical stroke on the right and uppercase on the left; f puts
			// the horizontal stroke at the bottom and c at the top.
			int px = Character.isLowerCase(brace) ? (w - 2) : 1;
			int py = Character.toLowerCase(brace) == 'f' ? (h - 2) : 1;
			g.drawLine(px, 1, px, h - 2);
			g.drawLine(1, py, w - 2, py);
		}
		g.translate(-x, -y);
	}
}
