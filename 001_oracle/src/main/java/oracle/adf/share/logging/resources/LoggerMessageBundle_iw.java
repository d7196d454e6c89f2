/*
 * Supplies the Hebrew text for logger error messages as a ListResourceBundle under the iw language
 * code. Its key constants are the same strings as in the German, Korean and Taiwan variants, so
 * one key finds the matching message in each.
 */
package oracle.adf.share.logging.resources;

import java.util.ListResourceBundle;

public class LoggerMessageBundle_iw extends ListResourceBundle {
  public static final String LOGGER_REQUIRED = "LOGGER_REQUIRED";
  public static final String LOGGER_NAME_REQUIRED = "LOGGER_NAME_REQUIRED";
  public static final String CLASS_REQUIRED = "CLASS_REQUIRED";
  public static final String PACKAGE_REQUIRED = "PACKAGE_REQUIRED";
  public static final String NULL_MESSAGE = "NULL_MESSAGE";
  public static final String ADF_COMPONENT_NAME_MISSING = "ADF_COMPONENT_NAME_MISSING";
  public static final String EXCEPTION_LOGGING_A_MESSAGE = "EXCEPTION_LOGGING_A_MESSAGE";

  /**
   * The public no-argument constructor lets ResourceBundle.getBundle create the bundle
   * reflectively.
   */
  public LoggerMessageBundle_iw() {
  }

  public Object[][] getContents() {
    return contents;
  }

    /**
     * Pairs each key with its Hebrew string. The {0} placeholders are left for the caller, and a
     * missing key falls back to the parent bundle.
     */
    static final Object[][] contents = {{LOGGER_REQUIRED, 
        "דרוש רושם אירועים (logger)"}, 
        {LOGGER_NAME_REQUIRED, 
        "דרוש שם רושם אירועים (logger)"}, 
        {CLASS_REQUIRED, 
        "דרושה מחלקה"}, {PACKAGE_REQUIRED, 
        "דרושה חבילה"}, {NULL_MESSAGE, 
        "רישום ביומן של הודעות null באמצעות ADFLogger {0}"}, 
        {ADF_COMPONENT_NAME_MISSING, 
        "כלול שם רכיב ADF במפת ההקשר {0}."}, 
        {EXCEPTION_LOGGING_A_MESSAGE, 
        "התגלה חריג בעת רישום הודעה ביומן."}};
} // end class
