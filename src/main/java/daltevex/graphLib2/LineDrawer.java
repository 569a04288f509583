package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class LineDrawer extends  DrawerBase {
        
        /** First end point of the line. Must be defined
    *   in current local system of coordinates of current instance
    *   of drawer.
    *   @see #setPoints
    */
        Point p1;
        
        /** Second (last) end point of the line. Must be defined
    *   in current local system of coordinates of current instance
    *   of drawer.
    *   @see #setPoints
    */
        Point p2;
        double len = 0.0;
        
        /** Cosine of angle between line and local x axis. 
    *   Calculated at setPoints.
    */
        double cos;
        
        /** Sine of angle between line and local x axis. 
    *   Calculated at setPoints.
    */
        double sin;
        
        Color color;

         /** Creates an instance of drawer with default scale color.
    */
    public LineDrawer() {
        this( GraphLibData.scaleColor);
    }

    /** Creates an instance of drawer with color specified.
    */
    public LineDrawer( Color c) {
        super();
        p1 = new Point(0, 0);
        p2 = new Point(0, 0);
        color = c;
    }
    
    /** Method to set color of the drawing.
    */
    public void setColor( Color c) {
        color = c;
    }
        
    /**
     * Returns copies, so changing them does not move the line.
     */
    public Point getFirstPoint() {
        return new Point(p1.x, p1.y);
    }

    public Point getLastPoint() {
        return new Point(p2.x, p2.y);
    }

        /** A method to set the end points of the line. Copies of
        *   the points are stored and the length, cosine and sine
        *   of the line are recalculated.
        *   Coordinates of points p1, p2 must be between 
        *   minus maximum integer and maximum integer.
        */
        public void setPoints( Point n1, Point n2){
                // Copies are stored, so later changes to the caller's points do not move the line.
                p1 = new Point(n1);
                p2 = new Point(n2);

        // Example: p1 (0,0) and p2 (3,4) give len 5, cos 0.6, sin 0.8.
        double dx = p2.x - p1.x;
        double dy = p2.y - p1.y;
        len = Math.sqrt(dx*dx+dy*dy);
        // For coincident points cos and sin keep their previous values, 0.0 if never set, instead
        // of dividing by zero.
        if (len != 0.0) {
            cos = dx/len;
            sin = dy/len;
        }
    }
   
        /** Method to get approximate rectangle being in local coordinates which
    *  becomes a rectangle enclosing drawing.
    */
        public Rectangle getLocalRoughRect(){
                // Normalised to non-negative size and grown one pixel each side; p1 (5,5), p2
                // (2,9) give x 1, y 4, width 5, height 6.
                Rectangle r = new Rectangle( p1.x, p1.y, p2.x - p1.x , 
            p2.y - p1.y);

                if( r.width < 0) {
                        r.width  = -r.width;
                        r.x      -= r.width;
        }

        if( r.height < 0) {
                        r.height = -r.height;
                        r.y      -= r.height;
        }

        r.grow( 1, 1);
                return  r;
        }
        
}
