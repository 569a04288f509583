package daltevex.metatex3;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;

/**
 * This helpful static class creates images
 * handling all the ".addNotify()" stuff.
 */
public class ImageCreator{
	
	/**
	 * addNotify gives the frame a peer. Without one, Component.createImage returns null.
	 */
	private static void createFrame(){
		f = new Frame();
		f.addNotify();
	}

	public static Image createImage(int w, int h){
		if (f==null){
			createFrame();
		}
		Image i;
		// Retries with a fresh frame until an image is returned, with no limit on attempts.
		while ((i=f.createImage(w, h))==null ){
			createFrame();
		}
		return i;
	}
	
	public static Image createImage(ImageProducer ip){
		return Toolkit.getDefaultToolkit().createImage(ip);
	}

	/**
	 * Creates image from GIF or JPEG data
	 */
	public static Image createImage(byte[] data){
		// The Toolkit may decode the data lazily, after this returns.
		return Toolkit.getDefaultToolkit().createImage(data, 0, data.length);
	}
	
	private static Frame f;
	
}
