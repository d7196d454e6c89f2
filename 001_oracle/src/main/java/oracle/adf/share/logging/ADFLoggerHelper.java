package oracle.adf.share.logging;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.dms.context.ExecutionContext;

/**
 * ADF structural logging through ADFLogger and the DMS execution context.
 */
public class ADFLoggerHelper {
  /**
   * Holds no fields. Each method writes its values into ExecutionContext.get() right before
   * logging and clears them in a finally block, so they go with that one record and are not left
   * behind for later records.
   */
  public ADFLoggerHelper() {
  }

 /**
  * Used only in the catch blocks, to report a failure of the helper's own logging call.
  */
 private static final ADFLogger utilLogger = ADFLogger.createADFLogger(ADFLoggerHelper.class);
  public static final String ADF_LOGGER_MESSAGE_BUNDLE = 
    "oracle.adf.share.logging.resources.LoggerMessageBundle";

  /**
   * Logs a begin message at CONFIG level with the parameters passed.
   * @param name the name of the logger to use
   * @param message the content of the message to log
   * @param contextData the context data to be recorded with this message
   */
  public void beginNPS(String name, String message,
                       HashMap<String, String> contextData) {
    // The logger is looked up by name on every call. When the level is off or the message is null,
    // nothing is written to the execution context at all.
    ADFLogger logger = ADFLogger.createADFLogger(name);
    if (logger.isLoggable(Level.CONFIG) && message != null) {
      // Returns the converted context-data string. It is never null, and
      // resetBeginExecutionContext needs it.
      String cntx =
        setBeginExecutionContext(logger, contextData, message, "begin", "begin");

      try {
        // An exception from log is reported through utilLogger and not rethrown, so the caller
        // never sees it. The finally block still clears the context.
        logger.log(Level.CONFIG, message);
      } catch (Exception ex) {
        utilLogger.severe(ResourceBundle.getBundle(ADF_LOGGER_MESSAGE_BUNDLE).getString("EXCEPTION_LOGGING_A_MESSAGE") +
                          ex.getMessage());
      } finally {
        resetBeginExecutionContext(cntx);
      }
    }
  }


  //  --------------LEVEL ----------------
  /**
   * Logs a begin message at an arbitrary level 
   * @param name the name of the logger to use
   * @param messageLevel the level of the message to log it under
   * @param message the content of the message to log
   * @param contextData the context data to be recorded with this message
   * @param methodName
   */
  public void beginNodeNPS(String name, Level messageLevel,
                           String message, Map<String, String> contextData,
                           String methodName) {
    ADFLogger logger = ADFLogger.createADFLogger(name);
    if (logger.isLoggable(messageLevel) && message != null) {
      // methodName names the ADFLogger method to look for on the stack. The class that called it
      // becomes the Component entry.
      String cntx =
        setBeginExecutionContext(logger, contextData, message, methodName,
                                 "begin");
      try {
        logger.log(messageLevel, message);
      } catch (Exception ex) {
        utilLogger.severe(ResourceBundle.getBundle(ADF_LOGGER_MESSAGE_BUNDLE).getString("EXCEPTION_LOGGING_A_MESSAGE") +
                          ex.getMessage());
      } finally {
        resetBeginExecutionContext(cntx);
      }
    }
  }

  /**
   * Send a message as a dynamic context data message to ODL
   * @param name the name of the logger to use
   * @param message the content of the message to log
   * @param contextData the context data to be recorded with this message
   */

  public void addContextDataNPS(String name, String message,
                                HashMap<String, String> contextData) {
    ADFLogger logger = ADFLogger.createADFLogger(name);
    if (logger.isLoggable(Level.CONFIG) && message != null) {
      // This method has no catch block, so an exception from log reaches the caller after the
      // finally block has cleared the context.
      setaddContextDataExecutionContext(message, contextData);
      try {
        logger.log(Level.CONFIG, message);
      } finally {
        resetaddContextDataExecutionContext();
      }
    }
  }


