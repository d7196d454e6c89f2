package oracle.duma.gui.conversion.model.step;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.duma.data.common.Database;
import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.DBConvertor;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.conversion.panel.PageNumberWrapper;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.conversion.panel.step.ActiveSessionMonitor;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;

public class AlterDBCSModel extends ConvertorStepModel
{
  private DMULogger m_logger = DMULogger.getLogger(AlterDBCSModel.class.getName());
  
  public AlterDBCSModel(DBConvertor dbConvert)
  {
    super(dbConvert, 400);
  }
  
  @Override
  public void initSQLs() throws SQLException, IOException
  {
    // If it had been initialized, return directly.
    if( isSQLInited() )
      return;
    
    setInProgress(true);
    
    long t0 = System.currentTimeMillis();
    
    m_logger.logMessage(Level.FINE, "DMU-40041", LogMessageType.START, 
                        new Object[]{getStepName()} );

    // Clear existing SQL and set up default cache page.
    clearSQLCache();
    
    if( isRecoveryMode() )
    {
      // Load data from database.
      LoadSQLFromDatabase(0);
    }
    else
    {
      // Generate the single ALTER CHARACTER SET statement.
      initSQLsImpl();
    }
    
    // Set the total SQL count; this step has a single statement.
    setTotalSQLCount(1);
    
    // Initialize Total Page Number and SQL status
    initSQLPageNumber();
    // Set the current cache page and page number
    getDefaultCachePage().initPageNumber();
    getDBConvertModel().setCurrentPage(getDefaultCachePage());

    getDefaultCachePage().addSQLDetailModelListener(getSQLDetailModelListener());

    setRunningCachePage(getDefaultCachePage());
    // Set only after setup, because LoadSQLFromDatabase returns early once this is true. The
    // recovery-mode load above would otherwise get back an empty default page.
    setSQLInited(true);
    
    setInProgress(false);

    m_logger.logMessage(Level.INFO, "DMU-40006", LogMessageType.END, 
                        new Object[]{getStepName(), Timer.formatTime(System.currentTimeMillis()-t0)} );
  }

  /**
   * Implementation method to generate SQL statements
   * @throws SQLException
   */
  public void initSQLsImpl() throws SQLException
  {
    // Nothing to generate in validation mode or when altering the character set is skipped.
    if( !getProject().isValidationMode() && !isSkipAlterCharSet() )
    {
      // Earlier rows of this step are cleared before the new statement is flushed to the database
      // below.
      clearOldStepSQLs();
    
      // With a migration charset of AL32UTF8 this gives "ALTER DATABASE CHARACTER SET INTERNAL_USE
      // AL32UTF8".
      String sql = String.format("ALTER DATABASE CHARACTER SET INTERNAL_USE %s", getProject().getMigrationCharsetName());
      SQLDetailModel sdm = new SQLDetailModel(sql);
      // Make this ALTER CHARACTER SET as an action.
      sdm.setActionType(SQLDetailModel.ActionType.ACTION_ADBCS);
      sdm.setActionName(getProject().getMigrationCharsetName());
      // Order 0 is the only order used by this step. When loaded back, the statement gets SQL
      // index 1.
      sdm.setSqlOrder(0);
      addSQLDetailModel(sdm);
      
      // Associate the default cache page.
      sdm.setContainerPage(getDefaultCachePage());
      // The flush comes after the container page is set, so the stored model already belongs to
      // the default page.
      flushSQLtoDatabase();
    }    
  }
  
  private boolean isSkipAlterCharSet()
  {
    return DiagnosticTraceConfig.getInstance().isSkipAlterCharacterSet();
  }

  @Override
  protected long run()
  {
    long skipedTime = 0;
    
    long t0 = System.currentTimeMillis();
    
    // In validation mode nothing is executed, no session wait happens and no usage is recorded.
    if( getProject().isValidationMode() )
    {
      setStatus(RunStatus.FINISHED);
    }
    else
    {
      // wait for active sessions to go away before altering the character set
      waitUntilJobsShutDown();
      skipedTime += super.run();
      
      // Restarting the clock here keeps the session wait out of the result, and keeps the run time
      // from being counted twice, since super.run() already reports its own. Only the bookkeeping
      // after it is added on top.
      t0 = System.currentTimeMillis();
      
      if( getStatus()==RunStatus.FINISHED || getStatus()==RunStatus.FINISHED_WITH_ERROR )
      {
        // Reset the cached database character set.
        getDatabase().updateDBCharacterSet(null);
        // Record user is converting character set now.
        // Only do this if we were successful, or had some sort of error - not if the user cancelled.
        getDatabase().recordUsage(Database.DBMS_DUMA_USAGE_CODE.USAGE_MIGRATION_ADBCS);
      }
    }
    
    long t1 = System.currentTimeMillis();
    
    // The result is super.run()'s time plus the time after it, or just the status update in
    // validation mode.
    return t1-t0+skipedTime;
  }

