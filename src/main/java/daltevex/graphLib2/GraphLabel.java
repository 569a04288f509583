/*
 * A graph element whose text and alignment constants belong to its LabelDrawer; the location it
 * stores doubles as the element's reference point.
 */
package daltevex.graphLib2;

/** This class is responsible for label graph object */
public class GraphLabel extends GraphElementBase {
    public static final int LEFT = LabelDrawer.LEFT;
    public static final int RIGHT = LabelDrawer.RIGHT;
    public static final int CENTER = LabelDrawer.CENTER;
    public static final int TOP = LabelDrawer.TOP;
    public static final int BOTTOM = LabelDrawer.BOTTOM;
    public static final int BASE = LabelDrawer.BASE;
    public static final int VCENTER = LabelDrawer.VCENTER;

    DoublePoint location;

    public GraphLabel(LabelDrawer drawer) {
        super( drawer);
        setLocation(0,0);
    }

    /** @location - in cartesian coord*/
    public void setLocation(double x, double y) {
        setLocation(new DoublePoint(x,y));
    }

    /** @location - in cartesian coord*/
    public void setLocation(DoublePoint loc) {
        // The copy made here is also the reference point, and getLocation returns it uncopied.
        location = new DoublePoint(loc.x,loc.y);
        setRefPoint(location);
    }

    public DoublePoint getLocation() {
        return location;
    }

    /**
     * Text goes straight to the drawer without raising the redraw flag.
     */
    public void setText(String text) {
        (( LabelDrawer) getDrawer()).setText(text);

    }

    public String getText() {
        return (( LabelDrawer) getDrawer()).getText();
    }

}
