// Stand-in for oracle.core.ojdl.logging.ODLLevel: the diagnostic log's extra levels.
package oracle.core.ojdl.logging;

import java.util.logging.Level;

public class ODLLevel extends Level {
   public static final ODLLevel INCIDENT_ERROR = new ODLLevel("INCIDENT_ERROR", Level.SEVERE.intValue() + 100);

   protected ODLLevel(String name, int value) {
      super(name, value);
   }
}
