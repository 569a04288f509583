/*
 * A Region that draws nothing, never reports a hit and has an empty rough rectangle.
 * ArrowDecorationBase uses it as a pure position anchor for its end object.
 */
package daltevex.objava3.more;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.Region;
import daltevex.objava3.SimObject;

public class EmptyRegion extends Region {

	public EmptyRegion(SimObject parent, Point refPoint) {
		super(parent, refPoint);
	}

	public void paint(Graphics g) {}

	public boolean contains(int x, int y) {
		return false;
	}

	public Rectangle getRoughRect() {
		return new Rectangle();
	}

}
