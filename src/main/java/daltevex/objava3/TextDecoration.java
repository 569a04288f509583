/*
 * Text label region drawn in its own font and color. paint puts the stored font and color into the
 * Graphics, lets the base class position and draw the text, then restores the previous settings.
 * Width and height come from the font metrics of the host container's toolkit.
 */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;

public class TextDecoration extends TextRegion
{
	private Font m_font;
	private Color m_color;
	
	public TextDecoration(SimObject parent, Point refPoint, String text, int alignFlags, Font font, Color color)
	{
		super(parent, refPoint, text, alignFlags);
		m_font = font;
		m_color = color;
	}
	
	public TextDecoration(SimObject parent, Point refPoint, String text, int alignFlag, Color color)
	{
		this(parent, refPoint, text, alignFlag, SimConfig.OUTPUT_FONT, color);
	}
	
	public TextDecoration(SimObject parent, Point refPoint, String text)
	{
		// Alignment flags of 0 place the top-left of the text box at the reference point.
		this(parent, refPoint, text, 0, SystemColor.controlText);
	}
	
	public void setFont(Font font)
	{
		m_font = font;
	}
	
	public void setColor(Color color)
	{
		m_color = color;
	}

	public void paint(Graphics g)
	{
		Color oldColor = g.getColor();
		Font oldFont = g.getFont();
		
		g.setColor(m_color);
		g.setFont(m_font);
		super.paint(g);
		
		g.setColor(oldColor);
		g.setFont(oldFont);
	}
	
	public void drawContent(Graphics g)
	{
		Toolkit tk = ((Component)getHost().getHostContainer()).getToolkit();
		FontMetrics fm = tk.getFontMetrics(m_font);
		
		// The baseline sits at the font height minus the descent, so the text fills the box from
		// its top edge.
		g.drawString(m_string, 0, getHeight() - fm.getDescent());
	}
	
	public int getWidth() {
		Toolkit tk = ((Component)getHost().getHostContainer()).getToolkit();
		FontMetrics fm = tk.getFontMetrics(m_font);
		return fm.stringWidth(m_string);
	}
		
	public int getHeight() {
		Toolkit tk = ((Component)getHost().getHostContainer()).getToolkit();
		FontMetrics fm = tk.getFontMetrics(m_font);
		return fm.getHeight();
	}
}
