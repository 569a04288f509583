/*
 * Loads and caches GUI resources from two sources: a common properties-style file read at init,
 * and named skins read from zip archives. A skin adds an image strip, per-symbol metrics, font
 * property tables and resource overrides. Both sources pass through loadResource, which keeps the
 * ${default} block and then the header blocks whose vendor, OS name and OS version patterns match
 * this JVM. get answers from the common table until loadSkin succeeds, and after that from the
 * current skin's table, which is a copy of the common table with the skin's entries laid over it.
 * The drawing and size helpers read the image, metrics and location caches of the current skin, so
 * a skin must be loaded first.
 */
package daltevex.controls;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 
 *  This class is responsible for loading GUI components's resources.
 *  If there are no skins loaded, it will use the common resource file.
 *  Otherwise, it will first consult the skin and then fall back
 *  to the common resources.
 * 
 */

public final class SkinLoader {

	/**
	 * Name of the current skin; null until loadSkin succeeds, and it selects which caches get and
	 * the drawing methods read.
	 */
	private static String skin = null;
	/**
	 * Resource file read by init, resolved relative to the loader's class; get(prop) uses its name
	 * up to the last dot as the control name.
	 */
	private static String config = "common.res";

	/**
	 * Lower-cased vendor, OS name and OS version of this JVM, in the same order as the three brace
	 * fields of a header line.
	 */
	private final static String[] headerField = {
    System.getProperty("java.vendor").trim().toLowerCase(),
    System.getProperty("os.name").trim().toLowerCase(),
    System.getProperty("os.version").trim().toLowerCase()};
	
  /**
   * Any of these ends a key in putToHash unless escaped by a backslash; only = and : are consumed
   * as the separator itself, and whitespace around them is skipped.
   */
  private final static String keyValueSeparators = "=: \t\r\n\f";
  private final static String strictKeyValueSeparators = "=:";
  private final static String specialSaveChars = "=: \t\r\n\f#!";
  private final static String whiteSpaceChars = " \t\r\n\f";
  private final static String headerAny = "*";
  /**
   * A block whose first header field contains this text is loaded unconditionally, and every
   * resource file must have one.
   */
  private final static String headerDefault = "default";
	private final static char headerMark = '$';
	private final static char[] headerSeparator = {'{','}'};
	private final static char[] commentMark = {'#','!'};
    
	/**
	 * Entries of the common file under keys "<config>/<prop>", plus the loader object under
	 * "loader"; each skin starts from a clone of it.
	 */
	private static Hashtable commonRes = null;
	/**
	 * Per skin name, a table from zip entry name to the properties of that font entry (entries
	 * whose names start with ResConstants.texfont).
	 */
	private static Hashtable fontCache = new Hashtable();
	/**
	 * Per skin name, the merged resource table; a key here marks a skin as fully loaded.
	 */
	private static Hashtable resCache = new Hashtable();
	private static Hashtable imageCache = new Hashtable();
	/**
	 * Per skin name, tag to {width, height}; locationCache holds tag to {x, y} of the same symbol
	 * in the skin image.
	 */
	private static Hashtable metricCache = new Hashtable();
	private static Hashtable locationCache = new Hashtable();
	
	public static void init() {
		init(null, null);
	}

	/**
	 * Resets commonRes and fills it from the named file. A null or empty name keeps the previous
	 * config, and a null loader is replaced by a ResConstants instance, whose class is used to
	 * locate the file. Any failure is only reported, leaving commonRes holding whatever was put
	 * before the error.
	 */
	public static void init(String name, Object loader) {
        if (name != null && !name.equalsIgnoreCase("")) config = name;
        if (loader == null) loader = new ResConstants();
		try {
			commonRes = new Hashtable();
			commonRes.put("loader", loader);
			byte content[] = null;
			InputStream in = null;
			in = openFileStream(config, loader);
			content = getStreamContent(in);
			in.close();
			loadResource(content, commonRes, config+"/");
		} catch (Exception e) {
			System.err.println("File "+config+" is missing or corrupted !");
		}
	}
	
