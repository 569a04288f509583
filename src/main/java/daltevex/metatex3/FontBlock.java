/*
 * Wraps one child block and changes how it looks. parseTag turns a tag name into a style block or
 * a colour block, or, for the four punctuation tags, into a TextBlock. Whether color is null
 * separates the two block kinds, and getArgType, testArgs and setArgs all branch on it: a style
 * block takes one block argument, while a colour block takes a text argument followed by a block.
 * Size and spacing are copied from the child, with two extra pixels for an underline or an
 * overline, and paint changes the colour only around the child's drawing.
 */
package daltevex.metatex3;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

import daltevex.objava3.SimConfig;

/**
 * Блок для команд стиля шрифта, цвета и пробелов
 */
public class FontBlock extends Block implements TagParser {

  private static String[] HANDLED_TAGS = {";", ":", ",", "!", "italic", "bold", "plain", "underline", "overline", "color"};
  public static final int UNDERLINE = 4, OVERLINE = 8;


  public Color getColor() {
    return color;
    }

  private Color color;

  /**
   * Конструктор блока цвета с цветом вывода по умолчанию
   */
  public FontBlock() {
    this(SimConfig.OUTPUT_FONT_COLOR);
    }

  /**
   * A null colour marks a style block, and style keeps the code that setArgs passes on to the
   * child.
   */
  public FontBlock(int s) {
    this((Color)null);
    style = s;
    }

  public FontBlock(Color c) {
    super(1);
    color = c;
    }
  

public String[] getHandledTags() {
  return HANDLED_TAGS;
  }

  /**
   * Опознавание тэгов-команд и возврат их объектного представления
   *
   * @param name имя тэга
   * @return готовый к работе блок или null, если тэг не опознан
   */
  public Block parseTag(String name) {
  FontBlock fb = null;
  if (name.equals("!"))
           return new TextBlock(-0.3);
         else if (name.equals(","))
           return new TextBlock(0.2);
         else if (name.equals(":"))
           return new TextBlock(0.5);
         else if (name.equals(";"))
           return new TextBlock(1.0);
         else if (name.equals("plain"))
           fb = new FontBlock(Font.PLAIN);
         else if (name.equals("bold"))
           fb = new FontBlock(Font.BOLD);
         else if (name.equals("italic"))
           fb = new FontBlock(Font.ITALIC);
         else if (name.equals("underline"))
           fb = new FontBlock(UNDERLINE);
         else if (name.equals("overline"))
           fb = new FontBlock(OVERLINE);
         else if (name.equals("color"))
           fb = new FontBlock();
         else
           return null;
       // sizeSelf, paintSelf and setFontStyle check this name to choose the underline, overline or
       // plain behaviour.
       fb.setName(name);
       return fb;
       }

  public int getArgType(int n) {
  if (color == null)
    return (n < 1) ? BLOCK : ERROR;
  return (n == 0) ? TEXT : (n == 1) ? BLOCK : ERROR;
  }

  public void setArgs(Vector v) {
  // The child is stored before the colour is parsed, so it is kept even when decoding fails.
  blocks[0] = (Block)v.elementAt(color == null ? 0 : 1);
  if (color == null)
    blocks[0].setFontStyle(style);
  else try {
    // Named colours match without regard to case. Any other text is read as hex, so "ff0000"
    // becomes "#ff0000", pure red, and text that Color.decode rejects leaves the colour set by the
    // constructor.
    String c = (String)v.elementAt(0);
    if ("white".equalsIgnoreCase(c))
      color = Color.white;
    else if ("lightgray".equalsIgnoreCase(c))
      color = Color.lightGray;
    else if ("gray".equalsIgnoreCase(c))
      color = Color.gray;
    else if ("darkgray".equalsIgnoreCase(c))
      color = Color.darkGray;
    else if ("black".equalsIgnoreCase(c))
      color = Color.black;
    else if ("red".equalsIgnoreCase(c))
      color = Color.red;
    else if ("pink".equalsIgnoreCase(c))
      color = Color.pink;
    else if ("orange".equalsIgnoreCase(c))
      color = Color.orange;
    else if ("yellow".equalsIgnoreCase(c))
      color = Color.yellow;
    else if ("green".equalsIgnoreCase(c))
      color = Color.green;
    else if ("magenta".equalsIgnoreCase(c))
      color = Color.magenta;
    else if ("cyan".equalsIgnoreCase(c))
      color = Color.cyan;
    else if ("blue".equalsIgnoreCase(c))
      color = Color.blue;
    else
      color = Color.decode("#" + c);
    } catch (NumberFormatException ignore) {
      }
  }

  public boolean testArgs(Vector v) {
  return v.size() == (color == null ? 1 : 2);
  }

  public void sizeSelf() {
  width = blocks[0].width;
  ascent = blocks[0].ascent;
  descent = blocks[0].descent;
  if ("underline".equals(getName()))
    descent += 2;
  else if ("overline".equals(getName())) {
    ascent += 2;
    // Shifts the child down by the 2 added pixels, which leaves room for the line that paintSelf
    // draws at y = 1.
    coords[0].y = 2;
    }
  }

  protected void setSpaces() {
  lspace = blocks[0].lspace;
  rspace = blocks[0].rspace;
  ltext = blocks[0].ltext;
  rtext = blocks[0].rtext;
  }

  public boolean isText() {
  return blocks[0].isText();
  }

  public void paint(Graphics g) {
  Color oldColor = g.getColor();
  if (color != null)
    g.setColor(color);
  // Restoring the old colour afterwards keeps blocks painted later from taking on this block's
  // colour.
  super.paint(g);
  g.setColor(oldColor);
  }

  public void paintSelf(Graphics g) {
  if ("underline".equals(getName()))
    g.drawLine(0, getHeight() - 1, width - 1, getHeight() - 1);
  else if ("overline".equals(getName()))
    g.drawLine(0, 1, width - 1, 1);
  }

/**
 * Задание стиля шрифта; блок plain стиль не меняет
 *
 * @param style стиль, числовой код
 */
  public void setFontStyle(final int style) {
  // A plain block drops later style calls, so the plain style given to its child in setArgs is not
  // replaced.
  if (!getName().equals("plain"))
    super.setFontStyle(style);
  }

}
