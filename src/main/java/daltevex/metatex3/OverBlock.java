/*
 * Places a small symbol (arrow, tilde or one to three dots) above a content block for the "over"
 * tag, which takes a text argument naming the symbol and a group argument holding the content.
 * setArgs maps the name to symType and stores the content; sizeSelf reserves a band above the
 * content and moves the content down by it; paintSelf draws the symbol inside that band using the
 * sizes sizeSelf left in symw, symhh and r.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

public class OverBlock extends Block implements TagParser {

  public static final int UNKNOWN = 0;
  public static final int LEFTARROW = 1;
  public static final int RIGHTARROW = 2;
  public static final int TILDE = 3;
  public static final int SINGLELINE = 4;
  public static final int DOUBLELINE = 5;
  public static final int LEFTRIGHTARROW = 6;
  public static final int CDOT = 7;
  public static final int DCDOT = 8;
  public static final int TCDOT = 9;

  private static String HANDLED_TAG = "over";

  private int symType;
  private int symw;
  private int symhh;
  private int r;
  public int getSymbolType() {return symType;}

  public OverBlock() {
    super(2);
  }

  public String[] getHandledTags() {
    return new String[] {HANDLED_TAG};
  }

  public Block parseTag(String tag) {
    if (tag.equals("over")) {
      return new OverBlock();
    } else {
      throw new IllegalArgumentException("tag " + tag + " is not supported by " + getClass().getName());
    }
  }

  /**
   * Argument 0 is TEXT, 1 is BLOCK, and 2 or later is ERROR, which Parser reports as bad params.
   */
  public int getArgType(int n) {
    //first argument is a string, second a group
    if (n == 0) {
      return TEXT;
    }
    return (n >= 2 ? ERROR : BLOCK);
  }

  public boolean testArgs(Vector block) {
    return block.size() == 2;
  }

  /**
   * After trimming, any name not listed here leaves symType UNKNOWN, which paints nothing; "dot"
   * is accepted as an alias of "cdot".
   */
  public void setArgs(Vector args) {
    String symName = ((String) args.elementAt(0)).trim();
    symType = OverBlock.UNKNOWN;
    if (symName.equals("rightarrow")) {
      symType = OverBlock.RIGHTARROW;
    } else if (symName.equals("leftarrow")) {
      symType = OverBlock.LEFTARROW;
    } else if (symName.equals("leftrightarrow")) {
      symType = OverBlock.LEFTRIGHTARROW;
    } else if (symName.equals("tilde")) {
      symType = OverBlock.TILDE;
    } else if (symName.equals("cdot") || symName.equals("dot")) {
      symType = OverBlock.CDOT;
    } else if (symName.equals("dcdot")) {
      symType = OverBlock.DCDOT;
    } else if (symName.equals("tcdot")) {
      symType = OverBlock.TCDOT;
    }
    blocks[0] = (Block) args.elementAt(1);
  }


  public void sizeSelf() {
    // Tilde width is the content width plus 3 on each side, at least 12; e.g. content 20 gives
    // width 26, r = 1 + (int)(26 / 2.83) = 10, dh = 10 - 14 / 2 = 3, so the content sits 7 pixels
    // lower.
    if (symType == TILDE) {
      int dw = 3;
      width = Math.max(12, blocks[0].width + 2 * dw);
      r = 1 + (int)(width / (2 * Math.sqrt(2)));
      int dh = r - (int)(r * Math.sqrt(2)) / 2;
      coords[0].x = dw;
      coords[0].y = 2 * dh + 1;
      ascent = blocks[0].ascent + 2 * dh + 1;
      descent = blocks[0].descent;
    } else {
      MetaTexFont font = getFont();
      int[] metric = font.getSpaceMetric();
      // Dots need no extra width, so symw is 0 for them; other symbols take half the space
      // metric's first value, at least 3. With metric {8, 16}: symw = 4, symhh = 4, band height 9,
      // width = content + 8.
      if (symType != CDOT && symType != DCDOT && symType != TCDOT) {
        symw = Math.max(3, metric[0] / 2);
      } else {
        symw = 0;
      }
      symhh = Math.max(2, metric[1] / 4);
      ascent = 2 * symhh + blocks[0].ascent + 1;
      descent = blocks[0].descent;
      width = blocks[0].width + 2 * symw;
      coords[0].x = symw;
      coords[0].y = 2 * symhh + 1;
    }
    lspace = blocks[0].lspace;
    rspace = blocks[0].rspace;
    ltext = blocks[0].ltext;
    rtext = blocks[0].rtext;
  }

  public void paintSelf(Graphics g) {
    switch (symType) {
      case RIGHTARROW:
        // The shaft runs at y = symhh + 2; each head stroke starts symw back from the tip, at y =
        // 2 and y = 2 * symhh + 2, and ends at the tip on the shaft.
        g.drawLine(1, symhh + 2, width - 1, symhh + 2);
        g.drawLine(width - 1 - symw, 2, width - 1, symhh + 2);
        g.drawLine(width - 1 - symw, 2 * symhh + 2, width - 1, symhh + 2);
        break;
      case LEFTARROW:
        g.drawLine(1, symhh + 2, width - 1, symhh + 2);
        g.drawLine(1, symhh + 2, 1 + symw, 2);
        g.drawLine(1, symhh + 2, 1 + symw, 2 * symhh + 2);
        break;
      case LEFTRIGHTARROW:
        g.drawLine(1, symhh + 2, width - 1, symhh + 2);
        g.drawLine(width - 1 - symw, 2, width - 1, symhh + 2);
        g.drawLine(width - 1 - symw, 2 * symhh + 2, width - 1, symhh + 2);
        g.drawLine(1, symhh + 2, 1 + symw, 2);
        g.drawLine(1, symhh + 2, 1 + symw, 2 * symhh + 2);
        break;
      case TILDE:
        // Draws four drawQuaver2 pieces stepped by w = r - getQuaverWidth(), with r set by
        // sizeSelf; the last two receive h as their third argument.
        MetaTexGraphics mg = new MetaTexGraphics(g);
        mg.drawQuaver2(2, 2, 0, r);
        int w = r - mg.getQuaverWidth();
        int h = mg.getQuaverWidth();
        mg.drawQuaver2(1, w, 0, r);
        mg.drawQuaver2(3, 2 * w, h, r);
        mg.drawQuaver2(4, 3 * w - 1, h, r);
        break;
      case CDOT:
        drawDot(g);
        break;
      case DCDOT:
        // Dots land 2 pixels left and right of centre; the translations sum to zero, so later
        // painting keeps the original origin.
        g.translate(-2, 0);
        drawDot(g);
        g.translate(+4, 0);
        drawDot(g);
        g.translate(-2, 0);
        break;
      case TCDOT:
        // The -4, +8, -4 shifts restore the origin before the third, centred dot is drawn.
        g.translate(-4, 0);
        drawDot(g);
        g.translate(+8, 0);
        drawDot(g);
        g.translate(-4, 0);
        drawDot(g);
        break;
      case SINGLELINE:
        g.drawLine(1, symhh + 2, width - 1, symhh + 2);
        break;
      case DOUBLELINE:
    }
  }

  private void drawDot(Graphics g) {
    // A 2×2 oval centred horizontally at y = 3, plus one pixel at its middle, since a line with
    // equal ends marks a single point.
    g.drawOval((width - 2) / 2, 3, 2, 2);
    g.drawLine(width/2,4,width/2,4);
  }

}
