/*
 * Opens resource streams for a class and reads simple property files from them. getResourceStream
 * first asks the class itself. It then falls back to a getCodeBase method found by reflection on
 * the class loader, trying the bare name and then the name under the class's package directory.
 * loadProperties reads through it.
 */
package daltevex.metatex3;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;

public class ResourceLoader {
  public static InputStream getResourceStream(String fileName, Class c) throws Exception {
    InputStream in = c.getResourceAsStream(fileName);
    if(in != null)
    	return in;
    ClassLoader loader = c.getClassLoader();
    Method m = null;
    // The name is resolved relative to the code base URL, so a leading slash is dropped.
    if(fileName.startsWith("/")) 
      fileName = fileName.substring(1); 
    try {
      m = loader.getClass().getMethod("getCodeBase");
      URL url = new URL((URL)m.invoke(loader), fileName);
      return url.openStream();
    } catch(Throwable ex ) {
    }
    // m is still null only when the loader has no getCodeBase method. Otherwise the retry below
    // prefixes the package path: "x.txt" for daltevex.metatex3.ResourceLoader becomes
    // "daltevex/metatex3/x.txt".
    if (m == null) throw new java.io.FileNotFoundException(fileName);
    String s = c.getName();
    fileName = s.substring(0,s.lastIndexOf('.')).replace('.','/')+"/"+fileName;
    URL url = new URL((URL)m.invoke(loader), fileName);
    return url.openStream();
  }
  /**
   *  Loads properties from a resource file. On each line the first
   *  word is the key; the following words and numbers, joined by
   *  single spaces, form its value.
   */
  public static Hashtable loadProperties(String path, Class loader){  
    try {
      Hashtable props = new Hashtable();
      InputStream in = getResourceStream(path, loader);
      StreamTokenizer st = new StreamTokenizer(new InputStreamReader(in));
      st.eolIsSignificant(true);
      while(st.nextToken() != StreamTokenizer.TT_EOF){
	if(st.ttype == StreamTokenizer.TT_EOL){
	  // we just skips empty line
	  continue;
	}
	// Each line must start with a word, which becomes the key.
	if(st.ttype != StreamTokenizer.TT_WORD) throw new IOException("syntax error at line "+st.lineno());
	String key = st.sval;
	String val = "";
	for(boolean b=true;b;) {
	  switch(st.nextToken()){
	  case StreamTokenizer.TT_WORD:
	    val += " "+st.sval;
	    break;
	  case StreamTokenizer.TT_NUMBER:
	    // StreamTokenizer parses numbers as doubles, so the line "key a 3" stores "a 3.0".
	    val += " "+st.nval;
	    break;
	  // The value ends at the end of the line, at the end of the file, or at any token that is
	  // neither a word nor a number.
	  default:
	    b=false;
	    break;
	  }
	}
	if(!"".equals(val))
	 val = val.substring(1);
	props.put(key,val);
      }
      in.close();
      return props;
    } catch(Exception e) {
      System.err.println("ResourceLoader.loadProperties: "+e);
      e.printStackTrace(System.err);
      // Any failure is printed and then rethrown as an unchecked exception.
      throw new RuntimeException("failed to load properties path="+path+" loader="+loader);
    }
  }
}
