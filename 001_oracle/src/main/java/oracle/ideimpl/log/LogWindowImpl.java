/*
 * Wraps a TabbedPage as the dockable log window. The tab pane is its GUI, context requests go to
 * the page under the event, and the log manager serves as its controller.
 */
package oracle.ideimpl.log;

import java.awt.Component;
import java.util.EventObject;

import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.log.LogManager;
import oracle.ide.log.LogWindow;
import oracle.ide.resource.IdeArb;

/**
 * The log window: its tabs are the log pages.
 */
final class LogWindowImpl extends LogWindow
{
  private final TabbedPage _tabbedPage;

  LogWindowImpl(TabbedPage tabbedPage)
  {
    _tabbedPage = tabbedPage;
  }

  public String getId()
  {
    return "LogWindow";
  }

  public String getTitle()
  {
    // The ampersand that marks a mnemonic in the resource text is removed, so the title shows as
    // plain text.
    return IdeArb.getString(172).replace("&", "");
  }

  public Component getGUI()
  {
    return _tabbedPage;
  }

  public Context getContext(EventObject event)
  {
    return _tabbedPage.getContext(event);
  }

  public Controller getController()
  {
    // If the log manager does not also implement Controller, this cast throws ClassCastException.
    return (Controller) LogManager.getLogManager();
  }
}
