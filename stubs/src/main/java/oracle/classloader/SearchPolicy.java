// Stand-in for oracle.classloader.SearchPolicy: one step of a PolicyClassLoader's class and resource search.
package oracle.classloader;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;

public abstract class SearchPolicy
{
  /** Classes this loader has already defined. */
  public static final SearchPolicy FIND_LOADED_CLASS = new SearchPolicy("findLoadedClass")
  {
    protected Class getClass(String name, PolicyClassLoader loader, SearchMetrics m, boolean child)
    {
      return loader.loaded(name);
    }
  };

  /** The parent loader. */
  public static final SearchPolicy ASK_PARENT = new SearchPolicy("askParent")
  {
    protected Class getClass(String name, PolicyClassLoader loader, SearchMetrics m, boolean child)
    {
      ClassLoader parent = loader.getParent();
      try
      {
        return parent == null ? null : parent.loadClass(name);
      }
      catch (ClassNotFoundException e)
      {
        return null;
      }
    }

    public URL findResource(String name, PolicyClassLoader loader, SearchMetrics m, boolean child)
    {
      ClassLoader parent = loader.getParent();
      return parent == null ? null : parent.getResource(name);
    }

    public void addAllResources(String name, List list, PolicyClassLoader loader, SearchMetrics m, boolean child)
    {
      ClassLoader parent = loader.getParent();
      if (parent == null)
        return;
      try
      {
        for (Enumeration e = parent.getResources(name); e.hasMoreElements(); )
          list.add(e.nextElement());
      }
      catch (IOException e)
      {
      }
    }
  };

  /** Libraries shared between loaders; this stand-in has none. */
  public static final SearchPolicy CHECK_SHARED_LIBRARIES = new SearchPolicy("checkSharedLibraries")
  {
    protected Class getClass(String name, PolicyClassLoader loader, SearchMetrics m, boolean child)
    {
      return null;
    }
  };

  /** The loader's own code sources. */
  public static final SearchPolicy FIND_LOCAL = new SearchPolicy("findLocal")
  {
    protected Class getClass(String name, PolicyClassLoader loader, SearchMetrics m, boolean child)
    {
      return loader.findLocal(name);
    }

    public URL findResource(String name, PolicyClassLoader loader, SearchMetrics m, boolean child)
    {
      return loader.findLocalResource(name);
    }

    public void addAllResources(String name, List list, PolicyClassLoader loader, SearchMetrics m, boolean child)
    {
      loader.addLocalResources(name, list);
    }
  };

  private final String name;

  public SearchPolicy(String name)
  {
    this.name = name;
  }

  /** The class, or null when this step does not supply it. */
  protected abstract Class getClass(String clazz, PolicyClassLoader loader, SearchMetrics search,
                                    boolean callingFromChild);

  public URL findResource(String name, PolicyClassLoader loader, SearchMetrics metrics, boolean callingFromChild)
  {
    return null;
  }

  public void addAllResources(String resName, List list, PolicyClassLoader loader, SearchMetrics metrics,
                              boolean callingFromChild)
  {
  }

  public boolean visit(ClassLoaderVisitor visitor, PolicyClassLoader loader, boolean visitNonSharedParents,
                       boolean callingFromChild)
  {
    return true;
  }

  public String toString()
  {
    return name;
  }
}
