/*
 * Wraps one table column as a leaf node of the project's property tree. constructColumnProperty
 * builds a node from a query record, attaches it to the TableProperties found in the per-project
 * PropertiesCache, and decodes the numeric scan status. Assumed character sets go through the same
 * cache. getCachedAssumedCharSet queries once and then reads the cache until
 * clearCachedAssumedCharset resets it, while getAssumedCharSet walks a fallback chain. Other
 * methods read the scheduled cleanse descriptor, reload scan results or status from the
 * repository, and count exception rows, mostly swallowing SQL failures.
 */
package oracle.duma.gui.common.properties;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.duma.data.cleansing.ScheduledCleanseDescriptor;
import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.data.scan.ScanResult;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.scan.report.ScanReportColumn;

/**
 * Implement the properties for a column. ColumnProperties is a leaf
 * DBObjectProperties.
 */
public class ColumnProperties extends DBObjectProperties
{
  /**
   * Overwritten from the scheduled cleanse descriptor on every getCleanseAction call, so a value
   * given to setCleanseAction lasts only until the next read.
   */
  private CleanseAction cleanseAction = CleanseAction.None;// Regardless of
                                                           // original size and
                                                           // data, what schedule
                                                           // cleansing does to
                                                           // current column
  private boolean allowLosingData = false; // Informs user and allows permit
                                           // conversion with possible losing
                                           // data
  private boolean m_isExcludeFromConversion = false; // true if the column will
                                                     // be excluded from
                                                     // conversion because of
                                                     // uncleanable data
  private boolean m_isAssumedCharsetQueried = false;

  public ColumnProperties(Project project, Column column)
  {
    super(project, column);
  }

  public Column getDBObject()
  {
    return (Column) super.getDBObject();
  }

  public String getColumnName()
  {
    return getName();
  }

  public void refreshColumnProperty()
  {
    getDBObject().refreshColumnProperty();
  }

  /**
   * This method clear the cached assumed character set, and will let the
   * calling of getCachedAssumedCharSet to probe current assumed character set
   * of this column.
   */
  public void clearCachedAssumedCharset()
  {
    m_isAssumedCharsetQueried = false;
    // Resetting both the flag and the cache entry makes the next getCachedAssumedCharSet query the
    // column or database again instead of returning the old value.
    PropertiesCache.getPropertiesCache(getProject()).setAssumedCharacterSet(
        this, null);
  }

  public static ColumnProperties constructColumnProperty(Project project,
      Map<String, Object> resultRecord)
  {
    Column column = new Column(resultRecord);

    // The column is built before this check. A record with no TABLE_ID, or whose table is not in
    // the cache, yields null, which callers must handle.
    if (resultRecord.get("TABLE_ID") == null)
      return null;

    TableProperties tableProperty = PropertiesCache.getPropertiesCache(project)
        .getTablePropertiesSafely(
            (BigDecimal) resultRecord.get("TABLE_ID"));

    if (tableProperty == null)
      return null;

    column.setTable(tableProperty.getTable());

    ColumnProperties columnProperty = new ColumnProperties(project, column);
    columnProperty.setParent(tableProperty);
    ScanStatus scanStatus = ScanStatus.NOT_SCANNED;
    // SCAN_STATUS decodes as follows: null or 0 gives NOT_SCANNED, 1 SCANNED, 2 FAILED, 3
    // RESULTS_INVALIDATED and 4 IN_PROGRESS. Any other value keeps the NOT_SCANNED default, so 7
    // also reads as not scanned.
    BigDecimal scanStatusScan = (BigDecimal) resultRecord.get("SCAN_STATUS");
    if (scanStatusScan == null)
    {
      scanStatus = ScanStatus.NOT_SCANNED;
    }
    else if (scanStatusScan.intValue() == 0)
    {
      scanStatus = ScanStatus.NOT_SCANNED;
    }
    else if (scanStatusScan.intValue() == 1)
    {
      scanStatus = ScanStatus.SCANNED;
    }
    else if (scanStatusScan.intValue() == 2)
    {
      scanStatus = ScanStatus.FAILED;
    }
    else if (scanStatusScan.intValue() == 3)
    {
      scanStatus = ScanStatus.RESULTS_INVALIDATED;
    }
    else if (scanStatusScan.intValue() == 4)
    {
      scanStatus = ScanStatus.IN_PROGRESS;
    }

    columnProperty.setScanStatus(scanStatus);
    return columnProperty;
  }

