/*
 * Image describing a nine-part skin by name: the constructor reads piece sizes from SkinLoader and
 * keeps the border widths as insets plus the total size. The name and scale flag are exposed as
 * properties, and the image produces no pixels itself.
 */
package daltevex.controls;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;

public class Image3x3 extends Image {

	protected int height = 0;
	protected int width = 0;
	protected String name = "";
	protected boolean isScaled = true;
	protected Insets insets = new Insets(0,0,0,0);

	public Image3x3(String name, boolean isScaled) {
		if (name == null || name.length() == 0)
			throw new IllegalArgumentException();
		int[] ml = SkinLoader.getImageSize("ml" + name);//left
		int[] mc = SkinLoader.getImageSize("mc" + name);//center
		int[] mr = SkinLoader.getImageSize("mr" + name);//right
		int[] tc = SkinLoader.getImageSize("tc" + name);//top
		int[] bc = SkinLoader.getImageSize("bc" + name);//bottom
		// Side pieces give the left and right insets by their width, and top and bottom pieces
		// give the other two by their height; an absent piece leaves its inset at 0.
		if(ml != null) insets.left = ml[0];
		if(mr != null) insets.right = mr[0];

		if(tc != null) insets.top = tc[1];
		if(bc != null) insets.bottom = bc[1];

		// Example: side widths 4 and 4, centre 10x20, and top and bottom heights of 3 each give
		// width 18 and height 26.
		width = insets.left + insets.right;
		height = insets.top + insets.bottom;
		if(mc != null){
			width += mc[0];
			height += mc[1];
		}
		// If the width or height is 0, the name stays empty and isScaled stays true.
		if(width > 0 && height > 0){
			this.name = name;
			this.isScaled = isScaled;
		}
	}

	public void flush() {}
	public Image getScaledInstance(int param, int param1, int param2) {
			return null;
	}	

	public Insets getInsets(){
		return insets;
	}
	public Object getProperty(String name, ImageObserver observer) {
		if(name.equals("image"))
			return this.name;
		else if(name.equals("scale"))
			return new Boolean(isScaled);
		else return Image.UndefinedProperty;
	}	
	public ImageProducer getSource() {
			return null;
	}	
	public int getHeight(ImageObserver observer) {
			return height;
	}	
	public int getWidth(ImageObserver observer) {
			return width;
	}
	public Graphics getGraphics(){ return null;}

}
