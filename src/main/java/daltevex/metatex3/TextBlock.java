/*
 * Renders a run of characters, a named symbol or a blank space. A block given text through setArgs
 * becomes native: sizeSelf builds one child TextBlock per character, aligns their baselines and
 * spaces them by their side spaces, and paintSelf paints each child at its offset. Other blocks
 * size themselves from a FontCache metric array read as width, height, ascent, descent, left
 * space, right space and image y offset. They then paint the cached glyph image in the current
 * color.
 */
package daltevex.metatex3;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.text.ParseException;
import java.util.Vector;

public class TextBlock extends Block {
    private String text;
    private double space;
    private Image image;
    private int yoffset, height;
    private boolean createdAsNative;
    private TextBlock[] charBlocks;
    private Point[] charCoords;

    TextBlock() {
	name = null;
	text = null;
	space = 0;
    }
    public TextBlock(double v) {
	this();
	space = v;
    }
    public TextBlock(String name) {
	this();
	this.name = name;
    }
    public TextBlock(char c) throws ParseException {
	this();
	text = ""+c;
    }
    public TextBlock(MetaTexProperties p, char c) throws ParseException {
	this(c);
	setProperties(p);
	String s = String.valueOf(c);
	// A character the font has no metric for is rejected at construction.
	if(FontCache.getCharMetric(getFont(), s) == null)
	    throw new ParseException("symbol '"+text+"' is not supported by parser", -1);
    }

    public TextBlock(MetaTexProperties p) {
	this();
	setProperties(p);
    }
    public TextBlock(MetaTexProperties p, double v) {
	this(v);
	setProperties(p);
    }
    public TextBlock(MetaTexProperties p, String name) {
	this(name);
	setProperties(p);
    }

    private Image getColorImage(Color fgcolor) {
    	return Parser.filterImage(image, width, height, background, fgcolor);
    }
    public int getArgType(int n) { return n<1 ? TEXT : ERROR; }

    public void paintSelf(Graphics g) {
		if(createdAsNative) {
		    for(int i = 0; i<charBlocks.length; ++i) {
				Point coord = charCoords[i];
				g.translate(coord.x, coord.y);
				charBlocks[i].paint(g);
				g.translate(-coord.x, -coord.y);
			}
		} else {
			if(image != null)
				g.drawImage(getColorImage(g.getColor()), 0, yoffset, null);
			else if(name != null || text != null)
				g.drawRect(2, 2, width - 4, getHeight() - 4);
		}
    }
    public boolean isCreatedAsNative() {
	return createdAsNative;
    }

    public void setInternalStyle(int style) {
	this.style = style;
    }
    public boolean isText() {
    	// The "longminus" symbol counts as text as well.
    	return  text != null || "longminus".equals(name);
    }
    public void setArgs(Vector v) {
    	text = (String)v.elementAt(0);
    	for(int i = 0; i<text.length(); ++i) {
    	    char c = text.charAt(i);
    	    // Spaces need no metric, because sizeSelf turns each one into a half-space block.
    	    if( c != ' ' && FontCache.getCharMetric(getFont(), String.valueOf(c)) == null)
    		throw new RuntimeException("Character '"+text.charAt(i)+"' is not supported");
    	}

	    createdAsNative = true;
    }

    protected void setBorders() {
	    rtext=true;
	    ltext=true;
    }

    protected void setSpaces() { }
    public void sizeSelf() {
	if(createdAsNative) {
	    charBlocks = new TextBlock[text.length()];
	    charCoords = new Point[text.length()];
	    for(int i = 0; i<text.length(); ++i) {
	    	try {
					char c = text.charAt(i);
					// Each child shares this block's properties, style and scale, and getSize
					// sizes it before its metrics are read below.
					charBlocks[i] = c==' ' ? new TextBlock(props, 0.5) : new TextBlock(props, c);
					charCoords[i] = new Point();
					charBlocks[i].setInternalStyle(style);
					charBlocks[i].setScale(scale);
					charBlocks[i].getSize();
				} catch(ParseException ignore) {}
	    }
	    descent = 0;
	    ascent = 0;
	    for(int i = 0; i<charBlocks.length; ++i) {
	    	ascent =  Math.max(ascent, charBlocks[i].ascent);
	    	descent =  Math.max(descent, charBlocks[i].descent);
	    }
	    int x = 0, maxX = 0;
	    for(int i = 0; i<charBlocks.length; ++i) {
			if(i > 0) 
			    x += charBlocks[i-1].rspace + charBlocks[i].lspace;
			charCoords[i].x = x;
			// Baselines line up: with child ascents 10 and 7, the block ascent is 10 and the
			// second child sits at y = 3.
			charCoords[i].y = ascent - charBlocks[i].ascent;
			x += charBlocks[i].width;
			if(x > maxX)
			    maxX = x;
		}
		width = maxX;
		if(charBlocks.length > 0) {
		    lspace = charBlocks[0].lspace;
		    rspace = charBlocks[charBlocks.length-1].rspace;			
		}
    	    
	} else {
	    MetaTexFont font = getFont();
	    int[] metric = font.getFontMetric();
	    // shift moves the baseline. With font size 20 and metric[2] = 14, shift is 4, so a glyph
	    // ascent of 14 becomes 10 and its descent grows by 4.
	    int shift = metric[2]-font.getSize()/2;
	    boolean isExtra = true;
	    if(name == null && text == null) {
		    metric = font.getSpaceMetric();
		    // A blank is space times the space-metric width, rounded: 0.5 with width 9 gives 5.
		    width  = (int)(metric[0]*space+0.5);
		    height = metric[1];
		    ascent = metric[2]-shift;
		    descent = metric[3]+shift;
	    lspace = rspace = 0;
		    yoffset = metric[6];
	    } else {
			if(name != null) {
			    // A name is looked up first among the extra metrics and then among the symbols;
			    // isExtra selects the matching image cache.
			    metric = FontCache.getExtraMetric(font, name);
			    if(metric == null) { 
				isExtra = false;
				metric = FontCache.getSymbolMetric(font, name);
			    }
			} else 
			    metric = FontCache.getCharMetric(font, text);
			if(metric != null) {
			    if(name != null)
				image = isExtra ?  FontCache.getExtraImage(font, name) : FontCache.getSymbolImage(font,  name);
				else
				image = FontCache.getCharImage(font, text);
		    } else
		        metric = font.getFontMetric();
			width   = metric[0];
		    height  = metric[1];
		    ascent  = metric[2]-shift;
		    descent = metric[3]+shift;
	    lspace  = metric[4];
		    rspace  = metric[5];
				yoffset = metric[6];
	    }
	}
    }

    public boolean testArgs(Vector v) {
	    return v.size() == 1; 
    }

    public String getText() {
	return text;
    }

    /**
     * Escapes characters that have meaning in the markup syntax; a space becomes "\:".
     */
    public static String toMeta(char c) {
	if(c=='\\') return "\\\\";
	if(c=='_') return "\\_";
	if(c=='^') return "\\^";
	if(c=='{') return "\\{";
	if(c=='}') return "\\}";
	if(c==' ') return "\\:";
	return String.valueOf(c);
    }
    public double getSpace() {
	    return space;
    }

    public String toString() {
	    return "TextBlock[" + (name != null ? name : (text != null ? text : (space + ""))) + "]";
    }
}
