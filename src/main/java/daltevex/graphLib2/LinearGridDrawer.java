package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/** This drawer is designed to draw a grid. For every dash it holds
*   a line is drawn between the dash shifted by minOffset and
*   the dash shifted by maxOffset.
*/

public class LinearGridDrawer extends ScaleDrawerBase {
    
   
    
    private LineDrawer lineDrawer;
    
     /** Offset in pixels by which the start of each grid line is shifted
   * from its dash. Null until set.
   */
    
    public Point minOffset;
    
    /** Offset in pixels by which the end of each grid line is shifted
   * from its dash. Null until set.
   */
    
    public Point maxOffset;
    
    public LinearGridDrawer(){
         this( GraphLibData.gridColor);
    }
    
    public LinearGridDrawer(Color _c){
         super(_c);
         // The line drawer takes the grid colour at construction; setLineDrawer replaces both the
         // drawer and its colour.
         lineDrawer = new SolidLineDrawer(getColor());
         minOffset = null;
         maxOffset = null;
    }
    
     public void drawLocal(Graphics g) {
        int sz = dashesNumber();
        
        if( sz == 0){
            return;
        }
            
        // The grid expects the first and last dash to share an x or a y; an oblique scale only
        // prints a warning and still draws.
        if( (getDash(0).x != getDash( sz - 1).x) &&(getDash(0).y != getDash( sz - 1).y) ){
            System.out.println("Warning!!! You are attempting to draw");
            System.out.println("oblique linear scale.");
            System.out.println("The library may not work properly");
        }
    
        g.setColor(getColor());
        
        Point pt;
        Point pt0, pt1;
        
        for( int j = 0; j < sz; j++){
            pt = getDash(j);
            
            // Both ends start as fresh copies of the dash, so translating them leaves the dash
            // itself untouched.
            pt0 = new Point(pt.x, pt.y);
            pt1 = new Point(pt.x, pt.y);
            
            // minOffset and maxOffset must be set, as LinearGrid.updateDrawer does, before
            // drawing; while null this throws NullPointerException.
            pt0.translate(minOffset.x, minOffset.y);
            pt1.translate(maxOffset.x, maxOffset.y);
            
            getLineDrawer().setPoints(pt0, pt1);
            getLineDrawer().drawLocal(g);
        }
    }
    
    public Rectangle getLocalRoughRect(){
        int sz = dashesNumber();
    
        if( sz == 0){
            return new Rectangle( 0, 0, 1, 1);
        }
        
        // Spans from the first dash shifted by minOffset to the last dash shifted by maxOffset,
        // normalised and grown one pixel each side.
        Point pt0 = new Point(getDash(0).x, getDash(0).y);
        Point pt1 = new Point(getDash( sz - 1).x, getDash( sz - 1).y);
        
        pt0.translate(minOffset.x, minOffset.y);
        pt1.translate(maxOffset.x, maxOffset.y);
                
        Rectangle rec = new Rectangle( pt0.x, pt0.y, pt1.x - pt0.x , pt1.y - pt0.y);
        
        if( rec.width < 0) {
            rec.x += rec.width;
            rec.width *= -1;
        }
    
        if( rec.height < 0) {
            rec.y += rec.height;
            rec.height *= -1;
        }
    
        rec.grow( 1, 1);
        
        return  rec;
    }
   
    public void reset(){
        super.reset();
        // Offsets return to null, so they must be set again before the next draw.
        minOffset = null;
        maxOffset = null;
    }
    
    public LineDrawer getLineDrawer(){
        return lineDrawer;
    }
    
    public void setLineDrawer( LineDrawer lineDrawer){
        this.lineDrawer = lineDrawer;
    }
    
}
