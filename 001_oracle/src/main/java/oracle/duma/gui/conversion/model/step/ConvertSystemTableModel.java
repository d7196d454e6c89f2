/*
 * Generates, stores, pages and runs the conversion SQL for the step identified by the literal 300,
 * which covers convertible dictionary tables, and listens to the shared DBConversion engine for
 * that step's events. initSQLs either builds fresh plans (initSQLsImpl: table plans from
 * getConvertibleSystemTables plus CLOB-column UPDATE plans from initDictCLOBSQLs, then sorted,
 * numbered and stored) or, in recovery mode, rebuilds the plans and reloads stored SQL.
 * initSQLCache then keeps only a first page's worth of plan SQL in memory and registers page
 * ranges and error indexes with the DBConvertor. run hands execution to DBConversion and derives
 * the final status, while update reacts to error, loading and retry events during the run. The
 * in-progress flag raised at the start of generation is cleared by checkAborted on abort, by
 * initSQLs on failure, and at the successful end of either path.
 */
package oracle.duma.gui.conversion.model.step;

import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.JOptionPane;

import oracle.duma.data.conversion.ConversionEvent;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.common.properties.PropertiesCache;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.ActionOption;
import oracle.duma.gui.conversion.DBConvertor;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.conversion.panel.PageNumberWrapper;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.conversion.plan.TableConversionPlan;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;
import oracle.duma.util.LogUtil;
import oracle.duma.util.ProgressEvent;
import oracle.ide.Ide;

/**
 * This class contains the related model for "Convert System Tables" page
 * 
 */
public class ConvertSystemTableModel extends ConvertorStepModel implements Observer
{  
  protected int m_currentPlanIndex = 0;  
  /**
   * Plans for this step, built by initSQLsImpl or restoreSQL4ConversionPlan and walked in order by
   * initSQLCache to decide which SQL stays in memory.
   */
  protected List<TableConversionPlan> m_plansList;
  private DMULogger m_logger = DMULogger.getLogger(ConvertSystemTableModel.class.getName()); //$NON-NLS-1$
  
  public ConvertSystemTableModel(DBConvertor dbConvertModel)
  {
    // The same literal 300 is later passed to DBConversion calls and compared in update, so all of
    // them refer to one step; registering as an observer here is what lets update receive the
    // engine's events, and run removes the registration once a run completes.
    super(dbConvertModel, 300);
    ((Observable)this.getDBConversion()).addObserver(this);
  }
  
  /**
   * Lets every caller simply return on abort: the in-progress flag is cleared here, so no caller
   * needs its own cleanup for that case.
   */
  private boolean checkAborted()
  {
    boolean aborted = isAbort();
    if (aborted)
    {
      this.setInProgress(false);
    }
    return aborted;
  }
  
