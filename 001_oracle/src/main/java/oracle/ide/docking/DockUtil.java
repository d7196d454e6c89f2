/*
 * Static shortcuts that forward to the current dock station. Calling them before a station exists
 * fails, because getDockStation returns null then.
 */
package oracle.ide.docking;

import oracle.ide.Context;

/**
 * Shows and hides dockable windows in the IDE's dock station.
 */
public final class DockUtil
{
  public static void showDockableWindow(DockableWindow dockable)
  {
    DockStation.getDockStation().activateDockable(dockable);
  }

  public static void hideDockableWindow(DockableWindow dockable)
  {
    DockStation.getDockStation().setDockableVisible(dockable, false);
  }

  /**
   * Hides the window when it is the active view of the context, else shows and activates it.
   */
  public static void smartToggleDockableWindow(DockableWindow dockable, Context context)
  {
    DockStation station = DockStation.getDockStation();
    // Example: when the window is shown and is the context's view, a toggle hides it. When it is
    // shown but another view is active, it gets the focus instead of being hidden.
    if (station.isDockableVisible(dockable) && context != null && context.getView() == dockable)
      station.setDockableVisible(dockable, false);
    else
      station.activateDockable(dockable);
  }
}
