/*
 * Turns markup text into a tree of Blocks and renders Blocks to images. parse(String) loads the
 * input into buf and descends recursively with pos as the cursor: "{…}" groups, backslash tags,
 * "^"/"_" scripts attached to the preceding block, and any other character as a TextBlock. Tag
 * names resolve first through the TagParsers registered from the properties, then as font symbols,
 * then as built-in Block classes found by name. Since buf, len, pos, line and col are instance
 * fields, a Parser must not run two parses at once.
 */
package daltevex.metatex3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.text.ParseException;
import java.util.Hashtable;
import java.util.Vector;

import daltevex.objava3.SimConfig;

public class Parser implements Cloneable {

  //current state of the parser
  private String buf;
  private int len;
  private int pos;
  private int line;
  private int col;


  /**
   * Maps a tag name to the TagParser instance that handles it; registering a later parser for the
   * same name replaces the earlier one.
   */
  private Hashtable tags = new Hashtable();
  private MetaTexProperties props;

  public MetaTexProperties getProperties() {return props;}

  private static ColorModel dcm = ColorModel.getRGBdefault();

  public Parser() {
    this((String) null, null);
  }

  public Parser(String fileName, String fontLocatorClassName) {
    init(fileName, fontLocatorClassName);
  }

  public Parser(Hashtable properties) {
    init(properties, null);
  }

  public Parser(Hashtable properties, String fontLocatorClassName) {
    init(properties, fontLocatorClassName);
  }

  private void init(Hashtable properties, String fontLocatorClassName) {
    props = new MetaTexProperties(properties, fontLocatorClassName);
    registerParsers();
  }

  private void init(String res, String fontLocatorClassName) {
    props = new MetaTexProperties(res, fontLocatorClassName);
    registerParsers();
  }

  private void registerParsers() {
    Vector parsers = props.getParsers();
    for (int i = 0; i < parsers.size(); i++) {
      registerTagParser((String)parsers.elementAt(i));
    }
  }


  public Image createBlockImage(Block block) {
    return createBlockImage(block, props.isTransparent());
  }


  /**
   * Pen colour for every later createBlockImage call; being static, setDefaultColor affects all
   * Parser instances.
   */
  private static Color defaultColor = SimConfig.OUTPUT_FONT_COLOR;

  public static void setDefaultColor(Color frg) {
    defaultColor = frg;
  }

  public static Color getDefaultColor() {
    return defaultColor;
  }


  /**
   * The background is sampled from pixel (0,0) before painting, so the sample holds the pure fill.
   * When transparent, each pixel matching the sampled colour keeps its RGB but gets alpha 0.
   */
  private static Image createBlockImage(Block block, boolean transparent) {
    Dimension sz = block.getSize();
    Image image = ImageCreator.createImage(sz.width, sz.height);
    Graphics g = image.getGraphics();
    g.setColor(block.getBackground());
    g.fillRect(0, 0, sz.width, sz.height);
    g.setColor(defaultColor);
    int[] bgpix = grabImage(image, 1, 1);
    block.paint(g);
    g.dispose();
    if (!transparent) {
      return image;
    }
    int colors = 1;
    for (int i = colors; i < bgpix.length; i++) {
      boolean isNew = true;
      for (int j = 0; j < colors && isNew; j++) {
	if (bgpix[j] == bgpix[i]) {
	  isNew = false;
	}
      }
      if (isNew) {
	bgpix[colors++] = bgpix[i];
      }
    }
    image.flush();
    int[] pix = grabImage(image, sz.width, sz.height);
    for (int i = 0; i < sz.width * sz.height; i++) {
      for (int j = 0; j < colors; j++) {
	if (pix[i] == bgpix[j]) {
	  pix[i] &= 0xffffff;
	}
      }
    }
    return ImageCreator.createImage(new MemoryImageSource(sz.width, sz.height,
                                             dcm, pix, 0, sz.width));
  }

  /**
   * Pure white, ignoring alpha, becomes fully transparent; other pixels are remapped per channel
   * as f + c × (b − f) / 255, so 0 yields the foreground value and 255 the background. E.g. f =
   * 200, b = 0: c = 0 gives 200, c = 255 gives 0.
   */
  public static Image filterImage(Image image, int width, int height, Color background,
              Color foreground) {
    int br = background.getRed();
    int bg = background.getGreen();
    int bb = background.getBlue();
    int fr = foreground.getRed();
    int fg = foreground.getGreen();
    int fb = foreground.getBlue();
    int[] pix = grabImage(image, width, height);
   for (int i = 0; i < width * height; i++) {
      if ((pix[i] & 0xffffff) != 0xffffff) {
        int red = (pix[i] & 0xff0000) >> 16;
        int green = (pix[i] & 0xff00) >> 8;
        int blue = pix[i] & 0xff;
        red = fr + red * (br - fr) / 255;
        green = fg + green * (bg - fg) / 255;
        blue = fb + blue * (bb - fb) / 255;
        pix[i] = 0xff000000 | (red << 16) | (green << 8) | blue;
      } else {
        pix[i] = 0;
      }
    }
    return ImageCreator.createImage(new MemoryImageSource(width, height, dcm, pix, 0, width));
  }


