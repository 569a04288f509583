package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Toolkit;

/**
*   Base drawer for generic labels - text with alignment properties,
*   offset, font and colors.
*   
*   Concrete implementations of this class
*   implement the methods setText and getText.
* 
*  @see daltevex.graphLib2.Label
*/

public abstract class LabelDrawer extends DrawerBase {
        /** Horizontal alignment of the text relative to the reference point.
   */
    public static final int LEFT = 0;
    /**
     * Horizontal and vertical constants share the values 0 to 2, so a value only has meaning for
     * its own setter.
     */
    public static final int RIGHT = 1;
    public static final int CENTER = 2;
  /** Vertical alignment of the text relative to the reference point.
   */
    public static final int TOP = 0;
    public static final int BOTTOM = 1;
    public static final int VCENTER = 2;
    public static final int BASE = 3;

    FontMetrics fm;
    Font font;
    int hAlignment;
    int vAlignment;

    Point offset;
    Color fgcolor;
    Color bgcolor;

    public LabelDrawer() {
        // Defaults to left alignment on the text baseline.
        this(LEFT, BASE);
    }

    public LabelDrawer(int hAlign, int vAlign) {
        hAlignment = hAlign;
        vAlignment = vAlign;
        font = new Font("TimesRoman", Font.PLAIN, 12);
        // Metrics come from the default toolkit rather than a Graphics, and must be refreshed
        // whenever the font changes, as setFont does.
        fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
        offset = new Point(0, 0);
        
        fgcolor = GraphLibData.scaleColor;
        bgcolor = GraphLibData.bgColor;
    }

    public void setHAlignment(int hAlign) {
        hAlignment = hAlign;
    }


    public void setVAlignment(int vAlign) {
        vAlignment = vAlign;
    }

    /** A method to set drawer offset. Offset makes the 
   *  drawer draw everything with appropriate transition. 
   *  Can be used for setting label location.
   *  @see #setOffset(int x, int y)
   *  @see #getOffset
   */
    public void setOffset(Point pnt) {
        // Stores the caller's Point itself, so later changes to it move the offset too.
        offset = pnt;
    }

    /** A method to set drawer offset. Offset makes the 
   *  drawer draw everything with appropriate transition. 
   *  Can be used for setting label location.
   *  @see #setOffset(Point pnt)
   *  @see #getOffset
   */
    public void setOffset(int x, int y) {
        offset = new Point(x, y);
    }
    
    /** A method to get drawer offset. Offset makes the 
   *  drawer draw everything with appropriate transition. 
   *  Can be used for setting label location.
   *  @see #setOffset(Point pnt)
   *  @see #setOffset(int x, int y)
   */
    public Point getOffset() {
        // Returns the stored Point, not a copy.
        return offset;
    }

    public void setTextColor(Color color) {
        fgcolor = color;
    }

    public void setBackColor(Color color) {
        bgcolor = color;
    }

    public Color getTextColor() {
        return fgcolor;
    }

    public Color getBackColor() {
        return bgcolor;
    }

    public abstract void setText(String text);

    public abstract String getText();

    public void setFont(Font fnt) {
        font = fnt;
        fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
    }

}
