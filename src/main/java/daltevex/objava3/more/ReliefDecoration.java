/*
 * Draws a relief frame over a rectangle through the object's factory, by default over the whole
 * parent window.
 */
package daltevex.objava3.more;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.SimWindow;

public class ReliefDecoration extends Decoration {

  private Rectangle rect;
  
  public ReliefDecoration(SimWindow parent) {
    // The window size is read once here; later window resizes do not change the rectangle.
    this(parent, new Rectangle(0, 0, parent.getSize().width, parent.getSize().height));
  }
  
  public ReliefDecoration(SimWindow parent, Rectangle rect) {
    super(parent, new Point());
    // The passed rectangle is stored as is, not copied.
    this.rect = rect;
  }
  
  public void paint(Graphics g) {
    getFactory().drawRelief(g, rect.x, rect.y, rect.width, rect.height, null, this);
  }
  
  public Rectangle getRoughRect() {
    return rect;
  }
  
}
