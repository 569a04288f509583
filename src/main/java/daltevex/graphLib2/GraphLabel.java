package daltevex.graphLib2;

/** This class is responsible for label graph object */
public class GraphLabel extends GraphElementBase {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int CENTER = 2;
    public static final int TOP = 0;
    public static final int BOTTOM = 1;
    public static final int BASE = 3;
    public static final int VCENTER = 2;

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
        location = new DoublePoint(loc.x,loc.y);
        setRefPoint(location);
    }

    public DoublePoint getLocation() {
        return location;
    }

    public void setText(String text) {
        (( LabelDrawer) getDrawer()).setText(text);

    }

    public String getText() {
        return (( LabelDrawer) getDrawer()).getText();
    }

}
