/*
 * Represents one schema, building its two group children at construction. It fills them from the
 * properties cache, or otherwise asks the cache to refresh this user. It also holds the counts of
 * tables and rows to convert, and each change to a count fires a property change. Scan results are
 * loaded for the schema itself and for each group by the user's object ID.
 */
package oracle.duma.gui.common.properties;

import java.sql.SQLException;

import oracle.duma.data.common.User;
import oracle.duma.data.scan.ScanResult;
import oracle.duma.gui.common.Project;

/**
 * The properties of a schema (a database user). Its children are always two
 * aggregates: child 0 holds its tables, child 1 its materialized view
 * containers.
 */
public class SchemaProperties extends DBObjectProperties
{
  private long m_convertTablesNumber;
  private long m_convertRowsNumber;

  public SchemaProperties(Project project, User user)
  {
    super(project, user);
    // The order matters: loadChildScanResult passes each child's index as the group number, so the
    // table group must stay at 0 and the materialized view group at 1.
    addChild(new AggregateTableProperties(project));
    addChild(new AggregateMVProperties(project));
  }

  public User getDBObject()
  {
    return (User) super.getDBObject();
  }

  public String getUserName()
  {
    return getDBObject().getName();
  }

  /**
   * Reads the schema's tables and materialized views again.
   */
  public synchronized void reloadChildren() throws SQLException
  {
    // Clearing the flag first means that, if the refresh throws, the next loadChildren still tries
    // again.
    setChildrenLoaded(false);
    PropertiesCache.getPropertiesCache(getProject()).refreshUser(this);
  }

  public long getConvertTablesNumber()
  {
    return m_convertTablesNumber;
  }

  public void setConvertTablesNumber(long number)
  {
    m_convertTablesNumber = number;
    firePropertyChange();
  }

  public long getConvertRowsNumber()
  {
    return m_convertRowsNumber;
  }

  public void setConvertRowsNumber(long number)
  {
    m_convertRowsNumber = number;
    firePropertyChange();
  }

  /**
   * The tables come from the properties cache when it holds them; otherwise
   * the schema's tables and materialized views are read from the database.
   */
  public synchronized void loadChildren() throws SQLException
  {
    if (isChildrenLoaded())
      return;
    PropertiesCache cache = PropertiesCache.getPropertiesCache(getProject());
    // The cache path runs only while the two groups are present. There the groups just sort what
    // they hold; otherwise the cache refreshes this user, and the loaded flag is not set here.
    if (cache.isReadyForRead() && getChildCount() == 2)
    {
      for (MigrationProperties aggregate : getChildren())
        aggregate.loadChildren();
      setChildrenLoaded(true);
    }
    else
      cache.refreshUser(this);
  }

  public void loadScanResult() throws SQLException
  {
    // The result is stored in m_scanResult directly, with no loaded flag to set.
    m_scanResult = ScanResult.getInstance(getProject().getConnectionInfo())
        .getUserResult(getDBObject().getObjID());
  }

  public void loadChildScanResult() throws SQLException
  {
    ScanResult result = ScanResult.getInstance(getProject().getConnectionInfo());
    for (int i = 0; i < getChildCount(); i++)
      getChildAt(i).setScanResult(result.getUserTableGroupScanResult(getDBObject().getObjID(), i));
    setChildScanResultLoaded(true);
  }
}
