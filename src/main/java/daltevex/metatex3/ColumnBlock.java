package daltevex.metatex3;

import java.util.Vector;

public class ColumnBlock extends Block {

  public static int LEFT = 0, CENTER = 1, RIGHT = 2;

  public int getAlign() {
    return align;
    }
  private int align = LEFT;

  /**
   * Needs the alignment text plus at least one block.
   */
  public boolean testArgs(Vector v) {
    return v.size() > 1;
    }

  /**
   * Функция, возвращающая тип аргумента под номером n.
   *
   * @param n номер аргумента: от 0 до <блоков в структуре минус 1>
   * @return тип аргумента под номером n: 0 для первого аргумента,
   *         1 для остальных
   */
  public int getArgType(int n) {
    // Argument 0 is the alignment letter; every later argument is a stacked block.
    return (n == 0) ? TEXT : BLOCK;
    }

  /**
   * Задание аргументов: первый задаёт выравнивание, остальные становятся
   * блоками колонки
   *
   * @param v массив значений аргументов для окончательной обработки - в виде
   *          строк из source, или в виде готовых Block
   */
  public void setArgs(Vector v) {
    String str = (String) v.elementAt(0);
    if (str.length() == 0 || str.charAt(0) == 'l')
      align = LEFT;
    else if (str.charAt(0) == 'c')
      align = CENTER;
    else if (str.charAt(0) == 'r')
      align = RIGHT;
    // The alignment string is removed before allocation, so the block count equals the remaining
    // arguments.
    v.removeElementAt(0);
    allocate(v.size());
    super.setArgs(v);
    }

  public void sizeSelf() {
    int height = 0;
    width = 0;
    for (int i = 0; i < blocks.length; i++) {
      width = Math.max(width, blocks[i].width);
      height += blocks[i].getHeight();
      ascent = Math.max(ascent, blocks[i].ascent);
      descent = Math.max(descent, blocks[i].descent);
      }
    // The column is centred on the baseline: height 25 gives ascent 12 and descent 13.
    ascent = height / 2;
    descent = height - ascent;
    int y = 0;
    for (int i = 0; i < blocks.length; i++) {
      // Alignment code 0, 1 or 2 multiplies half the slack. For example, width 50 and child width
      // 30 give x = 0, 10 or 20.
      coords[i].x = (width - blocks[i].width) * align / 2;
      // Children are stacked top-down in argument order.
      coords[i].y = y;
      y += blocks[i].getHeight();
      }
    }
  }
