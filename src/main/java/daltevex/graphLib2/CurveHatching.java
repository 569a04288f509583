/*
 * Hatches the part of a rectangle that lies on one side of a straight boundary line, by building
 * parallel hatch segments in local coordinates and handing them, as screen points, to a
 * CurveHatchingDrawer. The constructors turn two points, or the end points of a parametric curve,
 * into the boundary line curveA*x + curveB*y = curveC, and record which side of it a reference
 * point lies on. updateDrawer walks start points along a diagonal of the rectangle, draws a line
 * of the hatch angle through each, cuts it to the top and bottom edges, and keeps only what lies
 * on the chosen side, trimming at the boundary through getCross. getRoughRect converts the
 * drawer's pixel bounds back to local coordinates.
 */
package daltevex.graphLib2;

import java.awt.Point;
import java.awt.Rectangle;

public class CurveHatching extends GraphElementBase
{
    /**
     * Area to hatch in local coordinates; updateDrawer reads y as the top edge and y - height as
     * the bottom.
     */
    private DoubleRectangle rect;
    /**
     * True when the hatching goes on the side that holds the reference point passed to the
     * constructor.
     */
    public boolean side;
    private double angle;
    /**
     * Boundary line coefficients in the form curveA*x + curveB*y = curveC; curveB is 0 only for a
     * vertical boundary.
     */
    public double curveA, curveB = 1, curveC;
    
    public CurveHatching (
            CurveHatchingDrawer _drawer,
            ParamCurve _curve,
            DoubleRectangle _rect,
            DoublePoint _dp)
    {
        this (_drawer, _curve, _rect, _dp, Math.PI/4);
    }
    
    public CurveHatching (
            CurveHatchingDrawer _drawer,
            ParamCurve _curve,
            DoubleRectangle _rect,
            DoublePoint _dp,
            double _angle)
    {
        // Uses the chord through the curve's points at its minimum and maximum parameter values as
        // the boundary.
        this (_drawer, 
              _curve.getLocalPoint (_curve.getMinParamValue ()),
              _curve.getLocalPoint (_curve.getMaxParamValue ()),
              _rect,
              _dp,
              _angle);
    }

    public CurveHatching (
		CurveHatchingDrawer _drawer,  
		DoublePoint p1,
		DoublePoint p2,     
		DoubleRectangle _rect,
		DoublePoint _dp,
		double _angle)
    {
        super (_drawer);
        rect = _rect;
        // Clamps the hatch angle to the range 0 to PI.
        if (_angle < 0)
            _angle = 0;
        else       
            if (_angle > Math.PI)
                _angle = Math.PI;
        angle = _angle;
        if (p1.x == p2.x)
        {
            // A vertical boundary becomes 1*x + 0*y = p1.x, and side is true when the reference
            // point lies to its right.
            curveA = 1;
            curveB = 0;
            curveC = p1.x;
            side = _dp.x > p1.x;
        }
        else
        {
	        // curveA is the negated slope and curveB stays 1, so the line reads y = -curveA*x +
	        // curveC; side is true when the boundary passes above the reference point.
	        curveA = (p2.y - p1.y) / (p1.x-p2.x);
	        curveC = curveA * p1.x + p1.y;
	        side = -curveA * _dp.x + curveC > _dp.y;
        }
    }

    public void setRect (DoubleRectangle r)
    {
        rect = r;
    }

