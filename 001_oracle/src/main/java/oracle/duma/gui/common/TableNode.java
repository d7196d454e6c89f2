/*
 * Shows a table in the navigator with its columns as lazily loaded children, built from the
 * table's properties. The node can load columns filtered for a report, reload them after columns
 * change, and reread the table from the repository, where the returned code decides between
 * leaving the node as it is, reloading its columns or removing it. Popup triggers on press or
 * release open the table's popup menu.
 */
package oracle.duma.gui.common;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;

import oracle.duma.data.common.Table;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.scan.report.ScanReportColumn;
import oracle.duma.gui.menu.TableNodePopup;
import oracle.duma.util.DMULogger;

/**
 * The node of a table (or materialized view container): its children are its
 * columns. A right click shows the table's menu.
 */
public class TableNode extends DBObjectNode
{
  private static final DMULogger s_logger = DMULogger.getLogger(TableNode.class.getName());

  public TableNode(ProjectNode projectNode, TableProperties properties)
  {
    super(projectNode, properties);
  }

  public TableProperties getMigrationProperties()
  {
    return (TableProperties) super.getMigrationProperties();
  }

  public Table getDBobject()
  {
    return (Table) super.getDBobject();
  }

  public int getNodeType()
  {
    return TABLE_NODE;
  }

  protected String getIconKind()
  {
    return "table";
  }

  protected void loadChildrenImpl() throws SQLException
  {
    getMigrationProperties().loadChildren();
    // Every child of the table properties must be column properties; the cast throws otherwise.
    for (MigrationProperties p : getMigrationProperties().getChildren())
      addChildNode(new ColumnNode(getProjectNode(), (ColumnProperties) p));
    setLoaded(true);
  }

  public String getTableName()
  {
    return getMigrationProperties().getTableName();
  }

  /**
   * Loads the columns for a report: with <code>filtered</code>, only the
   * columns that qualify for the report columns.
   */
  public void loadChildrenIfExport(boolean filtered, ScanReportColumn[] columns)
  {
    // Passes the filter through to the properties and marks the node loaded, so a later expansion
    // does not load the full column list over the filtered one.
    getMigrationProperties().loadChildren(filtered, columns);
    for (MigrationProperties p : getMigrationProperties().getChildren())
      addChildNode(new ColumnNode(getProjectNode(), (ColumnProperties) p));
    setLoaded(true);
  }

  /**
   * Reads the table again after its columns changed (e.g. were cleansed), and
   * shows its columns again.
   */
  public void updateRelatedInformation(List<ColumnProperties> columns, EventID event)
  {
    getMigrationProperties().updateRelatedInformation(columns, event);
    // The properties are updated first; then the node is emptied and unmarked, so loadChildren
    // builds nodes from the updated columns instead of returning early.
    removeAllChildren();
    setLoaded(false);
    loadChildren();
    updateNodeGui();
  }

  /**
   * Reads the table again from the repository. When it changed, its columns
   * are loaded again (or, when it left the repository, it leaves the tree).
   * 
   * @return true when the table changed, so that editors of it must close
   */
  public boolean refreshTable()
  {
    TableProperties tp = getMigrationProperties();
    BigDecimal result;
    try
    {
      result = getProject().getRepository().refreshTable(tp);
    }
    catch (SQLException e)
    {
      s_logger.logException(Level.SEVERE, e);
      // On a database error the tree is left as it was, and false tells callers to keep their
      // editors.
      return false;
    }
    // A null or zero result returns false and leaves the node untouched.
    if (result == null || result.intValue() == 0)
      return false;
    // Codes 2 and 3 detach both the properties and the node; any other nonzero code, such as 1,
    // takes the reload branch.
    if (result.intValue() == 2 || result.intValue() == 3)
    {
      tp.removeFromParent();
      removeFromParent();
    }
    else
    {
      // The properties' children, the table's children and the node's children are all emptied and
      // marked unloaded, so loadChildren reads the columns again instead of reusing the old ones.
      tp.setChildrenLoaded(false);
      tp.getChildren().clear();
      tp.getTable().removeChildren();
      removeAllChildren();
      setLoaded(false);
      loadChildren();
    }
    updateNodeGui();
    return true;
  }

  public void mouseReleased(MouseEvent e)
  {
    // The popup needs the tree to place itself, so a node with no tree shows none.
    if (e.isPopupTrigger() && getTree() != null)
      TableNodePopup.getPopup().show(this, getTree(), e);
  }

  public void mousePressed(MouseEvent e)
  {
    // Delegating lets the same check catch the popup trigger whether the platform reports it on
    // press or on release.
    mouseReleased(e);
  }
}
