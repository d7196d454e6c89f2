/*
 * Base for explorer managers. One default view id, shared by all of them, names the main explorer
 * window. showLastView looks that window up in the dock station, asks the subclass to make it when
 * it is missing, then activates it.
 */
package oracle.ideimpl.explorer;

import oracle.ide.Context;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableView;
import oracle.ide.explorer.ExplorerManager;
import oracle.ide.layout.ViewId;

/**
 * The explorer manager of the IDE: the main explorer window docks under the default view id; the
 * manager in use makes it.
 */
public abstract class ExplorerManagerImpl extends ExplorerManager
{
  private static final ViewId DEFAULT_VIEW_ID = new ViewId("ExplorerWindow", "default");

  public ViewId getDefaultViewId()
  {
    return DEFAULT_VIEW_ID;
  }

  /** Makes the explorer window of that id for the context. */
  protected abstract DockableView createDockableView(Context context, ViewId id);

  /** Shows and activates the main explorer window, made first when it isn't docked. */
  public DockableView showLastView(Context context)
  {
    DockStation station = DockStation.getDockStation();
    Dockable docked = station.findDockable(getDefaultViewId());
    // An entry under the id that is not a DockableView is passed over, and a new window is made.
    DockableView view = docked instanceof DockableView ? (DockableView) docked : createDockableView(context, getDefaultViewId());
    station.activateDockable(view);
    return view;
  }
}
