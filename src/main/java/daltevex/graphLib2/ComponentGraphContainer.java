/*
 * Paints graph elements onto an AWT component, redrawing only a dirty rectangle. Shown elements
 * are kept in a vector sorted by global level. invalidate gathers the old and new areas of flagged
 * elements into the shared invalidRect, and paintComponent draws each visible element meeting that
 * area into an off-screen image, copies it to the component and clears invalidRect. A thread
 * started by startGE repeats this every 100 ms until stopGE.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import daltevex.GraphEngine.GEObject;

/*****************************************************************************
 *&nbsp;   public class ComponentGraphContainer
     extends    GraphContainerBase
     implements Runnable
 *******************************************************************************/
public class ComponentGraphContainer extends GraphContainerBase implements Runnable{
    /************ private data fields *************************************/
	private Component component;
    private Rectangle componentRect;
    private Rectangle invalidRect;
    private Rectangle elementClipRect;
    /**
     * Sorted by ascending global level, so painting goes from the lowest level up and later
     * entries end up on top.
     */
    Vector elements;
    /**
     * Holds the polling thread while running; run loops only while this field still refers to the
     * running thread.
     */
    Thread thread=null;
    private Color bgColor=null;
    public final void setBgColor(Color c){
        bgColor = c;
    }
    /*****************************************************************************
     *&nbsp;       public ComponentGraphContainer(GraphContextBase _context,Component _component, int x, int y, int w, int h)
     *&nbsp;  constructor
     * @param _context a new context container
     * @param _component
     * @param x
     * @param y
     * @param w
     * @param h
     **************************************************************************/
    public ComponentGraphContainer(
    		GraphContextBase _context,
    		Component _component, 
    		int x, int y, int w, int h
    		){
    	super(_context);
    	component = _component;
    	// The area reaches 10 pixels left of x and its width grows by the same 10, so the right
    	// edge stays at x + w; x 50 and w 200 give x 40 and width 210.
    	componentRect = new Rectangle(x-10, y, w+10, h);
        elementClipRect = null;
        elements = new Vector();
    }
    /************************************************************************
     *&nbsp;     public boolean isInContainer(GraphElementBase element)
     *&nbsp;     define whether specified element is in container
     * @param element a specified element
     * @return true if specified element is in container
     ***********************************************************************/
    public boolean isInContainer(GraphElementBase element){
        for (int i=0; i<elements.size(); i++){
            if (elements.elementAt(i).equals(element)) return true;
        }
        return false;
    }
    /**************************************************************************
     *&nbsp;      public GraphElementBase elementAt(Point pt)
     *&nbsp;    gets element at specified point
     * @param pt
     * @return  first element in the container that contains the specified point  
     * if no such element return null
     **************************************************************************/
    public GraphElementBase elementAt(Point pt) {
        // Scans from the end, where the highest level sits, so the first hit is the topmost
        // element; grids and scales are never returned.
        for (int i = elements.size() - 1; i >= 0; i--){
              GraphElementBase e=(GraphElementBase)elements.elementAt(i);
              if(e instanceof LinearGrid) continue;
              if(e instanceof LinearScale) continue;
              if(e.contains(pt)) return e;
        }
        return null;
    }
    /***************************************************************************
     *&nbsp;      public Vector allElementsAt(Point pt)
     *&nbsp;    gets all elements at specified point
     *@param pt
     * @return vector of all  element at this point 
     ***************************************************************************/
    public Vector allElementsAt(Point pt) {
        Vector ret = new Vector();
        for (int i = elements.size() - 1; i >= 0; i--){
            GraphElementBase e=(GraphElementBase)elements.elementAt(i);
            if(e.contains(pt)){
                if(!(e instanceof LinearGrid) && !(e instanceof LinearScale)){
                   ret.addElement(e);
                }
            }
        }
        return ret;
    }
    /**************************************************************************
     *&nbsp;      public GraphElementBase elementAt(DoublePoint dpt)
     *&nbsp;    gets element at specified point at logical point
     * @param dpt double point
     * @return  first element in the container that contains the specified point
     * if no such element return null
     *************************************************************************/
    public GraphElementBase elementAt(DoublePoint dpt) {
        GraphContextBase context = getContext();
        // The shared context offset is reset to (0,0) so lp2gp yields container coordinates; this
        // setting stays in force for later users of the context.
        context.setOffset(new Point(0, 0));
        return elementAt(context.lp2gp(dpt));
    }
    /*************************************************************************
     *&nbsp;      public Vector allElementsAt(DoublePoint dpt)
     *&nbsp;    get all elements that contained at specifid logical point
     * @param dpt double point
     * @return all elements that contained at specifid logical point
     ************************************************************************/
    public Vector allElementsAt(DoublePoint dpt) {
        GraphContextBase context = getContext();
        context.setOffset(new Point(0, 0));
        return allElementsAt(context.lp2gp(dpt));
    }