  /**
   * Builds one UPDATE_ALL plan per dictionary table holding qualifying CLOB columns, each with one
   * UPDATE that rewrites all of that table's columns through SYS_OP_CSCONV. Returns an empty list
   * for multi-byte databases or on early abort; on a later abort it returns the plans built so
   * far.
   */
  private List<TableConversionPlan> initDictCLOBSQLs() throws SQLException, IOException
  {
    //  to protect outside exception for other methods in this
    // class.
    this.setInProgress(true);
    
    List<TableConversionPlan> sqlList = new ArrayList<TableConversionPlan>();
    // No CLOB plans are produced for a multi-byte database; the step is marked initialised and the
    // flag released before the early return.
    if (this.getDatabase().isMultiByteDatabase())
    {   
      this.setSQLInited(true);
      this.setInProgress(false);
      return sqlList; 
    } 

    StringBuilder sql = new StringBuilder();
    // The two branches split tables by whether they appear in ALL_NESTED_TABLES (the first joins
    // to it, the second requires its absence), so every column of one table carries the same
    // is_nest_storage_table value; UNION also drops duplicate rows.
    sql.append("select o.obj# table_id, o.owner#, c.intcol# column_id, u.name user_name, o.name table_name, c.name column_name, 1 is_nest_storage_table  "  
        + "from sys.col$ c, sys.obj$ o, sys.user$ u, system.dum$columns dc, ALL_NESTED_TABLES n, system.dum$tables dt "
        + "where c.obj# = o.obj# "
        + "  and u.user# = o.owner# "
        + "  and c.charsetform = 1 "
        + "  and bitand(c.property, 128) = 128 "
        + "  and o.name != 'DEF$_TEMP$LOB' "
        + "  and dc.obj# = c.obj# "
        + "  and dc.intcol# = c.intcol# "
        + "  and dc.convertible > 0 "
        + "  and u.name = n.OWNER "
        + "  and o.name = n.TABLE_NAME  "
        + "  and dt.obj# = dc.obj# "
        + "  and dt.dictionary = 1" //check if table is from sys
        + "union  "
        + "select o.obj# table_id, o.owner#, c.intcol# intcol#, u.name username, o.name table_name, c.name column_name, 0 is_nest_storage_table "  
        + "  from sys.col$ c, sys.obj$ o, sys.user$ u, system.dum$columns dc, system.dum$tables dt "
        + " where c.obj# = o.obj# "
        + "   and u.user# = o.owner# "
        + "   and c.charsetform = 1 "
        + "   and bitand(c.property, 128) = 128 "
        + "   and o.name <> 'DEF$_TEMP$LOB' "
        + "   and o.name <> 'RULE$' "
        + "   and dc.obj# = c.obj# "
        + "   and dc.intcol# = c.intcol# "
        + "   and dc.convertible > 0 "
        + "   and not exists(select * from ALL_NESTED_TABLES n where n.owner= u.name and n.table_name=o.name) "
        + "   and dt.obj# = dc.obj# "
        + "   and dt.dictionary = 1");//check if table is from sys

    // Each row comes back as a map keyed by the upper-case column aliases of the query, which is
    // why TABLE_ID, COLUMN_ID and the others are read below.
    List result = this.getDBConversion().generateConversionSQL(sql.toString());
    notifyProgress(5, this.getStepInfo());
    if (checkAborted())
    {
      return sqlList;
    }   
    
    TableConversionPlan tp = null;
    // Groups columns by table ID so that one UPDATE per table can set all of its columns at once;
    // rows keep the order in which the query returned them.
    Map<BigDecimal, List<ClobColumn>> tempTables = new HashMap();
    for(Iterator<Map> iterator=result.iterator(); iterator.hasNext();)
    {
      if (checkAborted())
      {
        return sqlList;
      }
      Map row = iterator.next();
      BigDecimal table_id = (BigDecimal) row.get("TABLE_ID"); //$NON-NLS-1$
      ClobColumn clobColumn = new ClobColumn(table_id, (BigDecimal) row.get("COLUMN_ID"), //$NON-NLS-1$
                                             (String)row.get("USER_NAME"), //$NON-NLS-1$
                                             (String)row.get("TABLE_NAME"), //$NON-NLS-1$
                                             (String)row.get("COLUMN_NAME"), //$NON-NLS-1$
                                             ((BigDecimal)row.get("IS_NEST_STORAGE_TABLE")).intValue() == 1); //$NON-NLS-1$
      List<ClobColumn> clobColumns = tempTables.get(table_id);
      if(clobColumns == null)
      {
        clobColumns = new ArrayList<ClobColumn>();
        tempTables.put(table_id, clobColumns);
      }
      clobColumns.add(clobColumn);
    }
    result = null;
    sql = null;
    Set<BigDecimal> tableIDs = tempTables.keySet();
    PropertiesCache cache = PropertiesCache.getPropertiesCache(this.getProject());
    // Table properties are looked up once for the whole set of grouped IDs rather than per row.
    List<TableProperties> ps = cache.getTableProperties(tableIDs);
    
    notifyProgress(50, this.getStepInfo());
    if (checkAborted())
    {
      return sqlList;
    }      
    
    for (TableProperties tp_p : ps)
    {
      if (checkAborted())
      {
        break;
      }
      
      // External tables get no plan and no UPDATE.
      if (tp_p.getTable().isExternalTable())
        continue;
      tp = new TableConversionPlan(tp_p);
      tp.setConversionMethod(ConversionMethod.UPDATE_ALL);
      BigDecimal ti = tp_p.getTable().getObjID();
      tp.addSQLDetailModelList(SQLScriptExporter.getInstance(this.getProject(), this.getDBConvertModel().getDBName()).getSQLDetailModels(ti, false));
      
      List<ClobColumn> clobColumns = tempTables.get(ti);
      // The first column decides the hint and the schema and table names for the whole statement;
      // this holds because all columns of a table share these values, as the query guarantees.
      ClobColumn sampleClobColumn = clobColumns.get(0);
      
      StringBuffer updateSQL = new StringBuffer("UPDATE ");
      if (sampleClobColumn.isNestedStorageTable)
      {
        updateSQL.append(" /*+NESTED_TABLE_GET_REFS*/ ");
      }
      updateSQL.append(sampleClobColumn.getUserName()).append(".") //$NON-NLS-1$
        .append(sampleClobColumn.getTableName()).append(" set ");//$NON-NLS-1$
      
      StringBuffer updateSQL_COLUMN = new StringBuffer();
      // Example: table T of user U with columns A and B gives UPDATE U.T set A =
      // SYS_OP_CSCONV(A,'AL16UTF16'), B = SYS_OP_CSCONV(B,'AL16UTF16'); a nested storage table
      // adds the NESTED_TABLE_GET_REFS hint after UPDATE.
      updateSQL_COLUMN.append(String.format("%s = SYS_OP_CSCONV(%s,'AL16UTF16')"
                                                         , sampleClobColumn.getColumnName()
                                                         , sampleClobColumn.getColumnName()));
      
      updateSQL.append(updateSQL_COLUMN.toString());
      for(int i = 1; i < clobColumns.size(); i++)
      {
        ClobColumn clobColumn = clobColumns.get(i);
        updateSQL_COLUMN = new StringBuffer();
        updateSQL_COLUMN.append(String.format(", %s = SYS_OP_CSCONV(%s,'AL16UTF16')"
                                                             , clobColumn.getColumnName()
                                                             , clobColumn.getColumnName()));
        updateSQL.append(updateSQL_COLUMN.toString());
      }
      // The UPDATE is added after the exporter's SQL for the same table, so it follows them in the
      // plan's list.
      SQLDetailModel iSQL = new SQLDetailModel(ti, updateSQL.toString());
      iSQL.setActionType(SQLDetailModel.ActionType.ACTION_UPDATE);
      iSQL.setActionObj(ti);
      tp.addSQLDetailModel(iSQL);
      sqlList.add(tp);
    }
    
    notifyProgress(75, this.getStepInfo());
    // A break in the loop above on abort leads here, where the flag is cleared once more before
    // the partial list is returned.
    if (this.isAbort())
    {
      // to free m_inProgress if it is true.
      setInProgress(false);
    }
    return sqlList;
  }
  
