/*
 * Supplies the Czech text for log handler error messages as a ListResourceBundle. Each public
 * constant is a lookup key whose value is its own name. The contents table pairs these keys with
 * the strings that ResourceBundle returns when the Czech locale is chosen.
 */
package oracle.adf.share.logging.internal.resources;

import java.util.ListResourceBundle;

public class LogHandlerMessageBundle_cs extends ListResourceBundle {
  public static final String NOT_DIRECTORY = "NOT_DIRECTORY";
  public static final String CANNOT_CREATE_DIRECTORY = "CANNOT_CREATE_DIRECTORY";
  public static final String CANNOT_WRITE_DIRECTORY = "CANNOT_WRITE_DIRECTORY";
  public static final String DIR_ACCESS_DENIED = "DIR_ACCESS_DENIED";
  public static final String FAILED_ADD_ANALYTICSFILE_HANDLER = "FAILED_ADD_ANALYTICSFILE_HANDLER";
  public static final String FAILED_TO_PUBLISH_MESSAGE = "FAILED_TO_PUBLISH_MESSAGE";
  public static final String FAILED_TO_ADD_PERFHANDLER = "FAILED_TO_ADD_PERFHANDLER";
  public static final String FAILED_TO_ADD_INDEX_LOGGER = "FAILED_TO_ADD_INDEX_LOGGER";

  /**
   * Kept public with no arguments because ResourceBundle.getBundle creates the bundle
   * reflectively.
   */
  public LogHandlerMessageBundle_cs() {
  }

  /**
   * ListResourceBundle calls this on the first lookup and builds its key map from the returned
   * pairs.
   */
  public Object[][] getContents() {
    return contents;
  }
  /**
   * Placeholders such as {1} are left in the text for the caller to fill. A key not listed here
   * resolves through the parent bundle.
   */
  static final Object[][] contents = {
    { NOT_DIRECTORY, "{1} nen\u00ed adres\u00e1\u0159" },
    { CANNOT_CREATE_DIRECTORY,
     "nelze vytvo\u0159it adres\u00e1\u0159 {1}" },
    { CANNOT_WRITE_DIRECTORY,
     "nelze zapsat do adres\u00e1\u0159e {1} " },
    { DIR_ACCESS_DENIED,
     "\"p\u0159\u00edstup k adres\u00e1\u0159i protokolu {1} je odep\u0159en\"" },
    { FAILED_ADD_ANALYTICSFILE_HANDLER,
     "Nepoda\u0159ilo se p\u0159idat AnalyticsFileHandler" },
    { FAILED_TO_PUBLISH_MESSAGE,
     "BaseFileHandler.run(): Publikov\u00e1n\u00ed zpr\u00e1vy selhalo" },
    { FAILED_TO_ADD_PERFHANDLER,
     "Nepoda\u0159ilo se p\u0159idat PerfFileHandler" },
    { FAILED_TO_ADD_INDEX_LOGGER,
     "Nepoda\u0159ilo se p\u0159idat FileHandler pro slu\u017ebu protokolov\u00e1n\u00ed indexu." }
  };
}
