/*
 * Names resource keys and parses resource strings into a boolean, a Color, or a Font paired with a
 * Color.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.Font;

public class ResConstants{
	public static String defaultRes = "common.res";
	public static String texfont = "texfont";
	public static String zipFileName = "zipfile";
	public static String hostColor = "hostcolor";
	public static String panelColor = "panelcolor";
	public static String selectionColor = "selectioncolor";
	public static String scale = "scale";
	public static String controlFont = "controlfont";
	public static String outputFont = "outputfont";
	public static String axisFont = "axisfont";
	public static String pictureFont = "picturefont";
	public static String border = "border";

	/**
	 * Only "true" in any letter case yields true; null and any other text yield false.
	 */
	public static boolean isTrue(String val){
		if("true".equalsIgnoreCase(val)) return true;
		return false;
	}

	public static Color colorForName(String color){
		if("white".equalsIgnoreCase(color)) return Color.white;
		else if("lightgray".equalsIgnoreCase(color)) return Color.lightGray;
		else if("gray".equalsIgnoreCase(color)) return Color.gray;
		else if("darkgray".equalsIgnoreCase(color)) return Color.darkGray;
		else if("black".equalsIgnoreCase(color)) return Color.black;
		else if("red".equalsIgnoreCase(color)) return Color.red;
		else if("pink".equalsIgnoreCase(color)) return Color.pink;
		else if("orange".equalsIgnoreCase(color)) return Color.orange;
		else if("yellow".equalsIgnoreCase(color)) return Color.yellow;
		else if("green".equalsIgnoreCase(color)) return Color.green;
		else if("magenta".equalsIgnoreCase(color)) return Color.magenta;
		else if("cyan".equalsIgnoreCase(color)) return Color.cyan;
		else if("blue".equalsIgnoreCase(color)) return Color.blue;
		// Names not in the list go to Color.decode, so "#FF0000" or "0xFF0000" work, and other
		// text throws NumberFormatException.
		return Color.decode(color);
	}

	// returns Object[2] {Font, Color}
	public static Object[] fontForName(String font){
		String[] field = new String[4];
		int beginIndex = 0;
		int endIndex = font.indexOf(',');
		try{
			for(int i = 0; i < field.length; i++){
				field[i] = font.substring(beginIndex, endIndex).trim();
				beginIndex = endIndex + 1;
				endIndex = font.indexOf(',', beginIndex);
				// After the last comma the end moves to the string's end, so the fourth field runs
				// to the end; with fewer than four fields the next substring throws and becomes
				// the RuntimeException.
				if(endIndex < 0) endIndex = font.length();
			}
		}catch(StringIndexOutOfBoundsException ex){
			ex.printStackTrace();
			throw new RuntimeException("Wrong font format!");
		}
		String family = field[0];
		// A non-numeric style or size throws NumberFormatException, which is not wrapped.
		int style = Integer.parseInt(field[1]);
		int size = Integer.parseInt(field[2]);
		Color color = colorForName(field[3]);
		return new Object[] {new Font(family, style, size), color};
	}
}
