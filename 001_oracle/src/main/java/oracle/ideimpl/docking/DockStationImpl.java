package oracle.ideimpl.docking;

import java.awt.Component;
import java.awt.Container;

import oracle.ide.IdeMainWindow;
import oracle.ide.controls.PentaLayout;
import oracle.ide.docking.DockStation;

/**
 * The IDE's dock station: the editors' desktop fills the center of the main window's host panel;
 * dockable windows take its sides.
 */
public final class DockStationImpl extends DockStation
{
  private static DockStationImpl _instance;

  private IdeMainWindow.ControllerContext _activeViewHandler;

  private DockStationImpl()
  {
  }

  public static synchronized DockStationImpl getInstance()
  {
    if (_instance == null)
      _instance = new DockStationImpl();
    return _instance;
  }

  /** The handler that hears when a dockable window takes the focus. */
  public void setActiveViewHandler(IdeMainWindow.ControllerContext activeViewHandler)
  {
    _activeViewHandler = activeViewHandler;
  }

  public void install(IdeMainWindow mainWindow, Container host, Component desktop)
  {
    host.setLayout(new PentaLayout());
    if (desktop != null)
      host.add(desktop, PentaLayout.CENTER);
  }
}
