/*
 * Represents one saved connection in the navigator: it wraps a project and its database
 * properties, whose children become the dictionary and application folder nodes once the database
 * is connected. Loading goes through FolderNode, and open clears and reloads the children when
 * asked, with a one-shot flag that can suppress a single reload. The tree's mouse listener
 * forwards clicks here, and a double click on a disconnected node starts the connect action.
 */
package oracle.duma.gui.common;

import java.awt.event.MouseEvent;
import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

import oracle.duma.gui.common.properties.AppFolderProperties;
import oracle.duma.gui.common.properties.DataDicProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.menu.ProjectAction;
import oracle.duma.gui.util.DUMAIcon;

/**
 * The node of one database connection. Once connected its children are the
 * data dictionary folder and the application schemas folder. A double click
 * connects.
 */
public class ProjectNode extends FolderNode
{
  private final Project m_project;
  private final DatabaseProperties m_properties;
  /**
   * Consumed by the next open: open resets it to true, so setReloadFlag(false) skips only one
   * reload.
   */
  private boolean m_reload = true;

  public ProjectNode(Project project)
  {
    m_project = project;
    m_properties = new DatabaseProperties(project);
  }

  public Project getProject()
  {
    return m_project;
  }

  public DatabaseProperties getDatabaseMigrationProperties()
  {
    return m_properties;
  }

  public DatabaseProperties getMigrationProperties()
  {
    return m_properties;
  }

  public String getShortLabel()
  {
    return m_project.getProjectName();
  }

  public String getLongLabel()
  {
    return m_project.getConnectionInfo().toString();
  }

  public boolean isLeaf()
  {
    // Always reports not leaf, so a disconnected database still shows an expand handle.
    return false;
  }

  public Icon getIcon(boolean expanded)
  {
    if (!m_project.isConnected())
      return DUMAIcon.DBCONN;
    return DUMAIcon.getIcon(m_properties, expanded);
  }

  /**
   * Nothing is loaded while the database is not connected.
   */
  protected void loadChildrenImpl() throws SQLException
  {
    // Returns without setting the loaded flag, so expanding after connecting loads the children.
    if (!m_project.isConnected())
      return;
    m_properties.loadChildren();
    for (MigrationProperties p : m_properties.getChildren())
    {
      // Child properties of any other type are skipped and get no node.
      if (p instanceof DataDicProperties)
        addChildNode(new DataDicNode(this, (DataDicProperties) p));
      else if (p instanceof AppFolderProperties)
        addChildNode(new AppFolderNode(this, (AppFolderProperties) p));
    }
    setLoaded(true);
  }

  /**
   * Whether the project is in its post-conversion verification mode.
   */
  public boolean isVerificationMode()
  {
    return m_project.isValidationMode();
  }

  /**
   * @return whether this is the connected database and the tree's selection is
   *         this node or below it
   */
  public boolean isSelectedNodeBlongToConnectedDBNode()
  {
    ProjectTree tree = ProjectTree.getProjectTree();
    TreePath path = tree.getSelectionPath();
    // Component 0 is the hidden root, so component 1 is the project node of the selection.
    return tree.getConnectedProjectNode() == this && path != null && path.getPathCount() > 1
        && path.getPathComponent(1) == this;
  }

  /**
   * @param reload false to keep the children already loaded at the next open
   */
  public void setReloadFlag(boolean reload)
  {
    m_reload = reload;
  }

  /**
   * Shows the children of the connected database.
   * 
   * @param reload true to load them again (unless the reload flag is off)
   */
  public void open(boolean reload)
  {
    if (reload && m_reload)
    {
      removeAllChildren();
      setLoaded(false);
    }
    m_reload = true;
    loadChildren();
    // Tells the model the children changed, because removeAllChildren bypasses the model.
    updateNodeGui();
  }

  public void mouseClicked(MouseEvent e)
  {
    if (e.getClickCount() == 2 && !m_project.isConnected())
      new ProjectAction().connect(this);
  }
}
