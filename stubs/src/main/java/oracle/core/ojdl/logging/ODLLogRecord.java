// Stand-in for oracle.core.ojdl.logging.ODLLogRecord: a log record with supplemental attributes.
package oracle.core.ojdl.logging;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class ODLLogRecord extends LogRecord {
   private Map<String, String> supplAttributes;

   public ODLLogRecord(Level level, String message) {
      super(level, message);
   }

   public void setSupplAttributes(Map<String, String> attributes) {
      this.supplAttributes = attributes;
   }

   public Map<String, String> getSupplAttributes() {
      return supplAttributes;
   }
}
