/*
 * Routes a metadata registry's file access (reading, writing, existence checks and listing)
 * through a file system class loaded by name at runtime. The constructor resolves that class and
 * four of its URL methods once, through init. Each override first runs preprocessURL and then
 * calls the matching handle. invokeIO unwraps an IOException thrown by the target so callers
 * receive it directly, while invoke turns every failure into an unchecked exception. At design
 * time, a ClassNotFoundException from the privileged lookup is retried with the thread context
 * class loader.
 */
package oracle.adf.share.common.rc.util.impl;

import java.beans.Beans;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.logging.Level;

import javax.xml.parsers.ParserConfigurationException;

import oracle.adf.share.common.ClassUtilsForNamePrivAction;

import org.xml.sax.SAXException;

/**
* MetadataRegistry that accesses files through oracle.ide.net.URLFileSystem,
* looked up reflectively.
 */
public class MetadataRegistryBigImpl extends MetadataRegistryImpl
{
  public MetadataRegistryBigImpl()
  {
    super();
    // init must run before any stream or listing method, because the Method fields stay null until
    // it does.
    init();
  }

  protected InputStream openStream(URL url)
    throws IOException
  {
    try
    {
      // The URL is reassigned so that, when the open itself fails, the log below reports the
      // preprocessed URL.
      url = preprocessURL(url);
      return (InputStream) invokeIO(openInputStream, url);
    }
    catch (IOException e)
    {
      // Logged at FINE and rethrown unchanged, so the caller still decides how to handle the
      // failure.
      logger.log(Level.FINE, String.valueOf(url), e);
      throw e;
    }
  }

  protected OutputStream getOutputStream(MetadataRegistryImpl.Context ctx)
    throws IOException
  {
    // ctx.url _should_ already have been preprocessed

    try
    {
      // The URL is preprocessed again here regardless; the log below reports the original ctx.url,
      // not this value.
      URL url = preprocessURL(ctx.url);
      return (OutputStream) invokeIO(openOutputStream, url);
    }
    catch (IOException e)
    {
      logger.log(Level.FINE, String.valueOf(ctx.url), e);
      throw e;
    }
  }

  protected void getDocumentForWriting(MetadataRegistryImpl.Context ctx)
    throws IOException, SAXException, ParserConfigurationException
  {
    //
    // ctx.doc is initialized here for writing
    // ctx.url _should_ already have been preprocessed
    //
    URL url = preprocessURL(ctx.url);
    // The reflective call returns a boxed Boolean.
    boolean adfmXmlExists = ((Boolean) invoke(exists, url)).booleanValue();
    if (adfmXmlExists) ctx.doc = getDomDocument(url);
    else
    {
      // A missing file yields a document from newDomDocument and flags the context dirty; an
      // existing file is read and dirty is left untouched.
      ctx.dirty = true;
      ctx.doc = newDomDocument(url);
    }
  }

  public URL[] listFiles(URL url)
  {
    try
    {
      // If preprocessing fails, the failure is logged at INFO and listing goes ahead with the
      // original URL.
      url = preprocessURL(url);
    }
    catch (Exception e)
    {
      logger.log(Level.INFO, String.valueOf(url), e);
    }

    return (URL[]) invoke(list, url);
  }

  private void init()
  {
    //
    // reflectively obtain the following methods:
    //
    // URLFileSystem.openInputStream(URL url)
    // URLFileSystem.openOutputStream(URL url)
    // URLFileSystem.exists(URL url)
    // URLFileSystem.list(URL url)
    //
    // we use URLFileSystem a lot, so leave clazz handy
    //
    try
    {
      ClassUtilsForNamePrivAction privAction =
        new ClassUtilsForNamePrivAction("oracle.ide.net.URLFileSystem",
                                        MetadataRegistryBigImpl.class);
      // The class lookup runs inside doPrivileged through ClassUtilsForNamePrivAction.
      clazz = (Class) AccessController.doPrivileged(privAction);
    }
    catch (Exception e)
    {
      // The check covers both the exception and its cause, so a ClassNotFoundException arriving
      // either directly or wrapped triggers the design-time fallback.
      if (Beans.isDesignTime() &&
          ((e instanceof ClassNotFoundException) ||
           (e.getCause() instanceof ClassNotFoundException)))
      {
        try
        {
          // try using regular classloader mechanism at design time
          clazz =
              Class.forName("oracle.ide.net.URLFileSystem",
                            true /*initialize*/,
                            getThreadContextClassLoader());
        }
        catch (ClassNotFoundException f)
        {
          // When the fallback also fails, the first exception e is wrapped, not f.
          throw new RuntimeException(e);
        }
      }
      else
      {
        if (e instanceof RuntimeException)
          throw (RuntimeException) e;

        throw new RuntimeException(e);
      }
    }

    try
    {
      Class[] urlParamTypes =
      { URL.class };
      // All four handles take a single URL, and invokeIO and invoke call them with a null target,
      // so each must be static.
      openInputStream = clazz.getMethod("openInputStream", urlParamTypes);
      openOutputStream = clazz.getMethod("openOutputStream", urlParamTypes);
      exists = clazz.getMethod("exists", urlParamTypes);
      list = clazz.getMethod("list", urlParamTypes);
    }
    catch (Exception e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;

      throw new RuntimeException(e);
    }
  }

  private Object invokeIO(Method m, URL url)
    throws IOException
  {
    Object[] params = new Object[1];
    params[0] = url;

    try
    {
      return m.invoke(null, params);
    }
    catch (Exception e)
    {
      Throwable t = e.getCause();
      // m.invoke wraps the target's exceptions in InvocationTargetException; an IOException cause
      // is unwrapped so openStream and getOutputStream can catch it.
      if (t != null && (t instanceof IOException))
        throw (IOException) t;
      // Any other failure, including an InvocationTargetException whose cause is not an
      // IOException, is wrapped unchecked.
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;

      throw new RuntimeException(e);
    }
  }

  private Object invoke(Method m, URL url)
  {
    Object[] params = new Object[1];
    params[0] = url;

    try
    {
      return m.invoke(null, params);
    }
    catch (Exception e)
    {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;

      throw new RuntimeException(e);
    }
  }

  private static final ClassLoader getThreadContextClassLoader()
  {
    // Without a security manager the context loader is read directly; otherwise it is read inside
    // doPrivileged.
    if (System.getSecurityManager() == null)
    {
      return Thread.currentThread().getContextClassLoader();
    }
    else
    {
      return AccessController.doPrivileged(new PrivilegedAction<ClassLoader>()
      {
        public ClassLoader run()
        {
          return Thread.currentThread().getContextClassLoader();
        }
      });
    }
  }

  /**
   * Set once by init and used as the source of the four static Method handles below.
   */
  private Class clazz = null;

  private Method openInputStream = null;

  private Method openOutputStream = null;

  private Method exists = null;

  private Method list = null;
}
