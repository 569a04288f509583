/*
 * Base for per-font symbol loaders: processMetrics files each metric array by name in metricTable,
 * which subclasses must set.
 */
package daltevex.metatex3;

import java.util.Hashtable;

abstract class SymbolProcessor {
  protected Hashtable metricTable;
  protected MetaTexFont font;
  
  protected SymbolProcessor(MetaTexFont font) {
    this.font = font;
  }

  
  void processMetrics(String name, int[] val) {
    metricTable.put(name, val);
  }
   
  

  protected abstract void memorizeImageData(byte[] imgData);
}
