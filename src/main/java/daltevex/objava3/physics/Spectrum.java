package daltevex.objava3.physics;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/** Spectrum color drawer */
public class Spectrum
{
  /** spectrum borders (nm) */
  static final int MIN_WL=380, MAX_WL=760;
  static final int MAIN_COLORS_NUM=10;
    
  protected Spectrum() {}
// spectrum colors definition
  private static MainColorData[] mcData={
    new MainColorData(  0,  0,  0,360), // black
    new MainColorData(255,  0,255,400), // violet
    new MainColorData(  0,  0,255,436), // blue
    new MainColorData(  0,255,255,485), // cyan
    new MainColorData(  0,255,  0,540), // green
    new MainColorData(255,255,  0,590), // yellow
    new MainColorData(255,255,  0,595), // yellow
    new MainColorData(255,  0,  0,625), // red
    new MainColorData(255,  0,  0,670),    // red
    new MainColorData(  0,  0,  0,820)}; // black
  /**
   * This must equal the length of mcData, because colorFromWave reads the last anchor through it.
   * Anchors must rise in wavelength for the search below. The paired entries keep pure yellow
   * across 590..595 and pure red across 625..670.
   */
  private static int nMainColors=MAIN_COLORS_NUM;  	
  private static int minWL=MIN_WL, maxWL=MAX_WL;
  
  /** gets color of spectrum for given wavelength (nm) */
  public static Color colorFromWave(int wl) {
    // black outside the range mcData[0].m_wl..mcData[nMainColors-1].m_wl
    if (wl<mcData[0].m_wl||wl>mcData[nMainColors-1].m_wl) return Color.black;
    // Stops at the first anchor at or above wl; the range check above guarantees one exists. A wl
    // equal to the first anchor yields that anchor's colour.
    int i=1;
    while (wl>mcData[i].m_wl) i++;
    float wl1=mcData[i-1].m_wl;
    float dwl=mcData[i].m_wl-wl1;
    // Linear interpolation per channel. For example, 460 nm lies 24/49 of the way from blue (436)
    // to cyan (485), giving green round(0.49*255)=125, so (0,125,255).
    return new Color((Math.round((wl-wl1)/dwl*(mcData[i].m_red-mcData[i-1].m_red))+mcData[i-1].m_red),
       (Math.round((wl-wl1)/dwl*(mcData[i].m_green-mcData[i-1].m_green))+mcData[i-1].m_green),
       (Math.round((wl-wl1)/dwl*(mcData[i].m_blue-mcData[i-1].m_blue))+mcData[i-1].m_blue));
  }
  
  /** draws horizontal strip with spectrum colors
   * @param g graphics of AWT
   * @param r rectangle of strip
   * @param leftToRight This parameter specifies direction. If it is TRUE then minimum wavelength take left elements of rectangle (and so on). 
   * */
  public static void drawHorz(Graphics g, Rectangle r, boolean leftToRight) {
    for (int i=r.x;i<r.x+r.width;i++) {
      // The first and last pixels map to minWL and maxWL; a width of 381 gives 1 nm per pixel.
      float wl=(float) (leftToRight?i-r.x:r.x+r.width-1-i)*(maxWL-minWL)/(r.width-1)+minWL;
      g.setColor(colorFromWave(Math.round(wl)));
      g.drawLine(i,r.y,i,r.y+r.height);
    }
  }
  
  /** draws vertical strip with spectrum colors
   * @param g graphics of AWT
   * @param r rectangle of strip
   * @param topToBottom This parameter specifies direction. If it is TRUE then minimum wavelength take top elements of rectangle (bottom gets maximum).*/
  public static void drawVert(Graphics g, Rectangle r, boolean topToBottom) {
    for (int i=r.y;i<r.y+r.height;i++) {
      float wl=(float) (topToBottom?i-r.y:r.y+r.height-1-i)*(maxWL-minWL)/(r.height-1)+minWL;
      g.setColor(colorFromWave(Math.round(wl)));
      g.drawLine(r.x,i,r.x+r.width,i);
    }
  }
}
