/*
 * Builds class loaders over lists of URLs, choosing between a loader made by a separately loaded
 * implementation class and a plain URLClassLoader. getLoader normalizes the URLs and replaces a
 * null parent with a shared parent that finds no resources. It then either creates a new loader
 * or, for a single URL when the calling thread has switched on its cache, reuses one from a
 * per-thread map. The cache must be switched on with activateTLCache before getAndCacheLoader is
 * used, and removed with clearTLCache when the scope ends. Which kind of loader is built depends
 * on a system property, a platform check and whether the JRL class file is visible, all read at
 * class initialization.
 */
package oracle.adf.share.common.rc.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.HashMap;

import oracle.adf.share.codesharing.audit.annotation.CodeSharingSafe;
import oracle.adf.share.common.ClassUtils;
import oracle.adf.share.common.impl.PlatformUtil;
import oracle.adf.share.common.rc.util.impl.URLUtil;
import oracle.adf.share.common.util.ADFJarUtil;

public class LoaderUtil {

  /**
   * Implemented by the class that newJRLClassLoader loads by name; it receives the cleaned URLs
   * and the resolved parent.
   */
  public static interface NewJRLClassLoader {
    public ClassLoader newJRLClassLoader(URL[] urls, ClassLoader p);
  }

  public static ClassLoader getLoader(URL[] urls, ClassLoader parent) {
    // A null array becomes an empty one, so the length checks below never see null; a malformed
    // URL surfaces as an unchecked RuntimeException.
    urls = cleanURLs(urls);
    if (parent == null) {
      parent = NOP_PARENT;
      // The cache is consulted only when the caller gave no parent and exactly one URL; with a
      // real parent or several URLs a new loader is built on every call.
      if (urls.length == 1 && isTLCacheActive()) {
        return getAndCacheLoader(urls, parent);
      }
    }
    return justGetLoader(urls, parent);
  }

  static URL[] cleanURLs(URL[] urls) {
    if (urls == null) {
      urls = new URL[0];
    } else {
      try {
        urls = URLUtil.getURLForPath(urls);
      } catch (MalformedURLException e) {
        throw new RuntimeException(e);
      }
    }
    return urls;
  }

  private static ClassLoader justGetLoader(URL[] urls, ClassLoader parent) {
    // With no URLs and no real parent, every caller gets the same NOP_LOADER instead of a fresh
    // empty loader.
    if ((urls == null || urls.length == 0) &&
        (parent == null || parent == NOP_PARENT)) {
      //nothing to load from, share the no-op loader
      return NOP_LOADER;
    }
    // Once myImpl has been created it is used from then on, whatever DISABLE_JRL says.
    if (myImpl != null || (!DISABLE_JRL && JRL_AVAILABLE)) {
      return newJRLClassLoader(urls, parent);
    } else {
      return new URLClassLoader(URLUtil.stripCleanedURLs(urls), parent);
    }
  }

  /**
   * Only builds a loader on a miss in the calling thread's map, so repeated calls on one thread
   * with the same URL and parent return the same loader.
   */
  public static ClassLoader getAndCacheLoader(URL[] urls, ClassLoader parent) {
    if (!isTLCacheActive()) {
      throw new IllegalStateException("Must activate the TLCache first");
    }
    String mapKey = getTLCacheKey(urls, parent);
    ClassLoader ldr = tlMap.get().get(mapKey);
    if (ldr == null) {
      ldr = justGetLoader(urls, parent);
      tlMap.get().put(mapKey, ldr);
    }
    return ldr;
  }

  private static String getTLCacheKey(URL[] urls, ClassLoader parent) {
    // The key joins hash codes, not full strings: each URL adds '@' plus the hash of its text,
    // then the parent adds the hash of its String.valueOf form, so a null parent hashes the text
    // 'null'.
    StringBuilder mapKey = new StringBuilder();
    if (urls != null) {
      for (int i = 0; i < urls.length; i++) {
        String k = urls[i].toString();
        int x = k.indexOf(':');
        if (x != -1) {
          String proto = k.substring(0, x);
          // A URL that is neither jar nor zip, and that URLUtil reports as having an archive
          // extension, is rewritten as 'jar:' + url + '!/', so a plain archive URL and its jar:
          // form give the same key.
          if (!ADFJarUtil.isJarProtocol(urls[i]) && !proto.equals("zip")) {
            if (URLUtil.getArchiveExtension(k) != null) {
              k = "jar:" + k + "!/";
            }
          }
        }
        mapKey.append("@" + k.hashCode());
      }
    }
    mapKey.append("@" + String.valueOf(parent).hashCode());
    return mapKey.toString();
  }

  public static boolean activateTLCache() {
    // Keeps the existing map and returns false when the thread already has one, so only the call
    // that returned true created the map.
    if (isTLCacheActive()) {
      return false;
    } else {
      tlMap.set(new HashMap<Object, ClassLoader>(4));
      return true;
    }
  }

  // The CL cache should be cleared after the scope is over
  // Leaks can occur if not used properly.
  public static void clearTLCache() {
    tlMap.remove();
  }

