// Stand-in for the application server's component registry: components that the server has registered, by type.
package org.jvnet.hk2.component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Habitat {
   /**
    * Never filled, unlike the server's registry: lookups always give null.
    */
   private final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

   /**
    * Null when the server registered no component of that type.
    */
   public <T> T getComponent(Class<T> type) {
      return type.cast(components.get(type));
   }
}
