package oracle.ide.docking;

import oracle.ide.view.View;

/**
 * A window that the dock station shows beside the editors, such as the log window.
 */
public abstract class DockableWindow extends View
{
  /** The title of its tab in the dock station. */
  public abstract String getTitle();

  /** Shows the window in the dock station. */
  public void show()
  {
    DockStation.getDockStation().setDockableVisible(this, true);
  }
}
