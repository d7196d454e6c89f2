// Stand-in for oracle.classloader.PolicyClassLoader: a named class loader that searches by a SearchPolicy over its code sources.
package oracle.classloader;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.function.BiFunction;

import oracle.classloader.util.FileUtils;
import oracle.classloader.util.VersionNumber;

public class PolicyClassLoader extends ClassLoader
{
  static
  {
    registerAsParallelCapable();
  }

  /** Makes the code source of a jar or directory; the host may install its own. */
  private static BiFunction<File, URL, SharedCodeSource> sourceFactory =
    (f, url) -> f.isDirectory() ? new SharedDirectory(f, url) : null;

  private final List<Entry> sources = new ArrayList<>();
  private final List<File> nativeDirs = new ArrayList<>();
  private final SearchMetrics metrics = new SearchMetrics();
  private SearchPolicy searchPolicy;

  public PolicyClassLoader(String name, VersionNumber version, PolicyClassLoader parent,
                           ConfigurationOrigin origin, SearchPolicy policy)
  {
    this(name, (ClassLoader) parent, policy);
  }

  PolicyClassLoader(String name, ClassLoader parent, SearchPolicy policy)
  {
    super(name, parent);
    searchPolicy = policy;
    ClassLoaderQuery.register(this);
  }

  public static void setSharedCodeSourceFactory(BiFunction<File, URL, SharedCodeSource> factory)
  {
    sourceFactory = factory;
  }

  /** A missing file is registered too; it is read once it exists. */
  public void addCodeSource(File file, ConfigurationOrigin origin) throws IOException
  {
    synchronized (sources)
    {
      sources.add(new Entry(file));
    }
  }

  public void addNativeCodeSource(File dir, ConfigurationOrigin origin) throws IOException
  {
    synchronized (nativeDirs)
    {
      nativeDirs.add(dir);
    }
  }

  /** A search path: entries separated by the platform's path separator. */
  public void addNativeCodeSource(String path, ConfigurationOrigin origin) throws IOException
  {
    for (String p : path.split(File.pathSeparator))
      if (!p.isEmpty())
        addNativeCodeSource(new File(p), origin);
  }

  protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
  {
    synchronized (getClassLoadingLock(name))
    {
      Class c = searchPolicy.getClass(name, this, metrics, false);
      if (c == null)
        throw new ClassNotFoundException(name + " (loader " + getName() + ")");
      if (resolve)
        resolveClass(c);
      return c;
    }
  }

  public URL getResource(String name)
  {
    return searchPolicy.findResource(name, this, metrics, false);
  }

  public Enumeration<URL> getResources(String name)
  {
    List<URL> list = new ArrayList<>();
    searchPolicy.addAllResources(name, list, this, metrics, false);
    return Collections.enumeration(list);
  }

  protected String findLibrary(String libname)
  {
    String file = System.mapLibraryName(libname);
    synchronized (nativeDirs)
    {
      for (File dir : nativeDirs)
      {
        File f = new File(dir, file);
        if (f.isFile())
          return f.getAbsolutePath();
      }
    }
    return null;
  }

  Class loaded(String name)
  {
    return findLoadedClass(name);
  }

  Class findLocal(String name)
  {
    String path = name.replace('.', '/') + ".class";
    for (SharedCodeSource s : openSources())
    {
      try
      {
        RecoverableByteBuffer b = s.getResourceBytes(path);
        if (b != null)
          return defineClass(name, b.getBytes(), 0, b.getLength());
      }
      catch (IOException e)
      {
        // this source can't be read; the next one may hold the class
      }
    }
    return null;
  }

  URL findLocalResource(String name)
  {
    for (SharedCodeSource s : openSources())
    {
      try
      {
        URL u = s.getResource(name);
        if (u != null)
          return u;
      }
      catch (IOException e)
      {
      }
    }
    return null;
  }

  void addLocalResources(String name, List list)
  {
    for (SharedCodeSource s : openSources())
    {
      try
      {
        URL u = s.getResource(name);
        if (u != null)
          list.add(u);
      }
      catch (IOException e)
      {
      }
    }
  }

  private List<SharedCodeSource> openSources()
  {
    List<SharedCodeSource> list = new ArrayList<>();
    synchronized (sources)
    {
      for (Entry e : sources)
      {
        SharedCodeSource s = e.source();
        if (s != null)
          list.add(s);
      }
    }
    return list;
  }

  public String toString()
  {
    return "PolicyClassLoader[" + getName() + "]";
  }

  private static final class Entry
  {
    private final File file;
    private SharedCodeSource source;

    Entry(File file)
    {
      this.file = file;
    }

    SharedCodeSource source()
    {
      if (source == null && file.exists())
      {
        try
        {
          File f = FileUtils.getCanonicalFile(file);
          source = sourceFactory.apply(f, f.toURI().toURL());
        }
        catch (IOException e)
        {
          return null;
        }
      }
      return source;
    }
  }
}
