/*
 * Maps each logging message key, whose value is its own constant name, to its English text through
 * ListResourceBundle's getContents. Texts with a {0} placeholder are MessageFormat patterns that
 * take one argument.
 */
package oracle.adf.share.logging.resources;

import java.util.ListResourceBundle;

/**
 * English texts of the logging messages; the locale classes override them.
 */
public class LoggerMessageBundle extends ListResourceBundle {
  public static final String LOGGER_REQUIRED = "LOGGER_REQUIRED";
  public static final String LOGGER_NAME_REQUIRED = "LOGGER_NAME_REQUIRED";
  public static final String CLASS_REQUIRED = "CLASS_REQUIRED";
  public static final String PACKAGE_REQUIRED = "PACKAGE_REQUIRED";
  public static final String NULL_MESSAGE = "NULL_MESSAGE";
  public static final String ADF_COMPONENT_NAME_MISSING = "ADF_COMPONENT_NAME_MISSING";
  public static final String EXCEPTION_LOGGING_A_MESSAGE = "EXCEPTION_LOGGING_A_MESSAGE";

  public Object[][] getContents() {
    return contents;
  }

  /**
   * Every key constant needs a row here; looking up a key that no bundle in the chain holds fails
   * with MissingResourceException.
   */
  static final Object[][] contents = {
    { LOGGER_REQUIRED, "Logger required" },
    { LOGGER_NAME_REQUIRED, "Logger name required" },
    { CLASS_REQUIRED, "Class required" },
    { PACKAGE_REQUIRED, "Package required" },
    { NULL_MESSAGE, "Null message logged with ADFLogger {0}" },
    { ADF_COMPONENT_NAME_MISSING, "Put the ADF component name into the context map {0}." },
    { EXCEPTION_LOGGING_A_MESSAGE, "Exception while logging the message: " }
  };
}
