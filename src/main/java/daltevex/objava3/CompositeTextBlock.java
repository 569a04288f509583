/*
 * Lays out a text string between two formula blocks, a prefix and a postfix, on one shared
 * baseline with gaps of `space` pixels. The two blocks are hidden right after creation and drawn
 * by drawContent here. paint puts this block's own font and color on the graphics around the
 * superclass paint. Width and height come from default toolkit font metrics for the stored font.
 */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;

import daltevex.controls.IComponent;

/**
* Класс составного текстового блока.
*/

public class CompositeTextBlock extends TextRegion
{
	/**
	 * Gap in pixels after the prefix and after the text; getWidth counts it twice.
	 */
	int space = 3;
	// префикс и постфикс определяются языком METATЕХ
	SimMetaTeXBlock prefix, postfix;
	private Font font;
	private Color color;

	public CompositeTextBlock(SimObject parent, Point refPoint, String metaPrefix, String dataText, String metaPostfix) 
	{
		this(parent, refPoint, metaPrefix, dataText, metaPostfix, 0);
	}
	public CompositeTextBlock(SimObject parent, Point refPoint, String metaPrefix, String dataText, String metaPostfix, int alignFlags)
	{
		this(parent, refPoint, metaPrefix, dataText, metaPostfix, 0, alignFlags);
	}
	public CompositeTextBlock(SimObject parent, Point refPoint, String metaPrefix, String dataText, String metaPostfix, int metaSize, int alignFlags)
	{
		super(parent, refPoint, dataText, alignFlags);
		prefix = createPrefix(metaPrefix, metaSize);
		prefix.setVisible(false);
		postfix = createPostfix(metaPostfix, metaSize);
		postfix.setVisible(false);
		setString(dataText);
		setColor(SimConfig.OUTPUT_FONT_COLOR);
		setFont(SimConfig.OUTPUT_FONT);
	}
    protected SimMetaTeXBlock createPrefix(String metaPrefix, int metaSize)
    {
		return new SimMetaTeXBlock(getParent(), new Point(), metaPrefix, metaSize, 0);
    }
    public void setPrefix (String pref)
    {
		// по умолчанию не перечерчивается
		prefix.setString(pref);    
    }
    protected SimMetaTeXBlock createPostfix(String metaPostfix, int metaSize)
    {
		return new SimMetaTeXBlock(getParent(), new Point(), metaPostfix, metaSize, 0);
    }
    public void setPostfix (String post)
    {
		// по умолчанию не перечерчивается
		postfix.setString (post);    
    }
	public void setFont(Font font)
	{
		this.font = font;
	}
	public void setColor(Color color)
	{
		this.color = color;
	}
	public void paint(Graphics g)
	{
		// The caller's font and color are saved and restored, so this paint leaves the graphics as
		// it found it.
		Font oldFont = g.getFont();
		Color oldColor = g.getColor();
		g.setFont(getFont());
		g.setColor(getColor());
		super.paint(g);
		g.setFont(oldFont);
		g.setColor(oldColor);
	}
	public void drawContent(Graphics g)
	{
		// сами задаем положение частей и отрисовываем
		int ascent = Math.max(prefix.getAscent(), postfix.getAscent());  
	    // сдвигаемся на разницу акцентов
		g.translate (0, ascent - prefix.getAscent());
		// With prefix ascent 10 and postfix ascent 14, the common ascent is 14 and the prefix is
		// drawn 4 pixels lower, so both blocks end on a baseline 14 pixels from the top.
		prefix.drawContent(g);

		// Moves right past the prefix and one gap, and down to the shared baseline, where
		// drawString puts the text.
		g.translate (prefix.getWidth() + space, prefix.getAscent());
		g.setFont(getFont());
	
		// Stays 0 for null or empty text, so the postfix then follows the prefix after two gaps.
		int x = 0;
		if(getString() != null && getString().length() > 0)
        {
    	    g.drawString(getString(), 0, 0);
    	    x = stringWidth(getString(), g.getFontMetrics());
		}
		// Lifts the origin to the postfix's top, so its baseline also lands on the shared one.
		g.translate (x + space, -postfix.getAscent());
		postfix.drawContent(g);

		// Undoes the earlier shifts: the vertical steps add up to zero, and x returns to the start
		// when the drawn text width equals the one getWidth measures.
		g.translate (postfix.getWidth() - getWidth(), postfix.getAscent() - ascent);
	}
	public int getWidth()
	{
		return prefix.getWidth() +
			stringWidth(getString(), Toolkit.getDefaultToolkit().getFontMetrics(getFont())) + postfix.getWidth() + 2 * space;	
	}
	public int getHeight()
	{
		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
        // Takes the largest of the font line height and the two block heights.
        return Math.max(fm.getHeight(), Math.max(prefix.getHeight(), postfix.getHeight()));
	}
	public Font getFont()
	{
		return font;
	}
	public Color getColor()
	{
		return color;
	}
	/**
	 * Ширина строки; в Mac OS 9 значение масштабируется
	 * в зависимости от версии MRJ.
	 */
	protected int stringWidth(String str, FontMetrics fm)
	{
		int width = fm.stringWidth(str);
		// On Mac OS 9 the width is scaled down, to 75% when MRJ version is 2.2 and to 94%
		// otherwise, so 100 becomes 75 or 94.
		if (IComponent.isMacOS9)
			width = "2.2".equals(System.getProperty("mrj.version")) ?
				(int)(0.75 * width) : (int)(0.94 * width);
		return width;
	}
}
