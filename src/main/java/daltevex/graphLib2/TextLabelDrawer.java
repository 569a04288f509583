/*
 * Draws a plain string label. Its box is measured with the inherited font metrics fm, aligned by
 * the horizontal and vertical settings plus the offset, and grown by one pixel on each side.
 * drawLocal fills the box when a back colour is set, then draws the string on the baseline found
 * from the box top.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public class TextLabelDrawer extends LabelDrawer {
	String text;

	public TextLabelDrawer(String txt) {
		text = txt;
	}
	
	public TextLabelDrawer(String txt, int h, int v) {
		super(h, v);
		text = txt;
	}

	public void setText(String txt) { 
		text = txt; 
	}

	public String getText()	{ 
		return text; 
	}

	public Rectangle getLocalRoughRect() {
		// The size comes from fm, so it is correct only when fm matches the font that drawLocal
		// sets.
		Rectangle r = new Rectangle(0, 0, fm.stringWidth(text), fm.getHeight());
		switch (hAlignment) {
			case RIGHT	: r.x -= fm.stringWidth(text); break;
			case CENTER	: r.x -= fm.stringWidth(text)/2; break;
			default	: break;
		}
		switch (vAlignment) {
			case BOTTOM	: r.y -= fm.getHeight(); break;
			// VCENTER moves the box up by the ascent minus half the height, bringing the text's
			// middle near the origin.
			case VCENTER	: r.y -= fm.getAscent() - fm.getHeight()/2; break;
			case BASE	: r.y -= fm.getAscent(); break;
			default	: break;
		}
		r.x += getOffset().x;
		r.y += getOffset().y;
		// One pixel is added on every side, so the width and height each grow by 2.
		r.grow (1, 1);
		return r;
	}

	public void drawLocal(Graphics g) {
		Font oldFont = g.getFont();
		g.setFont(font);
		Color oldColor = g.getColor();
		Rectangle r = getLocalRoughRect();
		if (getBackColor()!=null) {
			g.setColor (getBackColor());
			g.fillRect (r.x, r.y, r.width, r.height);
		}
		g.setColor (getTextColor());
		// drawString takes a baseline, so the ascent is added to the top of the grown box.
		g.drawString(text, r.x, r.y+fm.getAscent());
		g.setFont(oldFont);
		g.setColor(oldColor);
	}
}
