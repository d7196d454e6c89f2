/*
 * Creates loggers that java.util.logging's LogManager knows by name, adds level shortcuts, and
 * forwards begin records to the platform's logging support. createADFLogger looks the name up
 * under a class lock. An existing ADFLogger is returned as is. Otherwise a new one is made and
 * either registered or, when a plain Logger already holds the name, hung below that logger without
 * being registered.
 */
package oracle.adf.share.logging;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import oracle.adf.share.common.util.AdfPlatformFactoryResolver;

/**
 * ADF's logger, a java.util.logging Logger registered under its name. The begin and
 * addContextData records go through the platform's logging support, which finds the calling class
 * by these method names on the stack.
 */
public class ADFLogger extends Logger {
  protected ADFLogger(String name) {
    super(name, null);
  }

  public static ADFLogger createADFLogger(Class clazz) {
    return createADFLogger(clazz.getName());
  }

  /**
   * The logger of that name; a plain Logger registered earlier under the name becomes its parent.
   */
  public static ADFLogger createADFLogger(String name) {
    LogManager lm = LogManager.getLogManager();
    // The lock keeps two threads from both creating and registering a logger for the same name.
    synchronized (ADFLogger.class) {
      Logger l = lm.getLogger(name);
      if (l instanceof ADFLogger) {
        return (ADFLogger) l;
      }
      ADFLogger adf = new ADFLogger(name);
      if (l != null) {
        adf.setParent(l);
      } else {
        lm.addLogger(adf);
      }
      return adf;
    }
  }

  public boolean isSevere() {
    return isLoggable(Level.SEVERE);
  }

  public boolean isWarning() {
    return isLoggable(Level.WARNING);
  }

  public boolean isFine() {
    return isLoggable(Level.FINE);
  }

  public boolean isFinest() {
    return isLoggable(Level.FINEST);
  }

  public void severe(String msg, Throwable thrown) {
    log(Level.SEVERE, msg, thrown);
  }

  /**
   * Logs the begin of an action at CONFIG level with its context data.
   */
  public void begin(String action, HashMap<String, String> contextData) {
    try {
      // Any failure of the platform support is logged here as a WARNING instead of reaching the
      // caller.
      AdfPlatformFactoryResolver.getAdfLoggingSupport().begin(getName(), action, contextData);
    } catch (Exception e) {
      log(Level.WARNING, e.toString(), e);
    }
  }
}
