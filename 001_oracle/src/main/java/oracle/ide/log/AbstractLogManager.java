/*
 * Gives LogManager subclasses lists of pages and recognizers and a context menu for the log
 * window. The menu's five commands are IdeActions whose controller is this manager, and their ids
 * are looked up or created once when the class loads. On a popup trigger, the subclass supplies
 * the context of the event, each action is updated against that context through Controller.update,
 * and the menu opens at the mouse.
 */
package oracle.ide.log;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.JPopupMenu;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;

/**
 * The pages, recognizers and context menu that log managers share. The context menu of the log
 * window runs its commands through the manager, which is their controller.
 */
public abstract class AbstractLogManager extends LogManager implements Controller
{
  public static final int CLEAR_LOG_CMD_ID = Ide.findOrCreateCmdID("ClearLog");
  public static final int CLOSE_LOG_CMD_ID = Ide.findOrCreateCmdID("CloseLog");
  public static final int CLOSE_OTHER_LOGS_CMD_ID = Ide.findOrCreateCmdID("CloseOtherLogs");
  public static final int CLOSE_ALL_LOGS_CMD_ID = Ide.findOrCreateCmdID("CloseAllLogs");
  public static final int OPEN_FILE_CMD_ID = Ide.findOrCreateCmdID("OpenLogFile");

  /**
   * Guarded by the object's lock in the synchronized methods; addPage skips a page already
   * present, as judged by equals.
   */
  private final List<LogPage> _pages = new ArrayList<LogPage>();
  private final List<LogRecognizer> _recognizers = new ArrayList<LogRecognizer>();

  protected AbstractLogManager()
  {
  }

  public synchronized void addPage(LogPage page)
  {
    if (!_pages.contains(page))
      _pages.add(page);
  }

  public synchronized void removePage(LogPage page)
  {
    _pages.remove(page);
  }

  protected synchronized List getLogRecognizers()
  {
    // A copy is returned, so callers can iterate while recognizers change.
    return new ArrayList<LogRecognizer>(_recognizers);
  }

  /** The context of an event in the log window. */
  protected abstract Context getContext(EventObject event);

  /** Gives the component the log window's context menu. */
  protected void installMouseListener(Component component)
  {
    // The actions are fetched by IdeAction.get each time a component is installed, and this
    // manager becomes a controller of each one.
    final IdeAction[] actions = {
      IdeAction.get(CLEAR_LOG_CMD_ID, "Clear", null), IdeAction.get(CLOSE_LOG_CMD_ID, "Close", null),
      IdeAction.get(CLOSE_OTHER_LOGS_CMD_ID, "Close Others", null),
      IdeAction.get(CLOSE_ALL_LOGS_CMD_ID, "Close All", null), IdeAction.get(OPEN_FILE_CMD_ID, "Open Log File...", null) };
    for (IdeAction a : actions)
      a.addController(this);
    component.addMouseListener(new MouseAdapter()
    {
      // Both press and release are checked because platforms differ in which of them is the popup
      // trigger.
      public void mousePressed(MouseEvent e)
      {
        popup(e);
      }

      public void mouseReleased(MouseEvent e)
      {
        popup(e);
      }

      private void popup(MouseEvent e)
      {
        if (!e.isPopupTrigger())
          return;
        Context context = getContext(e);
        JPopupMenu menu = new JPopupMenu();
        for (IdeAction a : actions)
        {
          // Each action's enabled state is refreshed for this event's context before it goes into
          // the menu.
          update(a, context);
          menu.add(a);
        }
        menu.show(e.getComponent(), e.getX(), e.getY());
      }
    });
  }
}
