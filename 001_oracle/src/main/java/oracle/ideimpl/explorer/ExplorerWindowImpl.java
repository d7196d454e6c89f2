/*
 * A dockable view around an optional Explorer: its GUI, title and tab name come from the explorer
 * once one is set, falling back to the id. The contexts it hands out carry the workspace and
 * project of the context it was opened for.
 */
package oracle.ideimpl.explorer;

import java.awt.Component;
import java.util.EventObject;

import oracle.ide.Context;
import oracle.ide.docking.DockableView;
import oracle.ide.explorer.Explorer;

/**
 * The dockable window that shows an explorer, under the id it was made with.
 */
public class ExplorerWindowImpl extends DockableView
{
  private final String _id;
  private Explorer _explorer;
  private Context _context;

  protected ExplorerWindowImpl(String id)
  {
    _id = id;
  }

  public String getId()
  {
    return _id;
  }

  protected synchronized void setExplorer(Explorer explorer)
  {
    _explorer = explorer;
  }

  public synchronized Explorer getExplorer()
  {
    return _explorer;
  }

  /** The context the window was opened for; its views' contexts name its workspace and project. */
  public void setContext(Context context)
  {
    _context = context;
  }

  public Context getContext(EventObject event)
  {
    // Only the workspace and project are laid over the inherited context; with no opening context
    // set, the context is returned unchanged.
    Context c = super.getContext(event);
    if (_context != null)
    {
      c.setWorkspace(_context.getWorkspace());
      c.setProject(_context.getProject());
    }
    return c;
  }

  /** Whether one window serves every context. */
  protected boolean isSingleton()
  {
    // False until an explorer is set.
    return _explorer != null && _explorer.isSingleInstance();
  }

  public Component getGUI()
  {
    // Null until setExplorer has been called.
    return _explorer != null ? _explorer.getGUI() : null;
  }

  public String getTitleName()
  {
    // Until an explorer is set, the title is the id and the tab name follows the title.
    return _explorer != null ? _explorer.getTitle() : getId();
  }

  public String getTabName()
  {
    return _explorer != null ? _explorer.getTabName() : getTitleName();
  }
}