	public static String get(String prop) {
		// With the default config "common.res" this looks up control "common", giving key
		// "common.res/<prop>", the prefix init stored the file under.
		int n = config.lastIndexOf('.');
		return get(n < 0 ? config : config.substring(0,n), prop); 
	}

	public static String get(String control, String prop) {
		if (skin == null) {
			if (commonRes == null) init();
			// Keys are lower-cased to match the lower-cased keys putToHash stores under a
			// non-empty prefix.
			String key = new String(control+".res/"+prop).toLowerCase();
			return (String) commonRes.get(key);
		} 
		return get(skin, control, prop);
	}

	protected static String get(String skinName, String control, String prop) {
		// Loading here also switches the current skin if the load succeeds.
		if (!resCache.containsKey(skinName)) loadSkin(skinName);
		Hashtable res = (Hashtable)resCache.get(skinName);
		String key = new String(control+".res/"+prop).toLowerCase();
		String value = (String)res.get(key);
        // Fallbacks in order: the key without its first character, then the common file's entry
        // for prop, which the clone in loadSkin carries over.
        if (value == null) value = (String)res.get(key.substring(1));
        if (value == null) {
            key = new String(config+"/"+prop).toLowerCase();
            value = (String)res.get(key);
        }
		return value;
	}
    
    public static Hashtable getMetaProperties(String name) {
        // Returns a copy of the font property table stored under the given zip entry name for the
        // current skin, so callers can change it without touching the cache.
        Hashtable props = (Hashtable)fontCache.get(skin);
        return (Hashtable)((Hashtable)props.get(name)).clone();
    }
	
	public static String currentSkin() {
		return skin;
	}

	/**
	 * A skin already in resCache is only selected. Otherwise skins/<name>.zip is read entry by
	 * entry, and resCache and skin are updated only after the whole archive is read. On any
	 * exception the partial image, metrics, location and font entries are removed, so the skin can
	 * be retried.
	 */
	public static void loadSkin(String skinName) {
		if (resCache.containsKey(skinName)) {
			skin = skinName;
			return;
		}
		if (commonRes == null) init();
		// The clone keeps the common entries as fallbacks; skin entries with the same key
		// overwrite them in this copy only.
		Hashtable res = (Hashtable)commonRes.clone();
        Hashtable tex = new Hashtable();
		String zipName = new String("skins/"+skinName+".zip");
		String image = new String(skinName+".gif");
		String metrics = new String(skinName+".txt");

		// Serializes skin loading across threads on the image cache lock.
		synchronized (imageCache) {
			try {
				ZipInputStream zipStream =
					new ZipInputStream(openFileStream(zipName, commonRes.get("loader")));
				ZipEntry entry = null;
				while ((entry = zipStream.getNextEntry()) != null) {
					String entryName = entry.getName();
					if (entryName.equalsIgnoreCase(image)) {
						Image img = Toolkit.getDefaultToolkit().createImage(getStreamContent(zipStream));
						// Blocks until the image is fully loaded; on a load error img becomes null
						// and that null is cached.
						img = (new ImageObserver(true, img)).prepare().img;
						imageCache.put(skinName, img);
					} else if (entryName.equalsIgnoreCase(metrics)) {
						Hashtable metric = new Hashtable();
					    Hashtable location = new Hashtable();
						// Each record is a tag word followed by four numbers: x and y of the
						// symbol in the skin image, then its width and height. For example, "arrow
						// 0 16 8 8" stores location {0,16} and size {8,8}.
						Reader reader = new InputStreamReader(zipStream);
						StreamTokenizer st = new StreamTokenizer(reader);
						st.parseNumbers();
						st.wordChars('!','~');
						while (st.nextToken() != StreamTokenizer.TT_EOF) {
							// Created ahead so the message carries the line number of the token
							// that starts this record.
							IOException io = new IOException("Syntax error in metrics file at line "+st.lineno());
							if (st.ttype != StreamTokenizer.TT_WORD) throw io;
							int val[] = new int[2];
							int loc[] = new int[2];
							String tag = st.sval;
							for (int i = 0; i < 4; i++) {
								if (st.nextToken() != StreamTokenizer.TT_NUMBER) throw io;
								if (i < 2) loc[i] = (int)st.nval;
									else val[i-2] = (int)st.nval;
							}
							metric.put(tag, val);
                            location.put(tag, loc);
						}
						metricCache.put(skinName, metric);
                        locationCache.put(skinName, location);
					} else if (entryName.startsWith(ResConstants.texfont)) {
						Hashtable props = new Hashtable();
						// An empty prefix keeps font keys in their original case, since putToHash
						// only lower-cases prefixed keys.
						loadResource(getStreamContent(zipStream), props, "");
						tex.put(entryName, props);
					} else loadResource(getStreamContent(zipStream), res, entryName+"/");
				}
				zipStream.close();
                // Stored only after the loop, so a failed archive leaves no resource or font entry
                // for this skin.
                fontCache.put(skinName, tex);
				resCache.put(skinName, res);
				skin = skinName;
			} catch (Exception e) {
					System.err.println("Skin was not loaded: "+e.getMessage());
					if (fontCache.containsKey(skinName)) fontCache.remove(skinName);
					if (imageCache.containsKey(skinName)) imageCache.remove(skinName);
					if (metricCache.containsKey(skinName)) metricCache.remove(skinName);
                    if (locationCache.containsKey(skinName)) locationCache.remove(skinName);
			}
		}
	}
	
