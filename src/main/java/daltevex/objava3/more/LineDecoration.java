/*
 * Draws a straight line from the reference point to an end point. The end point is stored as an
 * offset from the reference point, so getEndPoint adds the reference point back and setEndPoint
 * subtracts it. Because of this, setBeginPoint moves the whole line and keeps its shape.
 */
package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.DecUtil;
import daltevex.objava3.SimObject;

public class LineDecoration extends ColorDecorationBase {

  private Point endPoint;
  private int width;

  public LineDecoration(SimObject parent, Point beginPoint, Point endPoint, Color color, int width) {
    super(parent, beginPoint, color);
    this.endPoint = endPoint;
    this.width = width;
  }
  
  public Rectangle getRoughRect() {
    
    int x = 0; // the line runs from the reference point, as paint draws it
    int y = 0;

    // The bounds span the origin and the end offset. For example, an end at (-5, 10) gives x -5, y
    // 0, width 5, height 10. The line width is not added.
    int left = Math.min(endPoint.x, x);
    int right = Math.max(endPoint.x, x);
    int top = Math.min(endPoint.y, y);
    int bottom = Math.max(endPoint.y, y);
    
    return new Rectangle(left, top, right - left, bottom - top);
    
  }
  
  public void paint(Graphics g) {
    g.setColor(getColor());
    // Widths of 1 or less, including zero or negative values, fall through to the plain one-pixel
    // drawLine.
    if(width > 1) DecUtil.drawLine(g, 0, 0, endPoint.x, endPoint.y, width);
    else g.drawLine(0, 0, endPoint.x, endPoint.y);
  }
  
  public final Point getBeginPoint() {
    return getRefPoint();
  }
  
  public final Point getEndPoint() {
    return new Point(endPoint.x + getRefPoint().x, endPoint.y + getRefPoint().y);
  }
  
  public void setBeginPoint(Point beginPoint) {
    setRefPoint(beginPoint.x, beginPoint.y);
  }
  
  /**
   * The offset is taken against the current reference point. To change both ends, call
   * setBeginPoint first; otherwise the end moves with the new begin.
   */
  public void setEndPoint(Point endPoint) {
    this.endPoint = new Point(endPoint);
    // Example: reference point (10,20) and end (15,25) store the offset (5,5).
    this.endPoint.translate(-getRefPoint().x, -getRefPoint().y);
  }
  
}
