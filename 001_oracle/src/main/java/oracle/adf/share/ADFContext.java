/*
 * Keeps one context per thread, made lazily by findCurrent, each with its own session, request and
 * view maps. The application map is a single static map that every context returns.
 */
package oracle.adf.share;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ADF context of the current thread and its scopes. The application scope is shared by all
 * contexts; the others belong to one context.
 */
public class ADFContext {
  /**
   * Static and concurrent, since contexts on many threads read and write this one map.
   */
  private static final Map<String, Object> APPLICATION_SCOPE = new ConcurrentHashMap<String, Object>();
  private static final ThreadLocal<ADFContext> CURRENT = new ThreadLocal<ADFContext>();

  private final Map<String, Object> sessionScope = new HashMap<String, Object>();
  private final Map<String, Object> requestScope = new HashMap<String, Object>();
  private final Map<String, Object> viewScope = new HashMap<String, Object>();

  /**
   * The thread's context, made on first use.
   */
  public static ADFContext findCurrent() {
    ADFContext ctx = CURRENT.get();
    // Only the calling thread sees its ThreadLocal slot, so this check and set need no lock, and
    // later calls on the same thread return the same context.
    if (ctx == null) {
      ctx = new ADFContext();
      CURRENT.set(ctx);
    }
    return ctx;
  }

  public Map<String, Object> getApplicationScope() {
    return APPLICATION_SCOPE;
  }

  public Map<String, Object> getSessionScope() {
    return sessionScope;
  }

  public Map<String, Object> getRequestScope() {
    return requestScope;
  }

  public Map<String, Object> getViewScope() {
    return viewScope;
  }
}