  /**
   * Get the assumed charset of current column through cache.
   * 
   * @return The assumed charset of current column
   */
  public String getCachedAssumedCharSet()
  {
    if (!m_isAssumedCharsetQueried)
    {
      String cset = null;
      try
      {
        // In post-conversion mode the database character set stands for the column, and any
        // exception in either branch leaves cset null.
        if (getProject().isPostConversionMode())
        {
          cset = getProject().getDatabase().getDBCharacterSet();
        }
        else
        {
          cset = this.getDBObject().getAssumedCharacterSet();
        }
      }
      catch (Exception igored)
      {
      }

      // The flag is set even when the query failed or gave null, and a null is not cached. Later
      // calls therefore return the cache's current entry, possibly null, without querying again
      // until clearCachedAssumedCharset runs.
      m_isAssumedCharsetQueried = true;
      if (cset != null)
        PropertiesCache.getPropertiesCache(getProject()).setAssumedCharacterSet(
            this, cset);

      return cset;
    }
    else
    {
      // This also returns values written by setAssumedCharSet, since both use the same cache
      // entry.
      return PropertiesCache.getPropertiesCache(this.getProject())
          .getAssumedCharacterSet(this);
    }
  }

  /**
   * Get the assumed charset of current column.
   * 
   * @return The assumed charset of current column
   */
  public String getAssumedCharSet()
  {
    String cset = null;

    if (getProject().isPostConversionMode())
    {
      try
      {
        cset = getProject().getDatabase().getDBCharacterSet();
      }
      catch (Exception e)
      {
      }

      return cset;
    }
    else
    {
      // The fallback chain is the cache entry, then the column's own assumed set, then the
      // project's assumed set, then the database set. A null or empty cache entry moves on, the
      // column's value moves on only when null, and the project's when null or empty. Unlike
      // getCachedAssumedCharSet, nothing is written back to the cache.
      cset = PropertiesCache.getPropertiesCache(this.getProject())
          .getAssumedCharacterSet(this);
      if (null == cset || "".equals(cset))
      {
        try
        {
          cset = this.getDBObject().getAssumedCharacterSet();
          if (cset == null)
          {
            cset = getProject().getAssumedCharset();
            if (cset == null || "".equals(cset))
            {
              cset = getProject().getDatabase().getDBCharacterSet();
            }
          }
        }
        catch (Exception ignored)
        {
        }
      }
    }

    return cset;
  }

  /**
   * Change the assumed character set of current column.
   * 
   * @param newCharSet
   *          - The new character set
   */
  public void setAssumedCharSet(String newCharSet)
  {
    // Writes only the cache and leaves the queried flag alone. If getCachedAssumedCharSet has not
    // yet queried, its first call will query and, on a non-null result, overwrite this value.
    PropertiesCache.getPropertiesCache(getProject()).setAssumedCharacterSet(
        this, newCharSet);
    firePropertyChange();
  }

  public CleanseAction getCleanseAction()
  {
    cleanseAction = CleanseAction
        .getScheduledCleansingAction(getScheduledCleanseDescriptor());
    return cleanseAction;
  }

  public void setCleanseAction(CleanseAction action)
  {
    this.cleanseAction = action;
    firePropertyChange();
  }

  public ScheduledCleanseDescriptor getScheduledCleanseDescriptor()
  {
    ScheduledCleanseDescriptor descriptor = null;
    try
    {
      // An SQLException gives a null descriptor, which getCleanseAction then passes on to
      // CleanseAction.getScheduledCleansingAction.
      descriptor = getDBObject().getScheduleCleanseDesc();
    }
    catch (SQLException igored)
    {
    }
    return descriptor;
  }

  public boolean isAllowLosingData()
  {
    return allowLosingData;
  }

  public void setAllowLosingData(boolean allowLosingData)
  {
    this.allowLosingData = allowLosingData;
    firePropertyChange();
  }

  public boolean isExcludeFromConversion()
  {
    return m_isExcludeFromConversion;
  }

  public void setExcludeFromConversion(boolean isExcludeFromConversion)
  {
    // Unlike the other setters this fires no property change, so listeners are not told of the new
    // exclusion.
    m_isExcludeFromConversion = isExcludeFromConversion;
  }

  /**
   * Returns 1 when there is no database object or object ID. Otherwise it mixes the object ID and
   * the internal column number with prime 31, as 31 * (31 + objID hash) + column-number hash, with
   * a null number counting as 0.
   */
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    if (this.m_dbobject == null)
    {
      return result;
    }
    else if (m_dbobject.getObjID() == null)
    {
      return result;
    }

    result = prime * result
        + ((m_dbobject == null) ? 0 : m_dbobject.getObjID().hashCode());

