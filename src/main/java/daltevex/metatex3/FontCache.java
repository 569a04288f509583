package daltevex.metatex3;

import java.awt.Image;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This cache manages font functions, holding all
 * metrics in memory, and "cutting" symbol image data
 * on demand. 
 */
public class FontCache{
	// **********************************************
	// Public methods
	// **********************************************
	
	/**
	 * Obtains the metric of the special symbol
	 * @param font the font
	 * @param symbol the symbol name
	 * @return the metric array, or null if the symbol is unknown
	 */
	public static int[] getSymbolMetric(MetaTexFont font, String symbol){
		// The font must have gone through loadFont first. Otherwise h is null and this throws. Any
		// style of the font finds the same table, since MetaTexFont.equals ignores style.
		Hashtable h = (Hashtable)font2SymbolMetric.get(font);
		return (int[])h.get(symbol);
	} 
	
	/**
	 * Obtains an image representation of the special symbol
	 * @param font the font
	 * @param symbol the symbol name
	 */
	public static Image getSymbolImage(MetaTexFont font, String symbol){
		int[] metric = getSymbolMetric(font, symbol);
		byte[] data = (byte[])font2SymbolImageData.get(font);
		return createImage(data, metric);
	}

	/**
	 * Obtains the metric of the extra symbol in the font's style
	 * @param font the font
	 * @param symbol the symbol name
	 * @return the metric array, or null if the symbol is unknown
	 */
	public synchronized static int[] getExtraMetric(MetaTexFont font, String symbol){
		Hashtable[] hh = (Hashtable[])font2ExtraMetric.get(font);
		// style&3 picks one of the four per-style tables, filled from the "-extra-0" to "-extra-3"
		// files.
		return (int[])hh[font.getStyle()&3].get(symbol);
	}
	
	/**
	 * Obtains an image representation of the extra symbol
	 * @param font the font
	 * @param symbol the symbol name
	 */
	public static Image getExtraImage(MetaTexFont font, String symbol){
		int[] metric = getExtraMetric(font, symbol);
		byte[][] data = (byte[][])font2ExtraImageData.get(font);
		return createImage(data[font.getStyle()&3], metric);
	}
	
	/**
	 * Obtains the metric of the character in the font's style
	 * @param font the font
	 * @param symbol the character name
	 * @return the metric array, or null if the character is unknown
	 */
	public static int[] getCharMetric(MetaTexFont font, String symbol){
		Hashtable[] hh = (Hashtable[])font2CharMetric.get(font);
		return (int[])hh[font.getStyle()&3].get(symbol);
	}

	/**
	 * Obtains an image representation of the character
	 * @param font the font
	 * @param symbol the character name
	 */
	public static Image getCharImage(MetaTexFont font, String symbol){
		int[] metric = getCharMetric(font, symbol);
		byte[][] data = (byte[][])font2CharImageData.get(font);
		return createImage(data[font.getStyle()&3], metric);
	}

	// **********************************************
	// Private methods
	// **********************************************
	
	// Crops the symbol out of the whole font image: metric[7], metric[8] give
	// the position, metric[0], metric[1] the size.
	private static Image createImage(byte[] data, int[] metric){
		// The whole font image is decoded again on every call, then cropped.
		ImageProducer ip = new FilteredImageSource(
				ImageCreator.createImage(data).getSource() ,
				new CropImageFilter(metric[7], metric[8], metric[0], metric[1]));
		return ImageCreator.createImage(ip);
	}

	/**
	 * True if the name is a special symbol, or an extra symbol in the font's current style.
	 */
	public synchronized static boolean testSymbol(MetaTexFont font, String symbol){
		return (getSymbolMetric(font, symbol) != null)
		|| (getExtraMetric(font, symbol) != null);
	}
	
	/**
	 * Loading happens once per family and size. Since equals ignores style, loading any style
	 * loads all four.
	 */
	public synchronized static void loadFont(MetaTexFont font, Class loader){
		if (!loadedFonts.contains(font)){
			doLoadFont(font, loader);
			loadedFonts.addElement(font);
		}
		return;
	}	
	
