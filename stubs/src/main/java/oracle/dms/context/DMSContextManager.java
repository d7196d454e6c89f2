// Stand-in for oracle.dms.context.DMSContextManager: which context keys the log records carry.
package oracle.dms.context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DMSContextManager {
   private static final Map<String, Integer> KEY_ATTRIBUTES = new ConcurrentHashMap<>();

   public static void setKeyAttribute(String key, int mode) {
      KEY_ATTRIBUTES.put(key, mode);
   }
}
