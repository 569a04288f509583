package daltevex.controls;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;

import daltevex.objava3.SimConfig;

public class CUtil {

  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;

/**
 * The String representation of the double value with specified number of fractional digits.
 */
public static final String fString(double d, int accur){
  double pow = Math.pow(10, accur);
  d = Math.round(d*pow)/pow;
  int i = (int)d;
  double fraction = Math.abs(d - i);
  // The leading 1 keeps the text in the form "1.ddd", so substring(1, 2 + accur) yields the point
  // and exactly accur digits, and tiny keeps trailing zero digits from being dropped. For example,
  // 3.5 at accur 2 gives 1.501, then ".50", so "3.50".
  double tiny = Math.pow(10, -accur - 1.);
  fraction = 1 + fraction + tiny; // make sure we always get accur fractional digits even if they are zeros
  // The sign is added separately because the int cast truncates toward zero: -0.5 gives i = 0,
  // which alone would lose the minus.
  String s = (d<0? "-":"") +
        String.valueOf(Math.abs(i)) +
        (accur<=0? "" : String.valueOf(fraction).substring(1, 2 + accur));
  String locale = SimConfig.res.getString("locale");
  if(locale.equalsIgnoreCase("ru")) s = s.replace('.', ',');
  return s;
}

  public static final int // alignment flags
  TA_LEFT = 1,
  TA_RIGHT = 2,
  TA_CENTER = 4,
  TA_TOP = 8,
  TA_BOTTOM = 16,
  TA_MIDDLE = 32;

  public static void drawText(Graphics g, String text, int x, int y, int alignFlags){
    if(alignFlags != 0){
      FontMetrics fm = g.getFontMetrics();
      // RIGHT wins over CENTER; LEFT, or no horizontal flag, keeps x as the left edge.
      if((alignFlags & TA_RIGHT) != 0) x -= fm.stringWidth(text);
      else if((alignFlags & TA_CENTER) != 0) x -= fm.stringWidth(text) / 2;
      // TOP wins over BOTTOM, which wins over MIDDLE; without them, y is the baseline. MIDDLE
      // centres ascent and descent on y, so ascent 12 and descent 4 move the baseline down 4.
      if((alignFlags & TA_TOP) != 0) y += fm.getAscent();
      else if((alignFlags & TA_BOTTOM) != 0) y -= fm.getDescent();
      else if((alignFlags & TA_MIDDLE) != 0) y += (fm.getAscent() - fm.getDescent()) / 2;
    }
    g.drawString(text, x, y);
  }

  public static void drawDisabledText(Graphics g, String text, int x, int y, int alignFlags){
    g.setColor(new Color(128, 128, 128));
    drawText(g, text, x, y, alignFlags);
  }

  public static final void drawRelief(Graphics g, int x, int y, int width,
    int height, Color lf, Color rt)
  {
    final int bottom = y + height - 1, right = x + width - 1;
    g.setColor(lf);
    g.drawLine(x, y, right, y); // top
    g.drawLine(x, y, x, bottom); // left
    // The second color is drawn last, so it owns the top-right and bottom-left corner pixels.
    g.setColor(rt);
    g.drawLine(x, bottom, right, bottom); // bottom
    g.drawLine(right, y, right, bottom); // right
  }

  public static final void drawTwinRelief(Graphics g, int x, int y, int width,
    int height, Color lfst, Color lf, Color rt, Color rtst)
  {
    drawRelief(g, x, y, width, height, lfst, rtst);
    drawRelief(g, x + 1, y + 1, width - 2, height - 2, lf, rt);
  }

  public static final void drawStandardTwinRelief(Graphics g, int x, int y, int width, int height, boolean isHollow){
  if(isHollow)
    drawTwinRelief(g, x, y, width, height,
      SystemColor.controlDkShadow, SystemColor.controlShadow,
      SystemColor.controlHighlight, SystemColor.controlLtHighlight);
  else
    drawTwinRelief(g, x, y, width, height,
      SystemColor.controlLtHighlight, SystemColor.controlHighlight,
      SystemColor.controlShadow, SystemColor.controlDkShadow);
  }