  /** This method used to initialize the cached map for SQLs
   * @throws SQLException */
  private void initSQLCache() throws SQLException
  {    
    // Walks plans in order; a plan is loaded whole as long as fewer than SQL_PAGE_NUMBER SQLs were
    // loaded before it. If SQL_PAGE_NUMBER were 100 and plans held 60, 50 and 30 SQLs, the first
    // two load (110 in memory), and the third is cleared because the count is already 110.
    int currentSQLCount = 0;
    boolean isAllLoadedFromDB = true;

    List<SQLDetailModel> tempList = null;
    for(TableConversionPlan tp : this.m_plansList)
    {
      tempList = tp.getSQLDetailList();
      // Clearing the list of a later plan frees its SQL from memory; those SQLs stay in
      // system.dum$sqltext and are loaded by page later, which is why the all-loaded flag is set
      // to false.
      if(currentSQLCount >= SQL_PAGE_NUMBER)
      {
        tempList.clear();
        isAllLoadedFromDB = false;
      }
      else
      {
        this.getAllSQLs().addAll(tempList);
      }
      // After a clear the size added is zero, so the count stops growing once the limit is passed.
      currentSQLCount += tempList.size();
    }
    this.setAllLoadedFromDB(isAllLoadedFromDB);
    // The all-loaded flag is recorded just before this call, which chooses between in-memory and
    // database page numbering.
    this.initSQLPageNumber();
    
    // The default cache page becomes both the page shown and the page being run, and it gets the
    // detail listener so status changes of its SQLs reach this model.
    this.getDBConvertModel().setCurrentPage(this.getDefaultCachePage());
    this.setRunningCachePage(this.getDefaultCachePage());
    this.getDefaultCachePage().addSQLDetailModelListener(this.getSQLDetailModelListener());
  }
  
