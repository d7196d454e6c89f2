/*
 * A dockable window that sends its own visibility and close requests to the current dock station.
 */
package oracle.ide.docking;

/**
 * A dockable window that shows and hides itself in the IDE's dock station.
 */
public abstract class DockableView extends DockableWindow
{
  public void setDockableVisible(boolean visible)
  {
    DockStation.getDockStation().setDockableVisible(this, visible);
  }

  public boolean isVisible()
  {
    // Reflects whether the dock station shows it, not the Swing visibility of its component.
    return DockStation.getDockStation().isDockableVisible(this);
  }

  /** Takes the window out of the dock station. */
  public void close()
  {
    DockStation.getDockStation().close(this);
  }
}
