/*
 * The base class for views in the dock station. The tab name defaults to the title name, which
 * defaults to the title, which defaults to the view id, so overriding getTitle alone changes all
 * three.
 */
package oracle.ide.docking;

import oracle.ide.view.View;

/**
 * A window that the dock station shows beside the editors, such as the log window.
 */
public abstract class DockableWindow extends View implements Dockable
{
  /** The title of the window; by default its view id. */
  public String getTitle()
  {
    return getId();
  }

  public String getTitleName()
  {
    return getTitle();
  }

  /** The name of its tab in the dock station; by default its title. */
  public String getTabName()
  {
    return getTitleName();
  }

  /** Shows the window in the dock station. */
  public void show()
  {
    // Only makes the window visible. Unlike DockUtil.showDockableWindow, it does not give it the
    // focus.
    DockStation.getDockStation().setDockableVisible(this, true);
  }
}
