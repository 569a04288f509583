/*
 * Draws an arrow in graphics coordinates: a line from beginPoint to endPoint and a filled
 * triangular head at the end. Arrow.updateDrawer writes both points and reset clears them, so
 * bounds and drawing need updateDrawer to have run since the last reset.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/***********************************************************************************
 *&nbsp;   public class ArrowDrawer extends DrawerBase
 **********************************************************************************/
public class ArrowDrawer extends DrawerBase {    
    /**************  public data fields ********************************************/
    public Point beginPoint;
    public Point endPoint;
    /**************  protected data fields *****************************************/
    protected Color color;
    /**
     * As drawLocal uses them, arrowWidth is the head's length along the line and arrowHeight is
     * half the width of its base.
     */
    protected int arrowWidth;
    protected int arrowHeight;

    /*********************************************************************************
     * public ArrowDrawer(Color _c)
     *********************************************************************************/
    public ArrowDrawer(Color _c){
    	color = _c;
        arrowWidth = GraphLibData.arrowWidth;
        arrowHeight = GraphLibData.arrowHeight;
        beginPoint = null;
        endPoint = null;
    }
    /*********************************************************************************
     *
     * public ArrowDrawer(Color _c, int _width, int _height)
     *********************************************************************************/
    public ArrowDrawer(Color _c, int _width, int _height){
        color = _c;
        arrowWidth = _width;
        arrowHeight = _height;
        beginPoint = null;
        endPoint = null;
    }
    /*********************************************************************************
     *
     * public Rectangle getLocalRoughRect()
     * @override
     ********************************************************************************/
    public Rectangle getLocalRoughRect(){
        int x, y;
        // Normalizes the segment to a top-left corner and a non-negative size; begin (10,20) and
        // end (4,30) give x 4, dx 6, y 20, dy 10.
        int dx = endPoint.x - beginPoint.x;
        int dy = endPoint.y - beginPoint.y;
        if (dx < 0){
            x = endPoint.x;
            dx = -dx;
        }else{
            x = beginPoint.x;
        }
        if (dy < 0 ){
            y = endPoint.y;
            dy = -dy;
        }else{
            y = beginPoint.y;
        }
        Rectangle rct = new Rectangle(x, y, dx, dy);
        // Pads each side by arrowWidth + arrowHeight + 1 to cover the head; with width 5 and
        // height 3 the rectangle above becomes (-5, 11, 24, 28).
        rct.grow(arrowWidth + arrowHeight + 1, arrowWidth + arrowHeight + 1);
        return rct;
    }
    /**********************************************************************************
     *
     * public void drawLocal(Graphics g)
     * @override
     *
     *********************************************************************************/
    public void drawLocal(Graphics g){
    	g.setColor(color);
    	double dx = endPoint.x - beginPoint.x;
    	double dy = endPoint.y - beginPoint.y;
    	double len = Math.sqrt(dx * dx + dy * dy);
    	// Head length is clamped to the segment length, so the head's base never lies behind
    	// beginPoint.
    	int arrowWdt = (len > arrowWidth) ? arrowWidth : (int)Math.floor(len);
    	// (x, y) is the head's base, arrowWdt back from endPoint along the line.
    	double dx1 = dx * (len - arrowWdt) / len;
    	double dy1 = dy * (len - arrowWdt) / len;
    	int x = beginPoint.x + (int)Math.round(dx1);
    	int y = beginPoint.y + (int)Math.round(dy1);
    	g.drawLine(beginPoint.x, beginPoint.y, endPoint.x, endPoint.y);
    	double ca = dx / len;
    	double sa = dy / len;
    	int[] xCoord = new int[3];
        int[] yCoord = new int[3];
        
        // The two base corners are moved arrowHeight to each side at right angles to the line, and
        // the tip lies arrowWdt ahead; begin (0,0), end (100,0), width 10 and height 4 give
        // (90,4), (100,0), (90,-4).
        xCoord[0] = (int)Math.round(x - arrowHeight * sa);
        yCoord[0] = (int)Math.round(y + arrowHeight * ca);
        xCoord[1] = (int)Math.round(x + arrowWdt * ca);
        yCoord[1] = (int)Math.round(y + arrowWdt * sa);
        xCoord[2] = (int)Math.round(x + arrowHeight * sa);
        yCoord[2] = (int)Math.round(y - arrowHeight * ca);
    	g.fillPolygon(xCoord, yCoord, 3);
    }
    /*********************************************************************************
     *
     * public void reset()
     * @override
     *
     *********************************************************************************/
    public void reset(){
    	// With the points cleared, updateDrawer must run before the next bounds or draw call.
    	super.reset();
    	beginPoint = null;
    	endPoint = null;
    }

}