  /**
   * Registers the page ranges and the error SQL indexes of this step.
   * @throws SQLException 
   */
  private void initSQLPageNumber() throws SQLException
  {
    // With no SQL for the step, no page range or error index is registered.
    if(this.getTotalSQLCount() == 0)
    {
      return;
    }
    PageNumberWrapper pageNumber = null;  
    ResultSet rs = null;
    // With everything in memory there is one page covering indexes 1 to the total, and error
    // indexes come from the SQL statuses already held.
    if(this.isAllLoaded() && this.getTotalSQLCount() > 0)
    {
      pageNumber = new PageNumberWrapper(getStepValue(), 1, getTotalSQLCount());
      this.getDBConvertModel().addPageNumber(getStepValue(), pageNumber);
      for(SQLDetailModel model : this.getAllSQLs())
      {
        if(SQLStatus.FINISHED_WITH_ERROR == model.getStatus())
        {
          this.getDBConvertModel().addErrorSQLIndex(getStepValue(), model.getSqlIndex());
        }
      }
      return;
    }else
    {
      // Otherwise the stored SQL is scanned in order# and split into pages. A new page starts only
      // at an object ID not seen before and once the current page holds at least SQL_PAGE_NUMBER
      // rows, so an object's SQLs are not split across pages.
      int currentSQLCount = 0;
      int startIndex = 1;
      int totalSQLCount = 0;
      String stepSQLquery = "SELECT step#, obj#, order#, sqltext, sqlcode, action_on_error, \n"
          + "       sqlmessage, time_start, time_end, action_type, action_obj#, \n"
          + "       action_subobj#, action_length, action_schema, action_name, \n"
          + "       action_subname, objflag, env_current_schema, env_edition, \n"
          + "       env_nls_length_semantics, env_plscope_settings, \n"
          + "       env_plsql_ccflags, env_plsql_code_type, env_plsql_debug, \n"
          + "       env_plsql_optimize_level, env_plsql_warnings \n"
          + "  FROM system.dum$sqltext \n"
          + " WHERE step# = ? \n"
          + " ORDER BY order# ";      
      Set<BigDecimal> currentObjSet = new HashSet<BigDecimal>();
      List inParams = new ArrayList(1);
      inParams.add(this.getStepValue());
      rs = SQLUtil.getInstance().getResultSet(this.getConnectionInfo(), 0, stepSQLquery, inParams);
      while (rs.next())
      {
        totalSQLCount++;
        // Error indexes are the 1-based row positions in order# order, matching the indexes
        // assigned when the SQL was stored.
        if(SQLStatus.FINISHED_WITH_ERROR == SQLStatus.parseSQLCode(rs.getBigDecimal("SQLCODE"))) //$NON-NLS-1$
        {
          this.getDBConvertModel().addErrorSQLIndex(getStepValue(), totalSQLCount);
        }
        BigDecimal currentObj = rs.getBigDecimal("OBJ#");//$NON-NLS-1$
        // Example with SQL_PAGE_NUMBER 2 and rows for objects A, A, A, B, B, C: the third A stays
        // on page 1 because A was already seen, B closes page 1..3, C closes page 4..5, and the
        // check after the loop adds page 6..6.
        if(!currentObjSet.contains(currentObj) && currentSQLCount >= SQL_PAGE_NUMBER)
        {
          pageNumber = new PageNumberWrapper(getStepValue(), startIndex, startIndex + currentSQLCount - 1);
          this.getDBConvertModel().addPageNumber(getStepValue(), pageNumber);
          startIndex += currentSQLCount;
          currentSQLCount = 0;
        }
        currentObjSet.add(currentObj);
        currentSQLCount++;        
      }
      // Registers the last, partly filled page, which the loop never closes itself.
      if(currentSQLCount > 0)
      {
        pageNumber = new PageNumberWrapper(getStepValue(), startIndex, startIndex + currentSQLCount - 1);
        this.getDBConvertModel().addPageNumber(getStepValue(), pageNumber);
      }
    }
    SQLUtil.getInstance().close(rs);
  }
  
  /* (non-Javadoc)
   * @see oracle.duma.gui.conversion.model.ConvertorStepModel#initSQLs()
   */
  public void initSQLs() throws SQLException, IOException
  {
    // Returns at once if the SQL was already generated, so repeated calls do not rebuild it.
    if(this.isSQLInited())
    {
      return;
    }
    //  to protect outside exception for other methods in this
    // class.
    this.setInProgress(true);
    
    long beginTime = System.currentTimeMillis();
    
    m_logger.logMessage(Level.FINE, "DMU-40041", LogMessageType.START, new Object[]{getStepName()}); //$NON-NLS-1$
      
    //**** Step 1: Clear the SQL cache ****//
    this.clearSQLCache();
    
    try
    {
      // Recovery mode reloads what is already stored in system.dum$sqltext; otherwise old step SQL
      // is cleared and everything is generated again.
      if(this.isRecoveryMode())
      {
        initSQLsForRecovery();
      } 
      else
      {
        initSQLsImpl();
      }
    }catch (SQLException e)
    {
      // to free m_inProgress
      this.setInProgress(false);
      // Both checked exceptions release the in-progress flag before being rethrown; this also
      // covers the SQLException that initSQLsImpl wraps around other failures without releasing
      // the flag itself.
      throw e;
    }catch (IOException e)
    {
      // to free m_inProgress
      this.setInProgress(false);
      throw e;
    }
    
    long finishTime = System.currentTimeMillis();
    // The end message logs the elapsed time from the start of this call.
    m_logger.logMessage(Level.INFO, "DMU-40006", LogMessageType.END, //$NON-NLS-1$
                        new Object[]{getStepName(), Timer.formatTime(finishTime - beginTime)});
  }
  
