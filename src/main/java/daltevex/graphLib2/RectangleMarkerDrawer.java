/*
 * Draws a square marker with half-side m_size, centred on the local origin. It is filled with the
 * background colour and outlined with the main colour.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class RectangleMarkerDrawer extends MarkerDrawerBase {
	private int m_size;
	
	public RectangleMarkerDrawer (Color _c) {
		super(_c);
		m_size = GraphLibData.markerSize;
	}

	public RectangleMarkerDrawer (Color _c, Color _bkg) {
		super(_c, _bkg);	
		m_size = GraphLibData.markerSize;
	}

	public RectangleMarkerDrawer (Color _c, Color _bkg, int _size) {
		super(_c, _bkg);	
		// Sizes of zero or less fall back to the default marker size.
		if (_size > 0)
			m_size = _size; // marker size
		else
			m_size = GraphLibData.markerSize;
	}

	public Rectangle getLocalRoughRect() {
		// The rectangle is one pixel larger on each side than the square; for size 3 the square
		// spans -3..3 and this returns (-4, -4, 8, 8).
		return new Rectangle(-(m_size + 1), -(m_size + 1), 2*(m_size + 1), 2*(m_size + 1));
	}

	public void drawLocal(Graphics g) {
		g.setColor(getBkgColor());
		g.fillRect(-m_size, -m_size, 2*m_size, 2*m_size);
		g.setColor(getColor());
		g.drawRect(-m_size, -m_size, 2*m_size, 2*m_size);
	}
}