    result = prime
        * result
        + ((getDBObject().getInterColumnNum() == null) ? 0 : getDBObject()
            .getInterColumnNum().hashCode());
    return result;
  }

  /**
   * Objects of different classes never match. Past the null database-object check, when both
   * columns have an internal column number they match only if their tables' object IDs and their
   * column numbers agree. When either number is null, nothing more is compared and the result is
   * true.
   */
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    final DBObjectProperties other = (DBObjectProperties) obj;
    if (m_dbobject == null)
    {
      if (other.m_dbobject != null)
        return false;
    }

    if (getDBObject().getInterColumnNum() != null)
    {
      if (!(other instanceof ColumnProperties))
        return false;

      Column otherColumn = ((ColumnProperties) other).getDBObject();

      if (otherColumn.getInterColumnNum() != null)
      {
        if (!otherColumn.getTable().getObjID().equals(
            this.getDBObject().getTable().getObjID()))
          return false;

        if (!otherColumn.getInterColumnNum().equals(
            this.getDBObject().getInterColumnNum()))
          return false;
      }
    }

    return true;
  }

  /**
   * This method will refresh the scan status of current column.
   * 
   * @param isTruck2ConvertWithIssues
   *          trucks selection of convert with issues
   */
  public void refreshScanStatusConvertWithIssue(boolean isTruck2ConvertWithIssues)
  {
    // Starts at EXCEPTION_FOUND, so a failed repository query is handled as if exceptions were
    // found.
    ScanStatus queriedStatus = ScanStatus.EXCEPTION_FOUND;
    Column dbObject = this.getDBObject();
    try
    {
      queriedStatus = getProject().getDBScanner()
          .queryColumnOldScanStatus(dbObject.getTable(),
              dbObject.getInterColumnNum());
    }
    catch (SQLException ignored)
    {
    }

    // A column never scanned keeps its current status, and the parent is not notified.
    if (queriedStatus == ScanStatus.NOT_SCANNED)
      return;

    // An excluded column is shown as SCANNED whatever the query said. With the convert-with-issues
    // flag on, EXCEPTION_FOUND is also shown as SCANNED, and every other case uses the queried
    // status.
    if (this.isExcludeFromConversion())
    {
      this.setScanStatus(ScanStatus.SCANNED);
    }
    else if (isTruck2ConvertWithIssues)
    {
      if (queriedStatus == ScanStatus.EXCEPTION_FOUND)
      {
        this.setScanStatus(ScanStatus.SCANNED);
      }
      else
      {
        this.setScanStatus(queriedStatus);
      }
    }
    else
    {
      this.setScanStatus(queriedStatus);
    }

    // The parent recomputes its status from its children after this node changes.
    MigrationProperties projectNode = this.getParent();
    if (projectNode != null)
      projectNode.childStatusUpdate(true);
  }

  public void loadScanResult() throws SQLException
  {
    Map<ScanReportColumn, Object> result = null;
    // The table's object ID comes from the tree parent's database object when a tree parent
    // exists, otherwise from the column's own database parent. Together with the internal column
    // number it selects one column's results, and an SQLException reaches the caller.
    if (getParent() != null)
    {
      result = ScanResult
          .getInstance(getProject().getConnectionInfo())
          .getOneColumnResult(
              getParent().getDBObjectNode().getDBobject()
                  .getObjID(), this.getDBObject().getInterColumnNum());
    }
    else
    {
      result = ScanResult
          .getInstance(getProject().getConnectionInfo())
          .getOneColumnResult(
              getDBObject().getParent().getObjID(),
              this.getDBObject().getInterColumnNum());
    }
    this.setScanResult(result);
  }

  /**
   * Returns true if the column has data problem
   * 
   * @return true if the column has data problem
   */
  public boolean hasProblemData()
  {
    // The order matches the three placeholders: owner user number, table object number, internal
    // column number.
    List<Object> args = new ArrayList<Object>(3);
    Column c = getDBObject();
    Table t = c.getTable();
    args.add(t.getUser().getObjID());
    args.add(t.getObjID());
    args.add(c.getInterColumnNum());

    // Get column errors
    final String COLUMN_ERROR_SQL = "select count(*) "
        + " from system.dum$exceptions e, sys.obj$ o, sys.user$ u, sys.col$ c"
        + " where u.user# = ?"
        + "   and o.obj# = ?"
        + "   and c.intcol# = ?"
        + "   and e.obj# = c.obj#"
        + "   and e.intcol# = c.intcol#"
        + "   and c.obj# = o.obj#"
        + "   and o.owner# = u.user#"
        + "   and decode(e.type_scheduled, null, e.type, e.type_scheduled) in (2,4,8)";

    Object counterObj = null;
    try
    {
      // Counts exception rows whose effective type is 2, 4 or 8. The effective type is the
      // scheduled type when one is set and the recorded type otherwise.
      counterObj = SQLUtil.getInstance().executeReturnOneValue(
          this.getProject().getConnectionInfo(), COLUMN_ERROR_SQL, args,
          Types.DECIMAL);
    }
    catch (SQLException ignored)
    {
    }

    // A failed query leaves counterObj null and so reports no problem data.
    int errorCounter = counterObj != null ? ((BigDecimal) counterObj).intValue()
        : 0;
    if (errorCounter == 0)
    {
      return false;
    }

    return true;
  }
}
