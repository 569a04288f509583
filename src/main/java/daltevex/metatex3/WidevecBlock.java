/*
 * Draws a one-argument block with a horizontal arrow above it. Sizing adds 5 pixels of ascent for
 * the arrow and moves the argument down by 5.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

/**
 * расширенный вектор
 */

public class WidevecBlock extends Block
{
	public WidevecBlock()
	{
		super(1);
	}
	public int getArgType(int i)
	{
		return (i < 1) ? BLOCK : ERROR;
	}
	public void paintSelf(Graphics g)
	{
		g.drawLine(0, 2, width - 1, 2);
		// The two short strokes from the right end form the arrowhead, reaching 2 pixels up and
		// down.
		g.drawLine(width - 1, 2, width - 3, 0);
		g.drawLine(width - 1, 2, width - 3, 4);
	}
	public void sizeSelf()
	{
		ascent = blocks[0].ascent + 5;
		descent = blocks[0].descent;
		width = blocks[0].width;
		coords[0].x = 0;
		coords[0].y = 5;
	}
	public boolean testArgs(Vector v)
	{
		return (v.size() == 1);
	}
}