    public static final void drawStandardTwinRelief(Graphics g, int x, int y, int width, int height){
      drawStandardTwinRelief(g, x, y, width, height, true);
    }

public static Color hostColor = ResConstants.colorForName(SkinLoader.get(ResConstants.hostColor));

/**
 * Draw image. Image1x1 is drawn as a skin symbol, Image3x3 is drawn with its own size.
 */
public static void drawImage(Graphics g, Image img, int x, int y, Color transparent, ImageObserver obs){
  if(img instanceof Image1x1){
    String symbol = (String)img.getProperty("image", obs);
    if(symbol.length() == 0) return; // empty symbol
    SkinLoader.drawSymbol(symbol, g, x, y, transparent, obs);
  }else if(img instanceof Image3x3) drawImage(g, img, x, y, img.getWidth(obs), img.getHeight(obs), transparent, obs);
  else g.drawImage(img, x, y, transparent, obs);
}

/**
 * Draw image. On Mac OS 9 an Image1x1 is tiled with coverWith() instead of being drawn as a symbol.
 */
public static void drawImage(Graphics g, Image img, int x, int y, int width, int height, Color transparent, ImageObserver obs){
  if(img instanceof Image1x1){
    String symbol = (String)img.getProperty("image", obs);
    if(symbol.length() == 0){ // clear Image1x1
      if(transparent != null){
        g.setColor(transparent);
        g.fillRect(x, y, width, height);
      }
    return;
    }
    // Tiling calls back into the unsized drawImage, which draws the symbol directly, so the
    // recursion stops there.
    if(IComponent.isMacOS9) coverWith(g, img, x, y, width, height, transparent, false, obs);
    else SkinLoader.drawSymbol(symbol, g, x, y, width, height, transparent, obs);
  }else if(img instanceof Image3x3){
    String symbol = (String)img.getProperty("image", obs);
    if(symbol.length() == 0) return; // empty symbol
    boolean scale = (Boolean)img.getProperty("scale", obs);
    if(IComponent.isMacOS9) scale = false; // no scaling on Mac OS 9
    Image1x1[][] cell = { { // tl, tc, tr
      new Image1x1("tl" + symbol),
      new Image1x1("tc" + symbol),
      new Image1x1("tr" + symbol)
      }, { // ml, mc, mr
      new Image1x1("ml" + symbol),
      new Image1x1("mc" + symbol),
      new Image1x1("mr" + symbol)
      }, { // bl, bc, br
      new Image1x1("bl" + symbol),
      new Image1x1("bc" + symbol),
      new Image1x1("br" + symbol)
      }
    };
    // Cells are placed from the translated origin, which is undone at the end. Corners keep their
    // own size, edges span the gaps between them, and the centre fills the rest. Width 100 with
    // 8-pixel corners gives a top edge starting at 8, 84 wide. Only the centre gets the
    // transparent background.
    g.translate(x, y);
    coverWith(g, cell[0][0], 0, 0, cell[0][0].width, cell[0][0].height, null, scale, obs);
    coverWith(g, cell[0][2], width - cell[0][2].width, 0, cell[0][2].width, cell[0][2].height, null, scale, obs);
    coverWith(g, cell[2][2], width - cell[2][2].width, height - cell[2][2].height, cell[2][2].width, cell[2][2].height, null, scale, obs);
    coverWith(g, cell[2][0], 0, height - cell[2][0].height, cell[2][0].width, cell[2][0].height, null, scale, obs);
    coverWith(g, cell[0][1], cell[0][0].width, 0, width - (cell[0][0].width + cell[0][2].width), cell[0][1].height, null, scale, obs);
    coverWith(g, cell[1][2], width - cell[1][2].width, cell[0][2].height, cell[1][2].width, height - (cell[0][2].height + cell[2][2].height), null, scale, obs);
    coverWith(g, cell[2][1], cell[2][0].width, height - cell[2][1].height, width - (cell[2][0].width + cell[2][2].width), cell[2][1].height, null, scale, obs);
    coverWith(g, cell[1][0], 0, cell[0][0].height, cell[1][0].width, height - (cell[0][0].height + cell[2][0].height), null, scale, obs);
    coverWith(g, cell[1][1], cell[1][0].width, cell[0][1].height, width - (cell[1][0].width + cell[1][2].width), height - (cell[0][1].height + cell[2][1].height), transparent, scale, obs);
    g.translate(-x, -y);
  }else{
    g.drawImage(img, x, y, width, height, transparent, obs);
  }
}

/**
 * Think of img as of a tile and cover a rect with width and height by img.
 * @param transparent the transparent color for drawing.
 */
public static void coverWith(Graphics g, Image img, int x, int y, int width, int height, Color transparent, boolean scale, ImageObserver obs){
  if(img == null) return;
  if(scale){
    drawImage(g, img, x, y, width, height, transparent, obs);
  }else{
    // Tiling needs a known positive size. Image.getWidth and getHeight return -1 while it is
    // unknown, and then nothing is drawn.
    int w = img.getWidth(obs), h = img.getHeight(obs);
    if(w > 0 && h > 0){
      Shape clip = g.getClip();
      // clipRect intersects the current clip, so edge tiles are cut. Width 50 with 16-pixel tiles
      // draws at 0, 16, 32 and 48, the last showing 2 pixels.
      g.clipRect(x, y, width, height);
      for(int i = 0; i < width; i+= w) for(int j = 0; j < height; j+= h) drawImage(g, img, x + i, y + j, transparent, obs);
      g.setClip(clip);
    }
  }
}

/**
 * Takes an Image and turns it into an IItem.
 */
public static IItem imageToItem(final Image image, final ImageObserver obs){
  return new IItem(){
    public void paint(Graphics g){
      drawImage(g, image, 0, 0, null, obs);
    }
    public Rectangle getRoughRect(){
      return new Rectangle(new Dimension(image.getWidth(obs), image.getHeight(obs)));
    }
  };
}

/**
 * Takes a String and turns it into an IItem.
 */
public static IItem stringToItem(final String str, final Font fnt){
  return new IItem(){
    public void paint(Graphics g){
      g.setFont(fnt);
      drawText(g, str, 0, getRoughRect().height / 2, TA_LEFT | TA_MIDDLE);
    }
    public Rectangle getRoughRect(){
      FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(fnt);
      return new Rectangle(new Dimension(fm.stringWidth(str), fm.getHeight()));
    }
    public String toString(){
      return str;
    }
  };
}

/**
 * Takes an IItem and converts it into an Image using specified background and foreground colors.
 */
public static Image itemToImage(IItem item, Color background, Color foreground){
  Rectangle rect = item.getRoughRect();
  Image image = ImageMagic.createImage(rect.width, rect.height);
  Graphics g = image.getGraphics();
  // Shifting by -x, -y maps the rough rectangle onto the image, so items away from the origin
  // still land inside it.
  g.translate(- rect.x, - rect.y);
  g.setColor(background);
  g.fillRect(rect.x, rect.y, rect.width, rect.height);
  g.setColor(foreground);
  item.paint(g);
  g.dispose();
  image.flush();
  return ImageMagic.removeColor(image, background);
}

/**
 * Detects the number of digits after decimal point (max is 10; for an integer value it is zero or
 * minus the number of trailing zeros).
 */
public static int getNumberOfSignificantDigits(double val){
  int n = 0;
  // Each step scales the original val by 10^n rather than scaling tmp again, so error does not
  // accumulate. 0.25 becomes integral at n = 2, and the search stops at 10.
  double tmp = val;
  while(tmp != Math.round(tmp) && n < 10) tmp = val * Math.pow(10, ++n);
  // A nonzero integer steps n down while val * 10^n stays integral, overshooting by one. So 1500
  // stops at -3 (1.5) and returns -2, and 7 returns 0. Zero returns 0 directly, since it is
  // integral at every power.
  if(n == 0 && val != 0) for(tmp = val; tmp == Math.round(tmp); tmp = val * Math.pow(10, n)) n--;
  else return n;
  n++; // here n is always <= 0
  return n;
}

/**
 * Draws a ruler with specified graduation.
 */
public static class ScaleDrawer{

