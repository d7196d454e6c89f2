/*
 * Installs one VM-wide URL stream handler factory and lets any number of factories queue behind
 * it. A lookup walks the queue in order and takes the first non-null handler; only the first
 * addFactory call tries the install.
 */
package oracle.ide.boot;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one stream handler factory that the VM allows: it asks the factories queued here, in the
 * order they were added, for the handlers of the protocols that the VM doesn't know itself.
 */
public final class URLStreamHandlerFactoryQueue
{
  private static final List<URLStreamHandlerFactory> _factories = new CopyOnWriteArrayList<URLStreamHandlerFactory>();
  /**
   * Set before the install attempt, so when the VM already has a factory and the attempt fails,
   * the install is not retried.
   */
  private static boolean _installed;

  /** Has URLs of that protocol handled by the handler. */
  public static void addHandler(String protocol, URLStreamHandler handler)
  {
    // Each call appends a new factory, so a protocol added twice keeps its first handler, because
    // lookup stops at the first match.
    addFactory(p -> protocol.equals(p) ? handler : null);
  }

  public static synchronized void addFactory(URLStreamHandlerFactory factory)
  {
    _factories.add(factory);
    if (!_installed)
    {
      _installed = true;
      try
      {
        URL.setURLStreamHandlerFactory(URLStreamHandlerFactoryQueue::findHandler);
      }
      catch (Error e)
      {
        // another factory is the VM's already: the IDE's URL factory still hands these handlers on
      }
    }
  }

  /** The handler that a queued factory gives for the protocol, or null. */
  public static URLStreamHandler findHandler(String protocol)
  {
    for (URLStreamHandlerFactory f : _factories)
    {
      URLStreamHandler h = f.createURLStreamHandler(protocol);
      if (h != null)
        return h;
    }
    return null;
  }
}
