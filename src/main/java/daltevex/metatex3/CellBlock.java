package daltevex.metatex3;

import java.util.Vector;

/**
 * Блок ячейки таблицы
 */
public class CellBlock extends Block {

  /**
   * Признаки, указывающие, что ячейка строки - пустышка, и что она содержит
   * вертикальную или горизонтальную линейку
   */
  public static int ENDROW = 0, VERTICAL = 16, HORIZONTAL = 32;
  /**
   * Разновидности линий
   */
  public static int SOLID = 0, DASHED = 1;
  /**
   * Тип ячейки - пустышка, или наличие вертикальной или горизонтальной линейки
   */
  int type, row, col;
  /**
   * Выравнивание
   */
  public static int CENTER = 0, LEFT = 1, RIGHT = 2;
  /**
   * Starts at 0, which is CENTER in this class, so an unrecognised alignment letter leaves the
   * cell centred.
   */
  private int align;

  public int getAlign() {
    return align;
  }

    /**
     * Конструктор ячейки
     */
    public CellBlock() {
    // Only this constructor sets the name to "cell"; setArgs and testArgs do their cell-specific
    // handling only for that name.
    name = "cell";
    }


  /**
   * Does not set the name, so a cell built this way skips the alignment argument in setArgs and
   * accepts any argument count in testArgs.
   */
  public CellBlock(int t) {
    type = t;
    }

    /**
     * Метод, возвращающий ориентацию линии - VERTICAL, HORIZONTAL
     *
     * @return 0x10 - VERTICAL, 0x20 - HORIZONTAL, 0 - ничего
     */
    public int getLineOrientation() {
    // High nibble holds the line orientation. For example, VERTICAL|DASHED = 17 gives 16 here.
    // ENDROW and "no line" both give 0.
    return type & 0xF0;
    }

    /**
     * Узнать тип - пунктирная линейка или сплошная
     *
     * @return SOLID=0 или DASHED=1
     */
    public int getLineStyle() {
    // Low nibble holds the line style. For example, VERTICAL|DASHED = 17 gives 1, DASHED.
    return type & 0x0F;
    }

    /**
     * Метод, возвращающий тип ячейки
     *
     * @return тип ячейки: ориентация линии в старших битах, стиль линии в младших
     */
    public int getType() {
    return type;
    }

    /**
     * Argument 0 is the alignment text and argument 1 is the cell content.
     */
    public int getArgType(int n) {
    if (n == 0)
      return TEXT;
    if (n == 1)
      return BLOCK;
    else
      return ERROR;
    }

    public void setArgs(Vector v) {
    // Alignment is taken from the first letter only: empty or 'l' gives LEFT, 'c' CENTER, 'r'
    // RIGHT, and any other letter keeps the current value. Alignment codes here differ from
    // ColumnBlock's, where CENTER is 1.
    if ("cell".equals(name)) {
      String str = (String) v.elementAt(0);
      if (str.length() == 0 || str.charAt(0) == 'l')
        align = LEFT;
      else if (str.charAt(0) == 'c')
        align = CENTER;
      else if (str.charAt(0) == 'r')
        align = RIGHT;
      // The alignment string is removed from the caller's vector first, so only the content block
      // reaches Block.setArgs.
      v.removeElementAt(0);
      allocate(1);
      }
    super.setArgs(v);
    }

    public boolean testArgs(Vector v) {
    // A cell needs exactly alignment plus content. Blocks with other names accept any count.
    if ("cell".equals(name))
      return v.size() == 2;
    return true;
    }

  }
