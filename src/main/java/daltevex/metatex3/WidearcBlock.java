package daltevex.metatex3;

import java.awt.Graphics;

/**
 * Wide accent drawn as a small arc centered above the block.
 */
public class WidearcBlock extends WidevecBlock {

  public void paintSelf(Graphics g){
    sizeSelf();
    g.drawArc(width/2-3, 0, 6, 6, 0, 180);
  }
}