  /**
   * Rebuilds the plans, loads the first page of stored SQL, and takes the total count from the
   * database before building the cache; each abort check returns with the flag already cleared.
   */
  private void initSQLsForRecovery() throws SQLException, IOException
  {
    //**** Step 1: Prepare conversion plan
    restoreSQL4ConversionPlan();
    if(checkAborted())
    {
      return;
    }
    
    //**** Step 2: load SQLs from database ****//
    this.LoadSQLFromDatabase(1);
    if(checkAborted())
    {
      return;
    }    
    // The total must be set before initSQLCache, because page numbering returns early when it is
    // zero.
    this.setTotalSQLCount(this.queryTotalSQLCount());
    
    initSQLCache();

    //**** Step 4: finish to generate SQLs ****//
    this.setInProgress(false);
    this.setSQLInited(true);
  }
  
  /**
   * Order matters: old step SQL and the exporter's temp file are removed before anything new is
   * generated, and SQLs are numbered only after the final sort so indexes follow the stored order.
   */
  private void initSQLsImpl() throws SQLException, IOException
  {
    //**** Step 1: Clear all old SQLs of current schema from database ****//
    this.clearOldStepSQLs();
    SQLScriptExporter exporter =
          SQLScriptExporter.getInstance(this.getProject(),
          this.getDBConvertModel().getDBName());
    exporter.removeTempFile();

    notifyProgress(2, this.getStepInfo());
    // Progress values reported through this method rise from 2 to 35 percent; initDictCLOBSQLs
    // then reports from 5 to 75 percent on its own scale.
    this.getDBConvertModel().generateUpdateMethodSQL();
    
    notifyProgress(10, this.getStepInfo());
    if(checkAborted())
    {
      return;
    }    
    
    List<TableConversionPlan> sysTablePlans = this.getConvertibleSystemTables();
    notifyProgress(15, this.getStepInfo());
    
    m_plansList = new ArrayList<TableConversionPlan>();
    for(TableConversionPlan tp : sysTablePlans)
    {
      if(checkAborted())
      {
        return;
      }
      // The exporter's SQL for each table is added to that table's plan before the engine
      // generates conversion SQL for the plans.
      tp.addSQLDetailModelList(exporter.getSQLDetailModels(tp.getTable().getObjID(), false));
      // Tables with no LONG column get NA for keep-long-position, as getConvertibleSystemTables
      // also sets.
      if(!tp.getTable().hasLongColumn())
      {
        tp.setKeepLongPosition(ExtBoolean.NA);
      }      
      m_plansList.add(tp);
    }
    notifyProgress(25, this.getStepInfo());
    if(checkAborted())
    {
      return;
    }    
    
    try
    {
      // Any failure stops generation. Exceptions other than SQLException are logged and passed
      // on as one.
      this.getDBConversion().initConversionSQL(this.getProject(), 300, m_plansList);
    } catch (Exception e)
    {
      // A SQLException releases the flag here; any other exception is logged and wrapped, and the
      // flag is then released by initSQLs.
      if(e instanceof SQLException)
      {
        this.setInProgress(false);
        throw (SQLException)e;
      }
      else
      {
        LogUtil.logException(LogUtil.getInstance().getLogger(this.getClass().getName()), e);
        throw new SQLException(e);
      }
    }
    notifyProgress(35, this.getStepInfo());
    
    // CLOB plans are appended after the table plans, and the sort that follows mixes them by the
    // plans' own ordering.
    List<TableConversionPlan> dictCLOB = this.initDictCLOBSQLs();
    m_plansList.addAll(dictCLOB);

    //**** Step 3: store SQLs into system.dum$sqltext ****//
    
    Collections.sort(m_plansList);
    
    // The engine receives the sorted list, the same order in which SQLs are numbered below.
    this.getDBConversion().setSystemTableConversionPlan(m_plansList);
    
    // Order and index are both the running position over all plans from 1: plans with 2 and 1 SQLs
    // give indexes 1, 2 and 3, and each SQL is stored under this step as it is numbered.
    int tempSQLIndex = 1;
    TableConversionPlan temp_table_plan = null;
    for (Iterator<TableConversionPlan> iterator = m_plansList.iterator();iterator.hasNext();)
    {
      temp_table_plan = iterator.next();
      for(SQLDetailModel model : temp_table_plan.getSQLDetailList())
      {
        model.setSqlOrder(tempSQLIndex);
        model.setSqlIndex(tempSQLIndex++);
        this.storeStepSQLtxt(model, getStepValue());
      }
    }
    
    this.initSQLCache();
    exporter.removeTempFile();
    
    // The first in-memory SQL becomes the running one; with no SQL at all the field is left as it
    // was.
    if (this.getAllSQLs().size() > 0)
    {
      m_runningSQL = this.getAllSQLs().get(0);
    }
    this.setSQLInited(true);
    this.setInProgress(false);
  }
    
