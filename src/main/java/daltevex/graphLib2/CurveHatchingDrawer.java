/*
 * Collects hatch segments as pairs of screen points and draws each as a straight line in one
 * colour. addLine appends to the begin and end lists together, so index i of both lists makes one
 * segment; reset clears the two lists.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public class CurveHatchingDrawer extends DrawerBase
{	
	private Color c;
	/**
	 * beginPoints and endPoints stay the same length because only addLine and reset change them.
	 */
	private Vector	beginPoints;
	private Vector  endPoints;
	
	public CurveHatchingDrawer (Color _c)
	{
	    c = _c;
		beginPoints = new Vector ();
		endPoints = new Vector ();
	}

	public final Color getColor ()
	{
	    return c;
	}
	public void setColor (Color _c)
	{
		c = _c;
	}
	
	/**
	 * Bounding box over both ends of every segment, grown by one pixel per side; with no segments
	 * it returns an empty rectangle.
	 */
	public Rectangle getLocalRoughRect ()
	{
	    int sz = beginPoints.size ();
	    if (sz == 0)
	        return new Rectangle (0, 0, 0, 0);
    	Point pt_temp = beginPointAt (0);
	    Point pt1 = new Point (pt_temp.x, pt_temp.y);
	    Point pt2 = new Point (pt_temp.x, pt_temp.y);
	    for (int i = 0; i < sz; i++)
	    {
	        Point pt = beginPointAt (i);
	        if (pt.x < pt1.x)
	            pt1.x = pt.x;
	        if (pt.y < pt1.y)
	            pt1.y = pt.y;
	        if (pt.x > pt2.x)
	            pt2.x = pt.x;
	        if (pt.y> pt2.y)
	            pt2.y = pt.y;
	        pt = endPointAt (i);
	        if (pt.x < pt1.x)
	            pt1.x = pt.x;
	        if (pt.y < pt1.y)
	            pt1.y = pt.y;
	        if (pt.x > pt2.x)
	            pt2.x = pt.x;
	        if (pt.y > pt2.y)
	            pt2.y=pt.y;
	    }
	    Rectangle rect = new Rectangle (pt1.x, pt1.y, pt2.x - pt1.x, pt2.y - pt1.y);
	    rect.grow (1, 1);
	    return rect;
	}
	
	public void addLine (Point bPoint, Point ePoint) 
	{
		beginPoints.addElement (bPoint);
		endPoints.addElement (ePoint);
	}
	
	public final Point beginPointAt (int _i)
	{
		return (Point) beginPoints.elementAt (_i);
	}
	
	public final Point endPointAt (int _i)
	{
		return (Point) endPoints.elementAt (_i);
	}
	
	public void reset ()
	{
		beginPoints.removeAllElements ();
		endPoints.removeAllElements ();
	}

	public void drawLocal (Graphics g)
	{
		g.setColor (c);
		for (int i = 0; i < beginPoints.size (); i++)
		{
			Point pt1 = beginPointAt (i);
		    Point pt2 = endPointAt (i);
			g.drawLine (pt1.x, pt1.y, pt2.x, pt2.y);
		}
	}
}
