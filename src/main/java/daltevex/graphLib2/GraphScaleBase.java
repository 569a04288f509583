package daltevex.graphLib2;

/** This is a generic graphical scale. Graphical scale is the 
* element of any graphical system with scale (such 
* as scale of numeric axis, circular scale etc.) which is 
* responsible for drawing the scale-specific picture 
* of the scale (axis). This class also is responsible for 
* caching minParam and maxParam values. Those values are 
* parameter scale minimum and maximum bounds.
    
  @see GraphContextBase
*/

public abstract class GraphScaleBase extends GraphElementBase {

   /** Parameter scale minimum bound, for the current graphical context.
   */
   private double minParam;

   /** Parameter scale maximum bound, for the current graphical context. 
   */
   private double maxParam;

   /**
    * Both bounds start at zero until set through setMinParam and setMaxParam.
    */
   public GraphScaleBase(ScaleDrawerBase _drawer) {
        super( _drawer);
        minParam = 0.0;
        maxParam = 0.0;
   }
   
   /**
    * Bounds are stored as given, with no check that the minimum is below the maximum.
    */
   public GraphScaleBase(ScaleDrawerBase _drawer, double _minParam, double _maxParam) {
        super( _drawer);
        minParam = _minParam;
        maxParam = _maxParam;
   }
   
   /** A method to get the cached value for minimum parameter scale bound. 
   *  Returned value is in current scale being of current 
   *  graphical context coordinates system units.
   */
   public final double getMinParam() {
        return minParam;
   }

   /** A method to get the cached value for maximum parameter scale bound. 
   *  Returned value is in current scale being of current 
   *  graphical context coordinates system units.
   */
   public final double getMaxParam() {
        return maxParam;
   }
  
   /** A method to set parameter scale minimum bound into cached value. Doesn't
   *   affect anything in current Drawer; marks the element for redraw
   *   if the value changes. Changes reach the Drawer in updateDrawer.
   *   Parameter must be in the coordinates system that corresponds
   *   to current graphical context.
   */
   public void setMinParam(double _param) {
        // An equal value returns early, so an unchanged bound never raises the redraw flag.
        if( minParam == _param){
            return;
        }
        minParam = _param;
        setRedrawFlag(true);
   }
   
   /** A method to set parameter scale maximum bound into cached value. Doesn't
   *   affect anything in current Drawer; marks the element for redraw
   *   if the value changes. Changes reach the Drawer in updateDrawer.
   *   Parameter must be in the coordinates system that corresponds
   *   to current graphical context.
   */
   public void setMaxParam(double _param) {
        // Same early return as setMinParam, so only a real change marks the element for redraw.
        if( maxParam == _param){
            return;
        }
        maxParam = _param;
        setRedrawFlag(true);
   }
   
   /** Method to update drawer of the current instance.
   *   The cached minimum and maximum parameter bounds are
   *   passed to the Drawer.
   */
   public void updateDrawer(){
        // The base update runs first, then the cached bounds are copied into the drawer; the
        // drawer must be a ScaleDrawerBase or the cast throws ClassCastException.
        super.updateDrawer();
        ScaleDrawerBase drw = (ScaleDrawerBase)getDrawer();
       
        drw.minParam = minParam; 
        drw.maxParam = maxParam;
   }
}
