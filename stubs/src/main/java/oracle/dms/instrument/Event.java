// Stand-in for oracle.dms.instrument.Event: a metric counting occurrences.
package oracle.dms.instrument;

import java.util.concurrent.atomic.AtomicLong;

public class Event {
   private final AtomicLong count = new AtomicLong();

   /**
    * This stub ignores all three arguments and registers nothing, unlike DMS, which creates the
    * event by name under the parent noun.
    */
   public static Event create(Noun parent, String name, String description) {
      return new Event();
   }

   public void deriveMetric(int metrics) {
   }

   public void occurred() {
      count.incrementAndGet();
   }

   /**
    * The occurrence count, whatever metric is asked for.
    */
   public Object getValue(int metric) {
      return count.get();
   }

   public void reset() {
      count.set(0);
   }
}