  /**
   * Rebuilds the plans from the stored step state for recovery and hands them to the engine; in
   * validation mode it does nothing, including not raising the in-progress flag.
   */
  private void restoreSQL4ConversionPlan() throws SQLException
  {
    if(getProject().isValidationMode())
    {
      return;
    }
    this.setInProgress(true);
    m_plansList = getConvertibleSystemTables();
    notifyProgress(20, this.getStepInfo());
    this.getDBConversion().setSystemTableConversionPlan(m_plansList);
  }
  
  /**
   * Builds one sorted plan per convertible table the engine reports for this step, taking the used
   * size and conversion method from the query rows and the rest from the properties cache.
   */
  public List<TableConversionPlan> getConvertibleSystemTables() throws SQLException
  {
    List<? extends Map> tables = null;
    Map<BigDecimal, ConversionMethod> tableMap = new HashMap<BigDecimal, ConversionMethod>();
    Map<BigDecimal, Long> tableUsedSizeMap = new HashMap<BigDecimal, Long>();
    Set<BigDecimal> tableIDs = new HashSet<BigDecimal>();
    // Each row must carry OBJ# and CONVERT_METHOD; USED_SIZE may be null. If an ID occurs twice,
    // the later row's method and size replace the earlier ones, while the ID set keeps one entry.
    tables = this.getDBConversion().getConvertibleTables(300, 
                                                         this.getProject().isValidationMode(), 
                                                         isRecoveryMode());
    BigDecimal tableID;
    for(Map table : tables)
    {
      tableID = (BigDecimal)table.get("OBJ#"); //$NON-NLS-1$
      tableIDs.add(tableID);
      if(table.get("USED_SIZE") != null) //$NON-NLS-1$
      {
        tableUsedSizeMap.put(tableID, ((BigDecimal)table.get("USED_SIZE")).longValue()); //$NON-NLS-1$
      }
      tableMap.put(tableID, ConversionMethod.getInstance((BigDecimal)table.get("CONVERT_METHOD")));
    }
    List<TableProperties> tablePro = null;
    ConversionMethod method = null;
    List<TableConversionPlan> plansList = new ArrayList<TableConversionPlan>();
    TableProperties tp = null;
    
    PropertiesCache cache = PropertiesCache.getPropertiesCache(this.getProject());    
    tablePro = cache.getTableProperties(tableIDs);
    Collections.sort(tablePro);
        
    for(Iterator<TableProperties> iterator = tablePro.iterator();iterator.hasNext();)
    {
      tp = iterator.next();
      tableID = tp.getTable().getObjID();
      if(tableUsedSizeMap.containsKey(tableID))
      {
        // The used size is set only for tables whose row had a USED_SIZE value, leaving others
        // unchanged.
        tp.getTable().setUsedSize(tableUsedSizeMap.get(tableID));
      }
      method = tableMap.get(tableID);
      // When no method is mapped for a table ID, the plan falls back to updating only convertible
      // data.
      if(method == null)
      {
        method = ConversionMethod.UPDATE_ONLY_CONVERTIBLE;
      }
      TableConversionPlan tcp = new TableConversionPlan(tp);
      tcp.setConversionMethod(method);
      if(!tp.getTable().hasLongColumn())
      {
        tcp.setKeepLongPosition(ExtBoolean.NA);
      }      
      plansList.add(tcp);
    }
    tablePro.clear();
    tableMap = null;
    method = null;
    tablePro = null;
    tableIDs = null;    
    // Sorting here lets callers append plans and rely on a sorted base list.
    Collections.sort(plansList);
    return plansList;
  }  

