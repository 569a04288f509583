/*
 * Global static settings for drawing: dash and arrow sizes, the scale font and colours, a shared
 * null drawer, and limits used by contexts and curves.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Font;

public final class GraphLibData {
    public static int smallDashLen = 1;
    public static int middleDashLen = 2;
    public static int largeDashLen = 4;
    public static final int minPixPerDash = 10;
    public static final int arrowWidth = 10;
    public static final int arrowHeight = 3;
    public static final int thickArrowHeight = 5;
    public static final int thickArrowBaseHeight = 3;
    public static final double minParamStep = 1e-10;

    public static Font scaleFont = new Font("Times", Font.PLAIN, 10);
    public static Color scaleColor = Color.black;
    public static Color gridColor = Color.lightGray;
    public static Color bgColor = Color.white;

    /**
     * Replaces the shared font and three colours at once; nothing here flags any element for
     * redraw.
     */
    public static void updateUI( Font font, Color foreground, Color background, Color grid ){

        scaleFont = font;
        scaleColor = foreground;
        bgColor = background;
        gridColor = grid;
    }

    public final static NullDrawer nullDrawer = new NullDrawer();

    /**
     * Pixel step used by the lpINgpX and lpINgpY probes in GraphContextBase; at zero their ratios
     * would divide zero by zero.
     */
    public static final int accuracy = 1;
    public static final int markerSize = 3;
    public static final int dashLen = 5;
    public static final int chartSpace = 3;

    public static final String metaTeXResource = "graph.txt" ;
    /**
     * FuncCurve's fixed-step drawing breaks the curve at any pixel whose y magnitude exceeds this.
     */
    public static final int max_y = 10000;
}
