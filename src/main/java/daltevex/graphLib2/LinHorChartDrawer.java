package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/** Drawer for charts and loading bars. 
*/

public class LinHorChartDrawer extends ChartDrawerBase {
    
    Color dashColor;
    private int dashes;
    private int space;
    private MetaTeXBlock label = null;
    
   
    /** Creates a drawer for charts and loading bars. 
    * @param _c color of chart ( loading bar)
    * @param _dashColor color of chart (bar) dashes
    * @param _label dimension
    */
    public LinHorChartDrawer(Color _c, Color _dashColor, int _dashes, String _label) {
        super(_c);
        dashColor = _dashColor;
        space = GraphLibData.chartSpace;
        // A zero count becomes one so the step in drawLocal never divides by zero; a negative
        // count draws no dash lines.
        dashes = (_dashes != 0) ? _dashes : 1;
        
        if( _label != null){
            label = new MetaTeXBlock(_label, GraphLibData.metaTeXResource);
        }
    }
  
  /** Method to get approximate rectangle being in local coordinates which
   *  becomes a rectangle enclosing drawing.
   */
  public Rectangle getLocalRoughRect() {
    // Normalises negative size; x 10 with width -30 gives x -20, width 30.
    int _x = (width >= 0) ? x : x + width;
    int _y = (height >= 0) ? y : y + height;
    int _width  = (width >= 0) ? width : -width;
    int _height = (height >= 0) ? height : -height;

    return  new Rectangle( _x, _y, _width, _height);  
  }
  
    public void drawLocal(Graphics g) {
    
        //starting to draw
        g.setColor(dashColor);
        
        double step = width/(double)dashes;
        // dashes + 1 lines mark both ends; width 100 with 4 dashes draws lines at 0, 25, 50, 75
        // and 100.
        for( int i = 0; i < dashes + 1; i++){
            g.drawLine(x + (int)Math.round(i*step), y, x + (int)Math.round(i*step), y + height);
        }
    
        g.drawLine( x, y, x + width, y);
        g.drawLine( x, y + height, x + width, y + height);
        
        //cur value
        g.setColor(getColor());
        
        if( maxValue != 0){
          // Filled length is width * curValue / maxValue, inset by space at top and bottom, drawn
          // as a black frame around a coloured interior one pixel smaller.
          int _x = (width >= 0) ? x : x + (int)Math.round(width*curValue/maxValue);
          int _y = (height >= 0) ? y : y + height;
          int _width  = (width >= 0) ? width : -width;
          int _height = (height >= 0) ? height : -height;
          _y += space;
          _height -= 2*space;
                    
          g.setColor(Color.black);
          g.fillRect( _x, _y + 1, (int)Math.round(_width*curValue/maxValue), ( _height - 1));

          g.setColor(getColor());
          g.fillRect( _x + 1, _y + 2, (int)Math.round(_width*curValue/maxValue) - 2, ( _height - 3)); 
              
                
          g.setColor(dashColor);
          g.drawLine(_x, _y, _x, _y + _height);  
        }else{
            System.out.println("Warning!!! maxValue = 0.");
        }

        if( label != null){
            // The label sits space pixels right of the bar, centred on it vertically.
            label.setLocation( x + width  + space, y +(height - label.getHeight())/2);
            label.paint(g);
        }

        
    }
}
