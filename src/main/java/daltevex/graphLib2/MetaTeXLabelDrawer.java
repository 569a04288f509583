/*
 * Draws a label whose text is laid out by a MetaTeXBlock. getLocalRoughRect places the block's
 * padded box around the drawer origin using the inherited alignments and offset. drawLocal fills
 * that box with the back colour when one is set, paints the block at the box corner, then puts
 * back the Graphics font and colour.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public class MetaTeXLabelDrawer extends LabelDrawer {
	MetaTeXBlock text = new MetaTeXBlock();
	
	public MetaTeXLabelDrawer(String txt) {
		setText(txt);
	}

	public MetaTeXLabelDrawer(String txt, int h, int v) {
		super(h, v);
		setText(txt);
	}

	public void setText(String txt) {
		text.setText(txt);
	}

	public String getText() {
		return text.getText(); 
	}

	public Rectangle getLocalRoughRect() {
		Dimension d = text.getSize();
		// The measured size is padded by one pixel in width and two in height, so the background
		// fill covers the block's outer edges.
		d.width++; d.height+=2;
		Rectangle r = new Rectangle(0, 0, d.width, d.height);
		switch (hAlignment) {
			case RIGHT	: r.x -= d.width; break;
			case CENTER	: r.x -= d.width/2; break;
			default	: break;
		}
		switch (vAlignment) {
			case BOTTOM	: r.y -= d.height; break;
			// VCENTER: with ascent 10 and padded height 14, r.y becomes -(10 - 7) = -3, which
			// keeps the block's vertical middle near the origin.
			case VCENTER	: r.y -= text.getAscent() - d.height/2; break;
			case BASE	: r.y -= text.getAscent(); break;
			default	: break;
		}
		r.x += getOffset().x;
		r.y += getOffset().y;
		return r;
	}

	public void drawLocal(Graphics g) {
		Font oldFont = g.getFont();
		Color oldColor = g.getColor();
		g.setFont(font);

		Rectangle r = getLocalRoughRect();
		if (getBackColor()!=null) {
			g.setColor (getBackColor());
			g.fillRect (r.x, r.y, r.width, r.height);
		}

		g.setColor (getTextColor());

		text.paint(g, r.x, r.y);

		// Restoring the saved font and colour stops this label from changing how later drawers on
		// the same Graphics paint.
		g.setFont(oldFont);
		g.setColor(oldColor);
	}
}
