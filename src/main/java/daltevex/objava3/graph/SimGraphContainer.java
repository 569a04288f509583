/*
 * Connects a graphLib2 graph container to a SimWindow. Its elements and scales are expected to be
 * SimGraphElement or Region objects. Visibility, reference-point syncing, hit tests and removal
 * are forwarded to those regions. An entry of the wrong type or one not held by the container gets
 * a warning on standard output and is otherwise skipped, and no exception is thrown.
 */
package daltevex.objava3.graph;

import java.awt.Component;

import daltevex.graphLib2.DoublePoint;
import daltevex.graphLib2.GraphContainerBase;
import daltevex.graphLib2.GraphContextBase;
import daltevex.graphLib2.GraphElementInterface;
import daltevex.objava3.Region;
import daltevex.objava3.SimWindow;

public class SimGraphContainer extends GraphContainerBase {

	private SimWindow window;

	public SimGraphContainer (GraphContextBase _context, SimWindow _window) {
		super(_context);
		window = _window;
	}

	/**
	 * Visibility is toggled on the Region itself. An element that is not held or is not a Region
	 * is left unchanged.
	 */
	public void showElement(GraphElementInterface _element, boolean _show) {
		if (indexOfElement(_element) == -1) {
			System.out.println("Warning!!! The element is not in the element array");
			return;
		}
		if ( !(_element instanceof Region)) {
			System.out.println("Warning!!! The element in the container is not Region");
			return;
		}
		((Region)_element).setVisible(_show);
	}

	public void showScale(GraphElementInterface _element, boolean _show) {
		if (indexOfScale(_element) == -1) {
			System.out.println("Warning!!! The scale is not in the scale array");
			return;
		}
		if ( !(_element instanceof Region)) {
			System.out.println("Warning!!! The scale in the container is not Region");
			return;
		}
		((Region)_element).setVisible(_show);
	}

	/**
	 * Walks elements and then scales from the last index to the first, copying each graphic
	 * object's global reference point into its region. Scales are also sent to the back as they
	 * pass, so scale 0 is the last one moved back.
	 */
	public void resort() {
		int elementsSz = elementsNumber();
		for (int i=elementsSz; i>0; i--) {
			GraphElementInterface element = realElementAt(i-1);
			if (!(element instanceof SimGraphElement))
				System.out.println("Warning!!! The element in the container is not SimGraphElement");
			else
				((SimGraphElement)element).updateRefPoint();
		}
		int scalesSz = scalesNumber();
		for (int i=scalesSz; i>0; i--) {
			GraphElementInterface scale = realScaleAt(i-1);
			if (!(scale instanceof SimGraphElement))
				System.out.println("Warning!!! The scale in the container is not SimGraphElement");
			else {
				window.toBack((Region)scale);
				((SimGraphElement)scale).updateRefPoint();
			}
		}
	}

	/**
	 * Same reference-point sync as resort, but the window's stacking order is left as it is.
	 */
	public void updateAll() {
		int elementsSz = elementsNumber();
		for (int i=elementsSz; i>0; i--) {
			GraphElementInterface element = realElementAt(i-1);
			if (!(element instanceof SimGraphElement))
				System.out.println("Warning!!! The element in the container is not SimGraphElement");
			else
				((SimGraphElement)element).updateRefPoint();
		}
		int scalesSz = scalesNumber();
		for (int i=scalesSz; i>0; i--) {
			GraphElementInterface scale = realScaleAt(i-1);
			if (!(scale instanceof SimGraphElement))
				System.out.println("Warning!!! The scale in the container is not SimGraphElement");
			else
				((SimGraphElement)scale).updateRefPoint();
		}
	}

	public Component getComponent() {
		return window.getComponent();
	}

	/**
	 * The logical point is converted to global pixels through the context, and the context offset
	 * is added before the window is asked.
	 */
	public synchronized boolean contains(DoublePoint _dpt) {
		GraphContextBase cont = getContext();
		int x = cont.lp2gpX(_dpt.x, _dpt.y) + cont.getOffset().x;
		int y = cont.lp2gpY(_dpt.x, _dpt.y) + cont.getOffset().y;
		return window.contains(x,y);
	}

	/**
	 * The region is destroyed before the base list drops it. A non-Region entry stays in the list.
	 */
	public void removeElementAt(int _index) {
		GraphElementInterface interf = realElementAt(_index);
		if ( !(interf instanceof Region)) {
			System.out.println("Warning!!! The element in the container is not Region");
			return;
		}
		((Region)interf).destroy();
		super.removeElementAt(_index);
	}

	/**
	 * Here the element is removed from the list first and then destroyed. The parameter type
	 * already guarantees a Region.
	 */
	public void removeElement(SimGraphElement _element) {
		super.removeElement(_element);
		_element.destroy();
	}

	/**
	 * Mirrors removeElementAt for the scale list.
	 */
	public void removeScaleAt(int _index) {
		GraphElementInterface interf = realScaleAt(_index);
		if ( !(interf instanceof Region)) {
			System.out.println("Warning!!! The element in the container is not Region");
			return;
		}
		((Region)interf).destroy();
		super.removeScaleAt(_index);
	}

}
