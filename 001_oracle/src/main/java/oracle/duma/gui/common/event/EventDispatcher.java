/*
 * Keeps a single shared, ordered list of handlers that every caller of getInstance registers into.
 * Each event goes to a copy of that list on the Swing event dispatch thread. Registration is
 * synchronized and may come from any thread, and no lock is held while the handlers run.
 */
package oracle.duma.gui.common.event;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;

/**
 * Delivers the events of the migration assistant to the registered handlers, in the order of
 * registration, on the event dispatch thread. dispath delivers at once when called on that thread
 * and queues the delivery otherwise; askOperationImmediately waits for the answers and reports
 * whether any handler refused the operation.
 */
public class EventDispatcher
{
  /**
   * Only REFUSED is compared against the answers, so ACCEPTED, 0 and any other value all count as
   * agreement.
   */
  public static final int ACCEPTED = 2;
  public static final int REFUSED = 8;

  private static final EventDispatcher s_instance = new EventDispatcher();
  private static final DMULogger s_logger = DMULogger.getLogger(EventDispatcher.class.getName());

  private final List<EventHandler> m_handlers = new ArrayList<EventHandler>();

  private EventDispatcher()
  {
  }

  public static EventDispatcher getInstance()
  {
    return s_instance;
  }

  public synchronized void registerHandler(EventHandler handler)
  {
    // Null is ignored, and so is a handler equal to one already listed, so a handler registered
    // twice is still called once per event.
    if (handler != null && !m_handlers.contains(handler))
      m_handlers.add(handler);
  }

  public synchronized void unregisterHandler(EventHandler handler)
  {
    m_handlers.remove(handler);
  }

  public void dispath(final DUMAEvent event)
  {
    // On the dispatch thread the handlers run before dispath returns; on any other thread they run
    // later and the caller does not wait. Their answers are dropped either way.
    if (SwingUtilities.isEventDispatchThread())
    {
      deliver(event, false);
      return;
    }
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        deliver(event, false);
      }
    });
  }

  /**
   * Delivers the event to the handlers and waits for their answers; the first refusal stops the
   * delivery.
   *
   * @return false when a handler refused the operation
   */
  public boolean askOperationImmediately(final DUMAEvent event)
  {
    // invokeAndWait cannot be called from the dispatch thread itself, so on that thread the
    // handlers are run directly.
    if (SwingUtilities.isEventDispatchThread())
      return deliver(event, true);
    // A one-element array carries the answer out of the anonymous Runnable, which can only read
    // final locals.
    final boolean[] result = { true };
    try
    {
      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run()
        {
          result[0] = deliver(event, true);
        }
      });
    }
    catch (InterruptedException e)
    {
      // An interrupted wait counts as a refusal, and the interrupt flag is set again so the caller
      // can still see it.
      Thread.currentThread().interrupt();
      return false;
    }
    catch (InvocationTargetException e)
    {
      // A failure that escapes the delivery also counts as a refusal; its cause is logged when it
      // has one.
      LogUtil.logException(s_logger, e.getCause() == null ? e : e.getCause());
      return false;
    }
    return result[0];
  }

  /**
   * A handler that fails is logged and the others still get the event.
   *
   * @return false when a handler answered REFUSED
   */
  private boolean deliver(DUMAEvent event, boolean stopOnRefusal)
  {
    List<EventHandler> handlers;
    synchronized (this)
    {
      // Handlers run on a snapshot taken under the lock, so a handler may register or unregister
      // others during delivery without disturbing this loop. Such changes apply from the next
      // event.
      handlers = new ArrayList<EventHandler>(m_handlers);
    }
    boolean accepted = true;
    for (EventHandler handler : handlers)
    {
      try
      {
        // With handlers answering 2, 8 and 0 in that order, askOperationImmediately stops at the
        // second and returns false, while dispath calls all three.
        if (handler.handlEvent(event) == REFUSED)
        {
          accepted = false;
          if (stopOnRefusal)
            break;
        }
      }
      catch (RuntimeException e)
      {
        // A handler that throws gives no answer, so it counts as not refusing.
        LogUtil.logException(s_logger, e);
      }
    }
    return accepted;
  }
}
