/*
 * Checks that ServiceLoader.load finds exactly one provider of the nested Greeter interface
 * through the test class path, and finds none through a loader that cannot see the test's services
 * file.
 */
package oracle.adf.share.common.rc.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

class ServiceLoaderTest
{
  public interface Greeter { String greet(); }

  public static class Hello implements Greeter { public String greet() { return "hello"; } }

  @Test
  void findsProvidersListedUnderMetaInfServices()
  {
    Iterator<Greeter> it = ServiceLoader.load(Greeter.class).iterator();
    assertEquals("hello", it.next().greet());
    // Hello is expected to be the only listed provider, so any second entry for Greeter makes this
    // fail.
    assertFalse(it.hasNext());
    // a loader that does not see the test's services file finds none
    assertFalse(ServiceLoader.load(Greeter.class, ClassLoader.getPlatformClassLoader()).iterator().hasNext());
  }
}
