package oracle.adf.share.common;

import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adf.share.codesharing.audit.annotation.CodeSharingSafe;

/**
 * Utility methods for loading classes and resources.
 *
 * Classes are loaded using <code>Class.forName(<i><code>className</code></i>, true,
 * <i><code>classLoader</code></i>)</code> so that class initializers are called.
 */
@CodeSharingSafe(value="StaticInitializer")
public final class ClassUtils {

  private static final Logger logger = Logger.getLogger(ClassUtils.class.getName());

  /**
   * True when the "ide.product" property and one of the OSGi properties
   * ("osgi.bundles", "osgi.configuration.area") are set. In this mode the
   * reference class's loader is preferred over the thread context loader.
   */
  @CodeSharingSafe("MutableStaticField")
  public static final boolean OSGI_BUDDY_MODE;

  /**
   * True only for a non-null, non-empty value. The read is privileged, and any exception yields
   * false.
   */
  private static final boolean hasProperty(final String propName) {
    boolean hasProp = false;

    try {
      final String propValue =
        AccessController.doPrivileged(new PrivilegedAction<String>() {
            public String run() {
              return System.getProperty(propName);
            }
          });

      if (propValue != null && propValue.length() > 0) {
        hasProp = true;
      } else {
        hasProp = false;
      }
    } catch (Exception x) {
      if (logger.isLoggable(Level.FINE)) {
        logger.log(Level.INFO, propName, x);
      }
    }
    return hasProp;
  }

  //initializer for OSGI_BUDDY_MODE.
  static {
    // Computed once when the class is initialized, so later changes to these system properties
    // have no effect.
    OSGI_BUDDY_MODE =
        hasProperty("ide.product") && (hasProperty("osgi.bundles") || hasProperty("osgi.configuration.area"));

    if (OSGI_BUDDY_MODE) {

      if (logger.isLoggable(Level.FINE)) {
        logger.fine("Running in OSGi buddy policy mode. Callers reference class "
                    + "loader will be preferred over thread context loader.");
      }
    }

  }


  private static final ClassLoader getThreadContextClassLoader() {
    // Without a security manager there is no privileged block to enter, so the loader is read
    // directly.
    if (System.getSecurityManager() == null) {
      return Thread.currentThread().getContextClassLoader();
    } else {
      return AccessController.doPrivileged(new PrivilegedAction<ClassLoader>() {
                                             public ClassLoader run() {
                                               return Thread.currentThread().getContextClassLoader();
                                             }
                                           });
    }
  }

  private static final ClassLoader internalGetClassLoader(final Class clazz) {
    if (System.getSecurityManager() == null) {
      return clazz.getClassLoader();
    } else {
      return AccessController.doPrivileged(new PrivilegedAction<ClassLoader>() {
                                             public ClassLoader run() {
                                               return clazz.getClassLoader();
                                             }
                                           });
    }
  }

  /**
   * Get a class by name.
   *
   * @param className the fully-qualified class name.
   * @return the class, or null if className is null.
   * @throws ClassNotFoundException if the class cannot be found.
   */
  public static Class forName(String className) throws ClassNotFoundException {
    Class cls = null;

    if (className != null) {
      // Goes through the deprecated getClassLoader(), which in OSGi buddy mode logs a diagnostic
      // stack trace at FINE.
      cls = Class.forName(className, true, getClassLoader());
    }

    return cls;
  }

  /**
   * Get a class by name relative to a particular referenceClass.
   *
   * @param className the fully-qualified class name.
   * @param referenceClass class on which to get reference class loader
   * @return the class, or null if className is null.
   * @throws ClassNotFoundException if the class cannot be found.
   */
  public static Class forName(String className, Class referenceClass) throws ClassNotFoundException {
    Class cls = null;
    if (className != null) {
      cls = Class.forName(className, true, getClassLoader(referenceClass));
    }
    return cls;
  }

