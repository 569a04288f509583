package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/******************************************************************
 *&nbsp;   public class CircleMarkerDrawer extends MarkerDrawerBase
 *****************************************************************/
public class CircleMarkerDrawer extends MarkerDrawerBase{
    private boolean filled;
    private int size;
    /*************************************************************************
     * this(_c, GraphLibData.bgColor, false, GraphLibData.markerSize)
     * @param _c a color for border of circle 
     ************************************************************************/
    public CircleMarkerDrawer(Color _c) {
    	// All shorter constructors chain to the four-argument one, taking unfilled and the
    	// GraphLibData defaults for the missing values.
    	this(_c, GraphLibData.bgColor, false, GraphLibData.markerSize);
    }
    /*************************************************************************
     * this(_c, _bkg, false, GraphLibData.markerSize)
     * @param _c a color for border of circle 
     * @param _bkg a color for filled of circle 
     ************************************************************************/
    public CircleMarkerDrawer(Color _c, Color _bkg){
    	this(_c, _bkg, false, GraphLibData.markerSize);
    }
    /*************************************************************************
     * this(_c, GraphLibData.bgColor, f, GraphLibData.markerSize)
     * @param _c a color for border of circle
     * @param f a flag to indicate whether circle must be filled 
     ************************************************************************/
    public CircleMarkerDrawer(Color _c, boolean f){
    	this(_c, GraphLibData.bgColor, f, GraphLibData.markerSize);
    }
    /*************************************************************************
     * this(_c, _bkg, f, GraphLibData.markerSize)
     * @param _c a color for border of circle
     * @param _bkg a color for filled of circle
     * @param f a flag to indicate whether circle must be filled 
     ************************************************************************/
    public CircleMarkerDrawer(Color _c, Color _bkg, boolean f){
    	this(_c, _bkg, f, GraphLibData.markerSize);
    }
    /*************************************************************************
     * constructor
     * @param _c a color for border of circle
     * @param _bkg a color for filled of circle
     * @param f a flag to indicate whether circle must be filled
     * @param _size a size of circle 
     ************************************************************************/
    public CircleMarkerDrawer(Color _c, Color _bkg, boolean f, int _size){
    	super(_c, _bkg);
		filled = f;
		size = _size;
    }
    /************************************************************************
     * public Rectangle getLocalRoughRect()
     * @override
     ************************************************************************/
    public Rectangle getLocalRoughRect(){
        // size is the radius around the local origin. The box is one pixel wider on every side
        // because drawOval covers 2*size+1 pixels; size 4 gives (-5,-5,10,10).
        int size = this.size + 1;
        return new Rectangle(-size, -size, 2*size, 2*size);
    }
    /************************************************************************
     * public void setFilled(boolean f)
     * 
     ************************************************************************/
    public void setFilled(boolean f){
        filled = f;
    }
    /************************************************************************
     * public void drawLocal(Graphics g)
     * @override
     ************************************************************************/
    public void drawLocal(Graphics g){
        // The caller's color is put back after drawing.
        Color oldColor = g.getColor();
        // An unfilled marker first paints a disc in the background color, so whatever lies beneath
        // is hidden behind the outline.
        if (!filled) {
            g.setColor(getBkgColor());
            g.fillOval(-size, -size, 2*size, 2*size);
            g.setColor(getColor());
            g.drawOval(-size, -size, 2*size, 2*size);
        }
        else {
            g.setColor(getColor());
            // fillOval covers exactly its width, so 2*size+1 makes the fill reach as far as the
            // outline drawn next.
            g.fillOval(-size, -size, 2*size+1, 2*size+1);
            g.drawOval(-size, -size, 2*size, 2*size);
        }
        g.setColor(oldColor);
    }
}
