package oracle.adf.share.logging;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.dms.context.DMSContextManager;

/**
 * Utility class for ADF common tasks.
 */
public class ADFLoggerUtil {
  private static final String ORACLE_ADFDIAGNOSTICS_LOGGER = 
    "oracle.adfdiagnostics";
  private static final String ORACLE_ADFDIAGNOSTICS_SECURITY_LOGGER =
    "oracle.adfdiagnostics.security";
  private static final String ADFLOGGERMODULE =
    "oracle.adf.share.logging.ADFLogger";
  private static final ADFLogger utilLogger = ADFLogger.createADFLogger(ADFLoggerUtil.class);
  private static final ADFLogger adfDiagnosticsLogger = ADFLogger.createADFLogger(ORACLE_ADFDIAGNOSTICS_LOGGER);
  private static final ADFLogger adfDiagnosticsSecurityLogger = ADFLogger.createADFLogger(ORACLE_ADFDIAGNOSTICS_SECURITY_LOGGER);
  public static final String ADF_LOGGER_MESSAGE_BUNDLE = "oracle.adf.share.logging.resources.LoggerMessageBundle";

  public ADFLoggerUtil() {
  }

  public static ADFLogger getADFDiagnosticsLogger() {
    return adfDiagnosticsLogger;
  }

  public static ADFLogger getADFDiagnosticsSecurityLogger() {
    return adfDiagnosticsSecurityLogger;
  }

  /**
   * Returns false for a null map as well. Each miss writes an info record through utilLogger.
   */
  public static boolean isADFComponentAdded(Map<String,String> contextData) {

    if (contextData != null && contextData.containsKey("Component")) {
      return true;
    } else {

      utilLogger.info(MessageFormat.format(ResourceBundle.getBundle(ADF_LOGGER_MESSAGE_BUNDLE).getString("ADF_COMPONENT_NAME_MISSING"), String.valueOf(contextData)));
      return false;
    }


  }

  /**
   * Utility method for getting the calling class name of the module in ODL for filtering.
   * returns the class data that is calling the ADFLogger.log... method
   * @return string representation of the class that called one of the ADFLogger log methods
   */
  public static String getModuleName(String methodInvoked) {
    // Finds the first frame in ADFLogger whose method name equals methodInvoked, and returns the
    // class of the next frame outward, which is its caller. With no match, the last frame's class
    // is returned. An empty trace gives "".
    StackTraceElement[] stackTrace = new Throwable().getStackTrace();
    String cname = "";
    for (int i = 0; i < stackTrace.length; i++) {
      //test for first instance of the methodInvoked
      cname = stackTrace[i].getClassName();
      if (cname.equals(ADFLOGGERMODULE) &&
          stackTrace[i].getMethodName().equals(methodInvoked)) {
        i++; //if its the one then step up and pick that classname
        cname = stackTrace[i].getClassName();
        break;
      }
    }
    return cname;
  }

  /**
   * Each entry is written as key=value, and entries are joined by ";#;". For example, {a=1, b=2}
   * gives "a=1;#;b=2", in the map's iteration order. A null value prints as "null". A null or
   * empty map gives "".
   */
  public static String convertContextDataMap(Map<String, String> payload) {
    if (payload != null && !payload.isEmpty()) {
      StringBuilder sb = new StringBuilder(1024);
      for (String key : payload.keySet()) {
        sb.append(key).append("=").append(payload.get(key)).append(";#;");
      }
      String data = sb.toString();
      // Removes the separator left after the last entry.
      data = data.substring(0, data.length() - ";#;".length());
      return data;
    }
    return "";
  }

  /**
   * Utility method for converting HashMap context data collection to string.
   * @param payload context data collection
   * @return string representation of payload given
   * @deprecated use convertContextDataMap(Map<String, String> payload) instead. 
   */
  @Deprecated
  public static String convertContextDataMap(HashMap<String, String> payload) {
    if (payload != null && !payload.isEmpty()) {
      StringBuilder sb = new StringBuilder(1024);
      for (String key : payload.keySet()) {
        sb.append(key).append("=").append(payload.get(key)).append(";#;");
      }
      String data = sb.toString();
      data = data.substring(0, data.length() - ";#;".length());
      return data;
    }
    return "";
  }

  /**
   * Set up the Supplemental Attributes for ADF.
   */
  public static void setSupplementalAttributes() {
    // Registers the execution-context keys that ADFLoggerHelper writes. A new key written there
    // also needs a line here.
    DMSContextManager.setKeyAttribute("ADF_MESSAGE_CONTEXT_DATA", 1);
    DMSContextManager.setKeyAttribute("ADF_MESSAGE_ACTION_NAME", 1);
    DMSContextManager.setKeyAttribute("ADF_MESSAGE_ACTION_DESC", 1);
    DMSContextManager.setKeyAttribute("ADF_MESSAGE_STATUS", 1);
    DMSContextManager.setKeyAttribute("ADF_MESSAGE_DEFAULT_CONTEXT_DATA", 1);
    DMSContextManager.setKeyAttribute("PARENT_REQUEST_ECID", 1);
  }

}
