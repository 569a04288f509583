/*
 * Keeps a point's distance from the origin within [minR, maxR] and keeps its direction. A point
 * already in range is returned as a new Point with the same coordinates.
 */
package daltevex.objava3.more;

import java.awt.Point;

public class CircularPointConvertor implements PointConvertor {

	private double m_minR, m_maxR; // minimum, maximum radius

	public CircularPointConvertor(double minR, double maxR) {
		m_minR = minR;
		m_maxR = maxR;
	}

	/**
	 * Example with maxR 25: (30,40) has r = 50, so it is pulled to (15,20). The origin with minR >
	 * 0 uses atan2(0,0) = 0 and becomes (round(minR), 0). Rounding can leave the result just off
	 * the boundary.
	 */
	public Point convertPoint(Point point) {
		int x = point.x, y = point.y;
		double r = Math.sqrt(x * x + y * y);
		if (r > m_maxR) {
			double angle = Math.atan2(y, x);
			x = (int)Math.round(m_maxR * Math.cos(angle));
			y = (int)Math.round(m_maxR * Math.sin(angle));
		}
		else if (r < m_minR) {
			double angle = Math.atan2(y, x);
			x = (int)Math.round(m_minR * Math.cos(angle));
			y = (int)Math.round(m_minR * Math.sin(angle));
		}
		return new Point(x, y);
	}

	public final double getMinRadius() { return m_minR; }
	public void setMinRadius(double minR) { m_minR = minR; }

	public final double getMaxRadius() { return m_maxR; }
	public void setMaxRadius(double maxR) { m_maxR = maxR; }

}
