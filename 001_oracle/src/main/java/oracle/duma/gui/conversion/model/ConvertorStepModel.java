package oracle.duma.gui.conversion.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.duma.data.common.IDatabase;
import oracle.duma.data.conversion.ConversionEvent;
import oracle.duma.data.conversion.IDBConversion;
import oracle.duma.data.recovery.DatabaseRecovery;
import oracle.duma.data.recovery.ProcessingState;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.components.ProgressMonitor;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.ActionOption;
import oracle.duma.gui.conversion.DBConvertor;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.panel.SQLDetailModelListener;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.DUMAClientConstant;
import oracle.duma.util.IObservable;
import oracle.duma.util.IObserver;
import oracle.duma.util.LogMessageType;
import oracle.duma.util.SQLLogUtil;
import oracle.ide.Ide;
import oracle.sql.BLOB;

/**
 * Conversion Step Model is responsible for execute the conversion SQLs and take
 * care of errors (Skip or Retry). It also contains the SQL models for the
 * Details panel to display the status of executing conversion SQLs.
 */

public abstract class ConvertorStepModel extends IObservable {

  /**
   * Loaded once and shared by every step model.
   */
  protected static ResourceBundle s_bundle = ResourceBundle.getBundle("oracle.duma.gui.conversion.ConversionTranslations");

  /**
   * Maximum No. of conversion SQLs be cached.
   */
  protected static final int SQL_PAGE_NUMBER = DUMAClientConstant.SQL_PAGE_NUMBER;

  /**
   * Default No. of conversion SQLs loaded from the database.
   */
  protected static final int SQL_PRELOAD_NUMBER = 5500;

  /** Be fired when the conversion SQL status changed. */
  public static final String SQL_CHANGED_PROPERTY_NAME = "SQLStatus";

  /**
   * The parent model.
   */
  protected DBConvertor m_dbConvertor;

  /**
   * Property listeners of the executing conversion step model.
   */
  private List<PropertyChangeListener> m_propertyListeners = new Vector<PropertyChangeListener>();

  /**
   * Default conversion SQLs cache page of executing conversion step. for the
   * current window SQLs to display on the Details panel.
   */
  private SQLDefaultCachePage m_defaultCachePage = null;

  /**
   * Running conversion SQLs cache page of executing conversion step. for all
   * re-executed SQLs when Re-run conversion step.
   */
  private SQLDefaultCachePage m_runningCachePage = null;

  /**
   * The index of the current executing SQL.
   */
  protected int m_sqlIndex = 0;

  /**
   * The index of the first executed SQL. 1 by default.
   */
  protected int m_sqlStartIndex = 1;

  /**
   * Next conversion step to be executed. Could be null if the current
   * conversion step model is the last one.
   */
  private ConvertorStepModel m_next;

  /**
   * The conversion SQL currently being executed.
   */
  protected SQLDetailModel m_runningSQL;

  /**
   * The in-memory run status of conversion process. Don't call setStatus()
   * method from any separate thread.
   */
  private volatile RunStatus m_status = RunStatus.NOT_START;

  /**
   * Whether SQL generation be done.
   */
  protected boolean m_isSQLInited = false;

  /**
   * Whether SQL generation is in process.
   */
  protected boolean m_isInProgress = false;

  /**
   * Whether this step runs in recovery mode.
   */
  protected boolean m_isRecoveryMode = false;

  /**
   * Conversion step number.
   */
  protected int m_stepValue = 0;

  /** The step value for the pre-conversion step. */
  public static final int PRE_CONVERSION_STEP = 100;
  /** The step value for the application style conversion. */
  public static final int APP_CONVERSION_STEP = 200;
  /** The step value for the system style conversion. */
  public static final int SYSTEM_CONVERSION_STEP = 300;
  /** The step value for the ALTER DATABASE style conversion. */
  public static final int DBCS_ALTER_STEP = 400;
  /** The step value for the post-conversion style conversion. */
  public static final int POST_CONVERSION_STEP = 500;

  /** Integer value difference between consecutive conversion steps */
  public static final int STEP_INCREMENT = 100;

  /**
   * Exception happen while generating the conversion SQLs.
   */
  private Exception m_sqlException;

  /**
   * The logger.
   */
  private static DMULogger s_logger = DMULogger.getLogger(ConvertorStepModel.class.getName());

  /**
   * Total elpasted time of the running conversion step, in milliseconds.
   */
  private long m_elapsedTime = 0;

  /**
   * True if this conversion step is selected.
   */
  private boolean m_isSelected = false;

  /**
   * True if the whole SQLs have been also loaded from the DUM$SQLTEXT table and
   * cached in this page. For memory usage reason, only the first page of SQLs
   * is cached in the SQL cache page.
   */
  private boolean m_isAllLoadedFromDB = true;

  /**
   * Cache the total SQLs number of this step. The number may be different with
   * the number of SQL models.
   */
  protected int m_totalSQLCount = 0;

  /**
   * The switch to indicate whether "alter session set \"_oracle_script\"=TRUE"
   * is set. For Oracle supplied objects, conversion tool need to set
   * "alter session set \"_oracle_script\"=TRUE" when convert. Set it back to
   * false once done. We don't wanna call this statement every time if we
   * already did that.
   */
  private boolean m_isSetOracleScript = false;

  /**
   * The switch to indicate if current database is PDB or not. If yes, need to
   * do extra things for Oracle supplied objects.
   */
  private boolean m_isPDB = false;

