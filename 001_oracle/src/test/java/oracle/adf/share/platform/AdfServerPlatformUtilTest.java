/*
 * Clears every server marker property, then sets them one at a time to check how
 * AdfServerPlatformUtil classifies the platform. A finally block restores each property to its
 * earlier value or absence, so other tests in the same JVM see the system properties unchanged
 * whatever the outcome.
 */
package oracle.adf.share.platform;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AdfServerPlatformUtilTest
{
  private static final String[] KEYS = { "weblogic.Name", "was.install.root", "server.root", "jboss.home.dir",
                                         "glassfish.version", "catalina.home", "catalina.base" };

  @Test
  void platformIsTakenFromSystemProperties()
  {
    String[] saved = new String[KEYS.length];
    for (int i = 0; i < KEYS.length; i++)
      saved[i] = System.clearProperty(KEYS[i]);
    try
    {
      assertFalse(AdfServerPlatformUtil.isJEE());
      System.setProperty("catalina.base", "/srv");
      assertTrue(AdfServerPlatformUtil.isTomcat());
      assertTrue(AdfServerPlatformUtil.isJEE());
      // a GlassFish sets catalina.* too, and is then no Tomcat
      System.setProperty("glassfish.version", "5");
      assertFalse(AdfServerPlatformUtil.isTomcat());
      assertFalse(AdfServerPlatformUtil.isWebSphere());
      System.setProperty("server.root", "/was");
      // With server.root added, isWebSphere turns true even though glassfish.version and
      // catalina.base are still set.
      assertTrue(AdfServerPlatformUtil.isWebSphere());
      assertFalse(AdfServerPlatformUtil.isWebLogic());
    }
    finally
    {
      // A null saved value means the key was absent, so it is cleared again; System.setProperty
      // would throw on a null value.
      for (int i = 0; i < KEYS.length; i++)
        if (saved[i] == null) System.clearProperty(KEYS[i]); else System.setProperty(KEYS[i], saved[i]);
    }
  }
}
