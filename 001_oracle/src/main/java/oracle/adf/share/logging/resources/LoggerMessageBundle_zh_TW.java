/*
 * Supplies the Traditional Chinese text for logger error messages for the zh_TW locale as a
 * ListResourceBundle. Because of its country suffix, lookup for a Taiwan locale tries this class
 * before any plain zh bundle.
 */
package oracle.adf.share.logging.resources;

import java.util.ListResourceBundle;

public class LoggerMessageBundle_zh_TW extends ListResourceBundle {
  public static final String LOGGER_REQUIRED = "LOGGER_REQUIRED";
  public static final String LOGGER_NAME_REQUIRED = "LOGGER_NAME_REQUIRED";
  public static final String CLASS_REQUIRED = "CLASS_REQUIRED";
  public static final String PACKAGE_REQUIRED = "PACKAGE_REQUIRED";
  public static final String NULL_MESSAGE = "NULL_MESSAGE";
  public static final String ADF_COMPONENT_NAME_MISSING = "ADF_COMPONENT_NAME_MISSING";
  public static final String EXCEPTION_LOGGING_A_MESSAGE = "EXCEPTION_LOGGING_A_MESSAGE";

  /**
   * Kept public with no arguments for ResourceBundle.getBundle.
   */
  public LoggerMessageBundle_zh_TW() {
  }

  public Object[][] getContents() {
    return contents;
  }

    /**
     * Each key maps to its localized string. {0} remains a placeholder, and a key absent here
     * resolves through the parent bundles.
     */
    static final Object[][] contents = {{LOGGER_REQUIRED, 
        "必須要有日誌"}, 
        {LOGGER_NAME_REQUIRED, 
        "必須要有日誌名稱"}, 
        {CLASS_REQUIRED, 
        "必須要有類別"}, 
        {PACKAGE_REQUIRED, 
        "必須要有套裝程式"}, 
        {NULL_MESSAGE, 
        "使用 ADFLogger {0} 記錄的訊息為空值"}, 
        {ADF_COMPONENT_NAME_MISSING, 
        "在相關資訊環境對應 {0} 中包含 ADF 元件名稱."}, 
        {EXCEPTION_LOGGING_A_MESSAGE, 
        "記錄訊息時發生異常狀況."}};
} // end class