	private static void doLoadFont(MetaTexFont font, Class loader){
		// For family "serif" and size 12 this is "fonts/serif-12". It is read as
		// "fonts/serif-12-char-0.txt" plus ".gif", and so on.
		String baseFilename = "fonts/"+font.getFamily()+"-"+font.getSize();
		byte[][] array;
		Hashtable[] arrayHashes;
		// Character image data, do not need hashes.
		array = new byte[4][];
		// Every table is registered before any file is read. The styled fonts handed to the
		// processors equal this font, so they map to these same entries.
		font2CharImageData.put(font, array);
		// Metrics.
		arrayHashes = new Hashtable[4];
		for (int i=0; i<arrayHashes.length; i++){				
			arrayHashes[i] = new Hashtable();
		}
		font2CharMetric.put(font, arrayHashes);
		// Extra symbol image data storage, do not need hashes.
		array = new byte[4][];
		font2ExtraImageData.put(font, array);
		// Metrics.
		arrayHashes = new Hashtable[4];
		for (int i=0; i<arrayHashes.length; i++){				
			arrayHashes[i] = new Hashtable();
		}
		font2ExtraMetric.put(font, arrayHashes);
		font2SymbolMetric.put(font, new Hashtable());
		
		
		SymbolProcessor sp;
		// Start reading chars.
		sp = new CharacterProcessor(font.getStyled(0));
		loadFile(baseFilename+"-char-"+0, loader, sp);
		sp = new CharacterProcessor(font.getStyled(1));
		loadFile(baseFilename+"-char-"+1, loader, sp);
		sp = new CharacterProcessor(font.getStyled(2));
		loadFile(baseFilename+"-char-"+2, loader, sp);
		sp = new CharacterProcessor(font.getStyled(3));
		loadFile(baseFilename+"-char-"+3, loader, sp);
		// Start reading extra.
		sp = new ExtraSymbolProcessor(font.getStyled(0));
		loadFile(baseFilename+"-extra-"+0, loader, sp);
		sp = new ExtraSymbolProcessor(font.getStyled(1));
		loadFile(baseFilename+"-extra-"+1, loader, sp);
		sp = new ExtraSymbolProcessor(font.getStyled(2));
		loadFile(baseFilename+"-extra-"+2, loader, sp);
		sp = new ExtraSymbolProcessor(font.getStyled(3));
		loadFile(baseFilename+"-extra-"+3, loader, sp);
		// Start reading symbol.
		sp = new SpecialSymbolProcessor(font);
		// Special symbols have a single, style-independent table, so the unstyled font is passed.
		loadFile(baseFilename+"-symbol", loader, sp);
	}
	
	// **************************************************************************
	// **************************************************************************
	
	private static void loadFile(String fileName, Class loader, SymbolProcessor sp){
		String imageName = fileName+".gif";
		String metricsName = fileName+".txt";
		int lineNumber = 0;
		try{
			// Each metrics line holds a name followed by nine integers. The first two are the
			// symbol's x and y in the image and are stored in val[7] and val[8]. The remaining
			// seven go to val[0] to val[6], where val[0] and val[1] are the width and height. For
			// example, "A 10 20 5 8 ..." gives val[7]=10, val[8]=20, val[0]=5, val[1]=8.
			LineNumberReader r = new LineNumberReader(new InputStreamReader(ResourceLoader.getResourceStream(metricsName, loader)));
			InputStream in = new BufferedInputStream(ResourceLoader.getResourceStream(imageName, loader), 8);
			byte[] buffer = in.readAllBytes();
			in.close();
			// The image bytes reach the processor before any metrics line.
			sp.memorizeImageData(buffer);
			String line;
			while ((line = r.readLine()) != null){
				StringTokenizer t = new StringTokenizer(line, " \t");
				// Keys are stored in the form CharCoder.toWin1251 returns, so lookups must use
				// that form.
				String name = CharCoder.toWin1251(t.nextToken());
				int[] val = new int[9];
				for (int i=0; i<9; i++){
					// Fewer than nine numbers throws NoSuchElementException, and a non-number
					// throws NumberFormatException. Extra tokens are ignored.
					int n = Integer.parseInt(t.nextToken());
					if (i==0){
						val[7] = n;
					}else if (i==1){
						val[8] = n;
					}else{
						val[i-2] = n;
					}
				}
				sp.processMetrics(name, val);
				// Counts completed lines, so the error message gives the zero-based index of the
				// failing line.
				lineNumber++;
			}
			r.close();
		}catch(Exception e){
			String message = "Failed to load font file due to: "+e+". Error at line "+lineNumber;
			System.err.println(message);
			e.printStackTrace();
			// The cause is only printed here, not chained into the thrown exception.
			throw new RuntimeException(message);
		}
	}
	
	// ***************************************
	// Data
	// ***************************************

	static Hashtable font2SymbolMetric = new Hashtable();
	static Hashtable font2ExtraMetric = new Hashtable();
	static Hashtable font2CharMetric = new Hashtable();

	static Hashtable font2SymbolImageData = new Hashtable();
	static Hashtable font2ExtraImageData = new Hashtable();
	static Hashtable font2CharImageData = new Hashtable();
	
	/**
	 * contains() compares with equals, so styles count as one font.
	 */
	static Vector loadedFonts = new Vector();
	
}
