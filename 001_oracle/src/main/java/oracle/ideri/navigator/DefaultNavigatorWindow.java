// Stand-in for the navigator window base of the IDE's absent navigator library (oracle.ideri.navigator); it lies with the program's code because it extends the program's own NavigatorWindow.
package oracle.ideri.navigator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controls.Toolbar;
import oracle.ide.explorer.TreeExplorer;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.util.PropertyAccess;

/**
 * A navigator window: a tree explorer of the context's element, with a toolbar that is made when
 * first shown. A popup asked for where no node is shows the blank-space menu.
 */
public abstract class DefaultNavigatorWindow extends NavigatorWindow
{
  /**
   * Returned by getId and used as the prefix of the layout key, so id "Nav" gives
   * "Nav.toolbarVisible".
   */
  private final String _id;
  private final TreeExplorer _explorer;
  private final JPanel _gui = new JPanel(new BorderLayout());
  /**
   * One menu object is reused for every blank-space popup.
   */
  private final ContextMenu _contextMenu = new ContextMenu();
  /**
   * Null until the toolbar is first shown.
   */
  private Toolbar _toolbar;
  /**
   * Set through setManager, which DefaultNavigatorManager calls when it creates the window; null
   * otherwise.
   */
  private NavigatorManager _manager;

  protected DefaultNavigatorWindow(Context context, String viewId)
  {
    _id = viewId;
    _explorer = new TreeExplorer(context);
    _explorer.getJTree().setRootVisible(false);
    // With the root hidden, root handles let the top-level children still be expanded and
    // collapsed.
    _explorer.getJTree().setShowsRootHandles(true);
    _gui.add(new JScrollPane(_explorer.getJTree()), BorderLayout.CENTER);
    // Both press and release are checked, because platforms differ in which of them is the popup
    // trigger.
    _explorer.getJTree().addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        popup(e);
      }

      public void mouseReleased(MouseEvent e)
      {
        popup(e);
      }
    });
  }

  private void popup(MouseEvent e)
  {
    // A popup over a node is not handled by this listener.
    if (e.isPopupTrigger() && _explorer.getJTree().getPathForLocation(e.getX(), e.getY()) == null)
      showPopupInBlankSpace(_contextMenu, e);
  }

  public String getId()
  {
    return _id;
  }

  public Component getGUI()
  {
    return _gui;
  }

  public TreeExplorer getTreeExplorer()
  {
    return _explorer;
  }

  public NavigatorManager getManager()
  {
    return _manager;
  }

  /**
   * Package-private, so only code in this package can link a manager.
   */
  void setManager(NavigatorManager manager)
  {
    _manager = manager;
  }

  public void setRootVisible(boolean visible)
  {
    _explorer.getJTree().setRootVisible(visible);
  }

  /** Has the dock station show the window's title anew. */
  protected void fireTitleChangeListener()
  {
    // putClientProperty fires a property change only when the value differs, so setting the same
    // title again notifies no one.
    _gui.putClientProperty("title", getTitle());
  }

  /** Whether the layout keeps which nodes were expanded. */
  protected boolean isSaveExpansionState()
  {
    return false;
  }

  /** The view's context, with the explorer's selection in it. */
  public Context getContext(EventObject event)
  {
    // The node, element, workspace and project come from the explorer's selection, and only the
    // view comes from the inherited context.
    Context c = _explorer.getContext();
    Context viewContext = super.getContext(event);
    Context merged = new Context(event, viewContext.getView(), c.getNode());
    merged.setElement(c.getElement());
    merged.setWorkspace(c.getWorkspace());
    merged.setProject(c.getProject());
    return merged;
  }

  protected void showPopupInBlankSpace(ContextMenu contextMenu, MouseEvent e)
  {
    // Uses the merged context, so the menu sees the explorer's current selection even though the
    // click was on empty space.
    contextMenu.show(getContext(e));
  }

  public void setToolbarVisible(boolean visible)
  {
    // The toolbar is created only when it is first shown, so hiding a toolbar that was never shown
    // adds nothing. After that, calls only toggle its visibility.
    if (visible && _toolbar == null)
    {
      _toolbar = new Toolbar();
      _gui.add(_toolbar, BorderLayout.NORTH);
    }
    if (_toolbar != null)
      _toolbar.setVisible(visible);
    // Revalidates in every case, so the north area is laid out again.
    _gui.revalidate();
  }

  public Toolbar getToolbar()
  {
    return _toolbar;
  }

  public void loadLayout(PropertyAccess layout)
  {
    // A missing property reads as "false", and any value other than "true" (ignoring case) also
    // counts as false, so the toolbar starts hidden.
    setToolbarVisible(Boolean.parseBoolean(layout.getProperty(_id + ".toolbarVisible", "false")));
  }

  public void saveLayout(PropertyAccess layout)
  {
    // A toolbar that was never created is saved as "false", under the same key that loadLayout
    // reads.
    layout.setProperty(_id + ".toolbarVisible", Boolean.toString(_toolbar != null && _toolbar.isVisible()));
  }

  /** Shows and selects the context's element; false when the window doesn't hold it. */
  public boolean openContext(Context context)
  {
    return false;
  }

  protected void selectContext(Context context)
  {
    // The result of openContext is ignored, so a context that the window doesn't hold is passed
    // over silently.
    openContext(context);
  }
}
