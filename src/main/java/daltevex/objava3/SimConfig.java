package daltevex.objava3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;

import daltevex.controls.IFactory;
import daltevex.graphLib2.GraphLibData;

/** SimConstants implementer. Contains all SIM's basic settings.
*/
public class SimConfig implements SimConstants {
  /** 
  * Property file that contains SIM's customized names.
  */
  public static final ResourceBundle res = 
   ResourceBundle.getBundle("daltevex.objava3.SimResources"); 

  /** UI factory. */
  public static IFactory factory;
  
   static {
      try {
         // The class name comes from the "factory" resource; newInstance needs a public
         // no-argument constructor.
         Class c = Class.forName(res.getString("factory"));
         factory = (IFactory)c.newInstance();
         updateUI();
      } catch(Exception ex) {
         ex.printStackTrace();
         System.err.println("Can't load control factory "+res.getString("factory"));
      }
   }
   // Changing skin settings.
   /** Font for labels and values drawn on the axis. */
   public static Font SCALE_FONT;
   /** 
   * Color for labels and values drawn on the axis.
   * This value should be similar to the CONTROL_FONT_COLOR.
   */
   public static Color SCALE_FONT_COLOR;
   /** Restricted font for canvas and simple metatex boxes. */
   public static Font OUTPUT_FONT;
   public static Color OUTPUT_FONT_COLOR;
   public static Font CONTROL_FONT;
   public static Color CONTROL_FONT_COLOR;
   /** Font for Web pictures. */
   public static Font PICTURE_FONT;
   /** Color for Web pictures. */
   public static Color PICTURE_FONT_COLOR;
   /** Color for droplists.
   * Taken from the factory's host color.
   */
   public static Color hostBkgColor;
   /** Color for panels. */
   public static Color bkgColor;
   /** Color of selection in lists.
   * Default is blue.
   */
   public static Color selectionColor;

   protected static final void updateUI() {
      // Each font getter returns a pair: the Font at index 0 and its Color at index 1.
      SCALE_FONT = (Font)factory.getAxisFont()[0];
      SCALE_FONT_COLOR = (Color)factory.getAxisFont()[1];
      OUTPUT_FONT = (Font)factory.getOutputFont()[0];
      OUTPUT_FONT_COLOR = (Color)factory.getOutputFont()[1];
      CONTROL_FONT = (Font)factory.getControlFont()[0];
      CONTROL_FONT_COLOR = (Color)factory.getControlFont()[1];
      PICTURE_FONT = (Font)factory.getPictureFont()[0];
      PICTURE_FONT_COLOR = (Color)factory.getPictureFont()[1];
      hostBkgColor = factory.getHostColor();  
      bkgColor = factory.getPanelColor();  
      selectionColor = factory.getSelectionColor();  
      // A null selection color from the factory falls back to blue.
      if( selectionColor == null ) selectionColor = Color.blue;
      // Mean of the RGB channels, 0 to 255. For example, (200+200+200)/3 = 200 > 150 gives
      // lightGray for the graph library, and (100+100+100)/3 = 100 gives gray.
      int intensity = 
         (bkgColor.getRed() + bkgColor.getGreen() + bkgColor.getBlue())/3;
      GraphLibData.updateUI(SCALE_FONT, SCALE_FONT_COLOR, bkgColor,
       intensity > 150 ? Color.lightGray : Color.gray);
   }
   /**
   * Standard button size.
   */
   public static final Dimension stdBtnSize = new Dimension(64,22);
   
   //////////////////////////////////////////////////
   //////////////////////////////////////////////////////
   /**
   * Operating system codes
   */
   public static final int MACINTOSH = 1;
   public static final int WINDOWS = 2;
   public static final int UNKNOWN = 4;

   public static int getOSType() {
      // Case-insensitive substring match; "windows" is tested before "mac", and anything else is
      // UNKNOWN.
      String osName = System.getProperty("os.name").toLowerCase();
      if( osName.indexOf("windows") != -1 )
         return WINDOWS;
      if( osName.indexOf("mac") != -1 )
         return MACINTOSH;
      return UNKNOWN;
  }
}
