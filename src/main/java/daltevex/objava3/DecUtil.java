/*
 * Static drawing helpers on AWT Graphics: a thick line drawn as a filled quadrilateral, an
 * arrowhead at the end of a segment, an arrow built from both, and a string form of objects where
 * colors become hex.
 */
package daltevex.objava3;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import daltevex.controls.CUtil;

/**
* Декоративные функции.
*/

public class DecUtil extends CUtil
{
	/**
	* Рисует заполненный четырехугольник.
	*/

	public static void drawLine(Graphics g, int x1, int y1, int x2, int y2, int width)
	{
		// The arguments go in as (dx, dy), so the offset lies across the segment: from (0,0) to
		// (10,0), a is π/2, dx is 0, dy is width, and the band lies below the line.
		double a = Math.atan2(x2 - x1, y2 - y1);
		double ddx = width * Math.cos(a);
		double ddy = width * Math.sin(a);
		int dx = (int)Math.round(ddx);
		int dy = (int)Math.round(ddy);

		int[] xPoints = new int[]{x1, x2, x2 - dx, x1 - dx};
		int[] yPoints = new int[]{y1, y2, y2 + dy, y1 + dy};

		g.fillPolygon(xPoints, yPoints, 4);
	}

	public static void drawPointer(Graphics g, Point p1, Point p2, int size)
	{
		int w = 4 * (p2.x - p1.x);
		int h = 4 * (p2.y - p1.y);
		int hyp = (int)Math.round(Math.sqrt(w * w + h * h));
		// hyp is four times the segment length, so no head is drawn on segments shorter than size.
		if(hyp < size * 4) return;

		w *= size;
		h *= size;
		Point p21 = new Point(p2.x, p2.y);
		// Each arm reaches size back along the segment and size/4 to one side, and the factor 4
		// keeps w/4 and h/4 exact. For (0,0) to (100,0) with size 8, w is 3200, hyp 400, and the
		// arms end at (92,-2) and (92,2).
		p21.translate((-w + h / 4) / hyp, (-h - w / 4) / hyp);

		Point p22 = new Point(p2.x, p2.y);
		p22.translate((-w - h / 4) / hyp, (-h + w / 4) / hyp);

		g.drawLine(p2.x, p2.y, p21.x, p21.y);
		g.drawLine(p2.x, p2.y, p22.x, p22.y);
	}

	public static void drawArrow(Graphics g, Point p1, Point p2, int size)
	{
		g.drawLine(p1.x, p1.y, p2.x, p2.y);
		drawPointer(g, p1, p2, size);
	}
	/**
	 * Строковое представление отклика.
	 */
	public static String stringRepresentationFor(Object object)
	{
		String str = object.toString();
		// A color becomes lowercase rrggbb, each channel padded to two digits: red 255, green 8,
		// blue 0 gives ff0800. Other objects use toString.
		if (object instanceof Color)
		{
			Color color = (Color)object;
		if (color==null) return "";
		String red = Integer.toHexString(color.getRed());
		if (red.length()<2) red = "0"+red;
		String green = Integer.toHexString(color.getGreen());
		if (green.length()<2) green = "0"+green;
		String blue  = Integer.toHexString(color.getBlue() );
		if (blue.length()<2) blue = "0"+blue;
		str = ""+red+green+blue;
		}
		return str;
	}
}
