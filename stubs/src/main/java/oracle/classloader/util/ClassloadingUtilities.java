// Stand-in for oracle.classloader.util.ClassloadingUtilities: loader-wide settings.
package oracle.classloader.util;

import oracle.classloader.ClassLoaderQuery;
import oracle.classloader.PolicyClassLoader;

public final class ClassloadingUtilities
{
  /**
   * Makes the named loader the one that program code sees as its system loader: the context
   * loader of the calling thread, and of the threads it starts.
   */
  public static void setSystemClassLoader(String name)
  {
    PolicyClassLoader l = ClassLoaderQuery.findLoader(name);
    if (l == null)
      throw new IllegalArgumentException("no loader named " + name);
    Thread.currentThread().setContextClassLoader(l);
  }
}