  private double min, max, blockStep; // minimal & maximal points of the ruler, block step
  private int dashesPerBlock; // number of dashes to hold between two adjacent blocks
  private int orientation, accuracy; // HORIZONTAL|VERTICAL; number of decimal places used with fString
  private String[] labels; // manual labels to be drawn under blocks
  private boolean drawLabel; // if true, draw labels under blocks
  private double refValue; // the gradation is uniform about this reference point
  private Color color; // the ruler drawn with this color
  private Font font; // font to use for labels
  private boolean fromLabelToLabel; // if true, draws the scale from nearest to min block label to nearest to max block label
  private Color extraScaleColor;

  /**
   * Creates a ScaleDrawer with default values. Elements of graduation are drawn from default color.
   * @param min scale minimal point
   * @param max scale maximal point
   * @param blockStep step between adjacent blocks
   * @param dashesPerBlock number of dashes between two blocks
   */
  public ScaleDrawer(double min, double max, double blockStep, int dashesPerBlock){
    this(min, max, blockStep, dashesPerBlock, null);
  }

  /**
   * Creates a ScaleDrawer with default values
   * @param min scale minimal point
   * @param max scale maximal point
   * @param blockStep step between adjacent blocks
   * @param dashesPerBlock number of dashes between two blocks
   * @param color color for ruler's elements
   */
  public ScaleDrawer(double min, double max, double blockStep, int dashesPerBlock, Color color){
    // Accuracy is set first because setBlockStep, setMin, setMax and setRefValue round through it.
    // It comes from the dash step: block step 1 with 4 dashes gives 0.25 and accuracy 2, while a
    // dash step of 500 gives -2, so values round to hundreds.
    setAccuracy(CUtil.getNumberOfSignificantDigits(blockStep / dashesPerBlock));
    setBlockStep(blockStep);
    setMin(min);
    setMax(max);
    setDashesPerBlock(dashesPerBlock);
    setColor(color);
    setLabels(null);
    setDrawLabel(true);
    setRefValue(0.);
    setOrientation(HORIZONTAL);
    setFromLabelToLabel(true);
    setExtraScaleColor(new Color(150, 150, 150));
  }

