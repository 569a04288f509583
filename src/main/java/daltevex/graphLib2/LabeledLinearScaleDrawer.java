/*
 * Draws a linear axis through LinearScaleDrawer, then writes a text label just past the axis end.
 * drawLocal sets arrowShiftX and arrowShiftY from the font metrics before the inherited drawing
 * runs. It then reuses those shifts to place the label beyond endPoint, adjusted by axis
 * direction, alignment and inversion. The label is split into ';'-separated pieces drawn in italic
 * and plain SansSerif. The Graphics translation, font and color are restored at the end.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

/** An instance of this class is a linear axis of coordinate system
*   drawer with a text label at the end of the axis.
*   Inherits from LinearScaleDrawer.
*/

public class LabeledLinearScaleDrawer extends LinearScaleDrawer {
   
    private String label;
    /**
     * Either -1 or +1; invertLabel flips it, and it picks which side of the axis the label falls
     * on.
     */
    private int labelInversion = -1;
    protected double alignment = 0.0;

    public LabeledLinearScaleDrawer(String _label) {
        setLabel(_label);
    }

    public LabeledLinearScaleDrawer(Color _c, String _label) {
        super(_c);
        setLabel(_label);
    }

    public LabeledLinearScaleDrawer(String _label, Color _c, int _size){
        super(_c, _size);
        setLabel(_label);
    }
  
    public void setAlignment(double _i) { // -1, 0, +1 - left, center, right
        alignment = _i;
    }
  
    public void invertLabel() {
        labelInversion *= -1;
    }

    public final String getLabel(){
        return new String(label);
    }
    
    /** Method to set label text.
   */
    public final void setLabel(String _label){
        label = _label;
    }
    
    public void drawLocal(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        // axis direction
        boolean horAxis = (beginPoint.y == endPoint.y);

        // A horizontal axis clears half the label width along x; any other axis is handled as
        // vertical and clears the font's maximum ascent along y.
        if (horAxis) {
            arrowShiftX = fm.stringWidth(label)/2 + 1;
            arrowShiftY = 10;
        } else {
            arrowShiftX = 10;
            arrowShiftY = fm.getMaxAscent()+1;
        }
         
        super.drawLocal(g);
    
        double dx = endPoint.x - beginPoint.x;
        double dy = endPoint.y - beginPoint.y;
        double scaleLen = Math.sqrt(dx*dx + dy*dy);
        // ca and sa are the axis direction; for an axis pointing right, ca = 1 and sa = 0, so only
        // x is pushed past endPoint.
        double ca = dx / scaleLen;
        double sa = dy / scaleLen;
    
        int x = (int)Math.round(endPoint.x+arrowShiftX*ca);
        int y = (int)Math.round(endPoint.y+arrowShiftY*sa);
        Point pt = new Point(x,y);
    
        if (horAxis) {
            // Horizontal axes move the label another 5 pixels along the axis direction.
            pt.translate((int)Math.round(10.0*ca/2),0);
        }
    
        Point textShift;
        if (horAxis) {
            // The x shift is (alignment-1)*width/2: alignment 1 starts the text at the point, 0
            // centres it there, and -1 ends it there. Inversion +1 drops the text by ascent+3, and
            // -1 lifts it by descent+3.
            if (labelInversion == 1) { 
                textShift = new Point((int)Math.round((alignment-1.0) *
                    fm.stringWidth(label)/2), labelInversion*(fm.getMaxAscent()+3));
            } else {
                textShift = new Point((int)Math.round((alignment-1.0) *
                    fm.stringWidth(label)/2), labelInversion*(fm.getMaxDescent()+3));
            }    
        } else { 
            //vertical axis
            textShift = new Point(-labelInversion*((fm.stringWidth(label)/2+6)), 0);
            // The first shift puts the text beside the axis, half the label width plus 6 away, on
            // the side chosen by labelInversion; this line then adds the alignment shift.
            textShift.translate((int)Math.round((alignment-1.0)*fm.stringWidth(label)/2),0);
        }
    
        Font oldFont = g.getFont();
        Color oldColor = g.getColor();
    
        g.setColor(this.getColor());
        // After the translate, each piece is drawn at x = pos on baseline 0.
        g.translate(pt.x + textShift.x, pt.y + textShift.y);
        
        // label is split into ';'-separated parts; in each part the text
        // before the first ',' is drawn in italic, the rest in plain font
        Font italic = new Font("SansSerif", Font.ITALIC, 12);
        Font plain = new Font("SansSerif", Font.PLAIN, 12);
    
        int begin,end,sep,pos;
        begin = end = pos = 0;
    
        
        // pos accumulates drawn widths, so pieces follow with no gap. For "t,s;x", "t" is italic,
        // ",s" plain and "x" italic. The comma stays in the plain part, and begin = end + 1 skips
        // each ';'.
        while (begin < label.length()) {
            end = label.indexOf(';',begin+1);
        
            if (end < 0) end = label.length();
       
            String str = label.substring(begin,end);
            sep = str.indexOf(',');
            if (sep < 0) sep = str.length();
                

            g.setFont(italic);
            g.drawString(str.substring(0,sep),pos,0);
            pos += g.getFontMetrics().stringWidth(str.substring(0,sep));

            g.setFont(plain);
            g.drawString(str.substring(sep),pos,0);
            pos += g.getFontMetrics().stringWidth(str.substring(sep));
    
            begin = end + 1;
        }

        // restore original values
        g.translate(-(pt.x + textShift.x), -(pt.y + textShift.y));
        g.setFont(oldFont);
        g.setColor(oldColor);
    }

}
