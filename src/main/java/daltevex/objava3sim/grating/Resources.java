/*
 * Default bundle of MetaTeX markup strings looked up by key through getString. Strings meant to
 * sit between "begin" and "end" are wrapped in the italic black group that begin opens with three
 * braces and end closes.
 */
package daltevex.objava3sim.grating;

import java.util.ListResourceBundle;

public class Resources extends ListResourceBundle {

  public Object[][] getContents () { return contents; }

  /**
   * Keys here also serve as the fallback when a locale bundle lacks one.
   */
  static final Object[][] contents = {
		 	{"begin", "\\italic {   {\\color {black} {"},
			{"end", "}}}"},
		 	{"end1", "}}}}"},
			{"cm", "\\color{black}{\\plain{\\, cm}}"},		 

			{"d =", "d \\: = "},
			{"lambda =", "\\plain{\\lambda \\: = }"},

			{"sbPostfix", "\\plain{\\, \\cdot 10^{-3}\\:cm}"},
			{"wlcPostfix", "\\plain{\\, nm}"},

			// Основная формула
			{"formula0", "\\plain{\\italic{d} \\, sin \\, \\theta_{ \\italic{m}} \\: = \\: \\italic{m} \\lambda}"},
			{"formula1", "m \\: = \\: "},
			{"formula2", "F \\: = \\: "},
			// Формула расстояния до m-го дифракционного максимума от центра экрана
			{"formula3", "y_{ \\italic{m}} \\: = \\: m \\, \\frac {\\plain{\\lambda} \\, f}{d} \\: = "},

			{"axisLabel", "\\italic {   {\\color {white} {y,\\: \\plain{cm}}}}"},
			{"focusLabel", "\\italic {   {\\color {white} {F}}}"},
			{"angleLabel", "\\plain {   {\\color {white} {\\theta_{ {\\italic{m}}}}}}"}
		};
}
