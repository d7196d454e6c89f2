// Stand-in for the navigator manager base of the IDE's absent navigator library (oracle.ideri.navigator); it lies with the program's code because it extends the program's own NavigatorManager.
package oracle.ideri.navigator;

import javax.swing.SwingConstants;

import oracle.ide.docking.DockStation;
import oracle.ide.docking.DockingParam;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.navigator.NavigatorWindow;

/**
 * Makes its navigator window once and docks it left of the editors.
 */
public abstract class DefaultNavigatorManager extends NavigatorManager
{
  /**
   * Made on first request and kept; it is null until getNavigatorWindow is first called.
   */
  private DefaultNavigatorWindow _window;

  protected abstract DefaultNavigatorWindow createNavigatorWindow();

  /**
   * Synchronized so that concurrent first calls create only one window.
   */
  public synchronized NavigatorWindow getNavigatorWindow()
  {
    if (_window == null)
    {
      _window = createNavigatorWindow();
      // Links the window back to this manager before any caller receives it.
      _window.setManager(this);
    }
    return _window;
  }

  /** Docks the window, when it isn't yet, and shows it. */
  public void showNavigator()
  {
    NavigatorWindow window = getNavigatorWindow();
    DockStation station = DockStation.getDockStation();
    // Only a window that is not visible is docked, on the west side at index 0. The activation
    // that follows runs on every call.
    if (!station.isDockableVisible(window))
    {
      DockingParam param = new DockingParam();
      param.setPosition(window, SwingConstants.WEST, 0);
      station.dock(window, param);
    }
    station.activateDockable(window);
  }
}
