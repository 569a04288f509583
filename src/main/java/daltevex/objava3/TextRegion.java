/*
 * Base for non-clickable text regions: subclasses supply width, height and drawing, and paint
 * shifts the Graphics by an offset computed from the alignment flags before drawing.
 */
package daltevex.objava3;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.controls.CUtil;

public abstract class TextRegion extends Region
{
	protected int m_alignFlags;
	protected String m_string;
	
	public TextRegion(SimObject parent, Point refPoint, String string, int alignFlags)
	{
		super(parent, refPoint);
		
		m_alignFlags = alignFlags;
		m_string = string;
	}
	
	public void setString(String _string)
	{
		m_string = _string;
	}

	public String getString()
	{
		return m_string;
	}
		
	public void paint(Graphics g)
	{
		Rectangle r = getRoughRect();		
		// The translation is undone afterwards, so later painting with the same Graphics keeps its
		// origin.
		g.translate(r.x, r.y);
		drawContent(g);
		g.translate(-r.x, -r.y);
	}
	
	public abstract int getWidth();
	public abstract int getHeight();
	// shift the text box relative to the reference point according to the alignment flags
	public Rectangle getRoughRect()
	{
		int x = 0;
		int y = 0;
		int w = getWidth();
		int h = getHeight();
		
		// Right takes precedence over center, and bottom over middle; e.g. a 60 by 14 box with
		// center and bottom flags gives the rectangle (-30, -14, 60, 14).
		if (m_alignFlags != 0)
		{
			if ((m_alignFlags & CUtil.TA_RIGHT) != 0)
				x -= w;
			
			else if ((m_alignFlags & CUtil.TA_CENTER) != 0)
				x -= w /2;
			
			if ((m_alignFlags & CUtil.TA_BOTTOM) != 0)
				y -= h;
			
			else if ((m_alignFlags & CUtil.TA_MIDDLE) != 0)
				y -= h/2;
		}
		return new Rectangle(x, y, w, h);
	}
	
	public abstract void drawContent(Graphics g);
	
	public void setAlignFlags(int flags)
	{
		m_alignFlags = flags;
	}
	
	public int getAlignFlags()
	{
		return m_alignFlags;
	}
	
	public boolean contains(int x, int y)
	{
		// not hittable object
		return false;
	}
	
	public void setStringValue(String value)
	{
		setString(value);
	}
	public String getStringValue()
	{
		return getString();
	}
}
