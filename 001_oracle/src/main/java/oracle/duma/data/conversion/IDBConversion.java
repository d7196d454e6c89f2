/*
 * Declares the operations a conversion back end must offer: holding the application and system
 * table conversion plans, preparing and running conversion SQL for a Project and runtime set,
 * pausing and resuming a run, and querying conversion state. Results that come back as rows are
 * lists of String-keyed maps. The shown interface fixes no call order between these methods.
 */
package oracle.duma.data.conversion;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.conversion.plan.TableConversionPlan;
import oracle.duma.gui.panel.SQLDetailModel;

public interface IDBConversion {
  public List<TableConversionPlan> getApplicationTableConversionPlan();

  public void setApplicationTableConversionPlan(List<TableConversionPlan> plan);

  public void setSystemTableConversionPlan(List<TableConversionPlan> plan);

  /**
   * Declares the broad Exception, while the other throwing methods here narrow to SQLException,
   * plus IOException for LoadSQLFromDatabase.
   */
  public void initConversionSQL(
                                Project project, int runtimeSetID, List<TableConversionPlan> selectedTables)
    throws Exception;

  public void resetConversionSQL(Project project, TableConversionPlan plan)
    throws SQLException;

  /**
   * Adds a flag to the two-argument form that tells system-table plans from application-table
   * plans, mirroring the two plan setters above.
   */
  public void resetConversionSQL(
                                 Project project, TableConversionPlan plan, boolean forSysTable)
    throws SQLException;

  public boolean enableCreateDiag();

  public long executeTableConversionSQL(
                                        Project project, int runtimeSetID, int conversionLevel, boolean checkpoint,
                                        boolean fastMode)
    throws SQLException;

  public void suspendConvert();

  public void resumeConvert();

  public ArrayList<Map<String, Object>> generateConversionSQL(String procedureName)
    throws SQLException;

  /**
   * Same as the one-argument form but also passes a parameter list; each returned row is a Map
   * keyed by String.
   */
  public ArrayList<Map<String, Object>> generateConversionSQL(
                                                         String procedureName, List<Object> params)
    throws SQLException;

  /**
   * Row-returning query that starts at startRow; the two booleans decide which rows are excluded
   * from the result.
   */
  public ArrayList<Map<String, Object>> getConvertibleTables(
                                                       int startRow, boolean excludeConverted, boolean excludeConterminous)
    throws SQLException;

  public List<Map<String, Object>> getChangedObjectsByConversion(int i)
    throws SQLException;

  public void executeConversionSQL(
                                   SQLDetailModel sqlModel, int tableId, int unitSQLNo, int runTimeSetId)
    throws SQLException;

  public int queryExceptionData(String tableName) throws SQLException;

  public String queryOldestScanResultsDate(ConversionMethod conversionMethod)
    throws SQLException;

  public void updateTargetTableSpace(
                                     BigDecimal objId, String tableSpaceName) throws SQLException;

  public boolean isNeedSecondPhaseScan() throws SQLException;

  public int getThreadCount();

  public SQLDefaultCachePage LoadSQLFromDatabase(
                                                 int obj2Load, int offset, int increCount, int itemSize) throws SQLException, IOException;
}
