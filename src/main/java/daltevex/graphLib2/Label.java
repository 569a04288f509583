package daltevex.graphLib2;

/** This class implements generic labels - text with alignment properties.
*/
public class Label extends GraphElementBase {
    /** Horizontal alignment of the text relative to the reference point.
    */
    public static final int LEFT = LabelDrawer.LEFT;
    public static final int RIGHT = LabelDrawer.RIGHT;
    public static final int CENTER = LabelDrawer.CENTER;
    /** Vertical alignment of the text relative to the reference point.
    */
    public static final int TOP = LabelDrawer.TOP;
    public static final int BOTTOM = LabelDrawer.BOTTOM;
    public static final int BASE = LabelDrawer.BASE;
    public static final int VCENTER = LabelDrawer.VCENTER;

    /** Label's location; also used as its reference point.
    *   @see #getLocation
    *   @see #setLocation(DoublePoint loc)
    */
    DoublePoint location;

    public Label(LabelDrawer drawer) {
        super(drawer);
        // Starts at the origin, so location and the reference point are set from construction on.
        setLocation(0, 0);
    }
    
    /** A method to set label location. The location also becomes
    *   the reference point of the label.
    *   Parameters must be in the coordinates system that corresponds
    *   to current graphical context.
    *   @see #setLocation(DoublePoint loc)
    */
    public void setLocation(double x, double y) {
        setLocation(new DoublePoint(x,y));
    }
    
    /** A method to set label location. A copy of the given point
    *   is stored and becomes the reference point of the label.
    *   Parameters must be in the coordinates system that corresponds
    *   to current graphical context.
    *   @see #setLocation(double x, double y )
    */
    public void setLocation(DoublePoint loc){
        // The point is copied, so later changes to the caller's DoublePoint do not move the label;
        // this same copy is handed on as the reference point.
        location = new DoublePoint(loc.x, loc.y);
        setRefPoint(location); 
    }

    public DoublePoint getLocation() {
        // Returns the stored point itself, not a copy, so changing it changes the label's location
        // object.
        return location;
    }
    
    /** A method to set the label text. The text is passed to
    *   the LabelDrawer attached to this instance.
    *   @see LabelDrawer#setText(String text)
    */
    public void setText(String text) {
        ((LabelDrawer) getDrawer()).setText(text);
    }
}
