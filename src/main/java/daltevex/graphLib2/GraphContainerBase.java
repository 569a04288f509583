/*
 * Keeps two ordered lists, elements and scales, and gives each new member a z-level halfway
 * between its neighbours, so levels rise with list position. Scale levels stay below 10 and
 * element levels above 10. Adding or inserting sets the member's container back-reference, then
 * calls the subclass's showElement or showScale. Removal hides a member before dropping it from
 * the list. getContext rewrites the shared context's offset on every call.
 */
package daltevex.graphLib2;

import java.awt.Component;
import java.awt.Point;
import java.util.Vector;

public abstract class GraphContainerBase {
    private GraphContextBase context;
    /**
     * Both vectors hold the GraphElementInterface objects passed in, not the GraphElementBase they
     * return; indexOf and removal compare against these stored objects.
     */
    private Vector elements;
    private Vector scales;

    public GraphContainerBase(GraphContextBase _context) {
        context = _context;
        elements = new Vector();
        scales = new Vector();
    }

    /**
     * Hides every scale and element from the engine when the container is finalized.
     */
    protected void finalize() {
        removeAllScales();
        removeAllElements();
    }

    public final synchronized void addElement(GraphElementInterface _element) {
        GraphElementBase grElement = _element.getGraphElement();
        int sz = elements.size();
        // Each append takes the midpoint between the last element's level and 50, so the gaps
        // halve: the first element gets 30, then 40, 45 and 47.5.
        double levMin = sz == 0 ? 10 : elementAt(sz - 1).getZLevel();
        double levMax = 50;
        grElement.setZLevel((levMin + levMax) / 2);
        elements.addElement( _element);
        grElement.setContainer( this);
        // The list is updated before showElement runs, because GraphContainer's showElement
        // ignores members it cannot find.
        showElement( _element, true);
    }

    public final synchronized void insertElementAt(GraphElementInterface _element, int _index) {
        GraphElementBase grElement = _element.getGraphElement();
        // An index past the end is clamped to an append; a negative index is not clamped and makes
        // elementAt throw.
        if (_index > elements.size()) _index = elements.size();
        double levMin = _index == 0 ? 10 : elementAt(_index - 1).getZLevel();
        // Example: inserting at index 1 between levels 30 and 40 gives 35.
        double levMax = _index == elements.size() ? 50 : elementAt(_index).getZLevel();
        grElement.setZLevel((levMin + levMax) / 2);
        elements.insertElementAt( _element, _index);
        grElement.setContainer( this);
        showElement( _element, true);
    }

    public final synchronized void addScale(GraphElementInterface _element) {
        GraphElementBase grElement = _element.getGraphElement();
        // A member that is not a GraphScaleBase goes through addElement instead, so it is appended
        // to the element list and gets an element level.
        if (!(grElement instanceof GraphScaleBase)) {
            System.out.println( "Warning!!! You are attempting to add non - scale object");
            System.out.println( "to scale array of the graph container");
            System.out.println( "This element will be added to the begining of the element array");
            addElement( _element);
            return;
        }
        int sz = scales.size();
        // Scales fill the range 0 to 10: the first gets 5, then 7.5 and 8.75, always below 10.
        double levMin = sz == 0 ? 0 : scaleAt(sz - 1).getZLevel();
        double levMax = 10;
        grElement.setZLevel((levMin + levMax) / 2);
        scales.addElement( _element);
        grElement.setContainer( this);
        showScale( _element, true);
    }

    public final synchronized void insertScaleAt(GraphElementInterface element, int index) {
        GraphElementBase grElement = element.getGraphElement();
        if (!(grElement instanceof GraphScaleBase)) {
            System.out.println( "Warning!!! You are attempting to add non - scale object");
            System.out.println( "to scale array of container");
            System.out.println( "This element will be added to the begining of the element array");
            addElement( element);
            return;
        }
        if (index > scales.size()) {
            index = scales.size();
        }
        double levMin = index == 0 ? 0 : scaleAt(index - 1).getZLevel();
        double levMax = index == scales.size() ? 10 : scaleAt(index).getZLevel();
        grElement.setZLevel((levMin + levMax) / 2);
        scales.insertElementAt( element, index);
        grElement.setContainer( this);
        showScale( element, true);
    }


