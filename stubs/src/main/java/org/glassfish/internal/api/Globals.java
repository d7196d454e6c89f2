// Stand-in for org.glassfish.internal.api.Globals: the application server's global component registry.
package org.glassfish.internal.api;

import org.jvnet.hk2.component.Habitat;

public class Globals {
   private static final Habitat HABITAT = new Habitat();

   public static Habitat getDefaultHabitat() {
      return HABITAT;
   }
}
