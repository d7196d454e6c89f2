// Stand-in for oracle.core.ojdl.logging.ODLLogger: a java.util.logging logger that logs records with supplemental attributes.
package oracle.core.ojdl.logging;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class ODLLogger extends Logger {
   protected ODLLogger(String name) {
      super(name, null);
   }

   /**
    * The logger of that name; one registered earlier as a plain Logger becomes the parent.
    */
   public static ODLLogger getODLLogger(String name) {
      LogManager lm = LogManager.getLogManager();
      synchronized (ODLLogger.class) {
         Logger l = lm.getLogger(name);
         if (l instanceof ODLLogger) {
            return (ODLLogger) l;
         }
         ODLLogger odl = new ODLLogger(name);
         if (l != null) {
            odl.setParent(l);
         } else {
            lm.addLogger(odl);
         }
         return odl;
      }
   }

   public void log(Level level, String message, Object param, Map<String, String> attributes) {
      if (!isLoggable(level)) {
         return;
      }
      ODLLogRecord rec = new ODLLogRecord(level, message);
      rec.setLoggerName(getName());
      rec.setResourceBundle(getResourceBundle());
      if (param != null) {
         rec.setParameters(new Object[] { param });
      }
      rec.setSupplAttributes(attributes);
      log(rec);
   }
}
