/*
 * Image whose size comes from SkinLoader for one named image and whose pixels come from
 * SkinLoader's producer for that name; it offers no graphics context and no scaled copies.
 */
package daltevex.controls;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;

public class Image1x1 extends Image {

	protected int height = 0;
	protected int width = 0;
	protected String name = "";

	/**
	 * When SkinLoader returns no size, name stays empty and both dimensions stay 0; size[0] is
	 * taken as width and size[1] as height.
	 */
	public Image1x1(String imageName) {
		if (imageName == null || imageName.length() == 0)
			throw new IllegalArgumentException();
		int size[] = SkinLoader.getImageSize(imageName);
		if(size != null){
			name = imageName;
			width = size[0];
			height = size[1];
		}
	}

	public void flush() {}
	public Image getScaledInstance(int param, int param1, int param2) {
			return null;
	}	
	public int getHeight(ImageObserver observer) {
			return height;
	}	
	public Object getProperty(String name, ImageObserver observer) {
		if(name.equals("image"))
			return this.name;
		else return Image.UndefinedProperty;
	}	
	public ImageProducer getSource() {
			return SkinLoader.getSymbolProducer(name);
	}	
	public int getWidth(ImageObserver observer) {
			return width;
	}
	public Graphics getGraphics(){ return null;}

}