  /**
   * Draws the ScaleDrawer using current settings
   * @param g the graphics
   * @param bounds the rect to draw the ruler in
   */
  public void draw(Graphics g, Rectangle bounds){
    if(getFont() != null) g.setFont(getFont());
    FontMetrics fm = g.getFontMetrics();
    if(getColor() != null) g.setColor(getColor());
    // dashesPerBlock must be positive, because zero makes the int remainders below throw
    // ArithmeticException.
    double step = getBlockStep() / getDashesPerBlock(); // step between two adjacent dashes
    boolean hasCentralDash = (getDashesPerBlock() % 2 == 0); // true if a scale has a central dash
    int dashesPerHalfBlock = getDashesPerBlock() / 2; // number of dashes before or after the central dash between two adjacent blocks

    double min_l = getMin(), max_l = getMax(); // we draw the scale from min_l to max_l
    // if needed, move min to the nearest to min block label
    if(isFromLabelToLabel()){
      // Block edges are aligned to refValue: with refValue 0, block step 10, min 3 and max 27, the
      // dashes run from 0 to 30.
      int n = (int)Math.floor((getMin() - getRefValue()) / getBlockStep()); // block number
      min_l = getRefValue() + n * getBlockStep();
      n = (int)Math.ceil((getMax() - getRefValue()) / getBlockStep());
      max_l = getRefValue() + n * getBlockStep();
    }

    // Pixels per unit still come from min and max, so those sit on the bounds edges and any
    // widened dashes fall outside. max must exceed min.
    double scale = (getOrientation() == HORIZONTAL? bounds.width : bounds.height) / (getMax() - getMin());
    Color savedColor = g.getColor(); // maybe needed to replace with extra scale color

    for(int i = (int)Math.round((min_l - getRefValue()) / step); i <= (int)Math.round((max_l - getRefValue()) / step); i++){ // the dashes of the reference grid
      double real_value = getRefValue() + i * step; // real value from the point
      double relative_value = real_value - getMin(); // relative to scale min point position
      // Half a step of tolerance keeps the dashes at min and max in the main color despite
      // rounding.
      g.setColor(real_value < getMin() - step/2. || real_value > getMax() + step/2. ? getExtraScaleColor() : savedColor);

      int dashLength = 1;
      int x, y; // this point is on the ruler's leaf
      if(getOrientation() == HORIZONTAL){
        x = bounds.x + (int)Math.round(scale * relative_value);
        y = bounds.y;
      }else{
        x = bounds.x + bounds.width;
        y = bounds.y + bounds.height - (int)Math.round(scale * relative_value);
      }
      int tickIndex = (int)Math.round((real_value - getRefValue()) / step); // number of the current leaf
      // The remainder is 0 for multiples of either sign, so blocks below refValue are found too.
      // Block dashes are 5 pixels long, half-block dashes 3 (only for an even dashesPerBlock), and
      // the rest 1.
      if((tickIndex % getDashesPerBlock()) == 0){ // special case for the big strokes
        dashLength = 5;
        if(isDrawLabel()){
          // Manual labels are indexed by whole blocks counted from min, so labels[0] belongs to
          // the block at min.
          String label = (getLabels() == null)? fString(real_value, getAccuracy()) : getLabels()[(int)Math.round(relative_value / getBlockStep())];
          int labelWidth = fm.stringWidth(label);
          if(getOrientation() == HORIZONTAL){
            // Centred under the dash, the text top sits at y + 4, one pixel above the dash end.
            g.drawString(label, x - labelWidth / 2, y + dashLength + fm.getAscent() - 1);
          }else{
            g.drawString(label, x - (labelWidth + dashLength), y);
          }
        }
      }else if(hasCentralDash && (tickIndex % dashesPerHalfBlock == 0)) dashLength = 3;
      if(getOrientation() == HORIZONTAL) g.drawLine(x, y, x, y + dashLength);
      else g.drawLine(x, y, x - dashLength, y);
    }
  }
  public double getMin() {
    return min;
  }
  public void setMin(double min) {
    this.min = round(min);
  }
  public double getMax() {
    return max;
  }
  public void setMax(double max) {
    this.max = round(max);
  }
  public double getBlockStep() {
    return blockStep;
  }
  public void setBlockStep(double blockStep) {
    this.blockStep = round(blockStep);
  }
  public int getDashesPerBlock() {
    return dashesPerBlock;
  }
  public void setDashesPerBlock(int dashesPerBlock) {
    this.dashesPerBlock = dashesPerBlock;
  }
  public int getOrientation() {
    return orientation;
  }
  public void setOrientation(int orientation) { // HORIZONTAL|VERTICAL
    this.orientation = orientation;
  }
  public int getAccuracy() {
    return accuracy;
  }
  public void setAccuracy(int accuracy) {
    this.accuracy = accuracy;
  }
  public String[] getLabels() {
    return labels;
  }
  public void setLabels(String[] labels) {
    this.labels = labels;
  }
  public boolean isDrawLabel() {
    return drawLabel;
  }
  public void setDrawLabel(boolean drawLabel) {
    this.drawLabel = drawLabel;
  }
  public double getRefValue() {
    return refValue;
  }
  public void setRefValue(double refValue) {
    this.refValue = round(refValue);
  }
  /**
   * Accuracy 2 turns 0.126 into 0.13, and accuracy -2 turns 1234 into 1200.
   */
  private double round(double val){
    double multiplier = Math.pow(10, getAccuracy());
    return Math.round(multiplier * val) / multiplier;
  }
  public Color getColor() {
    return color;
  }
  public void setColor(Color color) {
    this.color = color;
  }
  public Font getFont() {
    return font;
  }
  public void setFont(Font font) {
    this.font = font;
  }
  public boolean isFromLabelToLabel() {
    return fromLabelToLabel;
  }
  public void setFromLabelToLabel(boolean fromLabelToLabel) {
    this.fromLabelToLabel = fromLabelToLabel;
  }
  public Color getExtraScaleColor() {
    return extraScaleColor;
  }
  public void setExtraScaleColor(Color extraScaleColor) {
    this.extraScaleColor = extraScaleColor;
  }
} // ScaleDrawer end

}
