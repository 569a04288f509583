/*
 * Base for scale drawers. It holds the scale colour, a parameter range and a list of dash points
 * that subclasses fill. reset clears the range to 0 and empties the dashes along with the base
 * drawer state.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Point;
import java.util.Vector;

public abstract class ScaleDrawerBase extends DrawerBase {
	private Vector dashes; // dashes of the scale
	/**
	 * These fields are public; reset puts both back to 0.
	 */
	public double minParam=0., maxParam=0.; // scale param range
	private Color c; // color of the scale
	

	//----------------------------------------------------------------------------------

	public ScaleDrawerBase(Color _c) {
		dashes = new Vector();
		c = _c;
	}

	// selectors
	
	public final Color getColor() { return c; }
	public final void addDash(Point _pt) { dashes.addElement (_pt); }
	/**
	 * An index outside 0..dashesNumber()-1 throws from Vector.elementAt.
	 */
	public Point getDash(int _i) { return (Point)dashes.elementAt(_i); }
	public int dashesNumber() { return dashes.size(); }
	
	public void reset(){
		super.reset();
		minParam=0;
		maxParam=0;
		dashes.removeAllElements();
	}
}
