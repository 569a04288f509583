/*
 * Paints nothing: it sits at global level 0 with its reference point at the origin and reports a
 * one-pixel rough rectangle.
 */
package daltevex.graphLib2;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public final class NullDrawer extends DrawerBase {
	public NullDrawer() { 
		setGlobalLevel(0);
		setGlobalRefPoint ( new Point(0, 0) );
	}
	
	public Rectangle getLocalRoughRect() { 
		return new Rectangle(0, 0, 1, 1); 
	}
	
	public void drawLocal(Graphics g) {
	}
}
