/*
 * Through this interface ADFLogger hands structured records to the running platform. Every method
 * takes the logger name so the records are attributed to it; ADFLogger.begin passes its own name,
 * action and context map.
 */
package oracle.adf.share.platform;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Structural logging of ADF actions, as the platform provides it.
 */
public interface AdfLoggingSupport {
  void setSupplementalAttributes();

  void begin(String loggerName, String actionName, HashMap<String, String> contextData);

  void beginNode(String loggerName, Level level, String actionName, Map<String, String> contextData,
                 String methodName);

  void addContextData(String loggerName, String actionName, HashMap<String, String> contextData);

  void addMessageToRequest(String loggerName, Level level, String actionName, Map<String, String> contextData,
                           String messageTag, String methodName, Throwable thrown);

  void endNode(String loggerName, Level level, String actionName);

  /**
   * Takes the logger name and an ecid string.
   */
  void LogRelativeADFRequest(String loggerName, String ecid);
}
