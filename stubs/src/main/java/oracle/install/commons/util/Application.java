// Stand-in for the installer framework's application: the running installer, its bundles and help registry.
package oracle.install.commons.util;

import java.util.HashMap;
import java.util.Map;

public class Application
{
  private static Application instance;
  private static String helpRegistryResourcePath;

  private final Map<String, Resource> resources = new HashMap<String, Resource>();
  /** The bundle that names the application and its states; set from the application config. */
  protected String defaultBundle;

  /** Creates the application of this type once and keeps it as the current one. */
  public static synchronized Application getInstance(Class<? extends Application> type)
  {
    if (!type.isInstance(instance))
    {
      try
      {
        instance = type.getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e)
      {
        throw new IllegalStateException(e);
      }
    }
    return instance;
  }

  public static synchronized Application getInstance()
  {
    if (instance == null)
      instance = new Application();
    return instance;
  }

  public static void setActiveHelpRegistryResourcePath(String path)
  {
    helpRegistryResourcePath = path;
  }

  public static String getActiveHelpRegistryResourcePath()
  {
    return helpRegistryResourcePath;
  }

  public synchronized Resource getResource(String bundleName)
  {
    Resource resource = resources.get(bundleName);
    if (resource == null)
    {
      resource = new Resource(bundleName);
      resources.put(bundleName, resource);
    }
    return resource;
  }

  public Resource getDefaultResource()
  {
    return getResource(defaultBundle);
  }

  public String getName()
  {
    return getDefaultResource().getString("application.name", "");
  }

  /** Looks up a bundle#key address made by {@link ResourceURL#resURL}. */
  public String getString(String resURL, String defaultValue, Object... args)
  {
    int hash = resURL.indexOf('#');
    return getResource(resURL.substring(0, hash)).getString(resURL.substring(hash + 1), defaultValue, args);
  }

  public String getProperty(String resURL)
  {
    return getString(resURL, null);
  }
}
