/*
 * Provides an invisible rectangular region whose dragging is handled by a DragAndDrop helper bound
 * to this region and an event name. The point convertor is stored only in that helper, so setting
 * or reading it here forwards to the helper.
 */
package daltevex.objava3.more;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.SimObject;

//--------------------------------------------------------------------
public class HotSpot extends RectRegion {
//--------------------------------------------------------------------
  //------------------------------------------------------------------
  // Переменные-члены:
  //------------------------------------------------------------------
  private DragAndDrop m_dnd;
  //------------------------------------------------------------------
  public HotSpot(SimObject parent, Point refPoint, Rectangle rect, String eventName) {
    // The region is set up first, because the helper is built around this object.
    super(parent, refPoint, rect);
    m_dnd = new DragAndDrop(this, eventName);
  }
  //------------------------------------------------------------------
  public HotSpot(SimObject parent, Point refPoint, String eventName) {
    // The default rectangle has x and y of -8 and a size of 17. Rectangle.contains treats the
    // right and bottom edges as outside, so the spot covers -8 through 8 on each axis, centred on
    // 0,0.
    this(parent, refPoint, new Rectangle(-8, -8, 17, 17), eventName);
  }
  //------------------------------------------------------------------
  public void paint(Graphics g) {};
  //------------------------------------------------------------------
  public void setPointConvertor(PointConvertor pc) {
    // Forwards to the drag helper; the next get returns whatever the helper reports.
    m_dnd.setPointConvertor(pc);
  }
  //------------------------------------------------------------------
  public PointConvertor getPointConvertor() {
    return m_dnd.getPointConvertor();
  }
  //------------------------------------------------------------------
} /////////////////// end of class HotSpot  ////////////////////////////