  public static int[] grabImage(Image image, int width, int height) {
    // forceRGB true returns the pixels as ints in the default ARGB model, which the callers here
    // compare and mask.
    PixelGrabber pg = new PixelGrabber(image, 0, 0, width, height, true);
    try {
      pg.grabPixels();
    } catch (InterruptedException e) {
    }
    return (int[]) pg.getPixels();
  }


  //cur(): returns current character
  private int cur() {
    return pos < len ? (int) buf.charAt(pos) : -1;
  }

  //eof(): whether current char is EOF
  private boolean eof() {
    return pos >= len;
  }

  //next(): skips current char
  //return next char
  private int next() {
    // Line and column describe the character moved onto: a newline starts the next line at column
    // 1, a tab adds 8. At the end pos is pinned to len so cur() and eof() agree.
    pos++;
    if (pos < len) {
      int ch = buf.charAt(pos);
      if (ch == '\n') {
        col = 1;
        line++;
      } else if (ch == '\t') {
        col += 8;
      } else {
        col++;
      }
      return ch;
    }
    pos = len;
    return -1;
  }

  //skip(): skip spaces, tabs and newlines beginning from current char
  //return first non-space char (or -1 if EOF)
  private int skip() {
    int ch = cur();
    while (!eof() && (ch == ' ' || ch == '\t' || ch == '\n')) {
      ch = next();
    }
    return cur();
  }

  public Block parse(String str) throws ParseException {
    //first translate all UTF-16 to WIN-1251
    buf = CharCoder.toWin1251(str);
    len = buf.length();
    pos = 0;
    col = 1;
    line = 1;
    // Terminator -1 matches cur() at end of input, so the top level reads all of buf.
    Block ans = parse(-1);
    ans.sizeSelf();
    ans.setStart(0);
    ans.setEnd(len);
    return ans;
  }


  //parse a line of input, returning a Block
  private Block parse(int terminator) throws ParseException {
    int start = pos;
    Vector line = new Vector(1, 5);
    while (true) {
      int ch = skip();
      // Checked before the end-of-input test, so at top level -1 ends the loop, while inside a
      // group it raises "end of input reached". The terminator is left unconsumed; the caller's
      // next() steps past it.
      if (ch == terminator) {
        break;
      } else if (ch == '{') {
        //a '{ ... }' block
        next();
        line.addElement(parse('}'));
        next();
      } else if (ch == '\\') {
        //a tag
        line.addElement(parseTag());
      } else if (ch == '_' || ch == '^') {
        //a super- or subscript applied to the previous block
        int scriptsStart = pos;
        // Index 0 is the superscript ("^"), 1 the subscript ("_"). The argument is a group or a
        // single character; the one next() below steps past either the character or the closing
        // brace.
        int idx = ch == '^' ? 0 : 1;
        next();
        ch = skip();
        Block block;
        if (ch == '{') {
          next();
          block = parse('}');
        } else if (ch == -1) {
          throw new ParseException("end of input reached", pos);
        } else {
          block = new TextBlock(props, (char) ch);
        }
        next();
        ScriptsBlock scripts;
        // Reuses a ScriptsBlock that is the last element, so x^a_b builds one block holding both
        // scripts; with nothing before, the base is TextBlock(props, 0.0).
        if (line.size() > 0 &&
            (line.elementAt(line.size() - 1) instanceof ScriptsBlock)) {
          scripts = (ScriptsBlock) (line.elementAt(line.size() - 1));
        } else {
          scripts = new ScriptsBlock();
          scripts.setProperties(props);
          if (line.size() > 0) {
              scripts.var = (Block) line.elementAt(line.size() - 1);
          } else {
              scripts.var = new TextBlock(props, 0.0);
          }
          scripts.setStart(scriptsStart);
          line.addElement(scripts);
        }
        scripts.setEnd(pos);
        scripts.setScale(scripts.var.scale);
        if (idx == 0) {
          scripts.addUpper(block);
        } else {
          scripts.addLower(block);
        }
      } else if (ch == -1) {
        throw new ParseException("end of input reached", pos);
      } else {
        Block b = new TextBlock(props, (char) ch);
	b.setStart(pos);
	b.setEnd(pos+1);
        line.addElement(b);
        next();
      }
    }
    // A single element is returned as is rather than wrapped; otherwise all elements go into one
    // Block spanning from start to the terminator.
    if (line.size() == 1) {
      return (Block) line.elementAt(0);
    }
    Block block = new Block(line.size());
    block.setArgs(line);
    block.setProperties(props);
    block.setStart(start);
    block.setEnd(pos);
    return block;
  }

