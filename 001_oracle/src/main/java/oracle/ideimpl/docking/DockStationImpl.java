package oracle.ideimpl.docking;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTabbedPane;

import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.controls.PentaLayout;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.DockableWindow;

/**
 * The IDE's dock station: the editors' desktop fills the center of the main window's host panel;
 * the dockable windows that are shown are tabs of a pane at its foot.
 */
public final class DockStationImpl extends DockStation
{
  private static DockStationImpl _instance;

  private IdeMainWindow.ControllerContext _activeViewHandler;
  private Container _host;
  private final JTabbedPane _bottom = new JTabbedPane(JTabbedPane.BOTTOM);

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
    _host = host;
    host.setLayout(new PentaLayout());
    if (desktop != null)
      host.add(desktop, PentaLayout.CENTER);
  }

  public void setDockableVisible(DockableWindow dockable, boolean visible)
  {
    Component gui = dockable.getGUI();
    int index = _bottom.indexOfComponent(gui);
    if (visible && index < 0)
    {
      _bottom.addTab(dockable.getTitle(), gui);
      Ide.getMainWindow().registerView(dockable, gui);
      index = _bottom.indexOfComponent(gui);
    }
    else if (!visible && index >= 0)
    {
      _bottom.removeTabAt(index);
      Ide.getMainWindow().unregisterView(dockable);
    }
    if (visible)
      _bottom.setSelectedIndex(index);
    if (_host != null)
    {
      if (_bottom.getTabCount() > 0 && _bottom.getParent() != _host)
        _host.add(_bottom, PentaLayout.SOUTH);
      else if (_bottom.getTabCount() == 0 && _bottom.getParent() == _host)
        _host.remove(_bottom);
      _host.validate();
      _host.repaint();
    }
  }

  public boolean isDockableVisible(DockableWindow dockable)
  {
    return _bottom.indexOfComponent(dockable.getGUI()) >= 0;
  }
}
