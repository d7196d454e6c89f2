/*
 * Builds class loaders for a given URL list through reflection, using classes loaded by name at
 * runtime. First a URL path object is built from the array. A class locator for that path is then
 * obtained from a factory singleton, and a loader is constructed from the parent and that locator.
 * The constructors, the method and the factory instance are resolved by structStorage's
 * initialValue and cached there, so newJRLClassLoader only invokes them. Any failure is rethrown
 * as a RuntimeException.
 */
package oracle.adf.share.common.rc.util.impl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;

import oracle.adf.share.common.ClassUtils;
import oracle.adf.share.common.rc.util.LoaderUtil;
import oracle.adf.share.mt.util.MultiTenantStorage;

/**
 * Creates JRLClassLoader instances reflectively.
 * This works hand-in-hand with JRLClassLoader.
 */
public class LoaderUtilImpl implements LoaderUtil.NewJRLClassLoader
{
  public ClassLoader newJRLClassLoader(URL[] urlArray, ClassLoader parent)
  {
    try
    {
      // Fetches the reflective handles held in structStorage; they are resolved in initialValue,
      // not on every call.
      LoaderUtilImpl.Struct s = structStorage.get();

      // The URL array goes inside its own Object[] so newInstance passes it as the single
      // constructor argument instead of spreading its elements as separate arguments.
      Object[] urlParams = new Object[1];
      urlParams[0] = urlArray;
      Object urlPath = s.urlpathCtor.newInstance(urlParams);

      Object[] locatorParams = new Object[1];
      locatorParams[0] = urlPath;
      // getClassLocator is an instance method, so it is invoked on the factory singleton captured
      // in initialValue.
      Object classLocator = s.locatorMethod.invoke(s.locatorInstance,
                                                   locatorParams);
     
      Object[] loaderParams = new Object[2];
      loaderParams[0] = parent;
      loaderParams[1] = classLocator;
      // Argument order must match the (ClassLoader, locator) constructor signature looked up in
      // initialValue.
      return (ClassLoader) s.jrlLoaderCtor.newInstance(loaderParams);
    }
    catch (Exception e)
    {
      // Reflective failures are wrapped unchecked because this method declares no checked
      // exceptions.
      throw new RuntimeException(e);
    }
  }

  /**
   * Holds the four reflective handles; its fields are filled only inside initialValue.
   */
  private static class Struct
  {
    // URLPath.<init>(URL[] urls)
    private Constructor urlpathCtor = null;

    // result of ClassLocatorFactory.getInstance()
    private Object locatorInstance = null;

    // ClassLocatorFactory.getClassLocator(URLPath)
    private Method locatorMethod = null;

    // JRLClassLoader.<init>(ClassLoader parent, JavaResourceLocator
    // javaLocator)
    private Constructor jrlLoaderCtor = null;
  }

  private static final MultiTenantStorage<Struct>
    structStorage = new MultiTenantStorage<Struct>()
  {
    @Override
    protected Struct initialValue()
    {
      try
      {
        Struct s = new Struct();

        // reflectively obtain the following methods and constructors:
        // URLPath.<init>(URL[] urls)
        Class urlpathClazz = ClassUtils.forName("oracle.ide.net.URLPath",
                                                LoaderUtil.class);
        // A one-element array is created only to obtain the URL[] class for the constructor
        // lookup.
        URL[] urlarray = new URL[1];
        Class urlarrayType = urlarray.getClass();
        Class[] urlarrayParamTypes =
        { urlarrayType };
        s.urlpathCtor = urlpathClazz.getConstructor(urlarrayParamTypes);

        // ClassLocatorFactory.getInstance()
        Class locatorFactoryClazz = ClassUtils.forName(
          "oracle.jdeveloper.java.locator.ClassLocatorFactory",
          LoaderUtil.class);

        Method instanceMethod = locatorFactoryClazz.getMethod("getInstance");
        // getInstance is static, so invoke gets a null target; the returned singleton is kept for
        // later getClassLocator calls.
        s.locatorInstance = instanceMethod.invoke(null);

        // ClassLocatorFactory.getClassLocator(URLPath)
        Class[] locatorParams =
        { urlpathClazz };
        s.locatorMethod = locatorFactoryClazz.getMethod("getClassLocator",
                                                        locatorParams);

        // JRLClassLoader.<init>(ClassLoader parent, JavaResourceLocator
        // javaLocator)
        Class jrlClassLoaderClazz = ClassUtils.forName(
          "oracle.jdeveloper.java.util.JRLClassLoader",
          LoaderUtil.class);

        Class javaLocatorClazz = ClassUtils.forName(
          "oracle.jdeveloper.java.JavaResourceLocator", LoaderUtil.class);

        Class[] jrlCtorParams =
        { ClassLoader.class, javaLocatorClazz };

        s.jrlLoaderCtor = jrlClassLoaderClazz.getConstructor(jrlCtorParams);

        return s;
      }
      catch (Throwable t)
      {
        // RuntimeExceptions are rethrown as they are, and checked exceptions and errors are
        // wrapped.
        if (t instanceof RuntimeException)
          throw (RuntimeException) t;

        throw new RuntimeException(t);
      }
    }
  };
}