    public void updateDrawer ()
    {
        super.updateDrawer ();
        GraphContextBase context = getContext ();
        CurveHatchingDrawer drawer = (CurveHatchingDrawer)getDrawer ();
        double x = rect.x;
        double y = rect.y;
        double w = rect.width;
        double h = rect.height;
        double k = h / w;
        double a, b;
        // An angle near 0 or PI gives horizontal hatch lines (0*x + 1*y = c), one near PI/2 gives
        // vertical ones.
        if (Math.sin (angle) < 0.01)
        {
            a = 0;
            b = 1;
        }
        else
        if (Math.abs (Math.cos (angle)) < 0.01)
        {
            a = 1;
            b = 0;
        }
        else
        {
            /* вычисляем коэффициенты a и b прямой, проведённой через (0;0) под углом angle к оси х */
            a = Math.tan (angle);
            a = ((LinearGraphContext) context).ll2glX (a);
            b = -1;
            b = ((LinearGraphContext) context).ll2glY (b);
        }
        Vect v1 = new Vect (b, a);
        Vect v2;
        //Вектор направленный параллельно диагонали
        if (angle > Math.PI / 2)
        	v2 = new Vect (w, -h);
        else
        	v2 = new Vect (w, h);
        v1.scale (context);
        v2.scale (context);
        // The product is treated as a cosine, so s is the matching sine and 12/s turns a spacing
        // of 12 across the lines into a step along the diagonal.
        double co = Vect.mult (v1, v2);
        double s = Math.sqrt (1-co*co);
        double step = 12.0 / s;
        step = ((LinearGraphContext) context).gl2llX (step * v2.x);
        for (double i = x; i < x + w; i += step)
        {
            double x0, y0;
            x0 = i;
            // Start points run down the diagonal from (x, y) to (x + w, y - h), with k = h / w.
            y0 = (y - (x0 - x) * k);
            
            /* при угле больше PI/2 начальную точку нужно отразить по y */
            if (angle > Math.PI / 2)
            {
                // Mirrors y0 within the rectangle's height: for y = 10 and h = 4 the first start
                // point moves from 10 to 6, so the diagonal runs the other way.
                y0 = -y0 + 2*y - h;
            }            
                        
            // c makes the hatch line pass through the start point.
            double c = a * x0 + b * y0;
            double x1, y1, x2, y2;
            if (a == 0)
            {//прямая горизонтальна
                x1 = x;
                x2 = x + w;
                y2 = y0;
                y1 = y0;
            }
            else
            if (b == 0)
            {
                //прямая вертикальна
                x2 = x1 = x0;
                y1 = y;
                y2 = y - h;
            }
            else
            {
                // Meets the top edge y and the bottom edge y - h, clamps each x into the rectangle
                // and recomputes y on the line.
                x1 = (c - b * y) / a;
                if (x1 > x + w)
                    x1 = x + w;
                if (x1 < x)
                    x1 = x;
                y1 = (-a * x1 + c) / b;
                x2 = (c - b * (y - h)) / a;
                if (x2 > x + w)
                    x2 = x + w;
                if (x2 < x)
                    x2 = x;
                y2 = (-a*x2 + c) / b;
            }
            if (curveB != 0)
            {
	            double curveY1 = -curveA * x1 + curveC;
	            double curveY2 = -curveA * x2 + curveC;
	            // The XOR with side flips the test, so each endpoint counts only when it lies on
	            // the hatched side; a line with neither end on that side is dropped.
	            if (curveY1 < y1 ^ side || curveY2 < y2 ^ side)
	            {
	                DoublePoint dp1 = new DoublePoint (x1, y1);
	                DoublePoint dp2 = new DoublePoint (x2, y2);
	                Point p1 = context.lp2gp (dp1);
	                Point p2 = context.lp2gp (dp2);
	                // When only one end is on the hatched side, the other end is replaced by the
	                // crossing with the boundary.
	                if (!(curveY1 < y1 ^ side && curveY2 < y2 ^ side))
	                    if (!(curveY1 < y1 ^ side))
	                    {
	                        p1 = context.lp2gp (getCross (a, b, c));
	                    }
	                else
	                    if (!(curveY2 < y2 ^ side))
	                    {
	                        p2 = context.lp2gp (getCross (a, b, c));
	                    }
	                drawer.addLine (p1, p2);
	            }
            }
            else
            {
                // Same clipping for a vertical boundary, comparing x against curveC instead of y.
                if (x1 < curveC ^ side || x2 < curveC ^ side)
                {
                    Point p1 = context.lp2gp (new DoublePoint (x1, y1));
                    Point p2 = context.lp2gp (new DoublePoint (x2, y2));
                    if (!(x1 < curveC ^ side && x2 < curveC ^ side))
                        if (!(x1 < curveC ^ side))
                        {
                            p1 = context.lp2gp (getCross (a, b, c));
                        }
                    else
                        if (!(x2 < curveC ^ side))
                        {
                            p2 = context.lp2gp (getCross (a, b, c));
                        }
                    drawer.addLine (p1, p2);
                }
            }
        }
    }

    public DoubleRectangle getRoughRect ()
    {
        // An element with no container has no context, so it reports an empty rectangle.
        if (getContainer() == null)
            return new DoubleRectangle (0,0,0,0);
        GraphContextBase context = getContext ();
        // The offset is set to the zero point before the pixel rectangle is mapped back to local
        // coordinates.
        context.setOffset (context.getZeroPoint ());
        CurveHatchingDrawer drawer = (CurveHatchingDrawer)getDrawer ();
        Rectangle r = drawer.getLocalRoughRect ();
        return new DoubleRectangle (
                context.gp2lp (new Point (r.x, r.y)),
                context.gp2lp (new Point (r.x + r.width, r.y + r.height)));
    }

    /** Возвращает точку пересечения прямой, заданной коэффициентами, с прямой кривой
     * @param a1 x
     * @param b1 y
     * @param c1 константа
     * @return точку пересечения
     */
    public final DoublePoint getCross  (double a1, double b1, double c1)
    {
    	// Intersects the given line with this object's boundary line.
    	return getCross (a1, b1, c1, this.curveA, this.curveB, this.curveC);
    }
    /** Возвращает точку пересечения прямых, заданных коэффициентами
     * @param a1 x
     * @param b1 y
     * @param c1 константа
     * @param a2 x
     * @param b2 y
     * @param c2 константа
     * @return точку пересечения
     */
    final static DoublePoint getCross  (double a1, double b1, double c1,
            double a2, double b2, double c2)
    {
        // Cramer's rule: for x + y = 2 and x - y = 0, y = 2/2 = 1 and x = -2/-2 = 1. Parallel
        // lines make both denominators zero.
        double y = (c1*a2 - c2*a1) / (a2*b1 - a1*b2);
        double x = (c1*b2 - c2*b1) / (b2*a1 - b1*a2);
        return new DoublePoint (x, y);
    }
}
