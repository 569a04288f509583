/*
 * Maps any point to a point on the segment between two stored endpoints, clamped to the segment's
 * ends. The position along the segment is taken from x alone, unless the segment is vertical; then
 * it is taken from y.
 */
package daltevex.objava3.more;

import java.awt.Point;

//-------------------------------------------------------------------
public class LinePointConvertor implements PointConvertor {
//-------------------------------------------------------------------
  private int x1, x2, y1, y2;
  //-----------------------------------------------------------------
  public LinePointConvertor(Point p1, Point p2) {
    x1 = p1.x;
    y1 = p1.y;
    x2 = p2.x;
    y2 = p2.y;
  }  
  //-----------------------------------------------------------------
  public Point convertPoint(Point point) {
    Point p = new Point(point.x, point.y);
    if(x1 != x2) {
      // The input's y is ignored here. Example: segment (0,0)-(10,20) and point (5,100) give t 0.5
      // and the result (5,10). A point with x 30 clamps to t 1, giving (10,20).
      double t = (double)(p.x - x1)/(x2 - x1);
      if(t > 1) t = 1;
      if(t < 0) t = 0;
      p.x = (int)Math.round(x1 + t * (x2 - x1));
      p.y = (int)Math.round(y1 + t * (y2 - y1));
    } else if(y1 != y2) {
      // A vertical segment uses y instead. Example: segment (4,0)-(4,10) and point (9,3) give
      // (4,3).
      double t = (double)(p.y - y1)/(y2 - y1);
      if(t > 1) t = 1;
      if(t < 0) t = 0;
      p.x = (int)Math.round(x1 + t * (x2 - x1));
      p.y = (int)Math.round(y1 + t * (y2 - y1));
    } else {
      // When both endpoints coincide, every input maps to that single point.
      p.x = x1;
      p.y = y1;
    }
    return p;
  }
  //-----------------------------------------------------------------
  public final void setFirstPoint(int x, int y) {
    x1 = x;
    y1 = y;
  }
  //-----------------------------------------------------------------
  public final void setSecondPoint(int x, int y) {
    x2 = x;
    y2 = y;
  }
} ////////////////// end of class LinePointConvertor  /////////////////
