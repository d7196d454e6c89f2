// Stand-in for oracle.classloader.ClassLoaderQuery: finds PolicyClassLoaders by name.
package oracle.classloader;

import java.util.HashMap;
import java.util.Map;

public final class ClassLoaderQuery
{
  private static final Map<String, PolicyClassLoader> loaders = new HashMap<>();

  private ClassLoaderQuery()
  {
  }

  static synchronized void register(PolicyClassLoader loader)
  {
    loaders.put(loader.getName(), loader);
  }

  /**
   * The loader of that name. "main" is the loader of the application class path: made on first
   * request, it hands every search to the application loader that started the program.
   */
  public static PolicyClassLoader findLoader(String name)
  {
    synchronized (ClassLoaderQuery.class)
    {
      PolicyClassLoader l = loaders.get(name);
      if (l != null || !"main".equals(name))
        return l;
    }
    return new PolicyClassLoader("main", ClassLoaderQuery.class.getClassLoader(),
                                 new SearchSequence("main", new SearchPolicy[] {
                                   SearchPolicy.FIND_LOADED_CLASS, SearchPolicy.ASK_PARENT,
                                   SearchPolicy.CHECK_SHARED_LIBRARIES, SearchPolicy.FIND_LOCAL }));
  }
}