  /**
   * Send a message to ODL Store.
   * @param name the name of the logger to use
   * @param messageLevel the level of the message to log it under
   * @param message the content of the message to log
   * @param contextData the context data to be recorded with this message
   * @param MessageTag
   * @param methodName
   * @param thrown
   */
  public void addRequestMessageNPS(String name, Level messageLevel,
                                   String message,
                                   Map<String, String> contextData,
                                   String MessageTag, String methodName,
                                   Throwable thrown) {
    ADFLogger logger = ADFLogger.createADFLogger(name);
    if (logger.isLoggable(messageLevel)) {
      // Unlike the begin methods, this runs even when message is null. MessageTag becomes the
      // ADF_MESSAGE_STATUS value.
      setaddRequestmessageExecutionContext(message, contextData, MessageTag,
                                           methodName);
      try {
        // thrown is optional. Without it, the plain two-argument log is used.
        if (thrown != null) {
          logger.log(messageLevel, message, thrown);
        } else
          logger.log(messageLevel, message);
      } catch (Exception ex) {
        utilLogger.severe(ResourceBundle.getBundle(ADF_LOGGER_MESSAGE_BUNDLE).getString("EXCEPTION_LOGGING_A_MESSAGE") +
                          ex.getMessage());
      } finally {
        // This clears the same three keys that setaddRequestmessageExecutionContext writes, so one
        // reset serves both methods.
        resetaddContextDataExecutionContext();
      }
    }
  }

  /**
   * Send an end node signal as a message to ODL Store
   * @param name the name of the logger to use
   * @param messageLevel the level of the message to log it under
   * @param message the content of the message to log
   */
  public void endNodeNPS(String name, Level messageLevel, String message) {
    ADFLogger logger = ADFLogger.createADFLogger(name);
    if (logger.isLoggable(messageLevel)) {
      ExecutionContext ec = ExecutionContext.get();
          // An end record carries only a status and an action name, with no context data. The
          // "end" status pairs with the "begin" status written by the begin methods.
          ec.setValue("ADF_MESSAGE_STATUS", "end");
          ec.setValue("ADF_MESSAGE_ACTION_NAME", message);
          try {
            logger.log(messageLevel, message);
          } finally {
            ec.setValue("ADF_MESSAGE_STATUS", null);
            ec.setValue("ADF_MESSAGE_ACTION_NAME", null);
          }
    }
  }


  /**
   * Send a Log message about a parent-child relationship to ODL Store
   * @param name the name of the logger to use
   * @param parentEcid the ecid of the parent to associate with the existing current parent
   */
  public void LogRelativeADFRequest(String name, String parentEcid) {
    ADFLogger logger = ADFLogger.createADFLogger(name);
    if (logger.isLoggable(Level.CONFIG)) {
      ExecutionContext ec = ExecutionContext.get();
      // The status value is the tag itself, and the parent ECID goes under its own key. Both keys
      // are cleared after the record is logged.
      ec.setValue("ADF_MESSAGE_STATUS", "PARENT_REQUEST_ECID");
      ec.setValue("PARENT_REQUEST_ECID", parentEcid);
      try {
          logger.log(Level.CONFIG, "Secondary ADF Request");
      } finally {
        ec.setValue("ADF_MESSAGE_STATUS", null);
        ec.setValue("PARENT_REQUEST_ECID", null);
      }
    }
  }

  /**
   * A non-null contextData is changed in place: a Component entry is put into the caller's own map
   * when it is missing.
   */
  private void setaddRequestmessageExecutionContext(String message,
                                                    Map<String, String> contextData,
                                                    String MessageTag,
                                                    String methodName) {
    ExecutionContext ec = ExecutionContext.get();
    if (contextData == null) {
      contextData = new HashMap<String, String>();
    }
    if (!ADFLoggerUtil.isADFComponentAdded(contextData)) {
      // getModuleName walks the current stack, so the result depends on methodName matching the
      // ADFLogger method that led here.
      contextData.put("Component", ADFLoggerUtil.getModuleName(methodName));
    }
    String cntx = ADFLoggerUtil.convertContextDataMap(contextData);
    if (cntx.length() > 0) {
      ec.setValue("ADF_MESSAGE_CONTEXT_DATA", cntx);
    }
    ec.setValue("ADF_MESSAGE_ACTION_NAME", message);
    ec.setValue("ADF_MESSAGE_STATUS", MessageTag);
  }

