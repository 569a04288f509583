package daltevex.graphLib2;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.GraphEngine.GEObject;

/**
 * Base for painted objects. It holds a pixel reference point and a z level that orders painting.
 * Local coordinates are relative to the reference point.
 */
public abstract class DrawerBase implements GEObject {
    private Point refPoint;
    private double zLevel;

    public final double getGlobalLevel() {
        return zLevel;
    }

    public void setGlobalLevel(double _d) {
        zLevel = _d;
    }

    public final Point getGlobalRefPoint() {
        return refPoint;
    }

    public final void setGlobalRefPoint(Point _pt) {
        refPoint = _pt;
    }

    /** this method determines whether this GraphElement contains this point,
     * using its local rough rectangle.
     */
    public boolean contains(Point _pt) {
        // Only the rough rectangle is tested, so points near the shape but outside it can still
        // count as inside.
        return getLocalRoughRect().contains(_pt.x, _pt.y);
    }

    /** Return a local Rectangle that is guaranteed to contain the GraphElement.
     * But it is better if the Rectangle is not too large (at least whithout any reason).
     */
    public abstract Rectangle getLocalRoughRect();

    /** An abstract method that paints the GraphElement to the specific Graphics, using
     *  getRefPoint() point for location of (0,0) point
     */
    public abstract void drawLocal(Graphics _g);

    public void reset() {}
}
