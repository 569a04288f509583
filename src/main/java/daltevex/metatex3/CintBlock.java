package daltevex.metatex3;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

/**
 * Блок, рисующий овал контура интеграла вокруг своего аргумента
 */
public class CintBlock extends Block {

  public CintBlock() {
    super(1);
    }

  public int getArgType(int n) {
    return (n == 0) ? BLOCK : ERROR;
    }

  public boolean testArgs(Vector v) {
    return v.size() == 1;
    }

  public void setArgs(Vector v) {
    blocks[0] = (Block)v.elementAt(0);
    }

  /**
   * The child is scaled before its size is read, so the measured width reflects the current scale.
   */
  public void sizeSelf() {
    super.sizeSelf();
    blocks[0].setScale(scale);
    Dimension sz = blocks[0].getSize();
    // The extra 6 keeps the width at least 6, so the division below never divides by zero. For
    // example, child width 20 gives width 36, and with scale 1 the child moves right by 9 plus
    // 40/36.
    width = (int)(sz.width * 1.5 + 6);
    coords[0].x += width / 4 + 40 * scale / width;
    }

    /**
     * Метод, рисующий овал контура
     *
     * @param g Graphics для рисования
     *
     */

  public void paintSelf(Graphics g) {
    // The oval spans 3 to width-3 horizontally and 2/7 to 5/7 of the height, centred on the
    // middle. For example, height 70 gives top 20 and oval height 30.
    g.drawOval(3, 2 * getHeight() / 7, width - 6, 3 * getHeight() / 7);
    }

  }
