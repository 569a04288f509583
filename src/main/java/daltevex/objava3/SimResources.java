/*
 * Default English resource bundle that maps keys to UI strings, the name of the control factory
 * class and the locale code. The English locale bundles subclass it and inherit every entry.
 */
package daltevex.objava3;

import java.util.ListResourceBundle;

public class SimResources extends ListResourceBundle { 
    public Object[][] getContents() {
		return contents;
    } 
    
	/**
	 * The factory entry holds a class name rather than display text, and locale holds the bundle's
	 * language code.
	 */
	static final Object[][] contents = {
		// key factoryClassName
		{"factory",				"daltevex.controls.SkinFactory"},
        // LOCALIZED STRINGS
        {"hintDragDrop",		"Click and drag to move the object" },
        {"labelRun",			"Run" },
        {"labelStop",			"Stop" },
        {"labelReset",			"Reset" },
        {"contactText",			"You do not have rights to use this applet. \n Please, contact Acme Labs info@acme.example." },   
        {"titleTrialExpired",	"Warning"},
       	// key locale
       	{"locale",				"en"}		
    };
}
