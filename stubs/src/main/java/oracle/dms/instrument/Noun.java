// Stand-in for oracle.dms.instrument.Noun: a named group of metrics.
package oracle.dms.instrument;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Noun {
   private static final Map<String, Noun> NOUNS = new ConcurrentHashMap<>();

   private String type = "n/a";

   public static Noun get(String name) {
      return NOUNS.get(name);
   }

   public static Noun create(String name) {
      return NOUNS.computeIfAbsent(name, n -> new Noun());
   }

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }
}
