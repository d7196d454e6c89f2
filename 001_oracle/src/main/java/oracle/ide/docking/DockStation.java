/*
 * The abstract base for the dock station, which installs the editors' desktop in the main window
 * and docks, shows, hides and closes dockables. Each instance registers itself as the one station
 * when it is constructed. Helpers such as DockUtil reach it through getDockStation.
 */
package oracle.ide.docking;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.IdeMainWindow;

/**
 * Lays out the main window's dockable windows around the editors' desktop.
 */
public abstract class DockStation
{
  /**
   * Set by the constructor, so the most recently constructed station wins.
   */
  private static DockStation _dockStation;

  private final Map<String, DockableFactory> _factories = new HashMap<String, DockableFactory>();

  protected DockStation()
  {
    // Publishing this from the constructor makes the station reachable before the subclass
    // constructor has finished.
    _dockStation = this;
  }

  /** The IDE's dock station, or null before the IDE made one. */
  public static DockStation getDockStation()
  {
    return _dockStation;
  }

  /** Puts the desktop in the host panel of the main window. */
  public abstract void install(IdeMainWindow mainWindow, Container host, Component desktop);

  /** Registers the factory of the dockable windows whose view ids have that type. */
  public synchronized void registerDockableFactory(String viewType, DockableFactory factory)
  {
    // A later registration for the same view type replaces the earlier one.
    _factories.put(viewType, factory);
  }

  /** Has the dockable docked where the parameter says when it is shown. */
  public abstract void dock(Dockable dockable, DockingParam param);

  /** The dockable of that id that was docked or shown, or null. */
  public abstract Dockable findDockable(oracle.ide.layout.ViewId id);

  /** Hides the dockable and forgets where it was docked. */
  public abstract void close(Dockable dockable);

  public abstract void setDockableVisible(Dockable dockable, boolean visible);

  public abstract boolean isDockableVisible(Dockable dockable);

  /** Shows the window and gives it the focus. */
  public void activateDockable(Dockable dockable)
  {
    // Shows the dockable first, so that its component is displayed when it asks for the focus.
    setDockableVisible(dockable, true);
    Component gui = dockable.getGUI();
    // A dockable with no component is only made visible.
    if (gui != null)
      gui.requestFocusInWindow();
  }
}
