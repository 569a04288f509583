/*
 * Ties a SymbolProcessor to its font's style slot in FontCache's character tables: the constructor
 * picks that style's metric table, and memorizeImageData stores image bytes in the same slot.
 */
package daltevex.metatex3;

import java.util.Hashtable;

/**
 * Обработчик сведений по символам, которые имеются в растровых шрифтах
 */
class CharacterProcessor extends SymbolProcessor {

    protected CharacterProcessor(MetaTexFont fnt) {
    super(fnt);
    Hashtable[] tabarr = (Hashtable[])FontCache.font2CharMetric.get(font);
    metricTable = tabarr[font.getStyle()];
    }

  protected void memorizeImageData(byte[] data) {
    byte[][] tabarr = (byte[][])FontCache.font2CharImageData.get(font);
    tabarr[font.getStyle()] = data;
    }

  }