  private void setaddContextDataExecutionContext(String message,
                                                 HashMap<String, String> contextData) {
    ExecutionContext ec = ExecutionContext.get();
    if (contextData == null) {
      contextData = new HashMap();
    }
    if (!ADFLoggerUtil.isADFComponentAdded(contextData)) {
      // The fixed name "addContextData" is what getModuleName searches for on the stack.
      contextData.put("Component",
                      ADFLoggerUtil.getModuleName("addContextData"));
    }
    String cntx = ADFLoggerUtil.convertContextDataMap(contextData);
    if (cntx.length() > 0) {
      ec.setValue("ADF_MESSAGE_CONTEXT_DATA", cntx);
    }
    ec.setValue("ADF_MESSAGE_ACTION_NAME", message);
    ec.setValue("ADF_MESSAGE_STATUS", "add_context_data");
  }

  private void resetaddContextDataExecutionContext() {
    ExecutionContext ec = ExecutionContext.get();
    ec.setValue("ADF_MESSAGE_CONTEXT_DATA", null);
    ec.setValue("ADF_MESSAGE_ACTION_NAME", null);
    ec.setValue("ADF_MESSAGE_STATUS", null);
  }

  /**
   * Looks up two optional keys in the logger's resource bundle, built from the trimmed message
   * with spaces turned into underscores. For example, " Load Page " gives "Load_Page_DESC" and
   * "Load_Page_DISPLAY_COL". A missing key is skipped, and the description then stays "".
   */
  private String setBeginExecutionContext(final ADFLogger logger,
                                          Map<String, String> contextData,
                                          String message,
                                          String methodName,
                                          String messageTag) {  
    ExecutionContext ec = ExecutionContext.get();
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
        // The DISPLAY_COL value names a contextData key. If it is "viewId" and contextData has
        // viewId=/home, the default context data becomes "viewId=/home". If the key is absent from
        // the map, it becomes "viewId=".
        disCol = rb.getString(actionNamePrefix + "_DISPLAY_COL");
        String val = contextData != null ? contextData.get(disCol) : null;
        if (val != null)
          disColValue = val;
      } catch (MissingResourceException mre) {
      }
    }
    // This check comes after the bundle lookups, which therefore see only the caller's entries and
    // not the Component added below.
    if (contextData == null) {
      contextData = new HashMap<String, String>();
    }
    if (!ADFLoggerUtil.isADFComponentAdded(contextData)) {
      contextData.put("Component", ADFLoggerUtil.getModuleName(methodName));
    }
    String cntx = ADFLoggerUtil.convertContextDataMap(contextData);
    if (cntx.length() > 0) {
      ec.setValue("ADF_MESSAGE_CONTEXT_DATA", cntx);
    }
    ec.setValue("ADF_MESSAGE_ACTION_NAME", message);
    ec.setValue("ADF_MESSAGE_ACTION_DESC", actionDesc);
    ec.setValue("ADF_MESSAGE_STATUS", messageTag);
    if (disCol != null && disCol.trim().length() > 0) {
      ec.setValue("ADF_MESSAGE_DEFAULT_CONTEXT_DATA",
                  disCol + "=" + disColValue);
    }
    return cntx;
  }

  /**
   * Clears all five keys that setBeginExecutionContext may write, whether or not each one was
   * actually set.
   */
  private void resetBeginExecutionContext(String cntx) {
    ExecutionContext ec = ExecutionContext.get();

    ec.setValue("ADF_MESSAGE_CONTEXT_DATA", null);
    ec.setValue("ADF_MESSAGE_ACTION_NAME", null);
    ec.setValue("ADF_MESSAGE_ACTION_DESC", null);
    ec.setValue("ADF_MESSAGE_STATUS", null);
    ec.setValue("ADF_MESSAGE_DEFAULT_CONTEXT_DATA", null);
    if (cntx.length() > 0) {
      ec.setValue("ADF_MESSAGE_CONTEXT_DATA", null);
    }
  }
}
