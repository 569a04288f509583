/*
 * Clamps points into a rectangle copied from the caller, with the right and bottom edges counted
 * as inside.
 */
package daltevex.objava3.more;

import java.awt.Point;
import java.awt.Rectangle;

//-------------------------------------------------------------------
public class RectPointConvertor implements PointConvertor {
//-------------------------------------------------------------------
  private int m_x, m_y, m_width, m_height;
  //-----------------------------------------------------------------
  public RectPointConvertor(Rectangle rect) {
    m_x = rect.x;
    m_y = rect.y;
    m_width = rect.width;
    m_height = rect.height;
  }  
  //-----------------------------------------------------------------
  public void setRectangle(Rectangle _rect) {
    // The values are copied, so later changes to the passed rectangle have no effect.
    m_x = _rect.x;
    m_y = _rect.y;
    m_width = _rect.width;
    m_height = _rect.height;
  }
  //-----------------------------------------------------------------
  public Point convertPoint(Point point) {
    Point p = new Point(point.x, point.y);
    // Each axis is clamped on its own. Example: rect (10,10,20,5) and point (50,0) give (30,10).
    if (p.x < m_x) p.x = m_x; else if (p.x > m_x + m_width) p.x = m_x + m_width;
    if (p.y < m_y) p.y = m_y; else if (p.y > m_y + m_height) p.y = m_y + m_height;
    return p;
  }
} //////////////////// end of class RectPointConvertor  ///////////////