  //parseTag(): parse tag beginning with '\'
  private Block parseTag() throws ParseException {
    int start = pos;
    int ch = next();
    if (Character.isLetter((char) ch)) {
      String name = new String();
      Vector args = new Vector();
      // Casting -1 to char gives a non-letter, so a name also stops at end of input.
      while (Character.isLetter((char) ch)) {
        name += (char) ch;
        ch = next();
      }
      Block block;
      // Lookup order: a registered TagParser, then a symbol in font0, which becomes a TextBlock
      // taking no arguments, then a built-in class; only the last failure becomes a
      // ParseException.
      try {
	block = getExternalBlock(name);
      } catch (Exception ee) {
      	if (FontCache.testSymbol(props.getFont(0), name)) {
      	  block = new TextBlock(props, name);
	  block.setStart(start);
	  block.setEnd(pos);
	  return block;
	}
	try {
	  block = getNativeBlock(name);
	} catch (Exception e) {
	  throw new ParseException(e.getMessage(), pos);
	}
      }
      block.setProperties(props);
      int n = 0;
      // Every "{" after the name is read as the next argument; when none follows, testArgs decides
      // whether the list is complete. E.g. \over{rightarrow}{x+y} gives args ["rightarrow", block
      // of x+y], which OverBlock accepts.
      while (true) {
        ch = skip();
        if (ch != '{') {
          if (!block.testArgs(args)) {
            throw new ParseException(
                "bad params of tag \\" + name, pos);
          }
          block.setStart(start);
          block.setEnd(pos);
          block.setArgs(args);
          return block;
        }
        int type = block.getArgType(n);
        // In a text argument a backslash is dropped and the next character kept literally, so \}
        // puts a brace into the text.
        if (type == Block.TEXT) {
          //string argument, '\' escapes the next char
          String text = new String();
          boolean escape = false;
	  ch = next();
          while (ch != -1 && (escape || ch != '}')) {
            if (ch == '\\' && !escape) {
	      escape = true;
  	    } else {
              text += (char) ch;
	      escape = false;
	    }
	    ch = next();
          }
          if (ch == -1) {
            throw new ParseException(
               "unclosed param of tag \\" + name, pos);
          }
          args.addElement(text);
        } else if (type == Block.BLOCK) {
          //group argument
	  next();
          args.addElement(parse('}'));
        } else {
          throw new ParseException(
              "bad params of tag \\" + name, pos);
        }
        // Steps past the closing brace of the argument just read.
        ch = next();
        n++;
      }
    } else {
      Block block;
      // An escaped special character becomes a literal TextBlock; any other single character must
      // be a registered tag, with no font or built-in fallback.
      if (ch == '\\' || ch == '_' || ch == '^' || ch == '{' || ch == '}') {
        block = new TextBlock(props, (char) ch);
      } else {
        String name = new String();
        name += (char) ch;
        try {
          block = getExternalBlock(name);
          block.setProperties(props);
        } catch (Exception ee) {
           throw new ParseException("unknown tag \\" + ((char)ch), pos);
        }
      }
      ch = next();
      block.setStart(start);
      block.setEnd(pos);
      return block;
    }
  }

  //getNativeBlock(): instantiates the built-in Block class named after the tag
  private Block getNativeBlock(String name) throws Exception {
    // E.g. "over" becomes daltevex.metatex3.OverBlock; a name that already starts with a capital
    // is rejected.
    if (Character.isUpperCase(name.charAt(0))) {
      throw new IllegalArgumentException("wrong name " + name + ". block names should " +
                                         "start from lower case characters");
    }
    String clName = "daltevex.metatex3.";
    clName += name.substring(0, 1).toUpperCase();
    clName += name.substring(1);
    clName += "Block";
    return (Block) Class.forName(clName).newInstance();
  }

  private Block getExternalBlock(String name) {
    TagParser parser = (TagParser) tags.get(name);
    if (parser == null) {
      throw new IllegalArgumentException("Parser for tag " + name + " is not registered");
    }
    return parser.parseTag(name);
  }

  public void registerTagParser(String parserClass) {
    TagParser parser;
    try {
      // Any failure, even an Error, is printed and rethrown as a RuntimeException, so one bad
      // class name listed in the properties stops the Parser's construction.
      parser = (TagParser) Class.forName(parserClass).newInstance();
    } catch (Throwable e) {
      String m = "failed to load tag parser " + parserClass + " due to " + e;
      System.err.println(m);
      e.printStackTrace();
      throw new RuntimeException(m);
    }
    String[] handledTags = parser.getHandledTags();
    for (int i = 0; i < handledTags.length; i++) {
      tags.put(handledTags[i], parser);
    }
  }


  /**
   * Formats x as exactly eight lower-case hex digits, zero-padded and unsigned: 255 gives
   * "000000ff", -1 gives "ffffffff".
   */
  static String toString(int x) {
    String res = "";
    for (int i = 0; i < 8; i++) {
      int d = x & 0xf;
      x >>>= 4;
      res = Character.forDigit(d, 16) + res;
    }
    return res;
  }

}
