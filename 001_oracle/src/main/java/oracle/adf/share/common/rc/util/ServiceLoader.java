/*
 * Wraps either java.util.ServiceLoader or sun.misc.Service behind one API and calls every method
 * by reflection. Class initialization runs initImpl, which picks the class from the java.version
 * property and from whether that class file is visible. initImpl then fills METHODS with Method
 * objects indexed by the LOAD1 to ITERATOR constants. The static load methods store the object the
 * chosen class returns, and the instance methods call through it.
 */
package oracle.adf.share.common.rc.util;

import java.lang.reflect.Method;
import java.util.Iterator;

import oracle.adf.share.codesharing.audit.annotation.CodeSharingSafe;
import oracle.adf.share.common.ClassUtils;

/**
 * A simple facade over java.util.ServiceLoader, falling back to
 * sun.misc.Service on older JDKs.
 */
@CodeSharingSafe("StaticInitializer")
public final class ServiceLoader<S>  implements Iterable<S> {

  @CodeSharingSafe("MutableStaticField")
  private static boolean useNew = false;
  private Object theImpl = null;

  private ServiceLoader(Object impl) {
    this.theImpl = impl;
  }

  public void reload() {
    // The fallback class has no reload, so its METHODS slot is never filled.
    if (!useNew) {
      throw new UnsupportedOperationException("reload not supported, use JDK 1.6");
    }
    invoke(RELOAD, theImpl, null);
  }

  public Iterator<S> iterator() {
    // In fallback mode the stored object is the iterator returned by the load call and is handed
    // back as is, so every call returns that same iterator.
    if (!useNew) {

      return (Iterator<S>)theImpl;
    } else {
      return (Iterator<S>)invoke(ITERATOR, theImpl, null);
    }
  }

  public static <S> ServiceLoader<S> load(Class<S> service, ClassLoader loader) {
    Object[] args = { service, loader };
    return new ServiceLoader<S>(invoke(LOAD1, null, args));
  }

  public static <S> ServiceLoader<S> load(Class<S> service) {
    Object[] args = { service };
    return new ServiceLoader<S>(invoke(LOAD2, null, args));
  }

  public static <S> ServiceLoader<S> loadInstalled(Class<S> service) {
    Object[] args = { service };
    return new ServiceLoader<S>(invoke(LOAD_INSTALLED, null, args));
  }

  public String toString() {
    return (String)invoke(TO_STRING, theImpl, null);
  }

  /**
   * Any reflection failure comes back as a RuntimeException; if initImpl failed, the Method slot
   * is null and the resulting NullPointerException is wrapped the same way.
   */
  private static final Object invoke(int meth, Object obj, Object[] args) {
    try {
      return METHODS[meth].invoke(obj, args);
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private static final Class[] EMPTY_TYPES = new Class[] { };

  private static final String OLD_CLASS_NAME = "sun/misc/Service.class";

  private static void initImpl() throws ClassNotFoundException,
                                        NoSuchMethodException {
    String className = "sun/misc/Service.class";
    // parse major and minor version from java.version
    int major = 1;
    int minor = 5;
    try {
      // Examples: '1.8.0_281' gives major 1, minor 8; '11.0.2' gives 11 and 0; '1.5.0' gives 1 and
      // 5 and keeps the fallback; a parse error leaves whatever was already set, starting from
      // 1.5.
      String ver = System.getProperty("java.version", "1.5");
      int x = ver.indexOf('.');
      if (x != -1) {
        major = Integer.parseInt(ver.substring(0, x));
        int oldX = x;
        x = ver.indexOf('.', x+1);
        if (x != -1) {
          minor = Integer.parseInt(ver.substring(oldX+1, x));
        }
        else {
          if (major != 1) {
            minor = 0;
          }
        }
      }
      else {
        // versions such as "17" or "17-ea" have no minor part
        major = Integer.parseInt(ver.split("\\D", 2)[0]);
      }
    }
    catch (Throwable t) {
    }
    // Any version newer than 1.5 tries java.util.ServiceLoader and its method names first.
    if (major > 1 || major == 1 && minor > 5) {
      className = "java/util/ServiceLoader.class";
      METH_NAMES = newMethodNames;
      useNew = true;
    }
    Object url = null;
    // At most two passes: if the new class file is not visible, switch to sun.misc.Service and
    // retry; if that is missing too, fail.
    while (true) {
      url =
          ClassUtils.getClassLoader(ServiceLoader.class).getResource(className);
      if (url != null) {
      break;
      }
      if (!useNew) {
        throw new ClassNotFoundException(className);
      }
      className = OLD_CLASS_NAME;
      METH_NAMES = oldMethodNames;
      useNew = false;
    }
    // make className like sun.misc.Service
    String forNameStyle =
      className.substring(0, className.length() - 6).replace('/', '.');
    // The class name above drops the six-character '.class' suffix and turns slashes into dots, so
    // 'java/util/ServiceLoader.class' becomes 'java.util.ServiceLoader'.
    clazz = ClassUtils.forName(forNameStyle, ServiceLoader.class);
    Class[] param0 = { Class.class, ClassLoader.class };
    Class[] param1 = { Class.class };
    // LOAD1 takes a Class and a ClassLoader, while LOAD2 and LOAD_INSTALLED take only a Class;
    // both name tables must list names in the order of these index constants.
    METHODS[LOAD1] = clazz.getMethod(METH_NAMES[LOAD1], param0);
    METHODS[LOAD2] = clazz.getMethod(METH_NAMES[LOAD2], param1);
    METHODS[LOAD_INSTALLED] = clazz.getMethod(METH_NAMES[LOAD_INSTALLED], param1);
    METHODS[TO_STRING] = clazz.getMethod(METH_NAMES[TO_STRING], EMPTY_TYPES);
    // The RELOAD and ITERATOR names are null in the old table, so they are looked up only for the
    // new class.
    if (useNew) {
      METHODS[RELOAD] = clazz.getMethod(METH_NAMES[RELOAD], EMPTY_TYPES);
      METHODS[ITERATOR] = clazz.getMethod(METH_NAMES[ITERATOR], EMPTY_TYPES);
    }
  }

  private static final String[] oldMethodNames = { 
    "providers", "providers", "installedProviders",
    "toString", null, null
  };

  private static final String NEW_CLASS_NAME = "java/util/ServiceLoader.class";
  
  private static final String newMethodNames[] = { 
    "load", "load", "loadInstalled",
    "toString", "reload", "iterator"
  };

  private static final int LOAD1 = 0;
  private static final int LOAD2 = 1;
  private static final int LOAD_INSTALLED = 2;
  private static final int TO_STRING = 3;
  private static final int RELOAD = 4;
  private static final int ITERATOR = 5;

  @CodeSharingSafe("MutableStaticField")
  private static String[] METH_NAMES = oldMethodNames;
  
  @CodeSharingSafe("MutableStaticField")
  private static Class clazz = null;
  
  /**
   * Sized from the six-entry name table; initImpl only replaces entries, never the array.
   */
  @CodeSharingSafe("MutableStaticField")
  private static Method[] METHODS = new Method[METH_NAMES.length];

  static {
    // This block must stay after the field initializers above: initImpl writes useNew, METH_NAMES,
    // clazz and METHODS, and an initializer placed after it would overwrite those results. A
    // failure is only printed, so the class still loads and later calls fail inside invoke.
    try {
      initImpl();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