    public abstract void showElement(GraphElementInterface _element, boolean _show);

    public abstract void showScale(GraphElementInterface _element, boolean _show);

    public final GraphElementBase elementAt(int _index) {
        // Returns the GraphElementBase behind the stored object, whereas realElementAt returns the
        // stored object itself.
        return ((GraphElementInterface)elements.elementAt(_index)).getGraphElement();
    }

    public final GraphScaleBase scaleAt(int _index) {
        // The cast relies on addScale and insertScaleAt only ever storing GraphScaleBase members.
        return (GraphScaleBase)(( GraphElementInterface )scales.elementAt(_index)).getGraphElement();
    }

    public final GraphElementInterface realElementAt(int _index) {
        return (GraphElementInterface) elements.elementAt(_index);
    }

    public final GraphElementInterface realScaleAt(int _index) {
        return (GraphElementInterface)scales.elementAt(_index);
    }

    public final int indexOfElement(GraphElementInterface _element) {
        return elements.indexOf( _element);
    }

    public final int indexOfScale( GraphElementInterface _element) {
        return scales.indexOf( _element);
    }

    public void removeElementAt(int _index) {
        GraphElementInterface interf = (GraphElementInterface)elements.elementAt(_index);
        // Hiding must come before removal, because GraphContainer's showElement only acts on
        // members still in the list.
        showElement( interf, false);
        elements.removeElementAt( _index);
    }

    public final void removeAllElements() {
        int sz = elements.size();
        // The size is read once up front, since the list shrinks by one on each removal at index
        // 0.
        for (int i = 0; i < sz; ++i) removeElementAt(0);
    }

    public void removeScaleAt(int _index) {
        GraphElementInterface interf = (GraphElementInterface)scales.elementAt(_index);
        showScale( interf, false);
        scales.removeElementAt( _index);
    }

    public void removeElement(GraphElementInterface element) {
        int idx = indexOfElement( element);
        // An unknown member only prints a message; nothing is thrown.
        if (idx == -1) {
            System.out.println( "GraphContainerBase: no such element");
            return;
        }
        removeElementAt( idx);
    }

    public void removeScale(GraphElementInterface element) {
        int idx = indexOfScale( element);
        if (idx == -1) {
            System.out.println( "GraphContainerBase: no such element");
            return;
        }
        removeScaleAt( idx);
    }



    public final void removeAllScales() {
        int sz = scales.size();
        for (int i = 0; i < sz; ++i) removeScaleAt(0);
    }

    public final int elementsNumber() {
        return elements.size();
    }

    public void showAllElements(boolean _b) {
        // Hiding this way leaves every member in the list, so the same members can be shown again
        // later.
        int n = elementsNumber();
        for (int i = 0; i < n; ++i)
            showElement( realElementAt(i), _b);
    }


    public void showAllScales(boolean _b) {
        int n = scalesNumber();
        for (int i = 0; i < n; ++i)
            showScale( realScaleAt(i), _b);
    }

    public final int scalesNumber() {
        return scales.size();
    }

    public GraphContextBase getContext() {
        // Zeroing first keeps an earlier offset out of lp2gp; the pixel of logical (0,0) then
        // becomes the offset.
        context.setOffset(new Point(0, 0));
        context.setOffset(context.lp2gp(new DoublePoint(0.0, 0.0)));
        return context;
    }

    public synchronized void invalidateAll() {
        // Only raises flags; GraphContainer's override also invalidates the engine.
        int szS = scales.size();
        for (int i = 0; i < szS; ++i)
            scaleAt(i).setRedrawFlag(true);
        int szE = elements.size();
        for (int j = 0; j < szE; ++j)
            elementAt(j).setRedrawFlag(true);
    }


    public abstract Component getComponent();

    public abstract boolean contains( DoublePoint _dpt );
}
