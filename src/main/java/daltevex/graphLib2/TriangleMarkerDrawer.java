/*
 * Draws a triangle marker centred on the local origin, filled with the background colour and then
 * outlined in the marker colour.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class TriangleMarkerDrawer extends MarkerDrawerBase {

	public TriangleMarkerDrawer(Color _c) {
		super(_c);
	}

	public TriangleMarkerDrawer(Color _c, Color _bkg) {
		super(_c, _bkg);
	}

	/**
	 * Half-size 4 exceeds the drawn half-size 3, leaving a pixel of margin.
	 */
	public Rectangle getLocalRoughRect() {
		int size = 4;
		return new Rectangle(-size, -size, size * 2, size * 2);
	}
	public void drawLocal(Graphics g) {
		int size = 3;
		int[] xPoints = {-size, 0, size};
		int[] yPoints = {size, -size, size};
		g.setColor(getBkgColor());
		g.fillPolygon(xPoints, yPoints, 3);
		g.setColor(getColor());
		g.drawPolygon(xPoints, yPoints, 3);
	}
}