  /**
   * Temporary list to caches the generated SQL models before storing them to
   * the database.
   */
  private List<SQLDetailModel> m_tmpSQLList = new ArrayList<SQLDetailModel>(SQL_PAGE_NUMBER);

  /**
   * The parent convertor is always the first property listener. The running page starts as the
   * same object as the default page. The PDB check is made once here, not on each SQL.
   */
  public ConvertorStepModel(DBConvertor dbConvertor, int stepValue) {
    m_dbConvertor = dbConvertor;
    m_propertyListeners.add(m_dbConvertor);
    m_errorSQLNumber = 0;
    this.setStepValue(stepValue);

    m_defaultCachePage = new SQLDefaultCachePage(stepValue);
    m_runningCachePage = m_defaultCachePage;

    m_isPDB = this.getProject().getDatabase().isPDB();
  }

  /**
   * @return The name of this conversion step model.
   */
  public abstract String getStepName();

  /**
   * @return The description of this conversion step model.
   */
  public abstract String getDesc();

  /**
   * @return The tool information of this conversion step model.
   */
  public String getStepInfo() {
    return s_bundle.getString("GENERATING_CONVERSION_PLAN_INFO");
  }

  public int getStepValue() {
    return m_stepValue;
  }

  public void setStepValue(int stepValue) {
    this.m_stepValue = stepValue;
  }

  /**
   * Update the status of the conversion SQL execution.
   *
   * @param sqlDetail
   *          The conversion SQL been executed.
   * @param sessionIndex
   *          The session index that executed the SQL.
   * @param stepValue
   * @param inputOnly
   *          Only update the action on error.
   * @param isSuccess
   *          Whether the SQL finished successfully.
   */
  public void updateConversionSQLStatement(SQLDetailModel sqlDetail, int sessionIndex, int stepValue, boolean inputOnly,
      boolean isSuccess) {
    if (sqlDetail == null) {
      return;
    }

    String sql;

    if (isSuccess) {
      sql = "UPDATE system.dum$sqltext SET time_end=SYS_EXTRACT_UTC(systimestamp), sqlcode=0"
          + " WHERE step# = ? AND obj#= ? AND order# = ?";
    } else {
      if (inputOnly) {
        sql = "UPDATE system.dum$sqltext SET action_on_error=? WHERE step#= ? AND obj#= ? AND order#= ?";
      } else {
        sql = "UPDATE system.dum$sqltext SET sqlcode=?, action_on_error=?, sqlmessage= ? WHERE step#= ? AND obj#= ? "
            + "AND order#= ?";
      }
    }

    // Values must be added in placeholder order. The error fields come first, and step, object and
    // order always come last, matching every WHERE clause above.
    List<Object> parameters = new ArrayList<Object>(6);
    if (!isSuccess) {
      if (!inputOnly) {
        int errorCode = sqlDetail.getErrorCode();
        // A failure with error code 0 is stored as 1, so sqlcode 0 always means success in the
        // table.
        if (errorCode != 0) {
          parameters.add(errorCode);
        } else {
          parameters.add(1);
        }
      }

      ActionOption actionOnError = sqlDetail.getActionOption();
      // A missing action option is stored as 0, the same number as the first ActionOption
      // constant.
      parameters.add(actionOnError == null ? 0 : actionOnError.ordinal());

      if (!inputOnly) {
        String message = sqlDetail.getErrorMessage();
        // Keeps the stored message within 4000 characters. A 4500-character message is stored as
        // its first 3999 characters.
        if (message.length() <= 4000) {
          parameters.add(message);
        } else {
          parameters.add(message.substring(0, 3999));
        }
      }
    }

    parameters.add(stepValue);
    BigDecimal objectId = sqlDetail.getObjectId();
    parameters.add(objectId == null ? BigDecimal.valueOf(0) : objectId);
    parameters.add(sqlDetail.getSqlOrder());

    ConnectionInfo ci = getProject().getConnectionInfo();
    // A failed update is rolled back and dropped. The caller is never told, and the in-memory
    // model may differ from the table.
    try {
      SQLUtil.getInstance().execute(ci, sessionIndex, sql, parameters);
      SQLUtil.getInstance().commit(ci, sessionIndex);
    } catch (SQLException sqle) {
      try {
        SQLUtil.getInstance().rollback(ci, sessionIndex);
      } catch (SQLException ex) {
        // ignore.
      }
    }
  }

  /**
   * True only when an observer is attached and reports itself inactive; with no observer this
   * never signals an abort.
   */
  protected boolean isAbort() {
    IObserver observer = getIObserver();
    boolean ret = (observer != null && !observer.isActive());

    return ret;
  }

  /**
   * Removes every stored SQL of this step. On failure it rolls back and rethrows.
   */
  protected void clearOldStepSQLs() throws SQLException {
    List<Object> parameters = new ArrayList<Object>(1);
    parameters.add(getStepValue());

    try {
      SQLUtil.getInstance().execute(getProject().getConnectionInfo(),
          "DELETE FROM system.dum$sqltext WHERE STEP# = ?", parameters);
      SQLUtil.getInstance().commit(getProject().getConnectionInfo());
    } catch (SQLException sqle) {
      SQLUtil.getInstance().rollback(getConnectionInfo());
      throw sqle;
    }
  }

