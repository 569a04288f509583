/*
 * Draws an arrow as a seven-point polygon: a shaft of a set width starting at the reference point,
 * plus a triangular head ending at the vector. The polygon is filled with the fill color and
 * outlined with the frame color. setSizes derives the head's width and length from the shaft
 * width, the head's overhang and the tip angle. The polygon is rebuilt whenever the sizes change
 * or the base class reports new geometry through updateSizes.
 */
package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import daltevex.objava3.SimObject;

public class ThickArrow extends ArrowDecorationBase {
//-------------------------------------------------------------------
	private int m_lineWidth, m_pointerWidth;
	/**
	 * This is the head length along the arrow's axis, in pixels.
	 */
	private double m_pointerLength;
	private Color m_fillColor;
	private Polygon m_poly;
	//-------------------------------------------------------------------
	public ThickArrow(SimObject parent, Point refPoint, Point vector,
										Color frameColor, Color fillColor, int lineWidth, int pointerExt, int pointerAngle) {
		//----------------------------------------------------------------
		super(parent, refPoint, vector, frameColor);
		//--- Поля класса присваиваются только после вызова конструктора
		//    базового класса, поэтому setSizes() вызывается здесь, а не в нем. ---
		m_poly = new Polygon();
		m_fillColor = fillColor;
		// setSizes also builds the first polygon.
		setSizes(lineWidth, pointerExt, pointerAngle);
	}

	public ThickArrow(SimObject parent, Point refPoint, Point vector,
										Color frameColor, Color fillColor) {
		// The defaults are shaft width 4, an overhang of 3 on each side, and a 60-degree tip. This
		// gives a head width of 10 and a head length of 5/tan(30°), about 8.66.
		this(parent, refPoint, vector,
				frameColor, fillColor, 4, 3, 60);
	}

	//-------------------------------------------------------------------
	public void updatePolygon() {
		double l = Math.abs(getLength());
		//--- Вычисляем положение угла стрелки: ---
		double lineLength = l - m_pointerLength;
		// The head never takes more than half the length. A length of 12 with a head of 8.66 gives
		// a shaft of 6, while a length of 40 gives a shaft of 31.34.
		if (lineLength < 0.5 * l) lineLength = 0.5 * l;
		//---------------------------------------
		int lineWidth2 = (int) Math.floor(m_lineWidth * 0.5 + 0.1);
		int pointerWidth2 = (int) Math.floor(m_pointerWidth * 0.5 + 0.1);
		Point[] p = new Point[7];
		// The points go along one side of the shaft, out to the head corner, to the tip, back
		// along the other head corner, and down the other side.
		p[0] = rotatePoint(0.0, lineWidth2);
		p[1] = rotatePoint(lineLength, lineWidth2);
		p[2] = rotatePoint(lineLength + 0.25, pointerWidth2);
		p[3] = getVector();
		p[4] = rotatePoint(lineLength + 0.25, pointerWidth2 - m_pointerWidth + 1);
		p[5] = rotatePoint(lineLength, lineWidth2 - m_lineWidth + 1);
		p[6] = rotatePoint(0.0, lineWidth2 - m_lineWidth + 1);
		m_poly = new Polygon();
		for (int i = 0; i < 7; i++) {
			m_poly.addPoint(p[i].x, p[i].y);
		}//end for i = 0
	}//end updatePolygon().

	//-------------------------------------------------------------------
	private Point rotatePoint(double x, int y) {
		// The shift puts the shaft start at -0.25 and the shaft end at lineLength-0.25, while the
		// head corners land at exactly lineLength.
		x -= 0.25;
		double s = getSin(), c = getCos();
		Point
				p = new Point((int) Math.round(x * c - y * s), -(int) Math.round(x * s + y * c));
		// For a negative length, every point is mirrored through the origin.
		return getLength() > 0.0 ? p : new Point(-p.x, -p.y);
	}

	//-------------------------------------------------------------------
	public void setSizes(int lineWidth, int pointerExt, int pointerAngle) {
		//--- pointerExt задает выступ острия за линию с каждой стороны,
		//    pointerAngle - угол острия в градусах.
		//    Длина острия: pointerLength = (pointerWidth/2)/tg(pointerAngle/2)
		m_lineWidth = lineWidth;
		m_pointerWidth = lineWidth + pointerExt * 2;
		// The half-angle in radians is π·angle/360, so 60 gives π/6.
		m_pointerLength = Math.floor(0.5 * m_pointerWidth + 0.1) / Math.tan(Math.PI * pointerAngle / 360.0);
		// The polygon is rebuilt immediately, so new sizes show on the next paint.
		updatePolygon();
	}//end setSizes().

	//------------------------------------------------------------------
	public void setFrameColor(Color color) {
		// The frame color is the base class's color.
		setColor(color);
	}

	//------------------------------------------------------------------
	public void setFillColor(Color color) {
		// The polygon is not rebuilt; the new color only shows on the next paint.
		m_fillColor = color;
	}

	//------------------------------------------------------------------
	protected void updateSizes() {
		//--- Вызываемая функция автоматически: ---
		super.updateSizes();
		// The base class runs first so that length, sine and cosine are current before the polygon
		// is rebuilt.
		updatePolygon();
	}

	//-----------------------------------------------------------------
	// Переопределяемые функции:
	//-----------------------------------------------------------------
	public void paint(Graphics g) {
		// Arrows shorter than 3 pixels are drawn as a two-pixel stroke at the origin instead of
		// the polygon.
		if (Math.abs(getLength()) >= 3.0) {
			g.setColor(m_fillColor);
			// Paint mode replaces any XOR mode left on the graphics before filling.
			g.setPaintMode();
			g.fillPolygon(m_poly);
			g.setColor(getColor());
			g.drawPolygon(m_poly);
		} else {
			g.setColor(getColor());
			g.drawLine(0, 0, 0, 1);
		}//end else.
	}//end paint().

	//--------------------------------------------------------------------
	public boolean contains(int x, int y) {
		return m_poly.contains(x, y);
	}

	//--------------------------------------------------------------------
	public Rectangle getRoughRect() {
		Rectangle r = m_poly.getBounds();
		// The outline's pixels at the maximum x and y fall just outside the polygon's bounds, so
		// one is added to each size.
		r.width++;
		r.height++;
		return r;
	}

//-------------------------------------------------------------------      
} //////////////// end of class ThickArrow ///////////////////////////////
