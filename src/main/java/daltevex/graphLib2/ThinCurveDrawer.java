/*
 * Draws the inherited points as a thick polyline, repeating each segment with one-pixel offsets
 * and leaving gaps at break points.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class ThinCurveDrawer extends CurveDrawerBase {

	private int thickness;

	public ThinCurveDrawer(Color _c) {
		super(_c);
		thickness = 3;
	}

	public ThinCurveDrawer(Color _c, int t) {
		super(_c);
		thickness = t;
	}

	public void drawLocal(Graphics g) {
		int bpn = 0;
		int bp = (breakPointsNumber() == 0) ? -1 : breakPointAt(bpn);
		int old_bp = bp;
		int sz = pointsNumber();
		g.setColor(getColor());
		for (int i = 1; i < sz; i++) {
			// Segments ending at a break point are skipped, and so, through old_bp, are those
			// starting there.
			if (bp != -1 && i >= bp) {
				bpn++;
				old_bp = bp;
				bp = (breakPointsNumber() == bpn) ? -1 : breakPointAt(bpn);
			} else if (i - 1 != old_bp) {
				Point pt1 = pointAt(i - 1);
				Point pt2 = pointAt(i);
				if ((Math.abs(pt1.y) <= GraphLibData.max_y) & (Math.abs(pt2.y) <= GraphLibData.max_y))
					for (int j = 0; j < thickness; j++) {
						// Shifts for j = 0, 1, 2, 3 are 0, -1, 1, -2, so thickness 3 covers -1..1.
						int shift = j % 2 == 0 ? j / 2 : -j / 2 - 1;
						g.drawLine(pt1.x + shift, pt1.y, pt2.x + shift, pt2.y);
						g.drawLine(pt1.x, pt1.y + shift, pt2.x, pt2.y + shift);
					}
			}
		}
	}
}
