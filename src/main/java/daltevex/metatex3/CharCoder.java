/*
 * Converts strings from Unicode to single-byte code values by replacing each char found as a key
 * in a static lookup table with the char the table gives for it, and leaving every other char as
 * it is. The static initializer fills the table once, when the class is first initialized and
 * before toWin1251 can run. After that the table is only read, so all calls share it. toWin1251 is
 * the only entry point, and it keeps the string length unchanged, with one output char for each
 * input char.
 */
package daltevex.metatex3;

import java.util.Hashtable;

/**
 * Holds only static members and keeps no per-instance state, so callers use it through toWin1251
 * without creating an object.
 */
public class CharCoder {

  /**
   * Maps each boxed Unicode char to a boxed char whose code lies between 0x80 and 0xFF, so every
   * replaced char fits in one unsigned byte. Keys and values are both Character objects, because
   * the raw Hashtable stores objects and lookups depend on Character equality by char value.
   */
  private static final Hashtable unicodeToWin1251 = new Hashtable ();

  static {
    // The entries down to the one whose value is 0x9F fill the 0x80 to 0x9F values from keys
    // spread over several Unicode ranges, so they are listed pair by pair.
    unicodeToWin1251.put(new Character('\u0402'), new Character('\u0080'));
    unicodeToWin1251.put(new Character('\u0403'), new Character('\u0081'));
    unicodeToWin1251.put(new Character('\u201a'), new Character('\u0082'));
    unicodeToWin1251.put(new Character('\u0453'), new Character('\u0083'));
    unicodeToWin1251.put(new Character('\u201e'), new Character('\u0084'));
    unicodeToWin1251.put(new Character('\u2026'), new Character('\u0085'));
    unicodeToWin1251.put(new Character('\u2020'), new Character('\u0086'));
    unicodeToWin1251.put(new Character('\u2021'), new Character('\u0087'));
    unicodeToWin1251.put(new Character('\u20ac'), new Character('\u0088'));
    unicodeToWin1251.put(new Character('\u2030'), new Character('\u0089'));
    unicodeToWin1251.put(new Character('\u0409'), new Character('\u008a'));
    unicodeToWin1251.put(new Character('\u2039'), new Character('\u008b'));
    unicodeToWin1251.put(new Character('\u040a'), new Character('\u008c'));
    unicodeToWin1251.put(new Character('\u040c'), new Character('\u008d'));
    unicodeToWin1251.put(new Character('\u040b'), new Character('\u008e'));
    unicodeToWin1251.put(new Character('\u040f'), new Character('\u008f'));
    unicodeToWin1251.put(new Character('\u0452'), new Character('\u0090'));
    unicodeToWin1251.put(new Character('\u2018'), new Character('\u0091'));
    unicodeToWin1251.put(new Character('\u2019'), new Character('\u0092'));
    unicodeToWin1251.put(new Character('\u201c'), new Character('\u0093'));
    unicodeToWin1251.put(new Character('\u201d'), new Character('\u0094'));
    unicodeToWin1251.put(new Character('\u2022'), new Character('\u0095'));
    unicodeToWin1251.put(new Character('\u2013'), new Character('\u0096'));
    unicodeToWin1251.put(new Character('\u2014'), new Character('\u0097'));
    unicodeToWin1251.put(new Character('\u2122'), new Character('\u0099'));
    unicodeToWin1251.put(new Character('\u0459'), new Character('\u009a'));
    unicodeToWin1251.put(new Character('\u203a'), new Character('\u009b'));
    unicodeToWin1251.put(new Character('\u045a'), new Character('\u009c'));
    unicodeToWin1251.put(new Character('\u045c'), new Character('\u009d'));
    unicodeToWin1251.put(new Character('\u045b'), new Character('\u009e'));
    unicodeToWin1251.put(new Character('\u045f'), new Character('\u009f'));
    // Between here and the 0xBF value, some pairs map a char to itself, as this one does. Such an
    // entry gives the same output as having no entry, because toWin1251 leaves any char that is
    // not a key unchanged.
    unicodeToWin1251.put(new Character('\u00a0'), new Character('\u00a0'));
    unicodeToWin1251.put(new Character('\u040e'), new Character('\u00a1'));
    unicodeToWin1251.put(new Character('\u045e'), new Character('\u00a2'));
    unicodeToWin1251.put(new Character('\u0408'), new Character('\u00a3'));
    unicodeToWin1251.put(new Character('\u00a4'), new Character('\u00a4'));
    unicodeToWin1251.put(new Character('\u0490'), new Character('\u00a5'));
    unicodeToWin1251.put(new Character('\u00a6'), new Character('\u00a6'));
    unicodeToWin1251.put(new Character('\u00a7'), new Character('\u00a7'));
    unicodeToWin1251.put(new Character('\u0401'), new Character('\u00a8'));
    unicodeToWin1251.put(new Character('\u00a9'), new Character('\u00a9'));
    unicodeToWin1251.put(new Character('\u0404'), new Character('\u00aa'));
    unicodeToWin1251.put(new Character('\u00ab'), new Character('\u00ab'));
    unicodeToWin1251.put(new Character('\u00ac'), new Character('\u00ac'));
    unicodeToWin1251.put(new Character('\u00ad'), new Character('\u00ad'));
    unicodeToWin1251.put(new Character('\u00ae'), new Character('\u00ae'));
    unicodeToWin1251.put(new Character('\u0407'), new Character('\u00af'));
    unicodeToWin1251.put(new Character('\u00b0'), new Character('\u00b0'));
    unicodeToWin1251.put(new Character('\u00b1'), new Character('\u00b1'));
    unicodeToWin1251.put(new Character('\u0406'), new Character('\u00b2'));
    unicodeToWin1251.put(new Character('\u0456'), new Character('\u00b3'));
    unicodeToWin1251.put(new Character('\u0491'), new Character('\u00b4'));
    unicodeToWin1251.put(new Character('\u00b5'), new Character('\u00b5'));
    unicodeToWin1251.put(new Character('\u00b6'), new Character('\u00b6'));
    unicodeToWin1251.put(new Character('\u00b7'), new Character('\u00b7'));
    unicodeToWin1251.put(new Character('\u0451'), new Character('\u00b8'));
    unicodeToWin1251.put(new Character('\u2116'), new Character('\u00b9'));
    unicodeToWin1251.put(new Character('\u0454'), new Character('\u00ba'));
    unicodeToWin1251.put(new Character('\u00bb'), new Character('\u00bb'));
    unicodeToWin1251.put(new Character('\u0458'), new Character('\u00bc'));
    unicodeToWin1251.put(new Character('\u0405'), new Character('\u00bd'));
    unicodeToWin1251.put(new Character('\u0455'), new Character('\u00be'));
    unicodeToWin1251.put(new Character('\u0457'), new Character('\u00bf'));
    // The 64 pairs from here to the end follow one rule: value = key - 0x350, for keys U+0410 to
    // U+044F. For example, U+0416 is 0x416, and 0x416 - 0x350 = 0xC6, which is the value given for
    // it below.
    unicodeToWin1251.put(new Character('\u0410'), new Character('\u00c0'));
    unicodeToWin1251.put(new Character('\u0411'), new Character('\u00c1'));
    unicodeToWin1251.put(new Character('\u0412'), new Character('\u00c2'));
    unicodeToWin1251.put(new Character('\u0413'), new Character('\u00c3'));
    unicodeToWin1251.put(new Character('\u0414'), new Character('\u00c4'));
    unicodeToWin1251.put(new Character('\u0415'), new Character('\u00c5'));
    unicodeToWin1251.put(new Character('\u0416'), new Character('\u00c6'));
    unicodeToWin1251.put(new Character('\u0417'), new Character('\u00c7'));
    unicodeToWin1251.put(new Character('\u0418'), new Character('\u00c8'));
    unicodeToWin1251.put(new Character('\u0419'), new Character('\u00c9'));
    unicodeToWin1251.put(new Character('\u041a'), new Character('\u00ca'));
    unicodeToWin1251.put(new Character('\u041b'), new Character('\u00cb'));
    unicodeToWin1251.put(new Character('\u041c'), new Character('\u00cc'));
    unicodeToWin1251.put(new Character('\u041d'), new Character('\u00cd'));
    unicodeToWin1251.put(new Character('\u041e'), new Character('\u00ce'));
    unicodeToWin1251.put(new Character('\u041f'), new Character('\u00cf'));
    unicodeToWin1251.put(new Character('\u0420'), new Character('\u00d0'));
    unicodeToWin1251.put(new Character('\u0421'), new Character('\u00d1'));
    unicodeToWin1251.put(new Character('\u0422'), new Character('\u00d2'));
    unicodeToWin1251.put(new Character('\u0423'), new Character('\u00d3'));
    unicodeToWin1251.put(new Character('\u0424'), new Character('\u00d4'));
    unicodeToWin1251.put(new Character('\u0425'), new Character('\u00d5'));
    unicodeToWin1251.put(new Character('\u0426'), new Character('\u00d6'));
    unicodeToWin1251.put(new Character('\u0427'), new Character('\u00d7'));
    unicodeToWin1251.put(new Character('\u0428'), new Character('\u00d8'));
    unicodeToWin1251.put(new Character('\u0429'), new Character('\u00d9'));
    unicodeToWin1251.put(new Character('\u042a'), new Character('\u00da'));
    unicodeToWin1251.put(new Character('\u042b'), new Character('\u00db'));
    unicodeToWin1251.put(new Character('\u042c'), new Character('\u00dc'));
    unicodeToWin1251.put(new Character('\u042d'), new Character('\u00dd'));
    unicodeToWin1251.put(new Character('\u042e'), new Character('\u00de'));
    unicodeToWin1251.put(new Character('\u042f'), new Character('\u00df'));
    unicodeToWin1251.put(new Character('\u0430'), new Character('\u00e0'));
    unicodeToWin1251.put(new Character('\u0431'), new Character('\u00e1'));
    unicodeToWin1251.put(new Character('\u0432'), new Character('\u00e2'));
    unicodeToWin1251.put(new Character('\u0433'), new Character('\u00e3'));
    unicodeToWin1251.put(new Character('\u0434'), new Character('\u00e4'));
    unicodeToWin1251.put(new Character('\u0435'), new Character('\u00e5'));
    unicodeToWin1251.put(new Character('\u0436'), new Character('\u00e6'));
    unicodeToWin1251.put(new Character('\u0437'), new Character('\u00e7'));
    unicodeToWin1251.put(new Character('\u0438'), new Character('\u00e8'));
    unicodeToWin1251.put(new Character('\u0439'), new Character('\u00e9'));
    unicodeToWin1251.put(new Character('\u043a'), new Character('\u00ea'));
    unicodeToWin1251.put(new Character('\u043b'), new Character('\u00eb'));
    unicodeToWin1251.put(new Character('\u043c'), new Character('\u00ec'));
    unicodeToWin1251.put(new Character('\u043d'), new Character('\u00ed'));
    unicodeToWin1251.put(new Character('\u043e'), new Character('\u00ee'));
    unicodeToWin1251.put(new Character('\u043f'), new Character('\u00ef'));
    unicodeToWin1251.put(new Character('\u0440'), new Character('\u00f0'));
    unicodeToWin1251.put(new Character('\u0441'), new Character('\u00f1'));
    unicodeToWin1251.put(new Character('\u0442'), new Character('\u00f2'));
    unicodeToWin1251.put(new Character('\u0443'), new Character('\u00f3'));
    unicodeToWin1251.put(new Character('\u0444'), new Character('\u00f4'));
    unicodeToWin1251.put(new Character('\u0445'), new Character('\u00f5'));
    unicodeToWin1251.put(new Character('\u0446'), new Character('\u00f6'));
    unicodeToWin1251.put(new Character('\u0447'), new Character('\u00f7'));
    unicodeToWin1251.put(new Character('\u0448'), new Character('\u00f8'));
    unicodeToWin1251.put(new Character('\u0449'), new Character('\u00f9'));
    unicodeToWin1251.put(new Character('\u044a'), new Character('\u00fa'));
    unicodeToWin1251.put(new Character('\u044b'), new Character('\u00fb'));
    unicodeToWin1251.put(new Character('\u044c'), new Character('\u00fc'));
    unicodeToWin1251.put(new Character('\u044d'), new Character('\u00fd'));
    unicodeToWin1251.put(new Character('\u044e'), new Character('\u00fe'));
    unicodeToWin1251.put(new Character('\u044f'), new Character('\u00ff'));
    }

  /**
   * Returns a new String in which each char that is a key of the table is replaced by its value,
   * while every other char, including those below 0x80, keeps its code. For example, U+0416
   * followed by 'b' becomes U+00C6 followed by 'b'. An empty string gives an empty string, and a
   * null argument fails in the StringBuffer constructor with a NullPointerException.
   */
  public static final String toWin1251(String s) {
    // Works on a mutable copy so that each char can be replaced in place at its own index, which
    // keeps the length and the positions of the input.
    StringBuffer buf = new StringBuffer(s);
    // Visits each UTF-16 unit on its own, so the two halves of a surrogate pair are looked up
    // separately; no key is a surrogate, so such pairs pass through unchanged.
    for (int i = 0; i < buf.length(); ++i) {
      // Boxes the char because the raw Hashtable is keyed by Character objects, which compare
      // equal by char value.
      Character ch = new Character(buf.charAt(i));
      // The containsKey test comes before get so that a char with no entry is skipped instead of
      // being unboxed from a null result, which would throw a NullPointerException.
      if (unicodeToWin1251.containsKey(ch))
        buf.setCharAt(i, (Character) unicodeToWin1251.get(ch));
      }
    return buf.toString();
    }

  }
