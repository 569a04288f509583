package daltevex.graphLib2;

/**
* This is a generic graphical marker. Graphical marker is the 
* element of graphical scale which makes it possible to show
* a value of the parameter, corresponding to this element, on the 
* scale.
*/

public class GraphMarkerBase extends GraphElementBase {
   
   /**
    * Passes the marker drawer straight to the GraphElementBase constructor.
    */
   public GraphMarkerBase(MarkerDrawerBase _marker) {
        super( _marker);
   }
}
