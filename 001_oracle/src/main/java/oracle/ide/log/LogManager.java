/*
 * Holds the process-wide LogManager in a static field set by setLogManager; getLogManager returns
 * null until then. Subclasses supply the pages, the window and its visibility.
 */
package oracle.ide.log;

import oracle.ide.Context;

/**
 * The IDE's log: the pages of the log window, the first of them the messages page.
 */
public abstract class LogManager
{
  private static LogManager _logManager;

  public static LogManager getLogManager()
  {
    return _logManager;
  }

  public static void setLogManager(LogManager logManager)
  {
    _logManager = logManager;
  }

  /** The log window of the IDE's log manager. */
  public static LogWindow getIdeLogWindow()
  {
    // Requires that setLogManager has been called; with no manager this throws
    // NullPointerException.
    return _logManager.getLogWindow();
  }

  /** The page of the IDE's messages, made on first use. */
  public abstract LogPage getMsgPage();

  public abstract void addPage(LogPage page);

  public abstract void removePage(LogPage page);

  public abstract LogPage[] getPages();

  public abstract LogPage getSelectedPage();

  public abstract LogWindow getLogWindow();

  public abstract void showLog();

  public abstract void hideLog();

  public abstract void toggleLog(Context context);

  public abstract boolean isLogVisible();
}
