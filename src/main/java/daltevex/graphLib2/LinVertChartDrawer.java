/*
 * Draws a vertical gauge: evenly spaced horizontal dashes between two vertical sides, a bar filled
 * in proportion to curValue/maxValue, and an optional label centred near the bottom. Geometry and
 * values are inherited fields, and a negative width or height is normalised before filling.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/** Drawer for charts and loading bars. 
*/

public class LinVertChartDrawer extends ChartDrawerBase{


    Color dashColor;
    private int dashes;
    private int space;
    private MetaTeXBlock label = null;
    
   
    /** Creates a drawer for charts and loading bars. 
    * @param _c color of chart (loading bar)
    * @param _dashColor color of chart (bar) dashes
    * @param _label dimension
    */
    public LinVertChartDrawer(Color _c, Color _dashColor, int _dashes, String _label) {
        super(_c);
        dashColor = _dashColor;
        space = GraphLibData.chartSpace;
        // A zero dash count becomes 1, so the step below never divides by zero and at least two
        // dash lines are drawn.
        dashes = (_dashes != 0) ? _dashes : 1;
        
        if( _label != null){
            label = new MetaTeXBlock(_label, GraphLibData.metaTeXResource);
        }
    }
  
    public Rectangle getLocalRoughRect() {
        // Gives the rectangle a top-left corner and non-negative size; y 100 and height -50 give y
        // 50, height 50.
        int _x = (width >= 0) ? x : x + width;
        int _y = (height >= 0) ? y : y + height;
        int _width  = (width >= 0) ? width : -width;
        int _height = (height >= 0) ? height : -height;

        return  new Rectangle( _x, _y, _width, _height);
    }
  
    public void drawLocal(Graphics g) {
    
        //starting to draw
        g.setColor(dashColor);
        
        double step = height/(double)dashes;
        for( int i = 0; i < dashes + 1; i++){
            g.drawLine(x, y + (int)Math.round(i*step), x + width, y + (int)Math.round(i*step));
        }
    
        g.drawLine( x, y, x, y + height);
        g.drawLine( x + width, y, x + width, y + height);
        
        //cur value
        g.setColor(getColor());
        
        if( maxValue != 0){
          int _x = (width >= 0) ? x : x + width;
          // For a negative height the bar ends at y: with y 200, height -100 and half the maximum
          // value, the fill runs from 150 to 200.
          int _y = (height >= 0) ? y : y + (int)Math.round(height*curValue/maxValue);
          int _width  = (width >= 0) ? width : -width;
          int _height = (height >= 0) ? height : -height;
          _x += space;
          _width -= 2*space;
                    
          g.setColor(Color.black);
          // Both fills are inset by space at the sides; the colored fill sits one pixel inside the
          // black one, leaving a dark border.
          g.fillRect( _x + 1, _y + 1, _width - 1, (int)Math.round(_height*curValue/maxValue - 1));

          g.setColor(getColor());
          g.fillRect( _x + 2, _y + 2, _width - 3, (int)Math.round(_height*curValue/maxValue - 2)); 
              
                
          g.setColor(dashColor);
          g.drawLine(x, y, x + width, y);  
        }else{
            System.out.println("Warning!!! maxValue = 0.");
        }

        if( label != null){
            // Centres the label across the width, with its bottom space pixels short of y +
            // height.
            label.setLocation( x + (width  - label.getWidth())/2, y + height - (space + label.getHeight()));
            label.paint(g);
        }
    }
    
}