  /**
   * Returns at once if SQLs are already generated. Otherwise waits, polling every 300 ms, for any
   * generation already running, then generates. With prompt set and outside test mode it does this
   * under a progress monitor. Failures are caught, logged and shown, never thrown.
   */
  public void initSQLs(boolean prompt) {

    if (isSQLInited()) {
      return;
    }

    // Cleared so a failure from an earlier call is not reported again.
    m_sqlException = null;

    if (prompt && !DiagnosticTraceConfig.isTest()) {
      ProgressMonitor monitor = new ProgressMonitor(s_bundle.getString("GENERATING_CONVERSION_SQL_INFO"), this);
      monitor.setIndeterminate(false);
      monitor.invokeAndWait(new Runnable() {
        public void run() {
          while (isInProgress()) {// wait for the running generation to be done
            sleep(300);
          }

          try {
            initSQLs();
          } catch (Exception e) {
            m_sqlException = e;
          }
        }
      });
    } else {
      while (isInProgress()) {// wait for the running generation to be done
        sleep(300);
      }

      try {
        initSQLs();
      } catch (Exception e) {
        m_sqlException = e;
      }
    }

    if (m_sqlException != null) {
      // Clears the in-progress flag so callers waiting at line 360 or 372 stop waiting after a
      // failure.
      setInProgress(false);// terminate all

      // Abort, Failed in initializing the conversion SQLs.
      s_logger.logMessage(Level.WARNING, "DMU-40039",
          LogMessageType.ABORT, new Object[] { m_sqlException.getMessage() });
      s_logger.logException(Level.SEVERE, m_sqlException);

      if (!DiagnosticTraceConfig.isTest()) {
        // The error dialog is posted to the Swing event thread, because this method may run off
        // it.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            String msg = String.format(s_bundle.getString("GENERATE_SQL_FOR_STEP_FAILED"), getStepName());
            JOptionPane.showMessageDialog(Ide.getMainWindow(), new WrapLabel(msg),
                DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
          }
        });
      }
    }
  }

  /**
   * Initialize the conversion SQLs.
   *
   * @throws SQLException
   * @throws IOException
   */
  public abstract void initSQLs() throws SQLException, IOException;

  /**
   * Load the conversion SQLs of the executing step from DUM$SQLTEXT to the
   * default cache page.
   *
   * @param stepValue
   * @throws SQLException
   * @throws IOException
   */
  public SQLDefaultCachePage LoadSQLFromDatabase(int stepValue) throws SQLException, IOException {
    // Passes 0 first and loads up to SQL_PRELOAD_NUMBER (5500) SQLs.
    return LoadSQLFromDatabase(0, stepValue, SQL_PRELOAD_NUMBER);
  }

  public SQLDefaultCachePage LoadSQLFromDatabase(int start, int step) throws SQLException, IOException {
    // Passes 0 first and moves start and step into the second and third places.
    return LoadSQLFromDatabase(0, start, step);
  }

  /**
   * Load the conversion SQLs of the executing step from DUM$SQLTEXT to the
   * default cache page.
   *
   * @param matchStart
   * @param sqlPageNum
   * @param sqlPagelSize
   * @return SQLDefaultCachePage
   * @throws SQLException
   * @throws IOException
   */
  public abstract SQLDefaultCachePage LoadSQLFromDatabase(int matchStart, int sqlPageNum, int sqlPagelSize)
      throws SQLException, IOException;

  public void refreshSQLs(boolean prompt) {
    refreshSQLs(false, prompt);
  }

  /**
   * The cache is cleared only when SQLs were generated. Regeneration happens here only when all is
   * set; otherwise it waits until getSQLPage next runs.
   */
  public void refreshSQLs(boolean all, boolean prompt) {
    if (isSQLInited()) {
      setSQLInited(false);
      clearSQLCache();
    }
    if (all) {
      initSQLs(prompt);
    }
  }

  /**
   * Store the conversion SQLs of the step/group to the DUM$SQLTEXT.
   *
   * @throws SQLException
   * @throws IOException
   */
  public void storeStepSQLs() throws SQLException, IOException {
    // Renumbers the SQLs by list position, starting at 0, before storing. The order number is part
    // of the row key.
    List<SQLDetailModel> sqls = getSqls();
    for (int i = 0; i < sqls.size(); i++) {
      SQLDetailModel sql = sqls.get(i);
      sql.setSqlOrder(i);
      storeStepSQLtxt(sql, this.getStepValue());
    }
  }

  protected void storeStepSQLtxt(SQLDetailModel sqlModel) throws SQLException {
    storeStepSQLtxt(sqlModel, getStepValue());
  }

  /**
   * Stores the row in two committed phases. First the row is inserted with EMPTY_BLOB() as
   * sqltext, then that LOB is locked and the SQL text is streamed in. The parameter order must
   * match the 20 placeholders in the INSERT.
   */
  protected void storeStepSQLtxt(SQLDetailModel sqlModel, int stepValue) throws SQLException {
    List<Object> parameters = new ArrayList<Object>(20);

    // First, insert the row with an empty LOB
    parameters.add(stepValue);
    BigDecimal objectId = sqlModel.getObjectId();
    // A null object id is stored as 0, and lines 557 and 310 use the same value. All three must
    // agree or the later lookups miss the row.
    parameters.add((objectId == null) ? 0 : objectId);
    int order = sqlModel.getSqlOrder();
    parameters.add(order);
    SQLDetailModel.ActionType actionType = sqlModel.getActionType();
    parameters.add(actionType == null ? SQLUtil.NULL_VALUE : actionType.ordinal());
    BigDecimal actionObj = sqlModel.getActionObj();
    parameters.add(actionObj == null ? SQLUtil.NULL_VALUE : actionObj);
    BigDecimal actionSubobj = sqlModel.getActionSubobj();
    parameters.add(actionSubobj == null ? SQLUtil.NULL_VALUE : actionSubobj);
    Integer actionLength = sqlModel.getActionLength();
    parameters.add(actionLength == null ? SQLUtil.NULL_VALUE : actionLength);
    String actionSchema = sqlModel.getActionSchema();
    parameters.add(actionSchema == null ? SQLUtil.NULL_VALUE : actionSchema);
    String actionName = sqlModel.getActionName();
    parameters.add(actionName == null ? SQLUtil.NULL_VALUE : actionName);
    String actionSubname = sqlModel.getActionSubname();
    parameters.add(actionSubname == null ? SQLUtil.NULL_VALUE : actionSubname);
    BigDecimal objFlag = sqlModel.getObjFlag();
    parameters.add(objFlag == null ? SQLUtil.NULL_VALUE : objFlag);
    String envCurrentSchema = sqlModel.getEnvCurrentSchema();
    parameters.add(envCurrentSchema == null ? SQLUtil.NULL_VALUE : envCurrentSchema);
    String envEdition = sqlModel.getEnvEdition();
    parameters.add(envEdition == null ? SQLUtil.NULL_VALUE : envEdition);
    String envNlsLengthSemantics = sqlModel.getEnvNlsLengthSemantics();
    parameters.add(envNlsLengthSemantics == null ? SQLUtil.NULL_VALUE : envNlsLengthSemantics);
    String envPlscopeSettings = sqlModel.getEnvPlscopeSettings();
    parameters.add(envPlscopeSettings == null ? SQLUtil.NULL_VALUE : envPlscopeSettings);
    String envPlsqlCcflags = sqlModel.getEnvPlsqlCcflags();
    parameters.add(envPlsqlCcflags == null ? SQLUtil.NULL_VALUE : envPlsqlCcflags);
    String envPlsqlCodeType = sqlModel.getEnvPlsqlCodeType();
    parameters.add(envPlsqlCodeType == null ? SQLUtil.NULL_VALUE : envPlsqlCodeType);
    String envPlsqlDebug = sqlModel.getEnvPlsqlDebug();
    parameters.add(envPlsqlDebug == null ? SQLUtil.NULL_VALUE : envPlsqlDebug);
    BigDecimal envPlsqlOptimizeLevel = sqlModel.getEnvPlsqlOptimizeLevel();
    parameters.add(envPlsqlOptimizeLevel == null ? SQLUtil.NULL_VALUE : envPlsqlOptimizeLevel);
    String envPlsqlWarnings = sqlModel.getEnvPlsqlWarnings();
    parameters.add(envPlsqlWarnings == null ? SQLUtil.NULL_VALUE : envPlsqlWarnings);

    ConnectionInfo ci = getProject().getConnectionInfo();
    try {
      SQLUtil.getInstance().execute(ci, "INSERT INTO system.dum$sqltext( \n"
          + "  step#, obj#, order#, action_type, action_obj#, action_subobj#, \n"
          + "  action_length, action_schema, action_name, action_subname, \n"
          + "  sqltext, objflag, \n" + "  env_current_schema, env_edition, env_nls_length_semantics, \n"
          + "  env_plscope_settings, env_plsql_ccflags, env_plsql_code_type, \n"
          + "  env_plsql_debug, env_plsql_optimize_level, env_plsql_warnings ) \n"
          + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, EMPTY_BLOB(), ?, \n" + "        ?, ?, ?, ?, ?, ?, ?, ?, ?) ",
          parameters);

      SQLUtil.getInstance().commit(ci);
    } catch (SQLException sqle) {
      SQLUtil.getInstance().rollback(ci);
      throw sqle;
    }

    parameters.clear();

    // second, populate the LOB column
    // Find the row that we just added above
    // Setup the statement to update
    byte[] bytes = null;
    try {
      bytes = sqlModel.getSql().getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      // Cannot happen, since "UTF-8" is always supported.
    }

    Connection connection = null;
    PreparedStatement ps = null;
    ResultSet rs = null;

    try {
      connection = SQLUtil.getInstance().getConnection(ci);

      ps = connection.prepareStatement(
          "SELECT sqltext FROM system.dum$sqltext " + "WHERE STEP#=? AND OBJ#=? AND ORDER#=? FOR UPDATE");
      ps.setInt(1, stepValue);
      ps.setBigDecimal(2, (objectId == null) ? BigDecimal.valueOf(0) : objectId);
      ps.setInt(3, order);
      rs = ps.executeQuery();

      // Update the LOB with the input value
      if (rs.next()) {
        oracle.sql.BLOB dumpBlock = (BLOB) rs.getBlob(1);
        // LOB positions start at 1, so this overwrites from the first byte.
        OutputStream os = dumpBlock.setBinaryStream(1L);
        try {
          os.write(bytes);
          os.flush();
        } catch (IOException e) {
          throw new SQLException(e);
        } finally {
          try {
            if (os != null) {
              os.close();
            }
          } catch (IOException e) {
            // Ignore
          }
        }
      }

      // Commits the LOB content and releases the FOR UPDATE lock.
      connection.commit();
    } catch (SQLException e) {
      // A failure while writing the LOB is rolled back and rethrown. The inserted row stays
      // committed with an empty sqltext.
      connection.rollback();
      throw e;
    } finally {
      if (rs != null) {
        rs.close();
      }
      if (ps != null) {
        ps.close();
      }
    }
  }

  public RunStatus getStatus() {
    return m_status;
  }

  /**
   * The event takes the old value before it is overwritten. Listeners run at once on the calling
   * thread, even when the status does not change.
   */
  public void setStatus(RunStatus status) {
    PropertyChangeEvent event = new PropertyChangeEvent(this, "status", getStatus(), status);
    m_status = status;
    firePropertyChanged(event);
  }

  public ConvertorStepModel getNext() {
    return m_next;
  }

  public void setNext(ConvertorStepModel next) {
    this.m_next = next;
  }

  public DBConvertor getDBConvertor() {
    return m_dbConvertor;
  }

  public Project getProject() {
    return getDBConvertor().getProject();
  }

  public ConnectionInfo getConnectionInfo() {
    return getProject().getConnectionInfo();
  }

  public IDBConversion getDBConversion() {
    return getProject().getDatabase().getDBConversionUtil();
  }

  public IDatabase getDatabase() {
    return getProject().getDatabase();
  }

  public DatabaseRecovery getDBRecovery() {
    return getDatabase().getDBRecovery();
  }

  public DBConvertorModel getDBConvertModel() {
    return m_dbConvertor.getModel();
  }

  // Return the current cache page of this step, or the default cache page if there is none.
  public SQLDefaultCachePage getSQLPage(boolean prompt) {
    if (!isSQLInited()) {
      initSQLs(prompt);
    }

    SQLDefaultCachePage page = getDBConvertModel().getCurrentPage(this.getStepValue());
    if (page == null) {
      page = this.getDefaultCachePage();
    }

    return page;
  }

  public List<SQLDetailModel> getSqls() {
    return getSQLPage(true).getSQLDetailModelList();
  }

  public List<SQLDetailModel> getSqls(boolean prompt) {
    return getSQLPage(prompt).getSQLDetailModelList();
  }

  // Running SQLs are used for executing the step
  public List<SQLDetailModel> getRunningSQLs() {
    return getRunningCachePage().getSQLDetailModelList();
  }

  // Default SQLs are used for display purposes
  public List<SQLDetailModel> getAllSQLs() {
    return getDefaultCachePage().getSQLDetailModelList();
  }

  public void addPropretyChangeListener(PropertyChangeListener listener) {
    m_propertyListeners.add(listener);
  }

  public boolean removePropertyChangeListener(PropertyChangeListener listener) {
    return m_propertyListeners.remove(listener);
  }

  public void firePropertyChanged(PropertyChangeEvent event) {
    for (PropertyChangeListener listener : m_propertyListeners) {
      listener.propertyChange(event);
    }
  }

  /**
   * An interrupt ends the wait early and is only logged.
   */
  public void sleep(long millisecond) {
    try {
      Thread.sleep(millisecond);
    } catch (InterruptedException ex) {
      s_logger.logException(Level.SEVERE, ex);
    }
  }

  /**
   * Execute a SQL statement. It will cause change of m_sqlindex and m_status
   * unless exceptions are thrown out.
   */
  protected long run() {
    long start = System.currentTimeMillis();

    if (!getProject().isConnected()) {
      // Abort, The main connection to the database has been broken.
      s_logger.logMessage(Level.SEVERE, "DMU-40020",
          LogMessageType.START, new Object[] { getStepName() });
      setStatus(RunStatus.ABORTED);
      return System.currentTimeMillis() - start;// such status will take care of further running
    }

    // Finished
    if (m_sqlIndex >= getRunningSQLs().size() && isSQLInited()) {
      // Check if we have encountered any error SQLs
      if (m_errorSQLNumber > 0) {
        setStatus(RunStatus.FINISHED_WITH_ERROR);
      } else {
        setStatus(RunStatus.FINISHED);
      }
      return System.currentTimeMillis() - start;
    }

    int step = getStepValue();
    m_runningSQL = getRunningSQLs().get(m_sqlIndex);
    SQLStatus sqlStatus = m_runningSQL.getStatus();

    if (ActionOption.SKIP.equals(m_runningSQL.getActionOption())) { // Skip the SQL
      if (sqlStatus == SQLStatus.FINISHED_WITH_ERROR) {
        updateConversionSQLStatement(m_runningSQL, 0, step, true, false);
        // A skipped failed SQL only forces the error count up to at least 1, so the step still
        // ends FINISHED_WITH_ERROR. Two skipped SQLs on a zero count add 1, not 2.
        if (m_errorSQLNumber == 0) {
          m_errorSQLNumber++;
        }
      }

      m_sqlIndex++;// goto next SQL
    } else {
      try {
        if (sqlStatus != SQLStatus.FINISHED) {// Do not execute if the SQL is already executed successfully
          m_runningSQL.start();// start it

          // FINISHED_WITHOUT_INFO SQLs are never sent to the database. Their row is only stamped
          // as successful.
          if (sqlStatus != SQLStatus.FINISHED_WITHOUT_INFO) {
            // In PDB, need to do extra things for Oracle supplied objects
            if (m_isPDB) {
              // The session flag is switched only when the kind of SQL changes. A run of
              // Oracle-supplied SQLs issues one ALTER SESSION, not one per SQL.
              // m_isSetOracleScript must always match what was last sent to the session.
              if (m_runningSQL.isOracleSupplied() && !m_isSetOracleScript) {
                SQLUtil.getInstance().execute(getConnectionInfo(), "alter session set \"_oracle_script\"=TRUE");
                m_isSetOracleScript = true;
              } else if (!m_runningSQL.isOracleSupplied() && m_isSetOracleScript) {
                SQLUtil.getInstance().execute(getConnectionInfo(), "alter session set \"_oracle_script\"=FALSE");
                m_isSetOracleScript = false;
              }
            }

            this.getDBConversion().executeConversionSQL(m_runningSQL, 0, 0, step);
          } else {
            // mark this SQL as finished without executing it
            updateConversionSQLStatement(m_runningSQL, 0, step, true, true);
          }

          m_runningSQL.finish();// finish it

          // Executed successfully. Remove it from the error SQLs.
          if (sqlStatus == SQLStatus.FINISHED_WITH_ERROR) {
            m_errorSQLNumber--;
            m_runningSQL.fireModelChangeEvent();
            getDBConvertModel().removeErrorSQLIndex(step, m_runningSQL.getSqlIndex());
          }
        }
        m_sqlIndex++; // goto next SQL, if any
      } catch (SQLException sqle) {

        // log active sessions to catch hanging sessions
        printActiveSessions(sqle);

        // Counts a SQL as an error only on its first failure, so repeated retries of the same SQL
        // do not inflate the count.
        if (sqlStatus != SQLStatus.FINISHED_WITH_ERROR) {
          m_errorSQLNumber++;
        }
        m_runningSQL.setStatus(SQLStatus.FINISHED_WITH_ERROR);
        m_runningSQL.setActionOption(ActionOption.RETRY);// if error, set its action to retry by default

        m_runningSQL.setError(sqle.getErrorCode(), sqle.getMessage());
        getDBConvertModel().addErrorSQLModel(step, m_runningSQL);

        // The failure is written to dum$sqltext and the step suspends only while the main
        // connection lives. Otherwise the step aborts and the row keeps its old state.
        if (DUMAContext.getContext().isMainConnectionAvailable()) {
          updateConversionSQLStatement(m_runningSQL, 0, step, false, false);
          setStatus(RunStatus.SUSPEND_WITH_ERROR);// it will be kept until resume or abort
        } else {
          s_logger.logMessage(Level.SEVERE, "DMU-40020", LogMessageType.ABORT,
              new Object[] { getStepName() });
          setStatus(RunStatus.ABORTED);
        }

        notifyError(m_runningSQL);// notify
      } finally {
        // Runs for both success and failure of an executed SQL. Skipped SQLs never reach this log
        // line.
        SQLLogUtil.getInstance().logMessage(Level.FINEST, "DMU-45016", m_runningSQL,
            Timer.formatTime((System.currentTimeMillis() - start)));
      }
    }

    return System.currentTimeMillis() - start;
  }

  private void printActiveSessions(SQLException sqle) {
    // Reacts to ORA-12721 whether it comes as the error code or only in the message text. It then
    // logs every user session, and a failed session query is dropped silently.
    if (sqle.getErrorCode() == 12721 || (sqle.getMessage() != null && sqle.getMessage().indexOf("ORA-12721") >= 0)) {
      // log active sessions to catch hanging sessions
      List ret = null;
      try {
        ret = getDatabase()
            .query("select sid, serial#, username, machine, program, module from v$session "
                + "where username is not null", null);
      } catch (SQLException ignore) {
      }
      if (ret == null) {
        return;
      }
      for (Map<?, ?> row : (List<Map<?, ?>>) ret) {
        String s = (String) row.get("USERNAME");
        String m = (String) row.get("MACHINE");
        String p = (String) row.get("PROGRAM");
        String f = (String) row.get("MODULE");
        BigDecimal ser = (BigDecimal) row.get("SERIAL#");
        BigDecimal sid = (BigDecimal) row.get("SID");
        s_logger.logMessage(Level.INFO, "DMU-40004", s, m, p, f,
            sid.intValue(), ser.intValue());
      }
    }
  }

  /**
   * Drives the step as a polling state machine on the calling thread, with 300 ms waits while
   * suspended. Returns only through an ABORTED return or from the FINISHED, FINISHED_WITH_ERROR or
   * NOT_START branch. Other threads steer it through setStatus.
   */
  public RunStatus execute() {
    long totalTime = 0;

    setStatus(RunStatus.RUNNING);

    while (true) {
      if (RunStatus.RUNNING == getStatus()) {
        totalTime += run();
      } else if (RunStatus.SUSPEND == getStatus()) {
        if (!getProject().isConnected()) {
          // Abort, the main connection to the database has been broken.
          s_logger.logMessage(Level.SEVERE, "DMU-40020", LogMessageType.ABORT,
              new Object[] { getStepName() });
          return RunStatus.ABORTED;// break the loop and finish
        }
        sleep(300);// Suspended by manual, waits for the status be changed
      } else if (RunStatus.SUSPEND_WITH_ERROR == getStatus() || RunStatus.ABORTED == getStatus()) {
        if (!getProject().isConnected()) {// main session dead
          // Abort, the main connection to the database has been broken.
          s_logger.logMessage(Level.SEVERE, "DMU-40020", LogMessageType.ABORT,
              new Object[] { getStepName() });
          return RunStatus.ABORTED;
        }
        // Gives up only after the main connection and every worker connection are gone, so one
        // dead worker does not end the step.
        if (DUMAContext.getContext().isAllThreadConnnectionDead()) {// total abort
          s_logger.logMessage(Level.SEVERE, "DMU-40021", LogMessageType.ABORT,
              new Object[] { getStepName() });
          return RunStatus.ABORTED;// if yes, finished with ABORT status
        }
        // When not stopping at exceptions, a suspend-with-error seen here while
        // connections are alive resumes running with the next SQL.
        if (RunStatus.SUSPEND_WITH_ERROR == getStatus() && !DiagnosticTraceConfig.getInstance().isStopAtException()) {
          s_logger.logMessage(Level.FINE, "DMU-45027");
          // Assigns the field directly instead of calling setStatus, so no status event reaches
          // listeners when the step moves on past a failed SQL.
          m_status = RunStatus.RUNNING;
          // Moves past the failed SQL without retrying it. That SQL stays FINISHED_WITH_ERROR and
          // stays counted in m_errorSQLNumber, so the step ends FINISHED_WITH_ERROR.
          m_sqlIndex++;
          continue;// not stop when has error, get into run status and run the next SQL
        }
        // otherwise wait for user intervention
        if (!getProject().isConnected()) {
          // Abort, the main connection to the database has been broken.
          s_logger.logMessage(Level.SEVERE, "DMU-40020", LogMessageType.ABORT,
              new Object[] { getStepName() });
          return RunStatus.ABORTED;
        }
        sleep(300);// wait for the status change
      } else if (RunStatus.FINISHED == getStatus() || RunStatus.FINISHED_WITH_ERROR == getStatus()
          || RunStatus.NOT_START == getStatus()) {// Succeed or failed with Error

        // reset the session environment
        try {
          if (getProject().isConnected()) {// only if main session still valid
            // Restores the session settings that executed SQLs may have changed, including the
            // _oracle_script switch. Failures are ignored so the step can still report its final
            // status.
            SQLUtil.getInstance().restoreSessionEnvironment(getProject().getConnectionInfo(), 0);
          }
        } catch (SQLException sqle) {
          // ignore
        }

        setElapsedTime(totalTime);
        if (RunStatus.ABORTED != getStatus()) {
          s_logger.logMessage(Level.INFO, "DMU-40005", LogMessageType.END,
              new Object[] { getStepName(), Timer.formatTime(totalTime) });
        }
        return getStatus();
      }
    }
  }

  /**
   * Abort current executing step, or suspend it when not interrupting.
   *
   * @param interrupt
   */
  public void abort(boolean interrupt) {
    s_logger.logMessage(Level.INFO, "DMU-40028", LogMessageType.ABORT, new Object[] { getStepName() });

    setStatus(interrupt ? RunStatus.ABORTED : RunStatus.SUSPEND);
  }

  public void resume() throws SQLException {
    resume(false);
  }

  /**
   * Resume this conversion step. Set status to Running and set the recovery
   * mode to the value of sRecoveryMode.
   */
  public void resume(boolean sRecoveryMode) throws SQLException {
    // Status is set before the recovery mode, so listeners of the status event still see the
    // previous mode.
    setStatus(RunStatus.RUNNING);
    setRecoveryMode(sRecoveryMode);
  }

  /**
   * Suspend the execution of this conversion step. Set status to Suspend.
   */
  public void suspend() {
    setStatus(RunStatus.SUSPEND);
  }

  /**
   * Indication of whether SQL generation be done.
   */
  public boolean isSQLInited() {
    return m_isSQLInited;
  }

  /**
   * Set the indication of whether SQL generation be done.
   */
  public void setSQLInited(boolean sInited) {
    this.m_isSQLInited = sInited;
  }

  /**
   * Indication of whether SQL generation is in process.
   */
  public boolean isInProgress() {
    return m_isInProgress;
  }

  /**
   * Set the indication of whether SQL generation is in process.
   */
  public void setInProgress(boolean inProgress) {
    this.m_isInProgress = inProgress;
  }

  public boolean isRecoveryMode() {
    return m_isRecoveryMode;
  }

  public void setRecoveryMode(boolean bRecoveryMode) {
    m_isRecoveryMode = bRecoveryMode;
  }

  /**
   * When error occurs executing a SQL, send out property changed event.
   */
  private void notifyError(Object errObject) {
    ConversionEvent evt = new ConversionEvent(errObject, ConversionEvent.EventType.ERROR);
    firePropertyChanged(new PropertyChangeEvent(this,

    "conversionEvent", null, evt));
  }

  protected void updateConversionStatus(ProcessingState state) {
    try {
      getDatabase().getDBRecovery().updateActionTrace(state);
    } catch (SQLException e) {
      // Ignore
    }
  }

  public long getElapsedTime() {
    return m_elapsedTime;
  }

  public void setElapsedTime(long time) {
    this.m_elapsedTime = time;
  }

  public String getFormatElapseTime() {
    return Timer.formatTime(m_elapsedTime);
  }

  /**
   * Indication shows if this conversion step is selected.
   *
   * @return True if this conversion step is selected.
   */
  public boolean isSelected() {
    return m_isSelected;
  }

  /**
   * Set the indication of the slection of this conversion step.
   */
  public void setSelected(boolean selected) {
    // Only selecting a step updates the convertor model. Deselecting leaves its selected step
    // unchanged.
    this.m_isSelected = selected;
    if (m_isSelected) {
      DBConvertorModel dbc = getDBConvertModel();
      dbc.setSelectedStepModel(this);
    }
  }

  /**
   * @return The default conversion SQLs cache page of the executing conversion
   *         step. for the current window SQLs to display on the Details panel.
   */
  public SQLDefaultCachePage getDefaultCachePage() {
    return m_defaultCachePage;
  }

  /**
   * Set the default conversion SQLs cache page of the executing conversion step.
   * for the current window SQLs to display on the Details panel.
   */
  public void setDefaultCachePage(SQLDefaultCachePage page) {
    this.m_defaultCachePage = page;
  }

  /**
   * Number of error SQLs encountered in this conversion step.
   */
  private int m_errorSQLNumber = 0;

  public int getErrorSQLNumber() {
    return m_errorSQLNumber;
  }

  public void setErrorSQLNumber(int sn) {
    this.m_errorSQLNumber = sn;
  }

  public void addSQLDetailModel(List<SQLDetailModel> sqls) throws SQLException {
    for (SQLDetailModel sql : sqls) {
      addSQLDetailModel(sql);
    }
  }

  /**
   * Indication shows if the whole SQLs have been also loaded from the
   * DUM$SQLTEXT table and cached in this page. For memory usage reason, only
   * the first page of SQLs is cached in the SQL cache page.
   *
   * @return True if the whole SQLs have been also loaded from the DUM$SQLTEXT
   *         table.
   */
  public boolean isAllLoaded() {
    return m_isAllLoadedFromDB;
  }

  /**
   * Set the indication of the SQL loading from the DUM$SQLTEXT table.
   *
   * @param isLoaded
   *          Whether the whole SQLs have been also loaded from the DUM$SQLTEXT
   *          table.
   */
  public void setAllLoadedFromDB(boolean isLoaded) {
    this.m_isAllLoadedFromDB = isLoaded;
  }

  /**
   * Cache the total SQLs number of this step. The number may be different with
   * the number of SQL models.
   *
   * @return The total SQL count of this step.
   */
  public int getTotalSQLCount() {
    return m_totalSQLCount;
  }

  /**
   * Set the total SQLs number of this step.
   */
  public void setTotalSQLCount(int totalSQLCount) {
    this.m_totalSQLCount = totalSQLCount;
  }

  public boolean isAllSQLExecuted() {
    // Also true for a step with no running SQLs.
    return (m_sqlIndex >= getRunningSQLs().size());
  }

  /**
   * Used to cache/track the SQL objects each of which is associated with
   * an execution of a SQL statement.
   *
   * @param sql
   *          - SQL that a tool is going to/has executed
   */
  public void addSQLDetailModel(SQLDetailModel sql) throws SQLException {
    m_totalSQLCount++;

    if (getAllSQLs().size() < SQL_PAGE_NUMBER) {// cache only the first page of SQLs
      getAllSQLs().add(sql);
    }

    m_tmpSQLList.add(sql);
    if (m_tmpSQLList.size() >= SQL_PAGE_NUMBER) {// Flush to database
      flushSQLtoDatabase(m_tmpSQLList);
      m_tmpSQLList.clear();
    }

    if (m_totalSQLCount > SQL_PAGE_NUMBER) {
      m_isAllLoadedFromDB = false;
    }

    // Set the index of this SQL within the step.
    sql.setSqlIndex(m_totalSQLCount);
  }

  /**
   * Flush the cached SQL objects to the database.
   *
   * @throws SQLException
   */
  public void flushSQLtoDatabase() throws SQLException {
    // Writes the last partial batch. It must be called after the final addSQLDetailModel, or up to
    // SQL_PAGE_NUMBER - 1 SQLs never reach dum$sqltext.
    flushSQLtoDatabase(m_tmpSQLList);
    m_tmpSQLList.clear();
  }

  /**
   * Each SQL is inserted and committed on its own, so a failure part way leaves the earlier ones
   * stored.
   */
  private void flushSQLtoDatabase(List<SQLDetailModel> toStoredSQLs) throws SQLException {
    for (SQLDetailModel sql : toStoredSQLs) {
      storeStepSQLtxt(sql);
    }
    toStoredSQLs.clear();
  }

  /**
   * When start to convert one new step, need to clear sql cache to avoid out of
   * memory error.
   */
  public void clearSQLCache() {
    // The default and running pages may be the same object, so clearing both is harmless. The SQL
    // index and total count restart at 0.
    if (m_defaultCachePage != null) {
      m_defaultCachePage.clear();
    }

    if (m_runningCachePage != null) {
      m_runningCachePage.clear();
    }

    if (m_tmpSQLList != null) {
      m_tmpSQLList.clear();
    }

    m_sqlIndex = 0;
    m_totalSQLCount = 0;

    DBConvertorModel dbc = getDBConvertModel();
    dbc.clearSQLCache(getStepValue());
  }

  public int queryTotalSQLCount() throws SQLException {
    List<Object> parameters = new ArrayList<Object>(1);
    parameters.add(getStepValue());

    Object countObject = SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(), "SELECT count(1) "
        + "TOTAL_COUNT FROM system.dum$sqltext " + "WHERE step# = ?", parameters, 3);

    // The count comes back as a BigDecimal; no value counts as 0.
    return (countObject == null) ? 0 : ((BigDecimal) countObject).intValue();
  }

  public SQLDetailModelListener getSQLDetailModelListener() {
    return getDBConvertor().getSQLDetailModelListener();
  }

  public SQLDefaultCachePage getRunningCachePage() {
    return m_runningCachePage;
  }

  public void setRunningCachePage(SQLDefaultCachePage runningCachePage) {
    this.m_runningCachePage = runningCachePage;
  }

}
