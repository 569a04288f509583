/*
 * Holds a polyline as screen points in insertion order, with some of them marked as break points,
 * and draws it with the chosen colour as one-pixel or thickened line segments. Points come in
 * through addPoint and addBreakPoint; a break point's own index is stored in a second list, and
 * drawLocal checks that list to leave the polyline unjoined around that point. contains and
 * getLocalRoughRect both read the same point list, for hit testing and for a bounding box; reset
 * clears both lists together with the base drawer's state.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public class CurveDrawerBase extends DrawerBase
{
	private Color c;
	/**
	 * Elements are Point objects; indices into this list are what breakPoints stores.
	 */
	private Vector	points;
	/**
	 * Integer indices into points, in the order the break points were added.
	 */
	private Vector	breakPoints;
	protected boolean thick;
	
	public CurveDrawerBase (boolean thick)
	{
	    this (GraphLibData.scaleColor, thick);
	}
	
	public CurveDrawerBase ()
	{
		this (GraphLibData.scaleColor);
	}
	
	public CurveDrawerBase (Color _c)
	{
	    this (_c, false);
	}

	public CurveDrawerBase (Color _c, boolean thick)
	{
		c = _c;
		points = new Vector ();
		breakPoints = new Vector ();
	    this.thick = thick;
	}

	public final Color getColor ()
	{
	    return c;
	}
	public void setColor (Color _c)
	{
		c = _c;
	}
	public final Point pointAt (int _i)
	{
		return (Point) points.elementAt (_i);
	}
	public final void addPoint (Point _pt)
	{
		points.addElement (_pt);
	}
	public final void addBreakPoint (Point _pt)
	{
		// The index is taken before appending, so it is exactly the position the new point lands
		// at: with 3 points stored, the break point goes to index 3 and 3 is recorded.
		Integer i = new Integer (pointsNumber ());
		points.addElement (_pt);
		breakPoints.addElement (i);
	}
	public final int pointsNumber ()
	{
		return points.size ();
	}
	public final Vector getPoints ()
	{
        return (Vector) points.clone();
	}
	public final int breakPointsNumber ()
	{
		return breakPoints.size ();
	}
	public final int breakPointAt (int _i)
	{
		return ((Integer) breakPoints.elementAt (_i)).intValue ();
	}

	public boolean contains (Point pt)
	{
	    // Works on a copy, so sorting by x leaves the drawing order in points untouched.
	    Vector sorted_points = (Vector)points.clone ();
	    for (int i=0; i < sorted_points.size ()-1; i++)
	        for (int j=i + 1; j < sorted_points.size (); j++)
	            if (((Point)sorted_points.elementAt (i)).x > ((Point)sorted_points.elementAt (j)).x)
	            {
	                Object tmp = sorted_points.elementAt (i);
	                sorted_points.setElementAt (sorted_points.elementAt (j), i);
	                sorted_points.setElementAt (tmp, j);
	            }
	    // A point left or right of the whole x range can't be near the curve; an empty list skips
	    // this and falls through to false.
	    if (sorted_points.size () > 0)
	    {
	        if (pt.x < ((Point)sorted_points.elementAt (0)).x)
	            return false;
	        if (pt.x>((Point)sorted_points.elementAt (sorted_points.size ()-1)).x)
	            return false;
	    }
	    for (int i=0; i < sorted_points.size (); i++)
	    {
		    Point p = (Point)sorted_points.elementAt (i);
		    // Finds the first sorted point at or right of pt.x; the i > 0 test moves a hit on the
		    // leftmost x on to the first pair, so p2 is always the point before p.
		    if (pt.x < p.x || (pt.x == p.x && i > 0))
	        {
		        Point p2 = (Point)sorted_points.elementAt (i == 0 ? 0 : (i - 1));
                double r;  
                double x1 = p.x;
                double y1 = p.y;
                double x2 = p2.x;
                double y2 = p2.y;
                // Two points sharing an x give a vertical line, whose squared distance is just the
                // x difference squared.
                if (x1 == x2)
                {
                    r = Math.pow (pt.x - x1, 2.0);
                }
                else
                {
                    double k = (y1 - y2)/(x1 - x2);
                    double b = y1 - k*x1;
                    // Squared perpendicular distance to y = kx + b; for (0,0), (10,10) and pt
                    // (5,6): k = 1, b = 0, r = (6 - 5)^2 / 2 = 0.5.
                    r = Math.pow (pt.y - k*pt.x - b, 2.0)/(1 + k*k);
                }
                double r1 = Math.pow (y1 - pt.y, 2.0) + 
                	        Math.pow (x1 - pt.x, 2.0);
                double r2 = Math.pow (y2 - pt.y, 2.0) + 
    	                    Math.pow (x2 - pt.x, 2.0);
                // Takes the smallest of the squared line distance and the squared distances to
                // both endpoints.
                double min = (r <= r1 && r <=r2) ? r : (r1 <= r2 ? r1 : r2);
                // The threshold is on a squared distance, so pt counts as on the curve when it
                // lies within about 2.24 pixels.
                if (min < 5.0)
                    return true;
                else
                    return false;
	        }
	    }
	    return false;
	}

	public Rectangle getLocalRoughRect ()
	{
	    int sz = points.size ();
	    if (sz == 0)
	        return new Rectangle (0,0,0,0);
	    Point pt_temp = pointAt (0);
	    Point pt1 = new Point (pt_temp.x,pt_temp.y);
	    Point pt2 = new Point (pt_temp.x,pt_temp.y);
	    for (int i=0; i < sz; i++)
	    {
	        Point pt = pointAt (i);
	        if (pt.x < pt1.x)
	            pt1.x=pt.x;
	        if (pt.y < pt1.y)
	            pt1.y=pt.y;
	        if (pt.x > pt2.x)
	            pt2.x=pt.x;
	        if (pt.y > pt2.y)
	            pt2.y=pt.y;
	    }
	    // Corners (2,3) and (10,7) give (2,3,8,4), which the grow below widens to (1,2,10,6), so
	    // one-pixel edges are covered.
	    Rectangle rect = new Rectangle (pt1.x, pt1.y, pt2.x-pt1.x, pt2.y-pt1.y);
	    rect.grow (1,1);
	    return rect;
	}

	public void reset ()
	{
		super.reset ();
		points.removeAllElements ();
		breakPoints.removeAllElements ();
	}

	public void drawLocal (Graphics g)
	{
	    int bpn = 0;
	    // bp holds the next pending break index, or -1 when none remain.
	    int bp = breakPointsNumber () == 0 ? -1: breakPointAt (bpn);
	    int old_bp = bp;
	    int sz = points.size ();
		g.setColor (getColor());
		for (int i = 1; i < sz; i ++)
		{
		    // At a break index the segment ending at that point is skipped and the next break
		    // index is loaded; old_bp then makes the next pass skip the segment leaving it, so
		    // with a break at index 3, both segments 2-3 and 3-4 are left out.
		    if (bp != -1 && i >= bp)
		    {
		        bpn ++;
		        old_bp = bp;
		        bp = breakPointsNumber () == bpn ? -1: breakPointAt (bpn);
		    }
		    else
		        if (i-1 != old_bp)
		        {
			        Point pt1 = pointAt (i-1);
				    Point pt2 = pointAt (i);
				    // A segment with either end beyond GraphLibData.max_y in absolute value is not
				    // drawn.
				    if (Math.abs (pt1.y)> GraphLibData.max_y || Math.abs (pt2.y) > GraphLibData.max_y)
				        continue;
				    if (thick)
				    {
				    	g.drawLine (pt1.x, pt1.y, pt2.x, pt2.y);
				    	g.drawLine (pt1.x + 1, pt1.y, pt2.x + 1, pt2.y);
				    	g.drawLine (pt1.x - 1, pt1.y, pt2.x - 1, pt2.y);
				    	g.drawLine (pt1.x, pt1.y - 1, pt2.x, pt2.y - 1);
					    g.drawLine (pt1.x, pt1.y + 1, pt2.x, pt2.y + 1);
				    }
				    else
				        g.drawLine (pt1.x, pt1.y, pt2.x, pt2.y);
		        }
		}
	}
	
	public void setThick(boolean isThick)
	{
	    thick = isThick;
	}
}