	public final void showElement(GraphElementInterface element, boolean show) {
		// Only elements already registered with the container can be shown or hidden, and others
		// just print a warning. Hiding removes the element from the drawn list, so it is neither
		// painted nor found by elementAt.
		if (indexOfElement(element) == -1){
			System.out.print("Warning!!! You are attempting ");
			System.out.print("to show or hide the element ");
			System.out.println("that is not in GraphContainer");
			return;
		}
		if (show){
			addGraphElement(element.getGraphElement());
		}else{
			removeGraphElement(element.getGraphElement());
		}
	}

    public final void showScale(GraphElementInterface element, boolean show) {
		if (indexOfScale(element) == -1){
			System.out.print("Warning!!! You are attempting ");
			System.out.print("to show or hide the scale ");
			System.out.println("that is not in GraphContainer");
			return;
		}
		if (show){
			addGraphElement(element.getGraphElement());
		}else{
			removeGraphElement(element.getGraphElement());
		}
	}

	// keeps elements ordered by their global level
	void addGraphElement(GraphElementBase element) {
		// The element is marked visible even when it is already listed, but it is not inserted
		// twice.
		element.setVisible(true);
		if (elements.indexOf(element) != -1){
			return;
		}
		int n = elements.size();
		double level = element.getGEObject().getGlobalLevel();
		int i;
		// The scan stops at the first strictly higher level, so equal levels keep insertion order;
		// levels [1, 2, 2, 5] with a new 2 insert at index 3.
		for (i = 0; i < n; i++){
			GraphElementBase el = (GraphElementBase)elements.elementAt(i);
			GEObject object = el.getGEObject();
			if (object.getGlobalLevel() > level) break;
		}
		elements.insertElementAt(element, i);
	}

	void removeGraphElement(GraphElementBase element){
		elements.removeElement(element);
	}

    public synchronized void invalidate(GraphElementBase element){
	    // The drawer is updated first so the rough rectangle and reference point match the
	    // element's current state.
	    element.updateDrawer();
	    GEObject object = element.getGEObject();
	    Rectangle rect = object.getLocalRoughRect();
	    Point point = object.getGlobalRefPoint();
	    // The rough rectangle is local to the reference point, so it is shifted into component
	    // coordinates before joining invalidRect.
	    rect.x += point.x;
	    rect.y += point.y;
	    if (invalidRect == null){
            invalidRect = rect;
        }else{
            invalidRect = invalidRect.union(rect);
        }
	}

    public synchronized void invalidate(){
	    Vector el = (Vector)elements.clone(); // elements may be hidden meanwhile from another thread
	    int n = el.size();
	    for (int i = 0; i < n; i++){
	        GraphElementBase element = (GraphElementBase)el.elementAt(i);
	        if (element.getRedrawFlag()){
		        // the area where the element was last drawn
		        DrawerBase drawer = element.getDrawer();
		        if (drawer.getGlobalRefPoint() != null){
		            Rectangle old = drawer.getLocalRoughRect();
		            old.translate(drawer.getGlobalRefPoint().x, drawer.getGlobalRefPoint().y);
		            invalidRect = (invalidRect == null) ? old : invalidRect.union(old);
		        }
		        // A hidden element adds only its old area, and its flag is cleared so the next
		        // pass skips it.
		        if (!element.isVisible()){
			        element.setRedrawFlag(false);
			        continue;
		        }
		        GEObject object = element.getGEObject();
		        Rectangle rect = object.getLocalRoughRect();
		        Point point = object.getGlobalRefPoint();
		        rect.x += point.x;
		        rect.y += point.y;
		        if (invalidRect == null){
                    invalidRect = rect;
                }else{
                    invalidRect = invalidRect.union(rect);
                }
		    }
	    }
    }

    public synchronized void setElementClipRect(Rectangle rect){
        // Stores a copy, so later changes to the caller's rectangle do not affect clipping.
        elementClipRect = new Rectangle(rect);
    }

