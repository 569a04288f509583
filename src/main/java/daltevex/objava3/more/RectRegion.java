/*
 * Provides an abstract region whose hit test and rough bounds come from a rectangle it owns as a
 * private copy. Rectangles are copied both when stored and when returned, so outside code can
 * change the shape only through setRect.
 */
package daltevex.objava3.more;

import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.Region;
import daltevex.objava3.SimObject;

//--------------------------------------------------------------------
public abstract class RectRegion extends Region {
//--------------------------------------------------------------------
  private Rectangle m_rect;
  //------------------------------------------------------------------
  public RectRegion(SimObject parent, Point refPoint, Rectangle rect) {
    super(parent, refPoint);
    m_rect = new Rectangle(rect.x, rect.y, rect.width, rect.height);
  }
//------------------------------------------------------------------
  public boolean contains(int x, int y) {
    // Points on the right or bottom edge are not inside, as Rectangle.contains treats those edges
    // as outside.
    return m_rect.contains(x, y);
  }
  //------------------------------------------------------------------
  public Rectangle getRoughRect() {
    return getRect();
  }
  //------------------------------------------------------------------
  public final Rectangle getRect() {
    // Returns a new copy; editing it leaves the region unchanged.
    return new Rectangle(m_rect.x, m_rect.y, m_rect.width, m_rect.height);
  }
  //------------------------------------------------------------------
  public void setRect(Rectangle rect) {
    // Subclasses override this to keep helper objects in step, so they should call it through
    // super.
    m_rect = new Rectangle(rect.x, rect.y, rect.width, rect.height);
  }
} //////////////////// end of class RectRegion  /////////////////////////
