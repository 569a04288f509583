/*
 * Binds the container's element and scale lists to a GraphicEngine and a Component. Showing or
 * hiding a member registers or removes its GraphElementBase with the engine. Invalidation flags
 * every member for redraw and then invalidates the engine. The rectangle kept here serves only
 * contains, to test whether a logical point lands inside the drawing area.
 */
package daltevex.graphLib2;

import java.awt.Component;
import java.awt.Rectangle;

import daltevex.GraphEngine.GraphicEngine;

public class GraphContainer extends GraphContainerBase {

    private GraphicEngine ge;
    private Component component;
    private Rectangle rect;

    public GraphContainer(GraphContextBase _context, int _fps, Component _cpt,
                          int _x, int _y, int _w, int _h) {
        super( _context);
        component = _cpt;
        rect = new Rectangle(_x, _y, _w, _h);
        // Builds a private engine covering the same bounds as rect, painted with the library
        // background colour; the second constructor reuses an engine the caller supplies.
        ge = new GraphicEngine(1, _fps, GraphLibData.bgColor, _cpt, _x, _y, _w, _h);
    }

    public GraphContainer(GraphContextBase _context, GraphicEngine _engine,
                          Component _cpt) {
        super( _context);
        component = _cpt;
        // The rectangle starts at 0,0 with the component's size at construction time and is not
        // updated afterwards.
        rect = new Rectangle(_cpt.getSize());
        ge = _engine;
    }

    public final void showElement(GraphElementInterface _element, boolean _show) {
        // Only members already in the element list can be shown or hidden, so callers must add
        // them to the list first; for any other member this prints a warning and leaves the engine
        // untouched.
        if (indexOfElement( _element) == -1) {
            System.out.println( "Warning!!! You are attempting");
            System.out.println( "to show or hide the element");
            System.out.println( "that is not in GraphContainer");
            return;
        }

        if (_show) ge.RegisterGraphicObject( _element.getGraphElement());
        else ge.RemoveGraphicObject( _element.getGraphElement());
    }

    public final void showScale(GraphElementInterface _element, boolean _show) {
        if (indexOfScale( _element) == -1) {
            System.out.println( "Warning!!! You are attempting");
            System.out.println( "to show or hide the scale");
            System.out.println( "that is not in GraphContainer");
            return;
        }

        if (_show) ge.RegisterGraphicObject( _element.getGraphElement());
        else ge.RemoveGraphicObject( _element.getGraphElement());
    }

    public void invalidateAll() {
        super.invalidateAll();
        ge.Invalidate();
    }


    public synchronized void startGE() {
        ge.Start();
    }

    public synchronized void stopGE() {
        ge.Stop();
    }

    public Component getComponent() {
        return component;
    }

    public synchronized boolean contains(DoublePoint _dpt) {
        GraphContextBase cont = getContext();
        // getContext has just set the offset to the pixel of the logical origin; that offset is
        // added back before testing against the component-sized rectangle.
        return rect.contains(cont.lp2gpX( _dpt.x, _dpt.y) + cont.getOffset().x, cont.lp2gpY( _dpt.x, _dpt.y) + cont.getOffset().y);
    }

}
