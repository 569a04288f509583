package daltevex.metatex3;

import java.awt.Graphics;

/**
 * Блок интеграла по замкнутому контуру: овал контура со стрелкой
 * у правого края
 */
public class CconintBlock extends CintBlock {
  
/**
 * Метод, рисующий овал контура и стрелку у его правого края
 *
 * @param g Graphics для рисования
 *
 */

  public void paintSelf(Graphics g) {
    super.paintSelf(g);
    g.drawLine(width, getHeight() / 2 + 1, width - 4, getHeight() / 2 - 2);
    // Right-edge arrow: two strokes meet at an apex 4 px in from the right edge and 3 px above
    // their lower ends, at the oval's vertical middle.
    g.drawLine(width - 7, getHeight() / 2 + 1, width - 4,  getHeight() / 2 - 2);
    }

  }
