/*
 * Ties a SymbolProcessor to its font's style slot in FontCache's extra-symbol tables: the
 * constructor picks that style's metric table, and memorizeImageData stores image bytes in the
 * same slot.
 */
package daltevex.metatex3;

import java.util.Hashtable;

/**
 * Обработчик сведений по дополнительным символам
 */
class ExtraSymbolProcessor extends SymbolProcessor {

    protected ExtraSymbolProcessor(MetaTexFont fnt) {
    super(fnt);
    Hashtable[] tabarr = (Hashtable[]) FontCache.font2ExtraMetric.get(font);
    metricTable = tabarr[font.getStyle()];
    }

    protected void memorizeImageData(byte[] data) {
    byte[][] tabarr = (byte[][]) FontCache.font2ExtraImageData.get(font);
    tabarr[font.getStyle()] = data;
    }

  }
