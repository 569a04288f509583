/*
 * A Decoration that carries a single Color. setColor only stores the value and does not repaint.
 */
package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Point;

import daltevex.objava3.SimObject;

public abstract class ColorDecorationBase extends Decoration {

	private Color color;

	public ColorDecorationBase(SimObject parent, Point refPoint, Color color) {
		super(parent, refPoint);
		this.color = color;
	}

	public final Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

}
