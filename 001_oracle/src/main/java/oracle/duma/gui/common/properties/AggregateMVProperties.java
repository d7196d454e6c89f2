/*
 * Groups a schema's materialized view containers as the schema's second child. It loads nothing
 * itself: it sorts the children it was given and passes scan-result requests up to its schema.
 */
package oracle.duma.gui.common.properties;

import java.sql.SQLException;

import oracle.duma.gui.common.Project;
import oracle.duma.gui.dialog.DialogConstants;

/**
 * The "Materialized Views" group of a schema: its materialized view containers.
 */
public class AggregateMVProperties extends MigrationProperties
{
  public AggregateMVProperties(Project project)
  {
    super(project);
  }

  public String getName()
  {
    return DialogConstants.getString("MATERIALIZED_VIEWS");
  }

  public String toString()
  {
    return getName();
  }

  /**
   * The tables are added by the schema's load (see PropertiesCache); this
   * only orders them.
   */
  public synchronized void loadChildren() throws SQLException
  {
    if (isChildrenLoaded())
      return;
    sort();
    setChildrenLoaded(true);
  }

  /**
   * The schema fills in the scan results of both its groups in one call, so asking for this
   * group's result loads the table group's result too.
   */
  public void loadScanResult() throws SQLException
  {
    if (getParent() != null)
      getParent().loadChildScanResult();
  }

  public void loadChildScanResult() throws SQLException
  {
    for (MigrationProperties table : getChildren())
      table.loadScanResult();
    setChildScanResultLoaded(true);
  }
}
