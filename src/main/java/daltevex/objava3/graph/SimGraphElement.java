/*
 * Makes a graphLib2 GraphElementBase usable as a Region in a SimWindow. A position set in pixels
 * or in logical units is converted through the element's context and applied to both sides.
 * Painting is delegated to the element's GEObject and hit testing to its drawer. The region starts
 * at (0,0) until a setRefPoint or updateRefPoint call positions it.
 */
package daltevex.objava3.graph;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.GraphEngine.GEObject;
import daltevex.graphLib2.DoublePoint;
import daltevex.graphLib2.GraphContextBase;
import daltevex.graphLib2.GraphElementBase;
import daltevex.graphLib2.GraphElementInterface;
import daltevex.graphLib2.GraphLibData;
import daltevex.objava3.Region;
import daltevex.objava3.SimObject;

public class SimGraphElement extends Region implements GraphElementInterface{

	private GraphElementBase element;

	public SimGraphElement (SimObject _parent, GraphElementBase _element) {
		super(_parent, new Point(0,0));
		element = _element;
	}

	/**
	 * The context offset is reset to (0,0) before converting, so the pixel point is mapped without
	 * any earlier offset. This also changes the context the element shares.
	 */
	public void setRefPoint(int _x, int _y) {
		super.setRefPoint(_x, _y);
		GraphContextBase context = element.getContext();
		context.setOffset(new Point(0,0));
		element.setRefPoint(context.gp2lp(new Point(_x, _y)));
	}

	/**
	 * Same conversion as the pixel overload, run in the other direction: logical point first, then
	 * the derived pixel point for the region.
	 */
	public void setRefPoint(DoublePoint _dpt) {
		GraphContextBase context = element.getContext();
		context.setOffset(new Point(0,0));
		element.setRefPoint(_dpt);
		Point pt = context.lp2gp(_dpt);
		super.setRefPoint(pt.x, pt.y);
	}

	/**
	 * Only the region moves here. The point comes from the graphic object, and the element is not
	 * changed.
	 */
	public void updateRefPoint() {
		Point pt = element.getGEObject().getGlobalRefPoint();
		super.setRefPoint(pt.x, pt.y);
	}

	public Rectangle getRoughRect() {
		return element.getGEObject().getLocalRoughRect();
	}

	public void paint(Graphics g) {
		GEObject ge_obj = element.getGEObject();
		// The nullDrawer sentinel means there is nothing to draw. The redraw flag is cleared only
		// after an actual draw.
		if (ge_obj != GraphLibData.nullDrawer) {
			ge_obj.drawLocal(g);
			element.setRedrawFlag(false);
		}
	}

	public boolean contains(int _x,int _y) {
		return element.getDrawer().contains(new Point(_x,_y));
	}

	public final GraphElementBase getGraphElement() {
		return element;
	}

}
