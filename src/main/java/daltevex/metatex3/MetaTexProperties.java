/*
 * Holds the renderer's settings as a key/value table and turns its raw string entries into ready
 * objects. Either constructor fills the table, from a resource file or from a copy of a given
 * table, then patchProperties swaps each "font…" description for a loaded MetaTexFont, stores the
 * locator class under "loader", and turns "space" into a pixel width. getSpace and getFont rely on
 * that patching having run.
 */
package daltevex.metatex3;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MetaTexProperties implements Cloneable {

  private Hashtable props;

  public Object get(Object key) {
    return props.get(key);
  }

  public void set(Object key, Object val) {
    props.put(key, val);
  }

  public boolean isTransparent() {
    return "true".equals(get("transparent"));
  }

  public int getSpace() {
    return ((Integer) get("space")).intValue();
  }

  /**
   * Collects every key whose value is the string "parser"; Parser registers each such key as a tag
   * parser class name.
   */
  public Vector getParsers() {
    Vector res = new Vector();
    for (Enumeration e = props.keys(); e.hasMoreElements();) {
      Object key = e.nextElement();
      Object val = get(key);
      if (val.equals("parser")) {
        res.addElement(key);
      }
    }
    return res;
  }


  private MetaTexFont doGetFont(String no) {
    return (MetaTexFont) get("font" + no);
  }

  /**
   * Searches toward font0: getFont(2) tries "font+2", then "font+1", then "font0"; getFont(-2)
   * tries "font-2", then "font-1", then "font0".
   */
  public MetaTexFont getFont(int no) {
    String num = String.valueOf(no);
    if (no > 0) {
      //first try "+no", then step down towards font0
      num = "+" + num;
      MetaTexFont found = doGetFont(num);
      if (found != null) {
        return found;
      }
      return getFont(no - 1);
    } else {
      //first try "no", then step up towards font0
      MetaTexFont found = doGetFont(num);
      if (found != null) {
        return found;
      }
      return getFont(no + 1);
    }
  }


  MetaTexProperties(String fileName, String fontLocatorClassName) {
    if (fileName == null) {
      fileName = "/daltevex/metatex3/resources.txt";
    }
    Class loader = getLoader(fontLocatorClassName);
    props = ResourceLoader.loadProperties(fileName, loader);
    patchProperties(fontLocatorClassName);
  }

  MetaTexProperties(Hashtable props, String fontLocatorClassName) {
    this.props = (Hashtable)props.clone(); // the caller's table keeps its font names
    patchProperties(fontLocatorClassName);
  }

  /**
   * A "locator" entry in the table overrides the class name passed in. Fonts are converted before
   * the space step because getFont(0) must already return a MetaTexFont there.
   */
  void patchProperties(String fontLocatorClassName) {
    String parm = (String)props.get("locator");
    if (parm == null)
      parm = fontLocatorClassName;
    Class loader = getLoader(parm);
    props.put("loader", loader);
    for (Enumeration e = props.keys(); e.hasMoreElements();) {
      String field = (String) e.nextElement();
      if (field.startsWith("font")) {
        String fontdesc = (String) props.get(field);
        MetaTexFont font = new MetaTexFont(fontdesc);
        FontCache.loadFont(font, loader);
        props.put(field, font);
      }
    }
    // The coefficient defaults to 0.3 and stays so when "space" is missing, not a String, or not a
    // number; it is scaled by font0's space metric and rounded, e.g. 0.3 × 20 = 6.0 is stored as
    // 6.
    double spaceCoeff = .3;
    Object spaceObj = props.get("space");
    if (spaceObj != null && spaceObj instanceof String) {
      try {
	spaceCoeff = (Double.valueOf((String)spaceObj)).doubleValue();
      } catch (NumberFormatException nfe) { spaceCoeff = .3; }
    }
    spaceCoeff *= getFont(0).getSpaceMetric()[0];
    props.put("space", new Integer((int)(spaceCoeff+.5)));
  }

  Class getLoader(String fontLocatorClassName) {
    try {
      if(fontLocatorClassName == null)
	fontLocatorClassName = "daltevex.metatex3.Locator";
      Object locator = (Class.forName(fontLocatorClassName)).newInstance();
      return locator.getClass();
    } catch (Exception e) {
      throw new RuntimeException("failed to get loader for locator " + fontLocatorClassName);
    }
  }

  /**
   * The table is copied, so set() on the copy leaves this instance's table alone, while the stored
   * values such as fonts stay shared.
   */
  public Object clone() {
    try {
      MetaTexProperties p = (MetaTexProperties)super.clone();
      p.props = (Hashtable)props.clone();
      return p;
    } catch (CloneNotSupportedException e) {
      throw new InternalError();
    }
  }

}
