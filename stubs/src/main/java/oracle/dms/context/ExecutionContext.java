// Stand-in for oracle.dms.context.ExecutionContext: per-thread values that go with the records logged on that thread.
package oracle.dms.context;

import java.util.HashMap;
import java.util.Map;

public class ExecutionContext {
   private static final ThreadLocal<ExecutionContext> CURRENT = ThreadLocal.withInitial(ExecutionContext::new);

   private final Map<String, String> values = new HashMap<>();

   public static ExecutionContext get() {
      return CURRENT.get();
   }

   /**
    * A null value removes the key.
    */
   public void setValue(String key, String value) {
      if (value == null) {
         values.remove(key);
      } else {
         values.put(key, value);
      }
   }

   public String getValue(String key) {
      return values.get(key);
   }
}
