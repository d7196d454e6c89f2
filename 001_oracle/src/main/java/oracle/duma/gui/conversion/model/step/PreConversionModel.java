/*
 * Builds and pages the preparatory SQL statements for one conversion step. On first initialization
 * it either reloads statements already stored for the step (recovery mode) or generates new ones,
 * then flushes them to the database. Generated statements come from fixed system commands plus
 * dictionary queries for triggers, constraints, indexes and type attributes, numbered by one
 * running order counter. After initialization, page ranges and error positions are registered with
 * the convertor model, and run() loads further pages from the stored table as loaded statements
 * finish. Progress goes to observers at fixed marks, and abort checks between query groups can end
 * generation early.
 */
package oracle.duma.gui.conversion.model.step;

import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.DBConvertor;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.conversion.panel.PageNumberWrapper;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;
import oracle.duma.util.ProgressEvent;

public class PreConversionModel extends ConvertorStepModel {
  /**
   * Read once from the shared bundle at construction; getStepInfo returns it, and notifyProgress
   * attaches it to every progress event.
   */
  private String m_stepInfo =
    s_bundle.getString("PRE_CONVERSION_GENERATE_INFO");
  private DMULogger m_logger =
    DMULogger.getLogger(this.getClass().getName());


  public PreConversionModel(DBConvertor dbConvertModel) {
    super(dbConvertModel, 100);
  }

  /**
   * @desc if the step was abort, then change the status
   */
  private boolean checkAborted() {
    // When abort is set, the in-progress flag is cleared so the step is no longer marked running.
    // Callers return at once on true, so later statement groups are never built.
    boolean aborted = isAbort();
    if (aborted)
      setInProgress(false);

    return aborted;
  }

  /**
   * @desc Init all the SQL detail (actually the SQLTEXT) for current step
   * @throws SQLException
   * @throws IOException
   */
  @Override
  public void initSQLs() throws SQLException, IOException {
    // Only the recovery and generation paths set the inited flag. An aborted generation returns
    // before setting it, so the next call clears the cache and rebuilds from scratch.
    if (isSQLInited())
      return;
    this.setInProgress(true);
    long initStart = System.currentTimeMillis();
    m_logger.logMessage(Level.FINE, "DMU-40041", LogMessageType.START,
      new Object[]{getStepName()});
    clearSQLCache();
    // m_sqlStartIndex is the 1-based row number of the next stored statement to load. It is reset
    // to 1 here and advanced after initialization by the number of models held. For example, 100
    // held models make the next load start at row 101.
    m_sqlStartIndex = 1;

    try {
      if (isRecoveryMode())
        initSQLsForRecovery();
      else
        initSQLsImpl();
    } catch (SQLException sqle) {
      this.setInProgress(false);
      throw sqle;
    } catch (IOException ie) {
      this.setInProgress(false);
      throw ie;
    }

    m_sqlStartIndex += getAllSQLs().size();
    m_logger.logMessage(Level.INFO, "DMU-40006", LogMessageType.END,
      new Object[]{getStepName(),
        Timer.formatTime(System.currentTimeMillis() - initStart)});
  }

  /**
   * @desc If the convertor is in the recovery mode, get all the sql from database
   * @throws SQLException
   */
  private void initSQLsForRecovery() throws SQLException, IOException {
    // Only the first page, from row 1, is loaded. The total is counted separately, so allLoaded is
    // true only when that page already holds every stored row, e.g. 40 stored and 40 loaded.
    SQLDefaultCachePage pageModel = LoadSQLFromDatabase(1);
    setDefaultCachePage(pageModel);
    setTotalSQLCount(queryTotalSQLCount());
    setAllLoadedFromDB(getAllSQLs().size() == getTotalSQLCount());
    // Page numbering reads the total count, so it must run after setTotalSQLCount.
    initSQLPageNumber();
    setSQLInited(true);
    this.setInProgress(false);
  }

