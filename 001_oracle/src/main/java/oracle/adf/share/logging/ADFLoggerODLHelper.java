package oracle.adf.share.logging;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.core.ojdl.logging.ODLLogRecord;
import oracle.core.ojdl.logging.ODLLogger;

/* ADFLoggerODLHelper specific to ODL. */
public class ADFLoggerODLHelper {
  /**
   * Unlike ADFLoggerHelper, this class passes its attributes as a map on each record, so it writes
   * nothing to a shared context and needs no cleanup.
   */
  public ADFLoggerODLHelper() {
  }

  /**
   * Used only in the catch blocks, to report a failure of a logging call.
   */
  private static final ADFLogger utilLogger = ADFLogger.createADFLogger(ADFLoggerODLHelper.class);
  public static final String ADF_LOGGER_MESSAGE_BUNDLE = 
    "oracle.adf.share.logging.resources.LoggerMessageBundle";


  /**
   * Logs a begin message at CONFIG level with the parameters passed.
   * @param loggerName the name of the ADFLogger to load under which messages will be logged
   * @param message the content of the message to log
   * @param contextData the context data to be recorded with this message
   */
  public void beginPS(String loggerName, String message, HashMap<String, String> contextData){
    ODLLogger logger = ODLLogger.getODLLogger(loggerName);
    if (logger.isLoggable(Level.CONFIG) && message != null) {
      Map<String, String> cntx = new HashMap<String, String>();
      // The value passed as methodName is "begin", so Component is found from a call to
      // ADFLogger.begin. prepareBeginContext copies contextData, so the caller's map is left
      // unchanged.
      cntx = prepareBeginContext(logger, message, contextData, "begin");
      try {
        // The cast selects the overload that takes one parameter object, here none, followed by
        // the supplemental attribute map.
        logger.log(Level.CONFIG, message, (Object)null, cntx);
      }
      catch (Exception ex) {
        utilLogger.severe(ResourceBundle.getBundle(ADF_LOGGER_MESSAGE_BUNDLE).getString("EXCEPTION_LOGGING_A_MESSAGE") +
                          ex.getMessage());
      } 
    }
  }

  /**
   * Logs a begin node message at an arbitrary level.
   * @param loggerName the name of the ADFLogger to load under which message will be logged
   * @param messageLevel the level of the message to log it under
   * @param message the content of the message to log
   * @param contextData the context data to be recorded with this message
   * @param methodName
   */
  public void beginNodePS(String loggerName, Level messageLevel, String message, Map<String, String> contextData, String methodName){
    ODLLogger logger = ODLLogger.getODLLogger(loggerName);
    if (logger.isLoggable(messageLevel) && message != null) {
      Map<String, String> cntx = new HashMap<String, String>();
      if (contextData == null) {
        contextData = new HashMap<String, String>();
      }
      // prepareBeginContext takes a HashMap, so the Map is copied. The copy also keeps the
      // caller's map unchanged. The status is always "begin", whatever the level is.
      cntx=prepareBeginContext(logger,message,new HashMap<String, String>(contextData),methodName);
      try {
        logger.log(messageLevel, message, (Object)null, cntx);
        } catch (Exception ex) {
        utilLogger.severe(ResourceBundle.getBundle(ADF_LOGGER_MESSAGE_BUNDLE).getString("EXCEPTION_LOGGING_A_MESSAGE") +
                          ex.getMessage());
      }
    }
  }

  /** Send a message as a dynamic context data message to ODL
   * @param loggerName the name of the ADFLogger to load & log messages under
   * @param message the content of the message to log
   * @param contextData the context data to be recorded with this message
   */
  public void addContextDataPS(String loggerName, String message, HashMap<String, String> contextData){
    ODLLogger logger = ODLLogger.getODLLogger(loggerName);
    if (logger.isLoggable(Level.CONFIG)) {
      Map<String,String> cntx = new HashMap<String,String>();
      // The fixed name "addContextData" is what getModuleName searches for on the stack.
      cntx = prepareMessageContext(contextData, message, "addContextData", "add_context_data");
      try {
        logger.log(Level.CONFIG, message, (Object)null, cntx);
      } catch (Exception ex) {
        utilLogger.severe(ResourceBundle.getBundle(ADF_LOGGER_MESSAGE_BUNDLE).getString("EXCEPTION_LOGGING_A_MESSAGE")+ ex.getMessage());
      }
    }
  }

  /**
   * Send a message to ODL Store.
   * @param loggerName the name of the ADFLogger to load & log messages under
   * @param messageLevel the level of the message to log it under
   * @param message the content of the message to log
   * @param contextData the context data to be recorded with this message
   * @param MessageTag
   * @param methodName
   * @param thrown
   */
  public void addMessageToRequestPS(String loggerName, Level messageLevel, String message, Map<String, String> contextData,
                                String MessageTag, String methodName, Throwable thrown) {
    ODLLogger logger = ODLLogger.getODLLogger(loggerName);
    if (logger.isLoggable(messageLevel)) {
      Map<String,String> cntx = new HashMap<String,String>();
      // The Map is copied into a HashMap to fit the parameter type. A null map stays null, and
      // prepareMessageContext handles that case.
      cntx = prepareMessageContext(contextData != null ? new HashMap<String,String>(contextData) : null, message, methodName, MessageTag);
      try {
        // A full ODLLogRecord is built so the attribute map and the optional throwable travel on
        // the same record.
        ODLLogRecord rec = new ODLLogRecord(messageLevel, message);
        rec.setSupplAttributes(cntx);
        if (thrown != null) {
          rec.setThrown(thrown);
        }
        logger.log(rec);
      } catch (Exception ex) {
        utilLogger.severe(ResourceBundle.getBundle(ADF_LOGGER_MESSAGE_BUNDLE).getString("EXCEPTION_LOGGING_A_MESSAGE") +
                          ex.getMessage());
      }
    }
  }

