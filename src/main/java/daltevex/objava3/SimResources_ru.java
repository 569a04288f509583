/*
 * Russian resource bundle with the same keys as SimResources, holding Russian texts and the locale
 * code ru. It extends ListResourceBundle directly and lists its own entries.
 */
package daltevex.objava3;

import java.util.ListResourceBundle;

public class SimResources_ru extends ListResourceBundle { 
    public Object[][] getContents() {
		return contents;
    } 
    
	/**
	 * Same factory class as the English bundle; only the texts and the locale differ.
	 */
	static final Object[][] contents = {
		// key factoryClassName
		{"factory",				"daltevex.controls.SkinFactory"},
        // LOCALIZED STRINGS
        {"hintDragDrop",		"Удерживая кнопку мыши, переместите объект." },
        {"labelRun",			"Старт" },
        {"labelStop",			"Стоп" },
        {"labelReset",			"Сброс" },
        {"contactText",			"Извините, \n вы не можете сейчас \n пользоваться данным апплетом. " },   
        {"titleTrialExpired",	"Внимание"},
       	// key locale
       	{"locale",				"ru"}		
    };
}
