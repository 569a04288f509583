package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/*******************************************************
 *&nbsp;    public class CrossMarkerDrawer extends MarkerDrawerBase
 ******************************************************/
public class CrossMarkerDrawer extends MarkerDrawerBase{
	boolean straight=false;
    /**********************************************************************************
     *
     * public CrossMarkerDrawer(Color _c)
     * @param _c the color of the cross
     *********************************************************************************/
    public CrossMarkerDrawer(Color _c) {
    	this(_c, false);
    }
    /**********************************************************************************
     *
     * public CrossMarkerDrawer(Color _c, boolean _straight)
     * @param _c the color of the cross
     * @param _straight true to draw an upright cross instead of a diagonal one
     *********************************************************************************/
    public CrossMarkerDrawer(Color _c, boolean _straight){
    	super(_c);
    	straight=_straight;
    }
    /**********************************************************************************
     *
     * 
     * @param _c the color of the cross
     * @param _bkg the background color (ignored)
     *********************************************************************************/
    public CrossMarkerDrawer(Color _c, Color _bkg){
    	// straight stays false, so this draws the diagonal cross.
    	super(_c);
    }
    /**********************************************************************************
     *
     * public Rectangle getLocalRoughRect()
     * @override
     *
     *********************************************************************************/
    public Rectangle getLocalRoughRect(){
        // Half-size 7 matches the outermost vertex coordinates of both cross shapes.
        int size=7;
        return new Rectangle(-size, -size, 2*size, 2*size);
    }
    /**********************************************************************************
     *  public void drawLocal(Graphics g)
     *  @override
     *
     *********************************************************************************/
    public void drawLocal(Graphics g){
        if(!straight){     
        g.setColor(getColor());
        // Each diagonal bar is a four-vertex band from (-7,-7) to (7,7) along one diagonal, about
        // 3 pixels to either side of it.
        int[] xPoints2={-7, -4, 7, 4};
        int[] yPoints2={-4, -7, 4, 7};
        g.fillPolygon(xPoints2, yPoints2, 4);
        
        int[] xPoints3={-7, -4, 7, 4};
        int[] yPoints3={4, 7, -4, -7};
        g.fillPolygon(xPoints3, yPoints3, 4);
        }else{
        g.setColor(getColor());
        // Vertical bar spans x 0..2 and y -6..6; horizontal bar spans x -5..7 and y -1..1.
        int[] xPoints2={0, 0, 2, 2};
        int[] yPoints2={-6, 6, 6, -6};
        g.fillPolygon(xPoints2, yPoints2, 4);
  
        int[] xPoints3={-5, -5, 7, 7};
        int[] yPoints3={1, -1, -1, 1};
        g.fillPolygon(xPoints3, yPoints3, 4);
        }
    }
}