  public static boolean isTLCacheActive() {
    return tlMap.get() != null;
  }

  /**
   * Each thread has its own map; a thread that never called activateTLCache reads null here, which
   * isTLCacheActive treats as inactive.
   */
  private static ThreadLocal<HashMap<Object, ClassLoader>> tlMap =
    new ThreadLocal<HashMap<Object, ClassLoader>>();

  public static void dumpClassLoaderHierarchy(ClassLoader loader, StringBuilder buf, String prefix,
                                              String incr) {
    ClassLoader sysCL;
    // The system loader is fetched only for a non-null loader and is used to mark that loader's
    // line with ' (sysCL)'.
    if (loader != null) {
      sysCL = ClassLoader.getSystemClassLoader();
    } else {
      sysCL = null;
    }

    while (loader != null) {
      String appe = sysCL == loader ? " (sysCL)" : "";
      buf.append(prefix + loader + appe + "\n");
      // Each step up the chain prepends incr, so with prefix '' and incr '  ' the parent is
      // indented two spaces and the grandparent four.
      prefix = incr + prefix;
      loader = loader.getParent();
    }
  }

  public static ClassLoader getNOPParent() {
    return NOP_PARENT;
  }

  private static ClassLoader newJRLClassLoader(URL[] urls, ClassLoader parent) {

    // Loaded lazily through ClassUtils with LoaderUtil as reference class; any failure to load or
    // instantiate is rethrown unchecked and leaves myImpl null, so the next call tries again.
    if (myImpl == null) {
      try {
        myImpl =
            (NewJRLClassLoader)ClassUtils.forName("oracle.adf.share.common.rc.util.impl.LoaderUtilImpl",
                                                  LoaderUtil.class).newInstance();

      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }

    return myImpl.newJRLClassLoader(urls, parent);
  }

  @CodeSharingSafe("MutableStaticField")
  private static NewJRLClassLoader myImpl = null;
  
  /**
   * Parent used when the caller passes none: resource lookups return null or an empty enumeration
   * and findClass fails for every name; loadClass is inherited, so class lookups still follow
   * ClassLoader's own delegation.
   */
  private static class NOPParent extends ClassLoader {
    protected URL findResource(String name) {
      return null;
    }

    protected Enumeration<URL> findResources(String name) throws IOException {
      return NOP_ENUM;
    }

    protected Class<?> findClass(String name) throws ClassNotFoundException {
      throw new ClassNotFoundException(name);
    }

    public URL getResource(String name) {
      return null;
    }

    public InputStream getResourceAsStream(String name) {
      return null;
    }

    public Enumeration<URL> getResources(String name) throws IOException {
      return NOP_ENUM;
    }
  }

  private static class NOPEnumeration implements Enumeration {
    public boolean hasMoreElements() {
      return false;
    }

    public Object nextElement() {
      return null;
    }
  }

  @CodeSharingSafe("MutableStaticField")
  private static final NOPEnumeration NOP_ENUM = new NOPEnumeration();
  @CodeSharingSafe("MutableStaticField")
  private static final NOPParent NOP_PARENT = new NOPParent();
  /**
   * Shared result of justGetLoader for an empty URL list with no real parent.
   */
  @CodeSharingSafe("MutableStaticField")
  private static final URLClassLoader NOP_LOADER =
    new URLClassLoader(new URL[] { }, NOP_PARENT);
  @CodeSharingSafe("MutableStaticField")
  private static final boolean DISABLE_JRL;

  static {
    // The disableJRL system property decides when it is set: only 'true', in any case, disables
    // JRL, and any other value enables it. When the property is unset or unreadable, JRL is
    // enabled exactly when PlatformUtil reports a URL file system.
    boolean b = true;
    boolean jrlEnabled=false;
    boolean jrlDisabled=true;
    boolean fromProperty = false;
    try {

      String disableJRL = System.getProperty("oracle.adf.share.common.rc.util.disableJRL");
      if (disableJRL != null ) {
          b = "true".equalsIgnoreCase(disableJRL);
          fromProperty = true;
      }
    } catch (Exception e) {
      //an unreadable property falls back to the platform default below
    }
    if (!fromProperty) {
      PlatformUtil pu = new PlatformUtil();
      if (pu.useURLFileSystem()) {
        b = false;
      } else {
        b = true;
      }
    }
    DISABLE_JRL = b;
  }

  private static final String JRL_RESOURCE_NAME = "oracle/jdeveloper/java/util/JRLClassLoader.class";
  private static final String MY_IMPL_CLASS_NAME = "oracle.adf.share.common.rc.util.impl.LoaderUtilImpl";
  /**
   * True when the JRL loader's class file is visible as a resource from the loader ClassUtils
   * picks for LoaderUtil; checked once at class initialization.
   */
  @CodeSharingSafe("MutableStaticField")
  private static final boolean JRL_AVAILABLE =
    ClassUtils.getClassLoader(LoaderUtil.class).getResource(JRL_RESOURCE_NAME) !=
    null;
}
