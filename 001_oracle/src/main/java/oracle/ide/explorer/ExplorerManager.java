/*
 * Holds the single explorer manager in a static field behind synchronized accessors. Subclasses
 * give the id of the main explorer window.
 */
package oracle.ide.explorer;

import oracle.ide.layout.ViewId;

/**
 * Creates and finds the explorer windows of the program. One manager is in
 * use; an addin may put its own in place.
 */
public abstract class ExplorerManager
{
  /**
   * Null until setExplorerManager is called. A later call replaces the manager.
   */
  private static ExplorerManager s_manager;

  public static synchronized ExplorerManager getExplorerManager()
  {
    return s_manager;
  }

  public static synchronized void setExplorerManager(ExplorerManager manager)
  {
    s_manager = manager;
  }

  /**
   * @return the id under which the main explorer window docks
   */
  public abstract ViewId getDefaultViewId();
}