  /**
   * @return the thread context class loader, if non-<code>null</code>, or the
   * class loader used to load the <code>ClassUtils</code> utility class.
   *
   * @deprecated Replaced with {@link #getClassLoader(Class)}, which takes a reference class.
   */
  @Deprecated
  public static ClassLoader getClassLoader() {

    if (OSGI_BUDDY_MODE) {
      if (logger.isLoggable(Level.FINE)) {
        logger.log(Level.FINE,
                   "getClassLoader called in osgi without a reference class.", new Throwable("THIS IS NOT AN ERROR, ONLY A DIAGNOSTIC WARNING"));
      }
      ClassLoader pseudoOsgiLoader = getThreadContextClassLoader();
      // Buddy mode without a reference class: the thread context loader if set, else the loader of
      // ClassUtils.
      return (pseudoOsgiLoader != null) ? pseudoOsgiLoader : internalGetClassLoader(ClassUtils.class);
    } else {
      return getClassLoader(ClassUtils.class);
    }
  }

  /**
   * @return the thread context class loader, if non-<code>null</code>, or the
   * class loader used to load the <code>referenceClass</code>. In OSGi buddy mode
   * the class loader of <code>referenceClass</code> is returned directly, except on
   * "VE DTE Execution Thread for " threads.
   */
  public static ClassLoader getClassLoader(Class referenceClass) {

    if (referenceClass == null) {
      throw new IllegalArgumentException("referenceClass must not be null");
    }

    ClassLoader loader = null;

    String threadName = Thread.currentThread().getName();

    // The thread context loader is tried outside buddy mode, and in buddy mode only on threads
    // with this name prefix.
    if (!OSGI_BUDDY_MODE || threadName.startsWith("VE DTE Execution Thread for ")) {
      loader = getThreadContextClassLoader();
    }

    if (loader == null) {

      // May still be null when referenceClass was loaded by the bootstrap loader.
      loader = internalGetClassLoader(referenceClass);
    }

    return loader;
  }

  /**
   * Get a resource from the named class loader.
   *
   * @param classLoader class loader.
   * @param resourceName resource name.
   * @return resource URL, or null if not found.
   */
  public static URL getResource(ClassLoader classLoader, String resourceName) {
    // A null classLoader throws NullPointerException.
    return classLoader.getResource(resourceName);
  }

  /**
   * Get a resource stream from the named class loader.
   *
   * @param classLoader class loader.
   * @param resourceName resource name.
   * @return resource stream, or null if not found.
   */
  public static InputStream getResourceAsStream(ClassLoader classLoader, String resourceName) {
    return classLoader.getResourceAsStream(resourceName);
  }

  /**
   * Get the parent class loader for a given class loader.
   *
   * @param cl class loader.
   * @return parent class loader, or null if no parent.
   */
  public static ClassLoader getParentClassLoader(ClassLoader cl) {
    ClassLoader parentCl;
    if (System.getSecurityManager() == null) {
      parentCl = cl.getParent();
    } else {
      final ClassLoader _cl = cl;
      parentCl =
        AccessController.doPrivileged(new PrivilegedAction<ClassLoader>() {
          public ClassLoader run() {
            return _cl.getParent();
          }
        });
    }
    return parentCl;
  }

  /**
   * Check for ancestry.
   * @return true if parentClsLoader is an ancestor of clsLoader.
   */
  public static boolean isAncestor(ClassLoader clsLoader, ClassLoader parentClsLoader) {
    // Starts from the parent, so a loader is never its own ancestor. A null parentClsLoader
    // matches the bootstrap end of any chain: for A -> B -> null, isAncestor(A, null) is true. A
    // null clsLoader throws NullPointerException.
    ClassLoader childClsLoader = clsLoader;
    do {
      childClsLoader = getParentClassLoader(childClsLoader);
      // Loaders are compared by identity.
      if (parentClsLoader == childClsLoader) {
        return true;
      }
    } while (childClsLoader !=
             null);
    return false;
  }
  
}