  /**
   * @desc Init all the SQL Detail (actually the SQLTEXT) for current step
   * @throws SQLException
   */
  private void initSQLsImpl() throws SQLException {
    clearOldStepSQLs();
    // One counter numbers every generated statement consecutively from 1 across all groups. Stored
    // rows are read back ORDER BY order#, so this counter fixes the execution and paging order.
    int globalSQLOrder = 1;
    SQLDetailModel sqlDetailModel = null;
    boolean isValidationMode = getProject().isValidationMode();

    //don't execute these sqls in validation mode
    if (!isValidationMode) {
      //build DUM$SQLTEXT for activator AC_ENABLE_RESTRICTED
      sqlDetailModel =
          new SQLDetailModel("ALTER SYSTEM ENABLE RESTRICTED SESSION",
                             SQLDetailModel.ActionType.ACTION_ENABLE_RESTRICTED);
      sqlDetailModel.setSqlOrder(globalSQLOrder++);
      addSQLDetailModel(sqlDetailModel);

      // When isPDB() is true, only the restricted-session command is generated; the job-queue and
      // AQ settings are left out.
      if (!getDatabase().isPDB()) {
        //build DUM$SQLTEXT for activator AC_DISABLE_JOBS
        sqlDetailModel =
        new SQLDetailModel("ALTER SYSTEM SET JOB_QUEUE_PROCESSES = 0 SCOPE=MEMORY",
                           SQLDetailModel.ActionType.ACTION_DISABLE_JOBS);
        sqlDetailModel.setSqlOrder(globalSQLOrder++);
        addSQLDetailModel(sqlDetailModel);

        //build DUM$SQLTEXT for activator AC_DISABLE_AQ
        sqlDetailModel =
        new SQLDetailModel("ALTER SYSTEM SET AQ_TM_PROCESSES = 0 SCOPE=MEMORY",
                           SQLDetailModel.ActionType.ACTION_DISABLE_AQ);
        sqlDetailModel.setSqlOrder(globalSQLOrder++);
        addSQLDetailModel(sqlDetailModel);
      }
    }

    // Progress is reported at 25, 50 and 75 between groups and at 100 on completion. Each abort
    // check can end generation before the remaining groups.
    notifyProgress(25);
    if (checkAborted())
      return;

    //build DUM$SQLTEXT for activator AC_DISABLE_TRIGGER
    ResultSet rs = null;
    // In validation mode no trigger statements are generated and rs stays null, so the close call
    // is skipped as well.
    if (!isValidationMode) {
      rs =
          SQLUtil.getInstance().getResultSet(getConnectionInfo(),
                                             "SELECT reo.defining_edition, r.obj#, reo.flags objflag, \n    'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" DISABLE' sql \n  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru \n WHERE r.type# IN (0,2,4) \n   AND r.enabled = 1 \n   AND reo.obj# = r.obj# \n   AND reo.owner# = ru.user# \n   AND BITAND(r.property, 1048576+16+8) <> 0 ");
      while (rs.next()) {
        // Each matched enabled trigger yields one DISABLE statement. The trigger's object number
        // becomes the action sub-object, and its defining edition is stored on the model as the
        // environment edition.
        BigDecimal triggerObjNo = rs.getBigDecimal("OBJ#");
        BigDecimal objFlag = rs.getBigDecimal("OBJFLAG");
        String definingEdition = rs.getString("DEFINING_EDITION");
        String sqlText = rs.getString("SQL");
        sqlDetailModel =
            new SQLDetailModel(sqlText, SQLDetailModel.ActionType.ACTION_DISABLE_TRIGGER);
        sqlDetailModel.setActionSubobj(triggerObjNo);
        sqlDetailModel.setSqlOrder(globalSQLOrder++);
        sqlDetailModel.setObjFlag(objFlag);
        sqlDetailModel.setEnvEdition(definingEdition);
        addSQLDetailModel(sqlDetailModel);
      }

      SQLUtil.getInstance().close(rs);
    }

    notifyProgress(50);
    if (checkAborted())
      return;

    //build DUM$SQLTEXT for activator AC_DISABLE_CONSTRAINT
    ResultSet disableRS = null;
    // This set is shared by the four constraint groups. A constraint number emitted by an earlier
    // group is skipped by later ones, so each constraint gets at most one statement, and the
    // earliest group wins. For example, constraint 57 returned by both the disable and drop
    // queries yields only the DISABLE statement.
    Set<BigDecimal> existConNos = new HashSet<BigDecimal>();
    // The validation-mode query also joins dum$database, filters dc.dccs_id against 0 and
    // d.udbcs_id with d.operation = 2, and matches columns of either the constrained or referenced
    // table. The other query matches only the referenced table's columns.
    String disable_constraint_sql =
      isValidationMode ? "select distinct cd.obj#, co.con#, cd.type#, bo.flags OBJFLAG,'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL  from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.ccol$ cc, system.dum$tables dt, system.dum$columns dc, sys.col$ c, system.dum$database d where cd.type# = 4   and cd.enabled is not null   and cd.con# = co.con#   and cd.obj# = bo.obj#   and bo.owner# = bu.user#   AND cc.obj# = cd.robj#   AND cc.con# = cd.rcon#   AND cc.obj# = dt.obj#   AND dt.convert_method IN (5,6,7)   AND (dc.obj# = cd.obj# or dc.obj# = cd.robj#)   AND cc.intcol# = dc.intcol#   AND cc.obj# = c.obj#   AND cc.intcol# = c.intcol#   AND c.type# != 96 and dc.scheduled_type# is null   AND dc.dccs_id <> 0   AND dc.dccs_id <> d.udbcs_id   AND d.operation = 2 AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 " :
      "select distinct cd.obj#, co.con#, cd.type#, bo.flags OBJFLAG,'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DISABLE CONSTRAINT \"'||co.name||'\"' SQL  from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.ccol$ cc, system.dum$tables dt, system.dum$columns dc, sys.col$ c where cd.type# = 4   and cd.enabled is not null   and cd.con# = co.con#   and cd.obj# = bo.obj#   and bo.owner# = bu.user#   AND cc.obj# = cd.robj#   AND cc.con# = cd.rcon#   AND cc.obj# = dt.obj#   AND dt.convert_method IN (5,6,7)   AND cc.obj# = dc.obj#   AND cc.intcol# = dc.intcol#   AND cc.obj# = c.obj#   AND cc.intcol# = c.intcol#   AND c.type# != 96 and dc.scheduled_type# is null AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 ";
    disableRS =
        SQLUtil.getInstance().getResultSet(getConnectionInfo(), disable_constraint_sql);
    while (disableRS.next()) {
      String sqlText = null;
      BigDecimal conNo = disableRS.getBigDecimal("CON#");
      if (existConNos.contains(conNo))
        continue;
      existConNos.add(conNo);
      BigDecimal obj = disableRS.getBigDecimal("OBJ#");
      sqlText = disableRS.getString("SQL");
      // For constraint statements, the table object number is both the model's object and its
      // action object, and the constraint number is the sub-object.
      sqlDetailModel = new SQLDetailModel(obj, sqlText);
      sqlDetailModel.setActionType(SQLDetailModel.ActionType.ACTION_DISABLE_CONSTRAINT);
      sqlDetailModel.setActionObj(obj);
      sqlDetailModel.setActionSubobj(conNo);
      sqlDetailModel.setSqlOrder(globalSQLOrder++);
      BigDecimal objFlag = disableRS.getBigDecimal("OBJFLAG");
      sqlDetailModel.setObjFlag(objFlag);

      addSQLDetailModel(sqlDetailModel);
    }
    SQLUtil.getInstance().close(disableRS);

    notifyProgress(75);
    if (checkAborted())
      return;

    //build DUM$SQLTEXT for AC_DROP_CONSTRAINT
    ResultSet dropRS = null;
    // This drop query applies no column filter; it selects by the referenced table's
    // convert_method in dum$tables alone.
    dropRS = SQLUtil.getInstance().getResultSet(getConnectionInfo(), "SELECT distinct cd.obj#, co.con#, cd.type#, cd.robj#, bo.flags OBJFLAG, 'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" DROP CONSTRAINT \"'||co.name||'\"' SQL  FROM sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt WHERE cd.type# = 4   and cd.con# = co.con#   and cd.obj# = bo.obj#   and bo.owner# = bu.user#   AND dt.obj# = cd.robj#   AND dt.convert_method = 3");
    while (dropRS.next()) {
      String sqlText = null;
      BigDecimal conNo = dropRS.getBigDecimal("CON#");
      if (existConNos.contains(conNo))
        continue;
      existConNos.add(conNo);
      BigDecimal obj = dropRS.getBigDecimal("OBJ#");
      sqlText = dropRS.getString("SQL");
      sqlDetailModel = new SQLDetailModel(obj, sqlText);
      sqlDetailModel.setActionType(SQLDetailModel.ActionType.ACTION_DROP_CONSTRAINT);
      sqlDetailModel.setActionObj(obj);
      sqlDetailModel.setActionSubobj(conNo);
      sqlDetailModel.setSqlOrder(globalSQLOrder++);
      BigDecimal objFlag = dropRS.getBigDecimal("OBJFLAG");
      sqlDetailModel.setObjFlag(objFlag);

      addSQLDetailModel(sqlDetailModel);
    }
    SQLUtil.getInstance().close(dropRS);

    if (checkAborted())
      return;

    //build DUM$SQLTEXT for activator AC_DROP_CASE_CONSTRAINT
    ResultSet dropCaseRS = null;
    // Same shape as the disable query, but it selects columns with c.type# = 96, adds method 2,
    // and applies no enabled or scheduled-type filter. Matches are dropped rather than disabled.
    dropCaseRS = SQLUtil.getInstance().getResultSet(getConnectionInfo(), "select distinct cd.obj#, co.con#, cd.type#, bo.flags OBJFLAG,'ALTER TABLE \"'|| bu.name ||'\".\"'||bo.name||'\" DROP CONSTRAINT \"'||co.name||'\"' SQL  from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.ccol$ cc, system.dum$tables dt, system.dum$columns dc, sys.col$ c where cd.type# = 4   and cd.con# = co.con#   and cd.obj# = bo.obj#   and bo.owner# = bu.user#   AND cc.obj# = cd.robj#   AND cc.con# = cd.rcon#   AND cc.obj# = dt.obj#   AND dt.convert_method IN (2,5,6,7)   AND cc.obj# = dc.obj#   AND cc.intcol# = dc.intcol#   AND cc.obj# = c.obj#   AND cc.intcol# = c.intcol#   AND c.type# = 96 AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 ");
    while (dropCaseRS.next()) {
      String sqlText = null;
      BigDecimal conNo = dropCaseRS.getBigDecimal("CON#");
      if (existConNos.contains(conNo))
        continue;
      existConNos.add(conNo);
      BigDecimal obj = dropCaseRS.getBigDecimal("OBJ#");
      sqlText = dropCaseRS.getString("SQL");
      sqlDetailModel = new SQLDetailModel(obj, sqlText);
      // Shares the action type with the plain drop group; the two groups differ only in which rows
      // their queries select.
      sqlDetailModel.setActionType(SQLDetailModel.ActionType.ACTION_DROP_CONSTRAINT);
      sqlDetailModel.setActionObj(obj);
      sqlDetailModel.setActionSubobj(conNo);
      BigDecimal objFlag = dropCaseRS.getBigDecimal("OBJFLAG");
      sqlDetailModel.setObjFlag(objFlag);
      // The order is assigned after the flag here, but the counter still advances exactly once per
      // emitted model, so numbering matches the other groups.
      sqlDetailModel.setSqlOrder(globalSQLOrder++);

      addSQLDetailModel(sqlDetailModel);
    }
    SQLUtil.getInstance().close(dropCaseRS);

    if (checkAborted())
      return;

    //build DUM$SQLTEXT for activator AC_DROP_ORDERED_CONSTRAINT
    ResultSet dropOrderedRS = null;
    // Selects constraints whose referenced columns have scheduled_type# 1 or 96 in tables with
    // dictionary = 0. ORDER BY cd.obj# gives constraints on one table consecutive order numbers.
    dropOrderedRS =
        SQLUtil.getInstance().getResultSet(getConnectionInfo(), "select distinct cd.obj#, co.con#, cd.type#, o.flags OBJFLAG,'ALTER TABLE \"'|| u.name ||'\".\"'||o.name||'\" DROP CONSTRAINT \"'||co.name||'\"' SQL  from sys.cdef$ cd, sys.con$ co, sys.obj$ o, sys.user$ u, sys.ccol$ cc,system.dum$tables dt, system.dum$columns dc where cd.type#=4   and cd.con# = co.con#   and cd.obj#=o.obj#   and o.owner#=u.user#   and cc.obj# = cd.robj#   and cc.con# = cd.rcon#   and cc.obj#=dt.obj#   and cc.obj#=dc.obj#   and cc.intcol#=dc.intcol#   and dt.dictionary=0    and dc.scheduled_type# in (1,96)    and dt.convert_method in (2,5,6,7)  order by cd.obj#");
    while (dropOrderedRS.next()) {
      String sqlText = null;
      BigDecimal conNo = dropOrderedRS.getBigDecimal("CON#");
      if (existConNos.contains(conNo))
        continue;
      existConNos.add(conNo);
      BigDecimal obj = dropOrderedRS.getBigDecimal("OBJ#");
      sqlText = dropOrderedRS.getString("SQL");
      sqlDetailModel = new SQLDetailModel(obj, sqlText);
      sqlDetailModel.setActionType(SQLDetailModel.ActionType.ACTION_DROP_CONSTRAINT);
      sqlDetailModel.setActionObj(obj);
      sqlDetailModel.setActionSubobj(conNo);
      sqlDetailModel.setSqlOrder(globalSQLOrder++);
      BigDecimal objFlag = dropOrderedRS.getBigDecimal("OBJFLAG");
      sqlDetailModel.setObjFlag(objFlag);

      addSQLDetailModel(sqlDetailModel);
    }
    SQLUtil.getInstance().close(dropOrderedRS);

    if (checkAborted())
      return;

    //build DUM$SQLTEXT for activator AC_DROP_INDEX
    ResultSet indexRS = null;
    // The index group does not consult the constraint set. The indexed table (bo#) is the action
    // object and the index's own object number is the sub-object.
    indexRS =
        SQLUtil.getInstance().getResultSet(getConnectionInfo(), "SELECT distinct i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, 'DROP INDEX \"'||iu.name||'\".\"'||io.name||'\"' SQL  FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icol$ ic, system.dum$tables dt WHERE i.obj# = io.obj#   AND i.type# = 2 and bitand(i.property, 1024)>0   AND io.owner# = iu.user#   AND (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0)   AND ic.obj# = i.obj#   AND i.bo# = c.obj#   AND ic.intcol# = c.intcol#   AND c.type# in (1, 96)   AND dt.obj# = i.bo#   AND (   bitand(c.property,to_number('00800000','XXXXXXXX'))<>0        OR dt.convert_method in (2,5,6,7)       )");
    while (indexRS.next()) {
      String sqlText = null;
      BigDecimal indexObj = indexRS.getBigDecimal("OBJ#");
      BigDecimal obj = indexRS.getBigDecimal("TABLEID");
      sqlText = indexRS.getString("SQL");
      sqlDetailModel = new SQLDetailModel(obj, sqlText);
      sqlDetailModel.setActionType(SQLDetailModel.ActionType.ACTION_DROP_INDEX);
      sqlDetailModel.setActionObj(obj);
      sqlDetailModel.setActionSubobj(indexObj);
      sqlDetailModel.setSqlOrder(globalSQLOrder++);
      BigDecimal objFlag = indexRS.getBigDecimal("OBJFLAG");
      sqlDetailModel.setObjFlag(objFlag);

      addSQLDetailModel(sqlDetailModel);
    }
    SQLUtil.getInstance().close(indexRS);

    if (checkAborted())
      return;

    //build DUM$SQLTEXT for activator AC_ALTER_TYPE
    ResultSet rsTypeAttribute = null;
    // Produces one ALTER TYPE per attribute with scheduled_type# 1. nvl2 emits MODIFY ATTRIBUTE
    // when the attribute has a name and MODIFY ELEMENT TYPE otherwise. For example, a
    // scheduled_byte_length of 200 gives VARCHAR2(200 BYTE), and that byte length is also copied
    // into the action length.
    rsTypeAttribute =
        SQLUtil.getInstance().getResultSet(getConnectionInfo(), "select o.obj#, da.attribute#, da.toid, da.name, da.scheduled_byte_length length, o.flags OBJFLAG,        'ALTER TYPE \"'||u.name||'\".\"'||o.name||'\" MODIFY '|| nvl2(da.name, 'ATTRIBUTE (\"'||da.name||'\" VARCHAR2('||da.scheduled_byte_length||' BYTE)) cascade', 'ELEMENT TYPE VARCHAR2('||da.scheduled_byte_length||' BYTE) cascade') SQL   FROM system.dum$attributes da, sys.user$ u, sys.obj$ o  WHERE da.toid = o.oid$    AND u.user# = o.owner#    AND da.SCHEDULED_TYPE# = 1    AND bitand(da.scheduled_property,to_number('00800000','XXXXXXXX'))=0");
    while (rsTypeAttribute.next()) {
      String sqlText = null;
      BigDecimal objNo = rsTypeAttribute.getBigDecimal("OBJ#");
      sqlText = rsTypeAttribute.getString("SQL");
      sqlDetailModel = new SQLDetailModel(objNo, sqlText);
      sqlDetailModel.setActionType(SQLDetailModel.ActionType.ACTION_LENGTHEN_ATTRIBUTE);
      sqlDetailModel.setActionObj(objNo);
      sqlDetailModel.setActionSubobj(rsTypeAttribute.getBigDecimal("ATTRIBUTE#"));
      sqlDetailModel.setActionLength(rsTypeAttribute.getInt("LENGTH"));
      sqlDetailModel.setSqlOrder(globalSQLOrder++);

      addSQLDetailModel(sqlDetailModel);
    }
    SQLUtil.getInstance().close(rsTypeAttribute);

    // Reached only when no abort check fired. It is followed by page numbering, the inited flag
    // and the final progress report, in that order.
    flushSQLtoDatabase();
    initSQLPageNumber();
    setSQLInited(true);
    this.setInProgress(false);
    notifyProgress(100);
  }

  @Override
  protected long run() {
    long startTime = System.currentTimeMillis();

    // While loaded statements remain unexecuted, or every stored row is already in memory, control
    // goes straight to super.run. A new page is fetched only when all loaded statements have run
    // and rows remain. The result is the local elapsed milliseconds plus whatever super.run
    // returns.
    if (!isAllSQLExecuted() || isAllLoaded())
      return (System.currentTimeMillis() - startTime) + super.run();

    //otherwise, fetch the next page of sql detail from system table
    m_sqlIndex = 0;
    List allSQLs = null;
    SQLDefaultCachePage sqlDetailPageModel = null;

    try {
      // Loads the page beginning at m_sqlStartIndex, makes it the running page, and attaches the
      // step's listener so status changes on its models reach this step.
      sqlDetailPageModel = LoadSQLFromDatabase(m_sqlStartIndex);
      this.setRunningCachePage(sqlDetailPageModel);
      sqlDetailPageModel.addSQLDetailModelListener(getSQLDetailModelListener());
    } catch (Exception e) {
      // Any load failure is logged and suspends the step with an error. Only the local elapsed
      // time is returned, and super.run is not called.
      m_logger.logMessage(Level.SEVERE, "DMU-40039", LogMessageType.ABORT,
        new Object[]{e.getMessage()});
      setStatus(RunStatus.SUSPEND_WITH_ERROR);
      long endTime = System.currentTimeMillis();
      return (endTime - startTime);
    }

    allSQLs = sqlDetailPageModel.getSQLDetailModelList();
    // A page shorter than SQL_PAGE_NUMBER means the stored rows are exhausted, e.g. 37 rows
    // against a page size of 100. A full page leaves allLoaded false.
    setAllLoadedFromDB(allSQLs.size() < SQL_PAGE_NUMBER);
    firePropertyChanged(new PropertyChangeEvent(this, "SQLStatus", null,
                                                Boolean.TRUE));
    // Advances past the rows just loaded, so the next fetch starts right after this page.
    m_sqlStartIndex += allSQLs.size();

    long endTime = System.currentTimeMillis();
    return (endTime - startTime) + super.run();
  }

  private void initSQLPageNumber() throws SQLException {
    (getDefaultCachePage()).initPageNumber();
    // The default page becomes both the convertor model's current page and this step's running
    // page, with the step listener attached.
    getDBConvertModel().setCurrentPage(getDefaultCachePage());
    this.setRunningCachePage(getDefaultCachePage());
    getDefaultCachePage().addSQLDetailModelListener(this.getSQLDetailModelListener());
    PageNumberWrapper pageNumberWrapper = null;
    // Integer ceiling of total over page size. For example, 250 statements with a page size of 100
    // gives 249/100+1 = 3 pages. The loop adds ranges 1–100 and 101–200, and the final wrapper
    // adds 201–250. A total of 0 gives one wrapper with range 1 to 0.
    int pageNumber = (getTotalSQLCount() - 1) / SQL_PAGE_NUMBER + 1;
    for (int i = 0; i < pageNumber - 1; ++i) {
      pageNumberWrapper =
          new PageNumberWrapper(this.getStepValue(), i * SQL_PAGE_NUMBER + 1,
                                (i + 1) * SQL_PAGE_NUMBER);
      getDBConvertModel().addPageNumber(this.getStepValue(),
                                        pageNumberWrapper);
    }

    pageNumberWrapper =
        new PageNumberWrapper(this.getStepValue(), (pageNumber - 1) * SQL_PAGE_NUMBER +
                              1, getTotalSQLCount());
    getDBConvertModel().addPageNumber(this.getStepValue(), pageNumberWrapper);

    // When every row is in memory, error positions come from the cached models. Otherwise every
    // stored row for this step is scanned in order# order, counting positions from 1. Each row
    // whose sqlcode parses as FINISHED_WITH_ERROR has its position registered.
    if (isAllLoaded()) {
      for (SQLDetailModel model : getAllSQLs())
        if (SQLStatus.FINISHED_WITH_ERROR == model.getStatus())
          getDBConvertModel().addErrorSQLIndex(this.getStepValue(), model.getSqlIndex());
    } else {
      int indexOSQL = 1;
      List bindVarList = new ArrayList(1);
      bindVarList.add(Integer.valueOf(this.getStepValue()));
      ResultSet errorSQLIndex =
          SQLUtil.getInstance().getResultSet(getConnectionInfo(),
                                             0, "SELECT step#, obj#, order#, sqltext, sqlcode, action_on_error, \n       sqlmessage, time_start, time_end, action_type, action_obj#, \n       action_subobj#, action_length, action_schema, action_name, \n       action_subname, objflag, env_current_schema, env_edition, \n       env_nls_length_semantics, env_plscope_settings, \n       env_plsql_ccflags, env_plsql_code_type, env_plsql_debug, \n       env_plsql_optimize_level, env_plsql_warnings \n  FROM system.dum$sqltext \n WHERE step# = ? \n ORDER BY order# ",
                                             bindVarList);
      while (errorSQLIndex.next()) {
        if (SQLStatus.FINISHED_WITH_ERROR ==
            SQLStatus.parseSQLCode(errorSQLIndex.getBigDecimal("SQLCODE")))
            getDBConvertModel().addErrorSQLIndex(this.getStepValue(), indexOSQL);
        indexOSQL++;
      }
      SQLUtil.getInstance().close(errorSQLIndex);
    }
  }


  /**
   * @desc load more SQLDetailModels from database
   * @param sqlStartIndex int
   * @throws SQLException
   * @return the page holding the loaded SQLDetailModels
   */
  @Override
  public SQLDefaultCachePage LoadSQLFromDatabase(int sqlStartIndex,
                                          int pageStartNumber,
                                          int pageCapacity) throws SQLException,
      IOException {
    // A page already cached by the convertor model for this step and start row is returned without
    // querying the database.
    SQLDefaultCachePage sqlDefaultCachePage =
        getDBConvertModel().getCachedSQLPage(this.getStepValue(),
                                             pageStartNumber);
    if (sqlDefaultCachePage != null)
      return sqlDefaultCachePage;

    SQLDetailModel sqlDetailModel = null;
    List modelList = new ArrayList(pageCapacity);
    List bindVarList = new ArrayList(1);
    // The step value is bound to the step# placeholder, so only this step's stored rows are read,
    // in order# order.
    bindVarList.add(Integer.valueOf(this.getStepValue()));
    List allRows =
        SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(), sqlStartIndex,
                                                "SELECT step#, obj#, order#, sqltext, sqlcode, action_on_error, \n       sqlmessage, time_start, time_end, action_type, action_obj#, \n       action_subobj#, action_length, action_schema, action_name, \n       action_subname, objflag, env_current_schema, env_edition, \n       env_nls_length_semantics, env_plscope_settings, \n       env_plsql_ccflags, env_plsql_code_type, env_plsql_debug, \n       env_plsql_optimize_level, env_plsql_warnings \n  FROM system.dum$sqltext \n WHERE step# = ? \n ORDER BY order# ",
                                                bindVarList,
                                                pageStartNumber - 1,
                                                pageCapacity);

    // At most SQL_PAGE_NUMBER rows become models, whatever pageCapacity allows. Each model's index
    // is pageStartNumber + i, so a page starting at 101 numbers its rows 101, 102 and so on.
    // Models already marked FINISHED_WITH_ERROR are registered as error positions while loading.
    int realSize = Math.min(allRows.size(), SQL_PAGE_NUMBER);
    for (int i = 0; i < realSize; ++i) {
      sqlDetailModel = SQLDetailModel.createInstance((Map)allRows.get(i));
      sqlDetailModel.setSqlIndex(pageStartNumber + i);
      modelList.add(sqlDetailModel);

      //add the error sql to dbconvertmodel
      if (SQLStatus.FINISHED_WITH_ERROR.equals(sqlDetailModel.getStatus()))
        getDBConvertModel().addErrorSQLIndex(this.getStepValue(),
                                             sqlDetailModel.getSqlIndex());
    }

    //create the page model
    sqlDefaultCachePage = new SQLDefaultCachePage(this.getStepValue());
    // The end row is start + count − 1, so an empty result gives an end one less than the start.
    sqlDefaultCachePage.setStartRowNumber(pageStartNumber);
    sqlDefaultCachePage.setEndRowNumber(pageStartNumber + modelList.size() - 1);
    sqlDefaultCachePage.setSQLDetailModelList(modelList);

    return sqlDefaultCachePage;
  }

  @Override
  public void suspend() {
    // Suspending only changes the status; no statement or page state is touched.
    setStatus(RunStatus.SUSPEND);
  }

  @Override
  public String getDesc() {
    // The description and step name are read from the bundle on each call, unlike the step info
    // cached in a field.
    return s_bundle.getString("PRE_DES");
  }

  @Override
  public String getStepName() {
    return s_bundle.getString("PRE_TITLE");
  }

  @Override
  public String getStepInfo() {
    return m_stepInfo;
  }

  protected void notifyProgress(int progress) {
    // Each event carries the percentage and the current step info text.
    String stepInfo = getStepInfo();
    ProgressEvent evt =
      new ProgressEvent(this, progress, stepInfo);
    // setChanged is called first because, in the observer pattern these calls follow,
    // notifyObservers delivers only after a change has been marked.
    setChanged();
    notifyObservers(evt);
  }
}
