package daltevex.metatex3;

import java.awt.Graphics;

/**
 * Wide accent drawn as a bar across the full width of the block.
 */
public class WidebarBlock extends WidevecBlock {

  public void paintSelf(Graphics g){
    sizeSelf();
    g.drawLine(0, 2, width, 2);
  }
}
