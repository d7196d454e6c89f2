/*
 * The single dock station. It lays out the main window's host panel with a PentaLayout, with the
 * desktop in the center and one tabbed pane per side for the visible dockables. dock records the
 * side and id of a dockable; setDockableVisible adds or removes its tab, registers or unregisters
 * it as a view, and keeps each side pane in the host only while that pane has tabs. Panes reach
 * the host only after install has run; before that, visibility changes touch only the panes.
 */
package oracle.ideimpl.docking;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.controls.PentaLayout;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockingParam;
import oracle.ide.layout.ViewId;
import oracle.ide.view.View;

/**
 * The IDE's dock station: the editors' desktop fills the center of the main window's host panel;
 * the dockable windows that are shown are tabs of a pane on the side they were docked to, at the
 * foot unless docked elsewhere.
 */
public final class DockStationImpl extends DockStation
{
  private static DockStationImpl _instance;

  private IdeMainWindow.ControllerContext _activeViewHandler;
  private Container _host;
  /**
   * One tabbed pane per SwingConstants side, made on first use.
   */
  private final Map<Integer, JTabbedPane> _sides = new HashMap<Integer, JTabbedPane>();
  /**
   * The side each dockable was docked to; a dockable never docked is shown at SOUTH.
   */
  private final Map<Dockable, Integer> _docked = new HashMap<Dockable, Integer>();
  /**
   * Dockables by id; a later dockable with the same id replaces the entry.
   */
  private final Map<String, Dockable> _byId = new HashMap<String, Dockable>();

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

  public void dock(Dockable dockable, DockingParam param)
  {
    // Docking next to a known reference reuses that reference's side: a reference on EAST puts the
    // dockable on EAST whatever the position says. With no known reference, or the dockable as its
    // own reference, the param's position is used.
    Integer side = _docked.get(param.getReference());
    if (side == null || param.getReference() == dockable)
      side = param.getPosition();
    // A visible dockable is hidden and shown again so that its tab moves to the pane of its new
    // side.
    boolean visible = isDockableVisible(dockable);
    if (visible)
      setDockableVisible(dockable, false);
    _docked.put(dockable, side);
    _byId.put(dockable.getId(), dockable);
    if (visible)
      setDockableVisible(dockable, true);
  }

  public Dockable findDockable(ViewId id)
  {
    return _byId.get(id.getId());
  }

  public void close(Dockable dockable)
  {
    setDockableVisible(dockable, false);
    _docked.remove(dockable);
    // Removes the id entry only while it still maps to this dockable, so a different dockable
    // registered under the same id is kept.
    _byId.remove(dockable.getId(), dockable);
  }

  public void setDockableVisible(Dockable dockable, boolean visible)
  {
    Component gui = dockable.getGUI();
    // The pane for showing; hiding uses the tab's actual parent instead.
    JTabbedPane pane = pane(_docked.getOrDefault(dockable, SwingConstants.SOUTH));
    int index = indexOf(dockable);
    // Showing a dockable that is already visible only selects its tab; hiding one that is already
    // hidden only reruns the host sync below.
    if (visible && index < 0)
    {
      _byId.put(dockable.getId(), dockable);
      pane.addTab(dockable.getTabName(), gui);
      if (dockable instanceof View)
        Ide.getMainWindow().registerView((View) dockable, gui);
      index = pane.indexOfComponent(gui);
    }
    else if (!visible && index >= 0)
    {
      pane = (JTabbedPane) gui.getParent();
      pane.removeTabAt(index);
      if (dockable instanceof View)
        Ide.getMainWindow().unregisterView((View) dockable);
    }
    if (visible)
      pane.setSelectedIndex(index);
    if (_host != null)
    {
      // Keeps the host's children in step with the panes: a pane joins the host when it has tabs
      // and leaves once its last tab is removed.
      for (Map.Entry<Integer, JTabbedPane> e : _sides.entrySet())
      {
        JTabbedPane p = e.getValue();
        if (p.getTabCount() > 0 && p.getParent() != _host)
          _host.add(p, constraint(e.getKey()));
        else if (p.getTabCount() == 0 && p.getParent() == _host)
          _host.remove(p);
      }
      _host.validate();
      _host.repaint();
    }
  }

  public boolean isDockableVisible(Dockable dockable)
  {
    return indexOf(dockable) >= 0;
  }

  private int indexOf(Dockable dockable)
  {
    Component gui = dockable.getGUI();
    // A GUI counts as docked only when its parent is one of this station's side panes, so a GUI
    // hosted anywhere else reads as hidden.
    return gui != null && gui.getParent() instanceof JTabbedPane && _sides.containsValue(gui.getParent())
        ? ((JTabbedPane) gui.getParent()).indexOfComponent(gui) : -1;
  }

  private JTabbedPane pane(int side)
  {
    // The SOUTH pane shows its tabs at the bottom; the other sides show them at the top.
    return _sides.computeIfAbsent(side, s -> new JTabbedPane(s == SwingConstants.SOUTH ? JTabbedPane.BOTTOM : JTabbedPane.TOP));
  }

  private static String constraint(int side)
  {
    // Maps a side to its layout constraint; any value not listed, SOUTH included, goes to the
    // bottom.
    switch (side)
    {
      case SwingConstants.NORTH:
        return BorderLayout.NORTH;
      case SwingConstants.WEST:
        return BorderLayout.WEST;
      case SwingConstants.EAST:
        return BorderLayout.EAST;
      default:
        return BorderLayout.SOUTH;
    }
  }
}
