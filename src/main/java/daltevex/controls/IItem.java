package daltevex.controls;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Describes any "light" object that is able to paint itself and to provide a rough rectangle that fully encloses it.
 */
public interface IItem {

  void paint(Graphics g); // draw this item

  /**
   * CUtil.itemToImage sizes and offsets its image by this rectangle, so anything painted outside
   * it is lost.
   */
  Rectangle getRoughRect(); // a rough rectangle that fully contains this item; position is important

} // End of IItem