    public synchronized void paintComponent(Graphics gr){
	    Vector el;
	    // The list is copied under the vector's lock so that elements shown or hidden by another
	    // thread do not disturb the loop.
	    synchronized (elements){
	    	el = (Vector)elements.clone();
	    }
	    int n = el.size();
	    if (invalidRect == null){
            return;
        }
	    if (!invalidRect.intersects(componentRect)){
            return;
        }
	    // Clamps the dirty area to the component; invalidRect (100,50,300,200) with componentRect
	    // (40,10,210,100) becomes (100,50,150,60).
	    invalidRect = invalidRect.intersection(componentRect);
	    // draw into an off-screen image covering only the invalid area
	    Image image = component.createImage(invalidRect.width, invalidRect.height);
	    Graphics g = image.getGraphics();
	    // The image covers only the dirty area; shifting by its origin lets elements draw in
	    // component coordinates.
	    g.translate(-invalidRect.x, -invalidRect.y);
	    if (bgColor!=null){
	        g.setColor(bgColor);
	        g.fillRect(componentRect.x, componentRect.y, componentRect.width, componentRect.height);
	    }
	    for (int i = 0; i < n; i++){
		    GraphElementBase element = (GraphElementBase)el.elementAt(i);
		    // The flag is cleared for every listed element, including hidden ones and those
		    // outside the dirty area.
		    element.setRedrawFlag(false);
		    if (!element.isVisible()){
		        continue;
		    }
		    element.updateDrawer();
		    GEObject object = element.getGEObject();
		    Rectangle rect = object.getLocalRoughRect();
		    Point point = object.getGlobalRefPoint();
		    rect.x += point.x;
		    rect.y += point.y;
            if (invalidRect.intersects(rect)){
                Rectangle clipRect = invalidRect.intersection(rect);
                // Except for scales, the element clip rectangle only decides whether an element is
                // drawn; the drawing itself is not clipped to it.
                if (elementClipRect != null &&
                    !(element instanceof LinearScale)){
		            if (!clipRect.intersects(elementClipRect)){
                    	continue;
		            }
		            clipRect = clipRect.intersection(elementClipRect);
		        }
                if (!clipRect.isEmpty()){
    		        // drawLocal works relative to the reference point, so the origin is moved
    		        // there and then back.
    		        g.translate(point.x, point.y);
    		        object.drawLocal(g);
                    g.translate(-point.x, -point.y);
                }
            }
	    }
	    gr.drawImage(image, invalidRect.x, invalidRect.y, component);
	    g.translate(invalidRect.x, invalidRect.y);
        // After this, painting does nothing until something is invalidated again.
        invalidRect = null;
    }

    public void invalidateAll(){
        super.invalidateAll();
        // Marks the component's full size from the origin as dirty and paints through the
        // component's own graphics, while the overload below paints into a graphics that is passed
        // in.
        invalidRect = new Rectangle(new Point(0, 0), component.getSize());
		paintComponent(component.getGraphics());
    }

    public void invalidateAll(Graphics g){
        super.invalidateAll();
        invalidRect = new Rectangle(new Point(0, 0), component.getSize());
		paintComponent(g);
    }

    public Component getComponent(){ return component; }

    public synchronized boolean contains(DoublePoint dpt){
        GraphContextBase cont = getContext();
        // The logical point is converted with a zero offset and tested against componentRect,
        // including its 10-pixel left margin.
        cont.setOffset(new Point(0, 0));
        return componentRect.contains(cont.lp2gpX(dpt.x, dpt.y), cont.lp2gpY(dpt.x, dpt.y));
    }

    public synchronized void startGE(){
        // A second start is ignored; the whole component is painted once before polling begins.
        if (thread != null) return;
        thread = new Thread(this);
        invalidateAll();
        thread.start();
    }

    public synchronized void stopGE(){
        if (thread == null) return;
        // The interrupt wakes run from its sleep so that it returns, and clearing the field also
        // ends the loop at its next check.
        thread.interrupt();
        thread=null;
    }

    public void run(){
        while (thread == Thread.currentThread()){
            try{
                Thread.sleep(100);
            }catch(InterruptedException e){ return; }
            invalidate();
            if (invalidRect != null) paintComponent(component.getGraphics());
        }
    }

    public void setMouseLabel(String s, int x, int y){
		if (s == null || s.equals("")){
            return;
        }
		Graphics g = component.getGraphics();
		g.setClip(componentRect);
		FontMetrics fm = g.getFontMetrics();
		int w = fm.stringWidth(s);
		int h = fm.getHeight();
		// Clears a text-sized box just above and to the right of (x, y) with the background
		// colour, then writes gray text straight onto the component.
		g.setColor(bgColor == null ? component.getBackground() : bgColor);
		g.fillRect(x + 2, y-2-h, w, h);
		g.setColor(Color.gray);
		g.drawString(s, x + 2, y - 3);
    }

    public void drawGhostLine(Point p1, Point p2, Rectangle clipRect){
		if (p1.equals(p2)){ 
            return;
        }
		Graphics g = component.getGraphics();
		g.setClip(clipRect);
		g.setColor(Color.gray);
		// Changes the caller's points in place, stretching the line across componentRect: a
		// vertical line spans the full height and a horizontal one the full width.
		if (p1.x == p2.x){
			p1.y = componentRect.y;
			p2.y = p1.y + componentRect.height;
		}else if (p1.y == p2.y){
			p1.x = componentRect.x;
			p2.x = p1.x + componentRect.width;
		}else{
			// Otherwise both ends slide along the slope to the left and right edges; p1 (50,20)
			// and p2 (150,70) with x 40 and width 210 give slope 0.5 and ends (40,15) and
			// (250,120).
			double a = (p2.y - p1.y) / ((double)(p2.x - p1.x));
			p1.y += (int)Math.round(a * (componentRect.x - p1.x));
			p1.x = componentRect.x;
			p2.y += (int)Math.round(a * (componentRect.x + componentRect.width - p2.x));
			p2.x = p1.x + componentRect.width;
		}
		g.drawLine(p1.x, p1.y, p2.x, p2.y);
    }

}