	/**
	 * Reads the stream to its end in 32 KB chunks without closing it, which lets loadSkin go on to
	 * the next zip entry.
	 */
	private static byte[] getStreamContent(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] content = new byte[32*1024];
		int count;
		while((count=is.read(content)) > -1) out.write(content, 0, count);
		return out.toByteArray();
	}
	
	/**
	 * First resolves the name with Class.getResource on the loader's class, that is, relative to
	 * its package. If that throws for any reason, including a null URL, it calls getCodeBase on
	 * the class loader by reflection and resolves the package path plus the name against it. If
	 * both fail, it throws RuntimeException.
	 */
	private static InputStream openFileStream(String fileName, Object loader) {
		try {
			URL u = loader.getClass().getResource(fileName);
			URLConnection con = u.openConnection();
			con.connect();
			return con.getInputStream();
		} catch(Throwable e) {
			try {
				ClassLoader cl = loader.getClass().getClassLoader();
				Method m = cl.getClass().getMethod("getCodeBase", new Class[0]);
				String str = loader.getClass().getName().replace('.','/');
				URL url = new URL((URL)m.invoke(cl, new Object[0]), str.substring(0, str.lastIndexOf('/'))+"/"+fileName);
				URLConnection uc = url.openConnection();
				uc.connect();
				return uc.getInputStream();
			} catch(Throwable ex) {
				throw new RuntimeException("Can't find "+fileName);
			}
		}
	}
    
    /**
     * Parses properties-like text into table, adding prefix to each key. Lines starting with # or
     * ! are comments, and a line ending in an odd number of backslashes joins the next line. Each
     * line starting with $ opens a header block whose following lines are its properties, and
     * lines before the first header are dropped.
     */
    private static void loadResource(byte[] content, Hashtable table, String prefix) {
        synchronized (table) {
			//initialize all variables
			String bufferString = new String(content).trim();
			// The added newline makes the last line end with '\n', so the scan below picks it up.
			bufferString = bufferString+'\n';
			String tempBuffer = "";
			int j = 0;
			int numberOfStrings = 0;
			int numberOfHeaders = 0;

	    	//first pass: select only "necessary for parsing" lines
			//and count them
	    	while (bufferString.indexOf('\n',j)!=-1) {
	    		String s = bufferString.substring(j, bufferString.indexOf('\n',j));
				j+=s.length()+1;
	    		s = s.trim();
	    		if (s.length() > 0) {
		    		char firstChar = s.charAt(0);
		    		boolean isComment = false;
		    		for (int i = 0; i < commentMark.length; i++) {
						if (firstChar == commentMark[i]) isComment = true; 
		    		}
		    		if (!isComment) {
			    		if (continueLine(s)) {
							// The continued part is appended without its backslash or newline, so
							// the next line joins it and the two are counted once.
							tempBuffer += s.substring(0, s.lastIndexOf('\\'));
				    	} else {
							tempBuffer += s+'\n';
							numberOfStrings++;
				    	}
		    			if (firstChar == headerMark) numberOfHeaders++;
					}
				}
	    	}
	    	
	    	//second pass: parse the lines
	    	PropertiesBlock[] pb = new PropertiesBlock[numberOfHeaders];
	    	j = 0;
	    	int k = 0;
	    	for (int i = 0; i < numberOfStrings; i++) {
				String line = tempBuffer.substring(j,tempBuffer.indexOf('\n',j));
				j+=line.length()+1;
				if (line.charAt(0) == headerMark)
					pb[k++] = new PropertiesBlock(parseHeader(line));
				else if (k > 0) pb[k-1].addProperty(line);
			}
	    	
	    	//now analyse all the headers
	    	boolean isDefaultLoaded = false;
	    	// Default blocks are applied first, so any matching header block below overrides their
	    	// entries.
	    	for (int i = 0; i < numberOfHeaders; i++)
	    		if (pb[i].header[0].indexOf(headerDefault) != -1) {
					for (j=0; j < pb[i].property.length; j++)
		    			putToHash(pb[i].property[j], table, prefix);
					isDefaultLoaded = true;
		    		pb[i].isAnalysed = true;
		    	}
	    	if (!isDefaultLoaded)
	    		throw new RuntimeException("${"+headerDefault+"} header is missing!");
	    	// Blocks are applied by wildcard count, two, then one, then none, so a more specific
	    	// match such as ${*}{linux}{5} overrides ${*}{linux}.
	    	for (int anyFields = headerField.length-1; anyFields >= 0; anyFields--)
				for (int i = 0; i < numberOfHeaders; i++) {
		    		if (pb[i].isAnalysed) continue;
		    		int tmp = 0;
		    		for (j=0; j < headerField.length; j++)
		    			if (pb[i].header[j].equalsIgnoreCase(headerAny)) tmp++;
		    		if (tmp == anyFields) {
		    			// A block that does not match is still marked analysed, so no later pass
		    			// reconsiders it.
		    			if (analyseHeader(pb[i].header))
		    				for (j=0; j < pb[i].property.length; j++)
		    					putToHash(pb[i].property[j], table, prefix);
		    			pb[i].isAnalysed = true;
		    		}
                }
        }	    	
    }
    
	/**
	 * Takes up to three brace groups in order, and missing ones become "*"; for example,
	 * "${*}{linux}" gives {"*", "linux", "*"}. A wildcard OS name forces a wildcard version, so a
	 * version is never tested on its own.
	 */
	private static String[] parseHeader(String header) {
		String[] hd = new String[headerField.length];
		int caret = 0;
		for (int i = 0; i < hd.length; i++) {
			int tmp = header.indexOf(headerSeparator[0],caret);
			if (tmp != -1) {
				caret = tmp+1;
				tmp = header.indexOf(headerSeparator[1],caret);
				if (tmp != -1) {
					hd[i] = header.substring(caret,tmp).trim();
					caret = tmp+1;
				} else hd[i] = headerAny;
			} else hd[i] = headerAny;
		}
		if (hd[1].equalsIgnoreCase(headerAny)) hd[2] = headerAny;
		return hd;
	}

	/**
	 * A field matches when it is "*" or when, lower-cased, it is a substring of the system value,
	 * so {linux} matches an os.name of "linux"; all three fields must match.
	 */
	private static boolean analyseHeader(String[] header) {
		boolean match = true;
		for (int i = 0; i < headerField.length; i++)
			if (headerField[i].indexOf(header[i].toLowerCase()) == -1 &&
				!header[i].equalsIgnoreCase(headerAny)) match = false;
		return match;
	}
	
	/**
	 * Splits a line into key and value as java.util.Properties does, without unescaping. The key
	 * ends at the first unescaped separator, after which whitespace, one optional = or :, and more
	 * whitespace are skipped. For "Color = red" with prefix "button.res/" this stores
	 * "button.res/color" -> "red"; a line with no separator gets an empty value.
	 */
	private static void putToHash(String line, Hashtable table, String prefix) {
		int len = line.length();
		int separatorIndex;
		for (separatorIndex = 0; separatorIndex < len; separatorIndex++) {
	    	char currentChar = line.charAt(separatorIndex);
		    if (currentChar == '\\') separatorIndex++;
	    	else if (keyValueSeparators.indexOf(currentChar) != -1) break;
		}
		int valueIndex;
	    for (valueIndex = separatorIndex; valueIndex < len; valueIndex++)
	    	if (whiteSpaceChars.indexOf(line.charAt(valueIndex)) == -1) break;
			if (valueIndex < len)
		    	if (strictKeyValueSeparators.indexOf(line.charAt(valueIndex)) != -1)
			    	valueIndex++;
			for (; valueIndex < len; valueIndex++)
	    		if (whiteSpaceChars.indexOf(line.charAt(valueIndex)) == -1) break;
	    String key = prefix+line.substring(0, separatorIndex);
	    if (prefix.length() > 0) key = key.toLowerCase(); // resource tables are read with lower-case keys
	    String value = (separatorIndex < len) ? line.substring(valueIndex, len) : "";
		table.put(key, value);
	}
	
	/**
	 * Counts backslashes at the end of the line; an odd count means the last one escapes the
	 * newline, so "a\\" does not continue and "a\" does.
	 */
	private static boolean continueLine(String line) {
		int slashCount = 0;
		int index = line.length() - 1;
    	while (index >= 0) {
    		if(line.charAt(index--) != '\\') break;
    		slashCount++;
    	}
    	return (slashCount % 2 == 1);
	}

	/**
	 * Copies the symbol's rectangle from the skin image to x,y at its own size; needs a current
	 * skin whose metrics contain name.
	 */
	public static void drawSymbol(String name, Graphics g, int x, int y, Color bkg, java.awt.image.ImageObserver obs) {
		if (skin == null) {
			System.out.println("Skin is not set yet !");
			return;
		}
		Image image = (Image)imageCache.get(skin);
		int[] val = (int[])((Hashtable)metricCache.get(skin)).get(name);
        int[] loc = (int[])((Hashtable)locationCache.get(skin)).get(name);
		drawSymbolImage(g, image, x, y, loc[0], loc[1], val[0], val[1], bkg, obs);
	}

	/**
	 * Same as above, but scales the symbol into a w by h rectangle.
	 */
	public static void drawSymbol(String name, Graphics g, int x, int y, int w, int h, Color bkg, java.awt.image.ImageObserver obs) {
		if (skin == null) {
			System.out.println("Skin is not set yet !");
			return;
		}
		Image image = (Image)imageCache.get(skin);
		int[] val = (int[])((Hashtable)metricCache.get(skin)).get(name);
        int[] loc = (int[])((Hashtable)locationCache.get(skin)).get(name);
		drawSymbolImage(g, image, x, y, loc[0], loc[1], val[0], val[1], w, h, bkg, obs);
	}
    
    /**
     * Produces a cropped image source of the symbol without drawing it; returns null when no skin
     * is set.
     */
    public static ImageProducer getSymbolProducer(String name) {
        if (skin == null) {
            System.out.println("Skin is not set yet !");
            return null;
        }
        Image image = (Image)imageCache.get(skin);
		int[] val = (int[])((Hashtable)metricCache.get(skin)).get(name);
        int[] loc = (int[])((Hashtable)locationCache.get(skin)).get(name);
        return new FilteredImageSource(image.getSource(), new CropImageFilter(loc[0],loc[1],val[0],val[1]));
    }
    
    /**
     * Returns the cached {width, height} array itself, not a copy.
     */
    public static int[] getImageSize(String name) {
        return (int[])((Hashtable)metricCache.get(skin)).get(name);
    }
    
    private static void drawSymbolImage(Graphics g, Image image,
    int x, int y, int locx, int locy, int valx, int valy, Color bkg, java.awt.image.ImageObserver observer) {
        try {
            // Copies the source rectangle loc..loc+val to x..x+val. If this overload throws, the
            // catch clips to the symbol's size and draws the whole image shifted, so the symbol's
            // corner lands at x,y.
            g.drawImage(image, x, y, x+valx, y+valy, locx, locy, locx+valx, locy+valy, bkg, observer);
        } catch (Throwable th) {
            Graphics clipped = g.create(x, y, valx, valy);
            clipped.drawImage(image, -locx, -locy, bkg, observer);
            clipped.dispose();
        }
    }

    private static void drawSymbolImage(Graphics g, Image image,
    int x, int y, int locx, int locy, int valx, int valy, int w, int h, Color bkg, java.awt.image.ImageObserver observer) {
        try {
            g.drawImage(image, x, y, x+w, y+h, locx, locy, locx+valx, locy+valy, bkg, observer);
        } catch (Throwable th) {
            // The fallback draws the symbol at its own size, ignoring w and h.
            Graphics clipped = g.create(x, y, valx, valy);
            clipped.drawImage(image, -locx, -locy, bkg, observer);
            clipped.dispose();
        }
    }
    
    /**
     * Waits for an image to load: prepare polls every 10 ms, while imageUpdate callbacks can also
     * end the wait. After an abort, an error or an interruption, img is null.
     */
    public static class ImageObserver implements java.awt.image.ImageObserver {
        
        public Image img;
        /**
         * When false, knowing the width or height is enough to finish; when true, all bits or a
         * full frame are needed.
         */
        private boolean loadAllData;
        private boolean completed;
        
        public ImageObserver(boolean loadAllData, Image img){
            this.img = img;
            this.loadAllData = loadAllData;
        }
        
		public ImageObserver prepare() {
			Toolkit dt = Toolkit.getDefaultToolkit();
			completed = false;
			dt.prepareImage(img, -1, -1, ImageObserver.this);
			try {
				while(!completed) {
					synchronized(ImageObserver.this) {
						// checkImage nulls img on error, so checking stops here.
						if (img == null) return ImageObserver.this;
						checkImage(dt.checkImage(img, -1, -1, ImageObserver.this));
					}
					Thread.sleep(10);
				}
			} catch(InterruptedException e) {
				img = null;
				completed = true;
			}
			return ImageObserver.this;
		}
		
		public boolean imageUpdate(Image img, int infoFlags, int x, int y, int w, int h) {
			return checkImage(infoFlags);
		}
		
		private synchronized boolean checkImage(int infoFlags) {
			boolean finish = ((infoFlags & (ABORT | ERROR | ALLBITS | FRAMEBITS)) != 0) || ((infoFlags & (WIDTH | HEIGHT)) != 0 && !loadAllData);
			if(finish) {
				if((infoFlags & (ABORT | ERROR)) != 0)
					img = null;
				completed = true;
			}
			// Returning false tells the toolkit that no more updates are wanted.
			return !completed;
		}
	}
			
}
