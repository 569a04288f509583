/*
 * Offers static filters that gray out, recolor or replace one color in an image, and at class load
 * probes how the platform stores pixels. The probe paints a known color into a 1x1 offscreen image
 * from a hidden Frame, streams it to ImgConsumer and compares the bytes it reads back. On a
 * Microsoft VM where neither byte layout matched, each public filter returns its input unchanged;
 * otherwise it wraps the source in a FilteredImageSource for the toolkit.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.util.Hashtable;

public class ImageMagic{

	private static final ImgConsumer consumer = new ImgConsumer();

	private static final Toolkit tk = Toolkit.getDefaultToolkit();
	private static Frame frame;

	private static void createFrame(){
		frame = new Frame();
		// addNotify gives the frame a native peer; without one, createImage on the frame returns
		// null.
		frame.addNotify();
	}

	//if the first createImage(1,1) fails, we call it until it returns smth != null
	public static Image createImage(int w, int h){
		if(frame == null) createFrame();
		Image img;
		while((img = frame.createImage(w, h)) == null) createFrame();
		return img;
	}

	/**
	 * Keeps only the first pixel of an int delivery; byte deliveries are ignored and leave the
	 * last stored value in place.
	 */
	private static class ImgConsumer implements ImageConsumer{

		private int rgb;

		public void setDimensions(int param, int param1) {}
		public void setProperties(Hashtable param) {}
		public void setColorModel(ColorModel param) {}
		public void setHints(int hintflags) {}
		public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scansize) {}

		public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scansize) {
			rgb = pixels[0];
		}
		public void imageComplete(int status) {}

		public int getRGB(){
			return rgb;
		}
	}

	/**
	 * This must be declared above the probe constants: static fields initialise in textual order,
	 * so getRGB would otherwise find img still null.
	 */
	private static final Image img = createImage(1,1);

	public static final boolean MSJVM = System.getProperty("java.vendor").toLowerCase().indexOf("microsoft") >= 0;

	public static final boolean WIN_98 = System.getProperty("os.name").toLowerCase().indexOf("windows 98") >= 0;

	/**
	 * Standard layout: the painted color (13,123,234) must read back with blue in the low byte,
	 * green next and red above it. This call also leaves the sample in consumer for the two checks
	 * below, so their order must stay.
	 */
	public static final boolean COLOR_DEPTH_24_BIT  = ((getRGB(new Color(13,123,234)) & 0x000000ff) == 234 && ((consumer.getRGB() >> 8) & 0x000000ff) == 123 && ((consumer.getRGB() >> 16) & 0x000000ff) == 13);
	/**
	 * Reversed layout: red is in the low byte and blue in bits 16 to 23.
	 */
	public static final boolean MSJVM_32_BIT = (((consumer.getRGB() >> 16) & 0x000000ff) == 234 && ((consumer.getRGB() >> 8) & 0x000000ff) == 123 && ((consumer.getRGB() >> 0) & 0x000000ff) == 13);
	public static final boolean WIN_98_MSJVM_32_BIT = WIN_98 && MSJVM && (((consumer.getRGB() >> 24) & 0x000000ff) == 234);

	private static int getRGB(Color color){
		Graphics g = img.getGraphics();
		g.setColor(color);
		// Filling 2x2 covers the whole 1x1 image; the result is whatever the consumer last stored
		// after startProduction.
		g.fillRect(0,0,2,2);
		g.dispose();

		img.getSource().startProduction(consumer);

		return consumer.getRGB();
	}

	private static class GrayFilter extends RGBImageFilter{

		private boolean brighter;
		private int percent;
		/**
		 * -100 is more than 3 away from any channel value, so with a null background no pixel is
		 * kept unchanged.
		 */
		private int bkgRed = -100, bkgGreen = -100, bkgBlue = -100;

		private GrayFilter(boolean isBrighter, int percentage, Color bkg){
			brighter = isBrighter;
			percent = percentage;
			if(bkg != null){
				this.bkgRed = bkg.getRed();
				this.bkgGreen = bkg.getGreen();
				this.bkgBlue = bkg.getBlue();
			}
			canFilterIndexColorModel = true;
		}

		public int filterRGB(int x, int y, int rgb){
			int r = (rgb >> 16) & 0x000000ff;
			int g = (rgb >> 8)  & 0x000000ff;
			int b = (rgb >> 0)  & 0x000000ff;

			if(Math.abs(r - bkgRed) < 4 && Math.abs(g - bkgGreen) < 4 && Math.abs(b - bkgBlue) < 4) return rgb;
			
			int gray = (int) (0.30 * r + 0.59 * g + 0.11 * b);
			// Brighter moves the luma toward 255 by percent: gray 100 at 50 gives 255 - 155*50/100
			// = 178, while darker scales it toward 0 and gives 50.
			if(brighter)
				gray = 255 - ((255 - gray) * (100 - percent) / 100);
			else
				gray = (gray * (100 - percent) / 100);
			if(gray < 0) gray = 0;
			if(gray > 255) gray = 255;

			return (rgb & 0xff000000) | (gray << 16) | (gray << 8) | (gray << 0);
		}

	}

	private static class RenderFilter extends RGBImageFilter{

		float red;
		float green;
		float blue;

		private RenderFilter(Color color){
			// Each weight is that channel's share of the color's sum; black gives 0/0, which
			// yields NaN weights, and every output channel then casts to 0.
			float sum = (color.getRed() + color.getGreen() + color.getBlue());
			red = color.getRed() / sum;
			green = color.getGreen() / sum;
			blue = color.getBlue() / sum;
			canFilterIndexColorModel = true;
		}

		public int filterRGB(int x, int y, int rgb){
			float sum = ((rgb >> 16) & 0x000000ff) + ((rgb >> 8) & 0x000000ff) + ((rgb >> 0) & 0x000000ff);
			// Redistributes the pixel's total brightness by those shares: color (200,100,100) and
			// pixel (60,60,60) give (90,45,45), capped at 255.
			int r = (int)Math.min(red * sum, 255);
			int g = (int)Math.min(green * sum, 255);
			int b = (int)Math.min(blue * sum, 255);
			return (rgb & 0xff000000) | (r << 16) | (g << 8) | (b << 0);
		}
	}

	private static class ReplaceFilter extends RGBImageFilter{

		private int bkgRGB;
		private int replacement;

		private ReplaceFilter(Color color, int replacement){
			bkgRGB = color.getRGB();
			this.replacement = replacement;
			canFilterIndexColorModel = true;
		}

		public int filterRGB(int x, int y, int rgb){
			// Compares the whole int including alpha, so only an exact ARGB match is replaced.
			return (rgb == bkgRGB? replacement: rgb);
		}

	}
	
	public static Image createDisabledImage(Image image, Color bkg){
		if((MSJVM && (!COLOR_DEPTH_24_BIT && !MSJVM_32_BIT))) return image;

		ImageProducer prod = new FilteredImageSource(image.getSource(), new GrayFilter(true, 50, bkg));

		return tk.createImage(prod);
	}

	public static Image removeColor(Image image, Color color){
		if((MSJVM && (!COLOR_DEPTH_24_BIT && !MSJVM_32_BIT))) return image;

		// 0x00ffffff is white with zero alpha, so matching pixels become transparent.
		ImageProducer prod = new FilteredImageSource(image.getSource(), new ReplaceFilter(color, 0x00ffffff));

		return tk.createImage(prod);
	}

	public static Image replaceColor(Image image, Color color, int replacement){
		if((MSJVM && (!COLOR_DEPTH_24_BIT && !MSJVM_32_BIT))) return image;

		ImageProducer prod = new FilteredImageSource(image.getSource(), new ReplaceFilter(color, replacement));
		return tk.createImage(prod);
	}

	public static Image renderColors(Image image, Color color){
		if((MSJVM && (!COLOR_DEPTH_24_BIT && !MSJVM_32_BIT))) return image;

		ImageProducer prod = new FilteredImageSource(image.getSource(), new RenderFilter(color));
		return tk.createImage(prod);
	}

}
