/*
 * Stores a font's symbol metrics in its cached metric table and its image data in FontCache.
 */
package daltevex.metatex3;

import java.util.Hashtable;

class SpecialSymbolProcessor extends SymbolProcessor {
  protected SpecialSymbolProcessor(MetaTexFont font) {
    super(font);
    metricTable = (Hashtable)FontCache.font2SymbolMetric.get(font);
  }

  protected void memorizeImageData(byte[] imageData) {
    FontCache.font2SymbolImageData.put(font, imageData);
  }
}
