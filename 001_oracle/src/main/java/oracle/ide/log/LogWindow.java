/*
 * Visibility is asked of the DockStation for this dockable rather than of a Swing component.
 */
package oracle.ide.log;

import oracle.ide.docking.DockableWindow;

/**
 * The dockable window that holds the log pages.
 */
public abstract class LogWindow extends DockableWindow
{
  public boolean isVisible()
  {
    return oracle.ide.docking.DockStation.getDockStation().isDockableVisible(this);
  }
}
