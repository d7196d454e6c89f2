/*
 * Base node for database objects: it holds the project node and the properties, and it takes its
 * project and database object from the properties. Subclasses give the node type and the icon
 * kind. getIcon combines the check box state, that kind and the scan status into an icon file
 * name.
 */
package oracle.duma.gui.common;

import javax.swing.Icon;

import oracle.duma.data.common.DBObject;
import oracle.duma.gui.common.properties.DBObjectProperties;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.util.DUMAIcon;
import oracle.duma.gui.util.GuiUtil;

/**
 * The node of a database object (schema, table or column) of a connected
 * project; its properties know it as their node.
 */
public abstract class DBObjectNode extends FolderNode
{
  private final ProjectNode m_projectNode;
  private final DBObjectProperties m_properties;

  protected DBObjectNode(ProjectNode projectNode, DBObjectProperties properties)
  {
    m_projectNode = projectNode;
    m_properties = properties;
    // Registration happens before the subclass constructor runs, so the properties know their node
    // from the start.
    properties.setDBObjectNode(this);
  }

  public ProjectNode getProjectNode()
  {
    return m_projectNode;
  }

  public Project getProject()
  {
    return m_properties.getProject();
  }

  public DBObjectProperties getMigrationProperties()
  {
    return m_properties;
  }

  public DBObject getDBobject()
  {
    return m_properties.getDBObject();
  }

  /**
   * @return {@link Node#USER_NODE}, {@link Node#TABLE_NODE} or {@link Node#COLUMN_NODE}
   */
  public abstract int getNodeType();

  /** "schema", "table" or "column", as the icon files are named. */
  protected abstract String getIconKind();

  /**
   * Without a check box the icon follows the scan status; with one, the file
   * "[check state]_[kind][_status].png" is shown.
   */
  public Icon getIcon(boolean expanded)
  {
    if (!isCheckAble())
      return DUMAIcon.getIcon(m_properties, expanded);
    // A disabled check box always shows as unchecked, whatever its state.
    String check = !isCheckBoxEnabled() ? "disabled_uncheck_"
        : getCheckBoxStatus() == CHECKED ? "check_"
        : getCheckBoxStatus() == HALF_CHECKED ? "halfcheck_" : "uncheck_";
    // When showing the scan status is disabled, the status is ignored and the name has no suffix.
    ScanStatus status = isScanStatusDisable() ? null : m_properties.getScanStatus();
    String suffix = "";
    if (status != null)
    {
      switch (status)
      {
        case FAILED:
          suffix = "_error";
          break;
        case IN_PROGRESS:
          suffix = "_scanning";
          break;
        case PARTIALLY_SCANNED:
          suffix = "_partial";
          break;
        case RESULTS_INVALIDATED:
          suffix = "_invalid";
          break;
        case EXCEPTION_FOUND:
          suffix = "_exception";
          break;
        case SCANNED:
          suffix = "_scanned";
          break;
        // Other statuses add no suffix.
        default:
          break;
      }
    }
    // A checked, scanned table gives check_table_scanned.png, and a column with a disabled check
    // box and no status gives disabled_uncheck_column.png.
    return GuiUtil.getIcon(check + getIconKind() + suffix + ".png");
  }
}
