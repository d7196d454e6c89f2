/*
 * Supplies the German text for logger error messages as a ListResourceBundle. Each constant is a
 * key equal to its own name, and the contents table maps these keys to the strings that
 * ResourceBundle returns for German locales.
 */
package oracle.adf.share.logging.resources;

import java.util.ListResourceBundle;

public class LoggerMessageBundle_de extends ListResourceBundle {
  public static final String LOGGER_REQUIRED = "LOGGER_REQUIRED";
  public static final String LOGGER_NAME_REQUIRED = "LOGGER_NAME_REQUIRED";
  public static final String CLASS_REQUIRED = "CLASS_REQUIRED";
  public static final String PACKAGE_REQUIRED = "PACKAGE_REQUIRED";
  public static final String NULL_MESSAGE = "NULL_MESSAGE";
  public static final String ADF_COMPONENT_NAME_MISSING = "ADF_COMPONENT_NAME_MISSING";
  public static final String EXCEPTION_LOGGING_A_MESSAGE = "EXCEPTION_LOGGING_A_MESSAGE";

  /**
   * Must stay public with no arguments so that ResourceBundle.getBundle can instantiate it.
   */
  public LoggerMessageBundle_de() {    
  }
  
  public Object[][] getContents() {
    return contents;
  }
  
  /**
   * NULL_MESSAGE and ADF_COMPONENT_NAME_MISSING keep a {0} placeholder that the caller fills in
   * when formatting.
   */
  static final Object[][] contents = {
    { LOGGER_REQUIRED, "Logger erforderlich" },
    { LOGGER_NAME_REQUIRED, "Logger-Name erforderlich" },
    { CLASS_REQUIRED, "Klasse erforderlich" },
    { PACKAGE_REQUIRED, "Package erforderlich" },
    { NULL_MESSAGE, "Nullmeldung wird mit ADFLogger {0} protokolliert" },
    { ADF_COMPONENT_NAME_MISSING, "Nehmen Sie den ADF-Komponentennamen in die Kontext-Map {0} auf." },
    { EXCEPTION_LOGGING_A_MESSAGE, "Exception beim Logging der Meldung aufgetreten." }
  };
    
}