  /**
   * Returns the count reported by the engine, or 0 if the engine throws before returning it.
   */
  public long run()
  {
    long updatedSQLCount = 0;
    try
    {
      updatedSQLCount = this.getDBConversion().executeTableConversionSQL(this.getProject(),
                                                                         300,
                                                                         this.m_sqlIndex,
                                                                         this.isRecoveryMode(),
                                                                         this.isAllLoaded());
      // stop if the connection has been closed
      if (!this.getProject().isConnected())
      {
        // On a lost connection the status is left unchanged and the observer stays registered.
        return updatedSQLCount;  
      }  
      // Only a run that completes on a live connection sets the final status and stops listening
      // to the engine.
      this.setStatus(computeRunStatusAfterExecute());
      ((Observable)getDBConversion()).deleteObserver(this);
    } catch (SQLException e)
    {
      // A SQL failure suspends the step; the observer registration is kept.
      this.setStatus(RunStatus.SUSPEND_WITH_ERROR);
    }
    return updatedSQLCount;
  }
  
  /** 
   * @see oracle.duma.gui.conversion.model.ConvertorStepModel#abort(boolean)
   */
  public void abort(boolean isRefresh)
  {
    // The superclass abort runs first and the engine is then told to suspend its work for this
    // step.
    super.abort(isRefresh);
    this.getDBConversion().suspendConvert();
  }    
  
  /** 
   * @see oracle.duma.gui.conversion.model.ConvertorStepModel#resume(boolean)
   */
  public void resume(boolean isRecovery)
  {
    // The status switches to RUNNING immediately; only a non-recovery resume restarts the
    // suspended engine, while recovery just sets the mode flag for later calls that check it.
    this.setStatus(RunStatus.RUNNING);
    this.setRecoveryMode(isRecovery);
    if(!isRecovery)
    {
      this.getDBConversion().resumeConvert();
    }
  }

  /** 
   * @see oracle.duma.gui.conversion.model.ConvertorStepModel#suspend()
   */
  public void suspend()
  {
    // Mirrors abort: the superclass suspend runs, then the engine stops executing.
    super.suspend();
    this.getDBConversion().suspendConvert();
  }
  
  /**
   * For the status after running, it has following cases:
   * 1. the step was aborted, should be aborted
   * 2. there is error and the error option is skip or export and skip, or there are error SQL indexes
   *    recorded for this step, should be finished with error
   * 3. no error, should be success
   * 
   * @return RunStatus
   */
  private RunStatus computeRunStatusAfterExecute()
  {
    if(this.getStatus() == RunStatus.ABORTED)
    {
      return RunStatus.ABORTED;
    }
    // Only SQLs held in memory are checked here; errors of SQLs on pages not loaded are caught by
    // the error index set checked next.
    for(SQLDetailModel theSQL : this.getAllSQLs())
    {
    	if(theSQL.getStatus() == SQLStatus.FINISHED_WITH_ERROR
    			&& (ActionOption.SKIP.equals(theSQL.getActionOption()) 
    					|| ActionOption.EXPORT_AND_SKIP.equals(theSQL.getActionOption())))
    	{
    		return RunStatus.FINISHED_WITH_ERROR;
    	}
    }
    // Error indexes are registered in initSQLPageNumber and update and removed on a retry that
    // succeeds, so any entry left means an error was not cleared.
    Set<Integer> errorSQLSet = this.getDBConvertModel().getErrorSQLIndex(getStepValue());
    if(errorSQLSet != null && errorSQLSet.size() > 0)
    {
      return RunStatus.FINISHED_WITH_ERROR;
    }
    return RunStatus.FINISHED;
  }
  
  protected void notifyProgress(int percentage, String currentItem)
  {
    ProgressEvent event = new ProgressEvent(this, percentage, currentItem);
    // Under java.util.Observable behaviour, setChanged must precede notifyObservers or no observer
    // is notified.
    setChanged();
    notifyObservers(event);
  }
  
  /**
   * @see oracle.duma.gui.conversion.model.ConvertorStepModel#getDesc()
   */
  public String getDesc()
  {
    return s_bundle.getString("CSX_DES"); //$NON-NLS-1$
  }

  /**
   * @see oracle.duma.gui.conversion.model.ConvertorStepModel#getStepName()
   */
  public String getStepName()
  {
    return s_bundle.getString("SYSTEM_TITLE");
  }
  
  /** 
   * @see oracle.duma.gui.conversion.model.ConvertorStepModel#getStepInfo()
   */
  public String getStepInfo()
  {
    return s_bundle.getString("SYSTEM_PLAN_GENERATE_INFO");
  }
  