  /**
   * Send an end node signal as a message to ODL Store
   * @param loggerName the name of the ADFLogger to load & log messages under
   * @param messageLevel the level of the message to log it under
   * @param message the content of the message to log
   */
  public void endNodePS(String loggerName, Level messageLevel, String message){
    ODLLogger logger = ODLLogger.getODLLogger(loggerName);
    if (logger.isLoggable(messageLevel)) {
      Map<String, String> cntx = new HashMap<String, String>();
      cntx.put("ADF_MESSAGE_STATUS", "end");
      cntx.put("ADF_MESSAGE_ACTION_NAME", message);
      try {
            logger.log(messageLevel, message, (Object)null, cntx);
          } catch (Exception ex) {
            utilLogger.severe(ResourceBundle.getBundle(ADF_LOGGER_MESSAGE_BUNDLE).getString("EXCEPTION_LOGGING_A_MESSAGE") +
                              ex.getMessage());
          } 
        }
  }

  /**Send a Log message about a parent-child relationship to ODL Store
   * @param loggerName the name of the ADFLogger to load & log messages under
   * @param parentEcid
   */
  public void LogRelativeADFRequest(String loggerName, String parentEcid) {
    ODLLogger logger = ODLLogger.getODLLogger(loggerName);
    if (logger.isLoggable(Level.CONFIG)) {
      Map<String, String> cntx = new HashMap<String, String>();
      cntx.put("ADF_MESSAGE_STATUS", "PARENT_REQUEST_ECID");
      cntx.put("PARENT_REQUEST_ECID", parentEcid);
      try {
        logger.log(Level.CONFIG, "Secondary ADF Request", (Object)null, cntx);
      } catch (Exception ex) {
        utilLogger.severe(ResourceBundle.getBundle(ADF_LOGGER_MESSAGE_BUNDLE).getString("EXCEPTION_LOGGING_A_MESSAGE") +
                          ex.getMessage());
      } 
    }
  }

  /**
   * Component becomes its own attribute and is not part of the ADF_MESSAGE_CONTEXT_DATA string,
   * which holds only the caller's entries. A Component supplied by the caller stays inside that
   * string instead.
   */
  private Map<String,String> prepareBeginContext(ODLLogger logger, String message,
                                                 HashMap<String, String> contextData,
                                                 String methodName) {
    ResourceBundle rb = logger.getResourceBundle();
    String actionDesc = "";
    String disCol = "";
    String disColValue =
      "";
    if (rb != null) {
      String actionNamePrefix = message.trim().replace(' ', '_');
      try {
        actionDesc = rb.getString(actionNamePrefix + "_DESC");
      } catch (MissingResourceException mre) {
      }
      try {
        disCol = rb.getString(actionNamePrefix + "_DISPLAY_COL");
          String val = contextData != null ? contextData.get(disCol) : null;
          if (val != null)
            disColValue = val;
        } catch (MissingResourceException mre) {
        }
    }
    Map<String,String> cntx = new HashMap<String,String>();
    
    if (contextData==null || !ADFLoggerUtil.isADFComponentAdded(contextData)) {
      cntx.put("Component", ADFLoggerUtil.getModuleName(methodName));
    }
    Map<String,String> map = contextData != null ? new HashMap<String,String>(contextData) : new HashMap<String,String>();
    
    String cntStr =ADFLoggerUtil.convertContextDataMap(map);
    // An empty or null caller map leaves out the context-data attribute completely.
    if ((cntStr).length() > 0) {
      cntx.put("ADF_MESSAGE_CONTEXT_DATA", cntStr);
    }
    cntx.put("ADF_MESSAGE_ACTION_NAME", message);
    cntx.put("ADF_MESSAGE_ACTION_DESC", actionDesc);
    cntx.put("ADF_MESSAGE_STATUS", "begin");
    if (disCol != null && disCol.trim().length() > 0) {
      cntx.put("ADF_MESSAGE_DEFAULT_CONTEXT_DATA",disCol + "=" + disColValue);
    }
    return cntx;
  }

  /**
   * The result has the same shape as the output of prepareBeginContext, without the description
   * and default context data, and with the status taken from MessageTag.
   */
  private Map<String, String> prepareMessageContext(HashMap<String, String> contextData, String message, String methodName, String MessageTag) {
    Map<String,String> cntx = new HashMap<String,String>();
    if (contextData==null || !ADFLoggerUtil.isADFComponentAdded(contextData)) {
      cntx.put("Component", ADFLoggerUtil.getModuleName(methodName));
    }
    Map<String,String> map = contextData != null ? new HashMap<String,String>(contextData) : new HashMap<String,String>();
    String cntxStr =ADFLoggerUtil.convertContextDataMap(map);
    if ((cntxStr).length() > 0) {
      cntx.put("ADF_MESSAGE_CONTEXT_DATA", cntxStr);
    }
    cntx.put("ADF_MESSAGE_ACTION_NAME", message);
    cntx.put("ADF_MESSAGE_STATUS", MessageTag);
    return cntx;
  }
 }
