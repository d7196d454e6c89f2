/*
 * A named tab of the log window. show adds the page to the current LogManager only if it is not
 * already among its pages, compared by identity, and then makes the log visible. Subclasses supply
 * the logged text.
 */
package oracle.ide.log;

/**
 * A page of the log window: a tab whose view shows logged text.
 */
public abstract class LogPage extends oracle.ide.view.View
{
  private final String _tabName;

  protected LogPage(String tabName)
  {
    _tabName = tabName;
  }

  public String getTabName()
  {
    return _tabName;
  }

  /** The view of the page; the page is its own view. */
  public LogPage getLogPageView()
  {
    return this;
  }

  /** Adds the page to the log window and shows it. */
  public void show()
  {
    LogManager manager = LogManager.getLogManager();
    boolean added = false;
    for (LogPage p : manager.getPages())
      added |= p == this;
    if (!added)
      manager.addPage(this);
    manager.showLog();
  }

  /** The tool tip of the page; by default its tab name. */
  public String getToolTip()
  {
    return getTabName();
  }

  /** Shows the page's tool tip anew, after getToolTip changed. */
  public void updateToolTipText()
  {
    // Only a JComponent can carry a tool tip; any other GUI is left as it is.
    if (getGUI() instanceof javax.swing.JComponent)
      ((javax.swing.JComponent) getGUI()).setToolTipText(getToolTip());
  }

  /** Appends the text. */
  public abstract void log(String text);

  public abstract void clearAll();
}