  /**
   * Handles engine events for this step only. An error records its SQL and suspends the step,
   * loading switches the running page, a load failure suspends the step and shows an error dialog,
   * and a successful retry removes that SQL's error index.
   */
  public void update(Observable o, Object arg)
  {
    if(arg instanceof ConversionEvent)
    {
      ConversionEvent event = (ConversionEvent)arg;
      // The engine notifies every observer, so events for other steps are dropped here.
      if(event.getConversionStep() != 300)
      {
        return;
      }
      if(event.getEventType() == ConversionEvent.EventType.ERROR)
      {
        SQLDetailModel errorModel = event.getErrorSQLModel();
        if(errorModel != null)
        {
          this.getDBConvertModel().addErrorSQLModel(getStepValue(), errorModel);
        }
        this.setStatus(RunStatus.SUSPEND_WITH_ERROR);
        // Listeners get the raw event as the new value of the conversionEvent property.
        this.firePropertyChanged(new PropertyChangeEvent(this, "conversionEvent", null, arg));
      }else if(event.getEventType() == ConversionEvent.EventType.LOADING)
      {
        // The event source is the newly loaded page; it becomes the running page and gets the same
        // detail listener the default page received in initSQLCache.
        SQLDefaultCachePage page = (SQLDefaultCachePage)event.getSource();
        this.setRunningCachePage(page);
        page.addSQLDetailModelListener(this.getSQLDetailModelListener());
        this.firePropertyChanged(new PropertyChangeEvent(this, "SQLStatus", null, arg));
      }else if(event.getEventType() == ConversionEvent.EventType.LOADING_ERROR)
      {
        this.setStatus(RunStatus.SUSPEND_WITH_ERROR);
        // The dialog is modal and blocks the thread that delivered the event until it is closed;
        // the message is formatted with the step name.
        JOptionPane.showMessageDialog(Ide.getMainWindow(), String.format(s_bundle.getString("LOADING_SQL_FAILED"), getStepName()),
        				  DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
      } else if (event.getEventType() == ConversionEvent.EventType.RETRY_SUCCESS)
      {
        SQLDetailModel errorModel = event.getErrorSQLModel();
        if(errorModel != null)
        {
          // Removing the index lets computeRunStatusAfterExecute report FINISHED if no other error
          // remains.
          this.getDBConvertModel().removeErrorSQLIndex(getStepValue(), errorModel.getSqlIndex());
        }        
      }
    }
  }
  
  public SQLDefaultCachePage LoadSQLFromDatabase(int requestType, int pageNumber, int pageSize) throws SQLException, IOException
  {
    // A page already cached for this step and page number is returned as is, without a database
    // query.
    SQLDefaultCachePage defaultPage = this.getDBConvertModel().getCachedSQLPage(this.getStepValue(), pageNumber);
    if(defaultPage != null)
    {
      return defaultPage;
    }
    return this.getDBConversion().LoadSQLFromDatabase(this.getStepValue(), requestType, pageNumber, pageSize);
  }
  
  /**
   * One row of the CLOB query: a column of a dictionary table plus whether that table is a nested
   * storage table.
   */
  private class ClobColumn
  {
    private BigDecimal tableId;
    private BigDecimal columnId;
    private String userName;
    private String tableName;
    private String columnName;
    private boolean isNestedStorageTable;
    
    public ClobColumn(BigDecimal tableID, BigDecimal columnID, String userName, String tableName, String columnName, boolean isNestedStorageTable)
    {
      this.tableId = tableID;
      this.columnId = columnID;
      this.userName = userName;
      this.tableName = tableName;
      this.columnName = columnName;
      this.isNestedStorageTable = isNestedStorageTable;
    }
    
    public BigDecimal getTableId()
    {
      return this.tableId;
    }
    
    public BigDecimal getColumnId()
    {
      return this.columnId;
    }
    public String getUserName()
    {
      return this.userName;
    }
    
    public String getTableName()
    {
      return this.tableName;
    }
    
    public String getColumnName()
    {
      return this.columnName;
    }
    
    /**
     * Hashing on the table ID only agrees with equals, since columns equal by table and column ID
     * always share the table ID.
     */
    public int hashCode()
    {
      return this.tableId.hashCode();
    }
    
    /**
     * Two columns are equal when table ID and column ID both match; names and the nested flag are
     * not compared.
     */
    public boolean equals(Object o)
    {
      if(!(o instanceof ClobColumn))
      {
        return false;
      }
      ClobColumn column = (ClobColumn)o;
      return column.getTableId().equals(this.tableId) && column.getColumnId().equals(this.columnId);
    }
  }
}
