package daltevex.objava3;

import java.util.Date;

/**
* SIM's constants.<br>
* This interface defines usefull constants.
* Preferences and utilities are found in the SimConfig class.
*/
public interface SimConstants {
   /**
    * A null EXPIRATION_DATE and a zero SERVER_CODE turn off both SimApplet checks.
    */
   public static final boolean DEBUG = false;
   /**
   * Expiration date, if any.
   */
   public static final Date EXPIRATION_DATE = null; 

   /**
   * If non-zero value, applet restricted to a single host.
   */
   public static final int SERVER_CODE = 0;
}
