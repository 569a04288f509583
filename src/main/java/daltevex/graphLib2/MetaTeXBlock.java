package daltevex.graphLib2;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import daltevex.metatex3.Block;
import daltevex.metatex3.Parser;

/**
 * Represents a block of text and formulas parsed by the metaTeX library.
 */
public class MetaTeXBlock
{

    private int locx, locy;

    private String m_text;
    private Block m_block = new Block();
    private Image m_image = null;
    private Parser m_parser = new Parser();

    private boolean isVisible;

    /**
     * The constructor of the class. Creates object without text.
     */
    public MetaTeXBlock()
    {
    	this("");
    }

    /**
     * The constructor of the class.
     *
     * @param str 		the text and formulas assigned to this block in a metaTeX form
     */
    public MetaTeXBlock(String str)
    {
    	this(str, (String)null);
    }

    /**
     * The constructor of the class.
     *
     * @param str 		the text and formulas assigned to this block in a metaTeX form
     * @param res 		the metaTeX resource file name (ignored)
     */
    public MetaTeXBlock(String str, String res)
    {
    	this( str, res, null);
    }

    /**
     * The constructor of the class.
     *
     * @param str 		the text and formulas assigned to this block in a metaTeX form
     * @param res 		the metaTeX resource file name (ignored)
     * @param locator	the locator of the metaTeX resource (ignored)
     */
    public MetaTeXBlock(String str, String res, Class locator)
    {
    	isVisible = true;
        setText(str);
    }

    /**
     * Set the current text and formulas assigned to this block.
     *
     * @param s the text and formulas assigned to this block in a metaTeX form
     */
    public void setText(String s)
    {
        // A null argument throws here. Unchanged text skips reparsing; m_text starts null, so the
        // first call always parses.
        if(s.equals(m_text)) return;

        m_text = s;
        try
        {
	    // The default color is set on the Parser class before every parse, not on this instance.
	    Parser.setDefaultColor(GraphLibData.scaleColor);
            m_block = m_parser.parse(m_text);
            m_block.setBackground(GraphLibData.bgColor);
            Dimension size = m_block.getSize();
            // A zero-size block leaves no image, and paint then draws nothing.
            m_image = (size.width > 0 && size.height > 0) ?
				m_parser.createBlockImage(m_block)
				: null;
        }
        catch(Exception e)
        {
            // The failing text is kept in m_text, so setting the same text again does not retry
            // the parse. If the fallback also fails, the earlier image stays.
            try
            {
                m_block = m_parser.parse("\\color{808080} {parse \\: error}");
                m_image = m_parser.createBlockImage(m_block);
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Returns metaTeX text and formulas assigned to this block.
     *
     * @return the text and formulas assigned to this block in metaTeX form
     */
    public String getText()
    {
        return m_text;
    }

    public Dimension getSize()
    {
    	// A copy, so changing it does not resize the block.
    	return new Dimension(m_block.getSize());
    }

    public int getWidth()
    {
        return m_block.getWidth();
    }

    public int getHeight() {
        return m_block.getHeight();
    }

    /**
     * Определяет отступ базовой линии метатекста от верхней границы.
     * То есть определяет место между базовой линией текста и его верхней границей.
     * Базовая линия - это линия, на которой текст стоит, например, на линии 1-й строки "тычутся" буквы
     * "b", "B", "M", "W", а, например, буквы "y", "g" спускаются ниже.
     * @return отступ базовой линии метатекста от верхней границы
     */
    public int getAscent()
    {
        return m_block.getShiftedAscent();
    }

    /**
     * Определяет отступ нижней границы метатекста от базовой линии.
     * Т.е. определяет место между базовой линией текста и его нижней границей.
     * Базовая линия - это линия, на которой текст стоит, например, на линии 1-й строки "тычутся" буквы
     * "b", "B", "M", "W", а, например, буквы "y", "g" спускаются ниже.
     * @return расстояние от BaseLine до низа метатекста
     */
    public int getDescent()
    {
        return getHeight() - getAscent();
    }
    
    public void setLocation(int x, int y)
    {
        locx = x;
        locy = y;
    }
    
    public void paint(Graphics g)
    {
	// Only this form honours visibility; paint with explicit coordinates draws regardless.
	if(isVisible) paint(g, locx, locy);
    }

    public void setVisible(boolean state)
    {
	isVisible = state;
    }

    public void paint(Graphics g, int x, int y)
    {
        if( m_image == null ) return;

        g.drawImage(m_image, x, y, null);
    }
}
