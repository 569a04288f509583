package daltevex.metatex3;

import java.awt.Graphics;

/**
 * Блок интеграла по замкнутому контуру: овал контура со стрелкой
 * у левого края
 */
public class ConintBlock extends CintBlock {

/**
 * Метод, рисующий овал контура и стрелку у его левого края
 *
 * @param g Graphics для рисования
 *
 */

  public void paintSelf(Graphics g) {
    super.paintSelf(g);
    g.drawLine(0, getHeight() / 2 + 1, 4, getHeight() / 2 - 2);
    // Left-edge arrow: two strokes meet at an apex 4 px in from the left edge and 3 px above their
    // lower ends.
    g.drawLine(7, getHeight() / 2 + 1, 4,  getHeight() / 2 - 2);
    }

  }
