/*
 * Sends class lookups to a wrapped ClassLoader only for names starting with a registered prefix,
 * while resource lookups always go to that loader. The prefix list starts empty, so no class is
 * delegated until addPackagesToDelegate is called.
 */
package oracle.ide.boot;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import oracle.classloader.ClassLoaderVisitor;
import oracle.classloader.PolicyClassLoader;
import oracle.classloader.SearchMetrics;
import oracle.classloader.SearchPolicy;

public class InterceptingBeforeDelegatingSearchPolicy extends SearchPolicy
{
  private ClassLoader delegate;
  private List<String> m_packagesToDelegate = new ArrayList<String>();
  
  public InterceptingBeforeDelegatingSearchPolicy(String name, ClassLoader classLoader)
  {
    super(name);
    delegate = classLoader;
  }

  protected final Class getClass(String clazz, PolicyClassLoader loader, SearchMetrics search, boolean callingFromChild)
  {
    if (isClassIncluded(clazz))
    {
      try
      {
        return delegate.loadClass(clazz);
      }
      catch (ClassNotFoundException ex)
      {
        // Returning null instead of throwing lets the class loader go on to its other search
        // policies.
        return null;
      }
    }
    return null;
  }
  
  public final URL findResource(String name, PolicyClassLoader loader, SearchMetrics metrics, boolean callingFromChild)
  {
    return delegate.getResource(name);
  }

  public final void addAllResources(String resName, java.util.List list, PolicyClassLoader loader, SearchMetrics metrics, boolean callingFromChild)
  {
    try
    {
      // If getResources throws IOException, any URLs already added stay in the list.
      Enumeration e = delegate.getResources(resName);
      while (e.hasMoreElements())
      {
        list.add(e.nextElement());
      }
    }
    catch (IOException ex)
    {}
  }

  public boolean visit(ClassLoaderVisitor visitor, PolicyClassLoader loader, boolean visitNonSharedParents, boolean callingFromChild)
  {
    return true;
  }
  
  public void addPackagesToDelegate(List<String> pckgs)
  {
    m_packagesToDelegate.addAll(pckgs);
  }
  
  /**
   * This is a plain string-prefix test: a prefix "com.foo" matches both "com.foo.A" and
   * "com.foobar.B".
   */
  private boolean isClassIncluded(String clazz)
  {
    for (String s : m_packagesToDelegate)
    {
      if (clazz.startsWith(s))
      {
        return true;
      }
    }
    return false;
  }
}
