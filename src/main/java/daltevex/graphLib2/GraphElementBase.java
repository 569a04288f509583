/*
 * Base for drawable members of a container; each element wraps a DrawerBase that it rebuilds
 * lazily for the graphic engine. The engine calls getGEObject. It gets the shared null drawer
 * until the element has a container with a context and a component. After that, updateDrawer runs
 * whenever the redraw flag is set. Setting the reference point raises the flag and calls update on
 * each dependent registered with addDependent. The z-level is stored in the drawer.
 */
package daltevex.graphLib2;

import java.awt.Point;
import java.util.Vector;

import daltevex.GraphEngine.GEInterface;
import daltevex.GraphEngine.GEObject;

public abstract class GraphElementBase implements
        GEInterface,    // for adding to GraphicEngine
        GraphElementInterface //for adding to GraphContainer
{

    private GraphContainerBase container;
    private DoublePoint refPoint;   //Reference point in logical coordinates
    private boolean redrawFlag;
    private boolean visible;
    private DrawerBase drawer;
    private Vector depend = new Vector();

    public GraphElementBase( DrawerBase _drawer) {
        container = null;
        redrawFlag = true;
        visible = false;
        refPoint = new DoublePoint(0, 0);
        drawer = _drawer;
    }

    protected void setContainer(GraphContainerBase _container) {
        container = _container;
    }

    public final GraphContainerBase getContainer() {
        return container;
    }

    public final GraphContextBase getContext() {
        // Throws NullPointerException until a container has registered itself through
        // setContainer.
        return container.getContext();
    }

    public final void setZLevel(double _zLevel) {
        drawer.setGlobalLevel(_zLevel);
        setRedrawFlag(true);
    }

    public final double getZLevel() {
        return drawer.getGlobalLevel();
    }

    public DoublePoint getRefPoint() {
        // Returns a copy; setRefPoint stores the passed object itself.
        return new DoublePoint(refPoint);
    }

    public void setRefPoint(DoublePoint _pt) {
        refPoint = _pt;
        setRedrawFlag(true);
        // update only walks the dependents; this element's own redraw depends on the flag set just
        // above.
        update();
    }

       /* Register an element that is updated together with this one */
    public void addDependent(GraphElementBase element) {
        // Dependents must not form a cycle, since update recurses through them with no visited
        // check.
        depend.addElement(element);
    }

    public Vector getDepend() {
        return depend;
    }

    public DoubleRectangle getRoughRect() {
        return null;
    }

    public final GraphElementBase getGraphElement() {
        return this;
    }

    public DrawerBase getDrawer() {
        return drawer;
    }

    public void setDrawer(DrawerBase _drawer){
        drawer = _drawer;
    }

    public void updateDrawer() { //assumption: valid container
        try {
        drawer.reset();
        GraphContextBase context = getContext();
        // getContext has just set the offset to the origin pixel; zeroing it here keeps it out of
        // the reference pixel, and it stays zero until getContext runs again.
        context.setOffset( new Point(0,0));
        Point pt = context.lp2gp(getRefPoint());

        drawer.setGlobalRefPoint(pt);
        }
        catch( Exception e){ e.printStackTrace();}
    }

    //update the dependent elements
    public void update() {
        for (int i = 0; i < depend.size(); ++i)
            (( GraphElementBase) depend.elementAt(i)).update();
    }

    // stuff for GEInterface

    public final GEObject getGEObject() {
        if (!isCreated()) {
            setRedrawFlag(true);
            // Leaving the flag set makes the drawer rebuild on the first call after the element
            // joins a container.
            return GraphLibData.nullDrawer;
        }

        try {
         if (getRedrawFlag()) updateDrawer();
         }
        catch( Exception e){ e.printStackTrace();}
        return drawer;
    }

    public void setRedrawFlag(boolean flag) {
        redrawFlag = flag;
    }

    public final boolean getRedrawFlag() {
        return redrawFlag;
    }

    public void setVisible(boolean flag) {
        if (flag == visible) return;
        // Changing visibility only raises the redraw flag; nothing here registers or removes the
        // element with the engine.
        visible = flag;
        redrawFlag = true;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isCreated() { //check that the element is initialized
        GraphContainerBase container = getContainer();
        // Calling getContext here also rewrites the context's offset as a side effect.
        return
            container != null &&
            container.getContext() != null &&
            container.getComponent() != null;
    }

    public boolean contains(Point point) {
        return contains(point.x, point.y);
    }

    public boolean contains(int x, int y) {
        // Converts a pixel to drawer-local coordinates by subtracting the drawer's reference
        // pixel, which updateDrawer sets, then tests the drawer's rough rectangle.
        Point pt = new Point(x - getDrawer().getGlobalRefPoint().x, y
                             - getDrawer().getGlobalRefPoint().y);
        return getDrawer().contains( pt);
    }

}