  private void waitUntilJobsShutDown()
  {
    ActiveSessionMonitor jobSessionMonitor = new ActiveSessionMonitor(getProject());
    jobSessionMonitor.startMonitor();
  }
  
  @Override
  public String getDesc()
  {
    return s_bundle.getString("ADCS_DES");
  }

  @Override
  public String getStepName()
  {
    return String.format(s_bundle.getString("ADCS_TITLE"), getProject().getMigrationCharsetName());
  }

  @Override
  public String getStepInfo()
  {
    return s_bundle.getString("DBCS_PLAN_GENERATE_INFO");
  }

  /**
   * Loads the single SQL of this step from the database.
   * @param nMaxRows
   * @param lowerBound
   * @param upperBound
   * @return
   * @throws SQLException
   * @throws IOException
   */
  @Override
  public SQLDefaultCachePage LoadSQLFromDatabase(int nMaxRows, 
                                                 int lowerBound, 
                                                 int upperBound) throws SQLException, IOException
  {
    // If it had been initialized, return directly.
    if( isSQLInited() )
      return getDefaultCachePage();
    
    // If cache page already existed, directly return.
    SQLDefaultCachePage cachePage = getDBConvertModel().getCachedSQLPage(getStepValue(), lowerBound);
    if( null!=cachePage )
      return cachePage;
    
    // Select SQLs from database;
    List<Object> bindValues = new ArrayList<Object>(1);
    // The step value is the single bind for the one "?" in the query.
    bindValues.add(getStepValue());
    List resultList = 
            SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(), 
                    nMaxRows,
                    "SELECT step#, obj#, order#, sqltext, sqlcode, action_on_error, \n" +
            "       sqlmessage, time_start, time_end, action_type, action_obj#, \n" +
            "       action_subobj#, action_length, action_schema, action_name, \n" +
            "       action_subname, objflag, env_current_schema, env_edition, \n" +
            "       env_nls_length_semantics, env_plscope_settings, \n" +
            "       env_plsql_ccflags, env_plsql_code_type, env_plsql_debug, \n" +
            "       env_plsql_optimize_level, env_plsql_warnings \n" +
                            "  FROM system.dum$sqltext \n" +
                            " WHERE step# = ? \n" +
                            " ORDER BY order# ", bindValues);

    // Rows are ordered by order#, so only the lowest-ordered row for this step is used. With no
    // rows, the page below still spans row 1 but holds no SQL.
    if(resultList.size() > 0) {
      SQLDetailModel sdm = SQLDetailModel.createInstance((Map) resultList.get(0));
      // Set SQL index
      sdm.setSqlIndex(1);
      // Add into SQL list
      getAllSQLs().add(sdm);
      if (SQLStatus.FINISHED_WITH_ERROR == sdm.getStatus()) {
        // Index 1 matches the setSqlIndex(1) above. The error index is 1-based, while the stored
        // order starts at 0.
        getDBConvertModel().addErrorSQLIndex(getStepValue(),1);
      }
    }

    // Return current page.
    SQLDefaultCachePage page = new SQLDefaultCachePage(getStepValue());
    page.setStartRowNumber(1);
    page.setEndRowNumber(1);
    page.setSQLDetailModelList(getAllSQLs());
    return page;
  }

  /**
   * Only exists for the single alter character set sql
   */
  private void initSQLPageNumber()
  {
    PageNumberWrapper pageNumber = null;

    // This must match the condition in initSQLsImpl. A page range of 1..1 is used only when the
    // ALTER statement exists, and 0..0 otherwise.
    if( !getProject().isValidationMode() && !isSkipAlterCharSet() ) 
    {
      // adbcs page number
      pageNumber = new PageNumberWrapper(getStepValue(), 1, 1);
    }
    else 
    {
      pageNumber = new PageNumberWrapper(getStepValue(), 0, 0);
    }
    
    getDBConvertModel().addPageNumber(getStepValue(), pageNumber);
  }
}
