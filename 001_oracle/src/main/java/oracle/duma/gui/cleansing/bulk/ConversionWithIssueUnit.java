/*
 * Writes the model's yes or no choice as 1 or 0 for the column, identified by table object id and
 * internal column number, and commits. It then mirrors the value in the column properties, so the
 * tree and the scan status agree.
 */
package oracle.duma.gui.cleansing.bulk;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.duma.data.conversion.DatabaseConversionSQL;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.properties.ColumnProperties;

/**
 * Sets a column's "Allow Conversion of Data with Issues" property to what the job says, in the
 * repository and on the column.
 */
public class ConversionWithIssueUnit extends BulkCleansingUnit
{
  public ConversionWithIssueUnit(ColumnProperties columnProperties, BulkCleansingModel model)
  {
    super(columnProperties, model);
  }

  @Override
  protected Integer doWork() throws SQLException
  {
    boolean allow = m_bulkCleansingModel.isSetColumnsConvertWithIssuesToYes();
    List<Object> params = new ArrayList<Object>(3);
    params.add(allow ? 1 : 0);
    params.add(m_column.getTable().getObjID());
    params.add(m_column.getInterColumnNum());
    SQLUtil.getInstance().executeUpdate(m_connInfo, DatabaseConversionSQL.COL_LOSE_DATA_UPDATE_SQL, params);
    // Committed on m_connInfo at once; unlike pattern replacement, this does not wait for the
    // editor's commit.
    SQLUtil.getInstance().commit(m_connInfo);
    m_columnProperties.setAllowLosingData(allow);
    m_columnProperties.refreshScanStatusConvertWithIssue(allow);
    m_endTime = new java.util.Date();
    return SUCCESS;
  }
}
