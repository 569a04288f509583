/*
 * Lays out and paints a radical sign over blocks[1], with blocks[0] as the degree set into the
 * sign's left hook. sizeSelf must run before paintSelf, which reuses the h, wL, wR and degree
 * offsets that sizing stored.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

/**
 * Radical (root) sign over an argument, with an optional degree.
 */
public class RootBlock extends Block {
  public RootBlock() {
    super(2);
  }
  public int getArgType(int n) { return (n<2) ? BLOCK : ERROR; }
  public boolean testArgs(Vector v) { return v.size()>0; }

  public void setArgs(Vector v) {
    // With a single argument, that argument becomes the radicand, and an empty block with the same
    // properties serves as the degree.
    if (v.size() == 1) {
      blocks[0] = new Block();
      blocks[0].setProperties(props);
      blocks[1] = (Block)v.elementAt(0);
    } else {
      super.setArgs(v);
    }
  }

  private int h,           // like line height
    wL,          // line width
    wR,          // space after ending line
    wDgrExtra,   // extra width needed by degree
    hDgrExtra;   // extra height needed by degree

  public void sizeSelf() {
    Block arg = blocks[1],
      dgr = blocks[0];
    // Example: a radicand 20 high gives h = 24, wL = 8 and wR = 3. The degree then fits in 5 by 12
    // pixels; anything larger moves the sign right or down by wDgrExtra and hDgrExtra.
    h = (int)(1.2*arg.getHeight());
    wL = h/3;
    wR = h/8;
    width = wL + 2 + arg.width + wR;
    int height = h,
      hDgrOfs = h/2,
      wDgrOfs = 2*wL/3;
    wDgrExtra = hDgrExtra = 0;
    if (wDgrOfs < dgr.width)
      wDgrExtra = dgr.width - wDgrOfs;
    if (hDgrOfs < dgr.getHeight())
      hDgrExtra = dgr.getHeight() - hDgrOfs;
    ascent = height/2;
    descent = height - ascent;

    width += wDgrExtra;
    height += hDgrExtra;
    ascent += hDgrExtra;

    coords[0].x = 0;
    coords[0].y = hDgrExtra + h/2 - dgr.getHeight();

    coords[1].x = wDgrExtra + wL + 2;
    coords[1].y = ascent - arg.getAscent();
  }
  protected void setChildrenScale(int value) {    
    // The degree is drawn one scale step smaller, while the radicand keeps this block's scale.
    blocks[0].setScale(value-1);
    blocks[1].setScale(value);
  }


  public void paintSelf(Graphics g){
    int x = wDgrExtra,
      y = hDgrExtra;
    g.drawLine(x, y + h/2      , x + wL/3         , y + h/2);
    g.drawLine(x + wL/3 , y + h/2, x + 2*wL/3, y + h - 1);
    g.drawLine(x + 2*wL/3, y + h-1, x + wL      , y);
    g.drawLine(x + wL, y, x+blocks[1].width+wL+wR, y);
  }
}
