/*
 * Generates the post-conversion SQL for a converted database and then runs it. Each generator
 * reads the sys dictionary and the system.dum$ tables and produces statements: a shared-pool
 * flush, character-semantics and type rewrites, column and attribute lengthening, comments,
 * grants, constraint renames and re-enables, index rebuilds, source and view recompiles, trigger
 * enables and materialized view refresh or re-creation. Every statement is stored as a row of
 * system.dum$sqltext, with its text streamed into a BLOB. initSQLs chooses recovery,
 * validation-mode or full generation, and then reloads the stored rows into cache pages grouped
 * per PostSQLType in a shared SQLPoolQueue. run hands execution to the inner PostConvService,
 * which starts SQLExecutor threads, each on its own numbered session, and lets one type drain
 * before it starts the next. When not every row fits in the first page, a LoadSQLTask thread pages
 * further rows in and refills the queue.
 */
package oracle.duma.gui.conversion.model.step;

import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Struct;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JOptionPane;
import oracle.duma.data.common.Database;
import oracle.duma.data.common.Table;
import oracle.duma.data.util.CallOutParameter;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.cleansing.DataUtil;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.common.properties.PropertiesCache;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.ActionOption;
import oracle.duma.gui.conversion.DBConvertor;
import oracle.duma.gui.conversion.ErrorHandlingOption;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.conversion.panel.PageNumberWrapper;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.conversion.plan.TableConversionPlan;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.SQLDetailModel.ActionType;
import oracle.duma.gui.panel.SQLDetailModel.PostSQLType;
import oracle.duma.gui.panel.SQLDetailModel.SQLType;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;
import oracle.duma.util.ProgressEvent;
import oracle.duma.util.StringUtil;
import oracle.ide.Ide;

// 负责物化视图刷新脚本生成，并在转换完成后执行部分SQL任务
/**
 * Builds, stores and reloads the post-conversion SQLs. They are kept in system.dum$sqltext under
 * step numbers from 500 upward.
 *
 * Step model that queues post-conversion SQL: source code and view DDL rewrites,
 * character-semantics conversions of ADT and nested tables, and ALTER TYPE attribute lengthening.
 *
 * The steps of post conversion.
 *
 * Post-Conversion step model
 *
 * Builds the post-conversion SQL models (indexes, foreign keys, triggers and materialized views)
 * from the sys dictionary and the system.dum$ tables.
 */
public class PostConversionModel extends ConvertorStepModel implements Observer {
    /**
     * Session number passed to closeConnection once full generation ends. The generator queries
     * below also open their result sets on session 1, so closing it releases their cursors.
     */
    private static final int S_CONID = 1;
    /**
     * Registers step value 500 with the base model. getStepValue() then returns 500, and every row
     * this step writes goes under step# 500 plus a PostSQLType offset.
     */
    public PostConversionModel(DBConvertor convModel) {
        super(convModel, 500);
        // ORA- error codes collected for this step
        s_errorCodeSet.add(955);
        // s_errorCodeSet is static, so each new model adds the same codes again; the set drops the
        // repeats. failedWithORA955 treats any code in it the same way as ORA-00955.
        s_errorCodeSet.add(2260);
        s_errorCodeSet.add(2261);
        s_errorCodeSet.add(2264);
        s_errorCodeSet.add(2275);
        s_errorCodeSet.add(29855);
        // One exporter per project and database name. Domain index DDL, materialized view
        // statements and skipped or exported statements are appended to its script files.
        m_sqlExporter = SQLScriptExporter.getInstance(getProject(),
                getDBConvertModel().getDBName());
        // Read once here. SQLExecutor uses it to decide whether to switch the _oracle_script
        // session parameter around oracle-supplied statements.
        m_isPDB = getProject().getDatabase().isPDB();
    }
    // remove the SQLs stored for this step and the following ones
    @Override
    protected void clearOldStepSQLs() throws SQLException {
        // Deletes every row with step# of at least getStepValue(). That covers all PostSQLType
        // offsets this step stores, because each offset is added on top of 500.
        List<Integer> param = new ArrayList<Integer>(1);
        param.add(getStepValue());

        try {
            SQLUtil.getInstance().execute(getProject().getConnectionInfo(),
                    "DELETE FROM system.dum$sqltext WHERE STEP# >= ?", param);
            SQLUtil.getInstance().commit(getProject().getConnectionInfo());
        } catch (SQLException ex) {
            // On failure the delete is rolled back before the exception is rethrown, so the old
            // rows stay in place.
            SQLUtil.getInstance().rollback(
                    getProject().getConnectionInfo());
            throw ex;
        }
    }
    /**
     * Used when order# should come from the database. storeStepSQLtxt gets generate_obj_order_sql
     * set to true, so the new row's order# is one more than the number of rows already stored for
     * the same obj# and step#.
     */
    private void addSQLModel2Table(SQLDetailModel sqlObj,
                                   SQLDetailModel.PostSQLType sqlType) throws SQLException {
        // m_totalSQLCount counts every statement queued through either store helper.
        m_totalSQLCount++;

        sqlObj.setPostSQLTyp(sqlType);
        sqlObj.setSqlType(SQLDetailModel.SQLType.POST_SQL);

        // The step# column combines the step base with the type offset, for example 500 plus the
        // value of OTHERS_REBUILD. Loading orders rows by step#, obj#, order#, so statements of
        // one type are read together and in generation order.
        this.storeStepSQLtxt(sqlObj, getStepValue() + sqlType.getValue(), true);
    }
    /**
     * Used for statements whose order# should not come from a count query, such as those built
     * from SQL text alone, which would share obj# 0. The order# comes from an in-memory counter
     * per PostSQLType instead.
     */
    private void addToSqlDb(SQLDetailModel.PostSQLType sqlType,
                            SQLDetailModel sqlObject) throws SQLException {
        m_totalSQLCount++;

        sqlObject.setPostSQLTyp(sqlType);
        sqlObject.setSqlType(SQLDetailModel.SQLType.POST_SQL);

        // calculate the sql type order
        Integer sequenceNr = m_sqlCountMap.get(sqlType);
        // The first statement of a type gets order 1 and each later one the next number, whatever
        // its obj#. Example: the flush statement under RESTORE_SYSTEM gets 1; the first two
        // POST_CONVERSION statements get 1 and 2.
        if (sequenceNr == null) {
            sequenceNr = 1;
        } else {
            sequenceNr++;
        }
        // initSQLs clears the counters after full generation, so numbering starts again at 1 on
        // the next run.
        m_sqlCountMap.put(sqlType, sequenceNr);
        sqlObject.setSqlOrder(sequenceNr);

        this.storeStepSQLtxt(sqlObject, getStepValue() + sqlType.getValue(), false);
    } // end addToSqlDb
    /**
     * Writes one row in two separate transactions. First an INSERT stores all metadata with
     * EMPTY_BLOB() as sqltext and commits. Then a SELECT ... FOR UPDATE finds that same row and
     * streams the UTF-8 bytes of the SQL text into its BLOB, and commits again. A null objectId is
     * stored as obj# 0 in both steps, so both queries match the same key.
     */
    protected void storeStepSQLtxt(
            SQLDetailModel sqlObj, int stepValue, boolean
            generate_obj_order_sql) throws SQLException {
        String sql;
        Object orderNr = null;
        // The bind order must follow the placeholders of the INSERT chosen below. It is step# and
        // obj#, then either obj# and step# for the count subquery or the explicit order#, then the
        // seventeen action, objflag and environment values. The count form uses 21 values and the
        // explicit form 20.
        List<Object> param = new ArrayList<Object>(21);
        param.add(stepValue);

        BigDecimal objectId = sqlObj.getObjectId();

        param.add((objectId == null ? 0 : objectId));

        // The subquery computes the next order# for this obj# and step#. Example: with two rows
        // already stored for obj# 1234 at the same step#, the new row gets order# 3.
        if (generate_obj_order_sql) {
            // order# is computed from the rows already stored for obj# and step#
            sql =
                    "INSERT INTO system.dum$sqltext( \n" +
                    "  step#, obj#, order#, action_type, action_obj#, action_subobj#, \n" +
                    "  action_length, action_schema, action_name, action_subname, \n" +
                    "  sqltext, objflag, \n" +
                    "  env_current_schema, env_edition, env_nls_length_semantics, \n" +
                    "  env_plscope_settings, env_plsql_ccflags, env_plsql_code_type, \n" +
                    "  env_plsql_debug, env_plsql_optimize_level, env_plsql_warnings ) \n" +
                    "VALUES (?, ?, (SELECT count(1)+1 FROM system.dum$sqltext \n" +
                    "                WHERE obj# = ? AND step# = ?), \n" +
                    "        ?, ?, ?, ?, ?, ?, ?, EMPTY_BLOB(), ?, \n" +
                    "        ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
            param.add(objectId == null ? 0 : objectId);
            param.add(stepValue);
        } else {
            sql =
                    "INSERT INTO system.dum$sqltext( \n" +
                    "  step#, obj#, order#, action_type, action_obj#, action_subobj#, \n" +
                    "  action_length, action_schema, action_name, action_subname, \n" +
                    "  sqltext, objflag, \n" +
                    "  env_current_schema, env_edition, env_nls_length_semantics, \n" +
                    "  env_plscope_settings, env_plsql_ccflags, env_plsql_code_type, \n" +
                    "  env_plsql_debug, env_plsql_optimize_level, env_plsql_warnings ) \n" +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, EMPTY_BLOB(), ?, \n" +
                    "        ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
            // The explicit order# is the counter value set by addToSqlDb.
            orderNr = sqlObj.getSqlOrder();
            param.add(orderNr);
        }

        SQLDetailModel.ActionType actionType = sqlObj.getActionType();
        // The action type is stored as its enum ordinal. Rows written earlier depend on the
        // position of each ActionType constant.
        param.add(actionType == null ? SQLUtil.NULL_VALUE : actionType.ordinal());

        BigDecimal actionObj = sqlObj.getActionObj();
        // Each optional value falls back to SQLUtil.NULL_VALUE, so every placeholder still gets a
        // bind value and the positions stay aligned.
        param.add(actionObj == null ? SQLUtil.NULL_VALUE :
                  actionObj);

        BigDecimal actionSubobj = sqlObj.getActionSubobj();
        param.add(actionSubobj == null ? SQLUtil.NULL_VALUE :
                  actionSubobj);

        Integer actionLength = sqlObj.getActionLength();
        param.add(actionLength == null ? SQLUtil.NULL_VALUE :
                  actionLength);

        String actionSchema = sqlObj.getActionSchema();
        param.add(actionSchema == null ? SQLUtil.NULL_VALUE :
                  actionSchema);

        String actionName = sqlObj.getActionName();
        param.add(actionName == null ? SQLUtil.NULL_VALUE :
                  actionName);

        String actionSubname = sqlObj.getActionSubname();
        param.add(actionSubname == null ? SQLUtil.NULL_VALUE :
                  actionSubname);

        BigDecimal objFlag = sqlObj.getObjFlag();
        param.add(objFlag == null ? SQLUtil.NULL_VALUE : objFlag);

        String envCurrentSchema = sqlObj.getEnvCurrentSchema();
        param.add(envCurrentSchema == null ? SQLUtil.NULL_VALUE :
                  envCurrentSchema);

        String envEdition = sqlObj.getEnvEdition();
        param.add(envEdition == null ? SQLUtil.NULL_VALUE :
                  envEdition);

        String envNlsLengthSemantics =
            sqlObj.getEnvNlsLengthSemantics();
        param.add(envNlsLengthSemantics == null ? SQLUtil.NULL_VALUE :
                  envNlsLengthSemantics);

        String envPlscopeSettings = sqlObj.getEnvPlscopeSettings();
        param.add(envPlscopeSettings == null ? SQLUtil.NULL_VALUE :
                  envPlscopeSettings);

        String envPlsqlCcflags = sqlObj.getEnvPlsqlCcflags();
        param.add(envPlsqlCcflags == null ? SQLUtil.NULL_VALUE :
                  envPlsqlCcflags);

        String envPlsqlCodeType = sqlObj.getEnvPlsqlCodeType();
        param.add(envPlsqlCodeType == null ? SQLUtil.NULL_VALUE :
                  envPlsqlCodeType);

        String envPlsqlDebug = sqlObj.getEnvPlsqlDebug();
        param.add(envPlsqlDebug == null ? SQLUtil.NULL_VALUE :
                  envPlsqlDebug);

        BigDecimal envPlsqlOptimizeLevel =
            sqlObj.getEnvPlsqlOptimizeLevel();
        param.add(envPlsqlOptimizeLevel == null ? SQLUtil.NULL_VALUE :
                  envPlsqlOptimizeLevel);

        String envPlsqlWarnings = sqlObj.getEnvPlsqlWarnings();
        param.add(envPlsqlWarnings == null ? SQLUtil.NULL_VALUE :
                  envPlsqlWarnings);

        // All work on the metadata row uses the project's connection info. The BLOB write below
        // uses a raw connection taken from the same info.
        ConnectionInfo connectionInfo =
            getProject().getConnectionInfo();
        try {
            // The INSERT is committed here, on its own, before the BLOB write that follows.
            SQLUtil.getInstance().execute(connectionInfo, sql, param);
            SQLUtil.getInstance().commit(connectionInfo);
        } catch (SQLException ex) {
            SQLUtil.getInstance().rollback(connectionInfo);
            throw ex;
        }

        // write the SQL text into the EMPTY_BLOB() of the inserted row
        param.clear();
        ResultSet rst = null;
        sql = null;
        byte[] sqlText = null;
        try {
            // Every Java runtime is required to support UTF-8, so the encoding lookup is not
            // expected to fail.
            sqlText = sqlObj.getSql().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        Connection aconn = null;
        PreparedStatement pstmt = null;
        try {
            // A raw connection is used so that the row lock, the BLOB stream and the final commit
            // belong to one transaction.
            aconn =
                    SQLUtil.getInstance().getConnection(connectionInfo);
            // In count mode the row just inserted is the one whose order# equals the current row
            // count for its step# and obj#. Example: after inserting order# 3, the count is 3.
            // This relies on the order numbers for that key running from 1 to n.
            sql =
                    generate_obj_order_sql ?
                    "SELECT sqltext FROM system.dum$sqltext WHERE STEP#=? AND OBJ#=? " +
                    "  AND ORDER#= " +
                    "(SELECT count(1) FROM system.dum$sqltext WHERE step#=? AND obj# = ?) " +
                    "  FOR UPDATE" :
                    "SELECT sqltext FROM system.dum$sqltext WHERE STEP#=? AND OBJ#=? AND ORDER#=? FOR UPDATE";
            // Binds step#, then obj# (0 when null). In count mode step# and obj# are bound again
            // for the subquery; otherwise the stored order# is bound.
            pstmt = aconn.prepareStatement(sql);
            pstmt.setInt(1, stepValue);
            pstmt.setBigDecimal(2, objectId == null ?
                                BigDecimal.valueOf(0) :
                                objectId);
            if (generate_obj_order_sql) {
                pstmt.setInt(3, stepValue);
                pstmt.setBigDecimal(4, objectId == null ?
                                    BigDecimal.valueOf(0) :
                                    objectId);
            } else
                pstmt.setInt(3, sqlObj.getSqlOrder());
            // FOR UPDATE locks the row until the commit below, so no other session can change it
            // during the write.
            rst = pstmt.executeQuery();
            while (rst.next()) {
                Blob blob = rst.getBlob(1);
                OutputStream os = null;
                try {
                    // Writing from position 1 fills the empty BLOB from its start.
                    os = blob.setBinaryStream(1L);
                    os.write(sqlText);
                    os.flush();

                } catch (IOException ioe) {
                    // IO failures are wrapped as SQLException, so the catch below rolls back and
                    // rethrows them in the same way.
                    throw new SQLException(ioe);
                } finally {
                    try {
                        if (os != null)
                            os.close();
                    } catch (IOException ioe) {
                    }
                }
                break; // only read one row
            }
            aconn.commit();
            // release lock
        } catch (SQLException ex) {
            // A failed BLOB write is rolled back and rethrown. The row keeps its empty BLOB.
            aconn.rollback();
            throw ex;
        } finally {
            // Statement and result set are closed even on failure; the raw connection itself is
            // left to SQLUtil.
            if (rst != null)
                rst.close();
            if (pstmt != null)
                pstmt.close();
        }

    } // end storeStepSQLtxt
    /**
     * Queues ALTER TABLE ... READ ONLY for each convertible table whose cached Table is marked
     * read-only. Databases whose version string starts with "10." are skipped. A table listed
     * several times is handled once.
     */
    private void genRestoreTableReadWriteMode() throws
            SQLException { // for all tables
        // Passes 200 and the project's validation-mode flag to getConvertibleTables. The returned
        // rows may repeat an OBJ#, which objids filters out.
        List<Map<String, Object>> tables =
            getDBConversion().getConvertibleTables(200,
                                                   getProject().isValidationMode(),
                                                   false);

        Set<BigDecimal> objids = new HashSet<BigDecimal>();

        boolean is10gOrEarlier =
            getProject().getDatabase().getDBVersion().startsWith("10.");

        for (Map<String, Object> table : tables) {
            BigDecimal objectId = (BigDecimal)table.get("OBJ#");
            if (objids.contains(objectId))
                continue;
            objids.add(objectId);
            // check if table is marked as readonly
            Table tbl = getCache().getTableProperties(objectId).getTable();
            // generate ALTER TABLE ... READ ONLY
            if (tbl.isReadOnly() && !is10gOrEarlier) {
                SQLDetailModel model =
                    new SQLDetailModel(objectId, String.format("ALTER TABLE %s READ ONLY",
                                                               tbl.getQuotedFullName()));

                addSQLModel2Table(model,
                                  SQLDetailModel.PostSQLType.OTHERS_REBUILD);
            }
        }
    } // end genRestoreTableReadWriteMode
    /**
     * Applies the project's current error-handling options to every SQL model held in memory. That
     * covers the default page, the running page, the pages holding failed SQLs for this step, and
     * the cached part pages. refreshSQLs calls it once the step has started, so option changes
     * reach statements still waiting to run.
     */
    @SuppressWarnings("unchecked")
    private void updateSQLErrorHandling() {
        SQLDefaultCachePage page = getDefaultCachePage();
        List<SQLDetailModel> sqlList = page == null ? null :
                                       page.getSQLDetailModelList();
        if (sqlList != null)
            updateSQLErrorHandling(sqlList);

        page = getRunningCachePage();
        sqlList = page != null ? page.getSQLDetailModelList() : null;

        if (sqlList != null)
            updateSQLErrorHandling(sqlList);
        // rebuild non domain index, domain index, MV Refresh
        Set<SQLDefaultCachePage> specialSQLPages =
            getDBConvertModel().getErrorSQLCachePages(getStepValue());
        // Either collection may be null or contain null pages; both cases are skipped.
        if (specialSQLPages != null)
            for (SQLDefaultCachePage p : specialSQLPages)
                if (p != null) {
                    sqlList = p.getSQLDetailModelList();
                    if (sqlList != null)
                        updateSQLErrorHandling(sqlList);
                }
        // update PartPage sql errorHandling
        SQLDefaultCachePage[] partPages =
            getDBConvertModel().getCachedSQLPages(getStepValue());
        if (partPages != null)
            for (SQLDefaultCachePage p : partPages)
                if (p != null) {
                    sqlList = p.getSQLDetailModelList();
                    if (sqlList != null)
                        updateSQLErrorHandling(sqlList);
                }
    } // end of updateSQLErrorHandling fun
    /**
     * Only domain-index, non-domain-index and materialized view refresh statements are touched;
     * all others keep their options. A statement that is finished, finished without info, or
     * failed and already set to SKIP or EXPORT_AND_SKIP is also left alone.
     */
    private void updateSQLErrorHandling(List<SQLDetailModel> sqlList) {
        if (sqlList == null || sqlList.size() <= 0)
            return;
        // Each statement kind has its own project option: one for domain indexes, one for other
        // indexes and one for materialized views.
        ErrorHandlingOption domainIndexErrOption =
            getProject().getErrorHandlingForDomainIndex();
        ErrorHandlingOption otherIndexErrOption =
            getProject().getErrorHandlingForOtherIndex();
        ErrorHandlingOption mVRefreshErrOption =
            getProject().getErrorHandlingForMV();
        // Update error option
        for (SQLDetailModel sqlModel : sqlList) {
            if (!(sqlModel.isDomainIndex() ||
                  sqlModel.isNonDomainIndex() ||
                  sqlModel.isMVRefreshSQL()))
                continue;
            SQLStatus status = sqlModel.getStatus();
            ActionOption action = sqlModel.getActionOption();
            // Example: an index statement with status FINISHED_WITH_ERROR and action RETRY is
            // updated, while the same status with action SKIP is not.
            if (status != SQLStatus.FINISHED &&
                status != SQLStatus.FINISHED_WITHOUT_INFO &&
                !(status == SQLStatus.FINISHED_WITH_ERROR &&
                  (action == ActionOption.SKIP ||
                   action == ActionOption.EXPORT_AND_SKIP))) {
                // The same mapping is used for all three kinds: SKIP_AND_CONTINUE gives SKIP,
                // EXPORT_AND_CONTINUE gives EXPORT_AND_SKIP, and any other option gives RETRY.
                if (sqlModel.isDomainIndex()) {
                    sqlModel.setErrorHandlingOption(domainIndexErrOption);
                    if (ErrorHandlingOption.SKIP_AND_CONTINUE.
                        equals(domainIndexErrOption))
                        sqlModel.setActionOption(ActionOption.SKIP);
                    else if (ErrorHandlingOption.EXPORT_AND_CONTINUE.
                             equals(domainIndexErrOption))
                        sqlModel.setActionOption(ActionOption.EXPORT_AND_SKIP);
                    else
                        sqlModel.setActionOption(ActionOption.RETRY);
                } else if (sqlModel.isNonDomainIndex()) {
                    sqlModel.setErrorHandlingOption(otherIndexErrOption);
                    if (ErrorHandlingOption.SKIP_AND_CONTINUE.
                        equals(otherIndexErrOption))
                        sqlModel.setActionOption(ActionOption.SKIP);
                    else if (ErrorHandlingOption.EXPORT_AND_CONTINUE.
                             equals(otherIndexErrOption))
                        sqlModel.setActionOption(ActionOption.EXPORT_AND_SKIP);
                    else
                        sqlModel.setActionOption(ActionOption.RETRY);
                } else if (sqlModel.isMVRefreshSQL()) {
                    sqlModel.setErrorHandlingOption(mVRefreshErrOption);
                    if (ErrorHandlingOption.SKIP_AND_CONTINUE.
                        equals(mVRefreshErrOption))
                        sqlModel.setActionOption(ActionOption.SKIP);
                    else if (ErrorHandlingOption.EXPORT_AND_CONTINUE.
                             equals(mVRefreshErrOption))
                        sqlModel.setActionOption(ActionOption.EXPORT_AND_SKIP);
                    else
                        sqlModel.setActionOption(ActionOption.RETRY);
                }
            }
        }
    } // end updateSqlErrorHandling fun
    @Override
    public void refreshSQLs(boolean needUpdateSQLCache,
                            boolean cleanOldPropertyFile) {
        // Before the step starts, the generated SQLs are discarded and, when asked, built again.
        // Once started, only the error-handling options are refreshed, because stored rows may
        // already be running.
        if (RunStatus.NOT_START.equals(getStatus())) {
            // Resetting the inited flag first lets initSQLs run its generation path again instead
            // of returning early.
            if (this.isSQLInited()) {
                setSQLInited(false);
                clearSQLCache();
            }
            if (needUpdateSQLCache) {
                initSQLs(cleanOldPropertyFile);
            }
        } else {
            updateSQLErrorHandling();
        }
    }
    /**
     * Read once per initSQLs call. initSessionInfo uses it to decide whether to set
     * SKIP_UNUSABLE_INDEXES on each worker session.
     */
    private void initParameters() throws SQLException {
        // pre-load frequently used parameters
        m_isSkipUnusableIndex = getDatabase().isSkipUnusableIndex();
    }
    /**
     * Clears the in-progress flag on abort. Callers return at once when it reports true, leaving
     * the cache unbuilt.
     */
    private boolean checkAborted() {
        boolean aborted = isAbort();
        if (aborted) {
            setInProgress(false);
        }
        return aborted;
    }
    @Override
    public int queryTotalSQLCount() throws SQLException {
        // Counts every stored row with step# of at least 500, so all post-conversion types are
        // counted together. A null result is reported as 0.
        Object temp =
            SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(),
                                                        "SELECT count(1) TOTAL_COUNT " +
                                                        "FROM system.dum$sqltext " +
                                                        "WHERE step# >= 500",
                                                        3);
        return temp == null ?
               0 : ((BigDecimal)temp).intValue();
    }
    @Override
    public void initSQLs() throws SQLException, IOException {
        // A second call after a successful build does nothing; refreshSQLs resets the flag when a
        // rebuild is wanted.
        if (isSQLInited()) {
            return;
        }

        setInProgress(true);

        long startTime = System.currentTimeMillis();
        m_logger.logMessage(Level.FINE, "DMU-40041",
                            LogMessageType.START, new
                            Object[] { getStepName() });

        // Cache pages from an earlier run are dropped before rows are generated or loaded.
        clearSQLCache(); // cleanup

        initParameters();
        // Progress values are percentages sent to observers through notifyProgress. The chosen
        // path raises them as it advances.
        notifyProgress(1, getStepInfo());
        // Recovery mode only reloads the rows stored earlier. Validation mode generates a reduced
        // set. Otherwise everything is generated again.
        if (this.isRecoveryMode()) {
            initSQLsForRecovery();

        } else {
            if (getProject().isValidationMode()) {
                initSQLsVMode();
            } else {
                try {
                    initSQLsImpl();
                } finally {
                    // Session 1, which the generators use for their result sets, is closed even
                    // when generation throws.
                    SQLUtil.getInstance().closeConnection(getConnectionInfo(),
                                                          S_CONID);
                }
                // The per-type order counters are reset so that a later generation starts
                // numbering at 1 again.
                m_sqlCountMap.clear();
            }
        }

        m_logger.logMessage(Level.INFO, "DMU-40006",
                            LogMessageType.END, new
                            Object[] { getStepName(),
                                       Timer.formatTime(System.currentTimeMillis() -
                                                        startTime) });
    } // end initSQLs function
    /**
     * Rebuilds the in-memory state from rows already in system.dum$sqltext without generating
     * anything, so statuses and errors saved by an earlier run are kept. The total must be set
     * first, because initSQLCache compares the number of loaded rows with it to decide on lazy
     * loading.
     */
    private void initSQLsForRecovery() throws SQLException, IOException {
        setTotalSQLCount(this.queryTotalSQLCount());
        notifyProgress(5, getStepInfo());
        if (checkAborted()) {
            return;
        }
        initSQLCache();

        List<SQLDetailModel> sqls = this.getAllSQLs();
        // Options changed since the earlier run are applied to the reloaded models.
        updateSQLErrorHandling(sqls);
        setSQLInited(true);
        setInProgress(false);
    } // end initSQLsForRecovery fun
    private void initSQLsImpl() throws SQLException, IOException {
        // Full generation starts by deleting the old rows. Generation order then decides each
        // statement's order# within its obj# and type, and loading follows that order.
        clearOldStepSQLs();
        notifyProgress(2, getStepInfo());
        // The shared-pool flush is queued first, under RESTORE_SYSTEM.
        genFlushSharedPoolSQL();
        notifyProgress(3, getStepInfo());
        if (checkAborted()) {
            return;
        }
        // Typed-column and nested-table rewrites are generated before attribute lengthening and
        // the byte-to-char column changes.
        convertADTCharacterSemanticsCTAS();
        convertTypedCharSemantics();
        notifyProgress(8, getStepInfo());
        if (checkAborted()) {
            return;
        }
        convertNESTCharacterSemanticsCTAS();
        notifyProgress(9, getStepInfo());
        if (checkAborted()) {
            return;
        }
        genLengthenADTAttributeToChar();
        notifyProgress(10, getStepInfo());
        // genRevertByteToChar returns false when an abort arrives during its loop. Generation then
        // stops here without loading the cache.
        if (!genRevertByteToChar())
            return;
        notifyProgress(15, getStepInfo());
        genRestoreTableReadWriteMode();
        notifyProgress(16, getStepInfo());
        genCommentsForCTAS();
        notifyProgress(17, getStepInfo());

        if (checkAborted()) {
            return;
        }
        genGrantPrivilegeForCTAS();
        notifyProgress(19, getStepInfo());
        if (checkAborted()) {
            return;
        }
        genRenameNotNullConstraintSQL();
        notifyProgress(20, getStepInfo());
        if (checkAborted()) {
            return;
        }
        // before 12.1.0.2 indexes are enabled first and constraints after
        // the foreign keys; from 12.1.0.2 on the order is reversed
        if (!getDatabase().isAtLeast("12.1.0.2.0")) {
            generateIndexEnableSQL();
        } else {
            genEnableConstraint();
        }
        notifyProgress(25, getStepInfo());

        if (checkAborted()) {
            return;
        }
        // Foreign keys sit between the two calls, so on either version they come after the first
        // group and before the second.
        genForeignKeyConstraint();
        notifyProgress(35, getStepInfo());
        if (checkAborted()) {
            return;
        }
        if (!getDatabase().isAtLeast("12.1.0.2.0")) {
            genEnableConstraint();
        } else {
            generateIndexEnableSQL();
        }

        notifyProgress(45, getStepInfo());
        if (checkAborted()) {
            return;
        }
        // Collect index names from the DR$<name>$I secondary objects
        List<Map<String, Object>> resultList =
            SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(),
                                                         "select secondary_object_name from DBA_SECONDARY_OBJECTS where secondary_object_name LIKE 'DR$%$I'");
        Set<String> indexNames = new HashSet<String>();
        for (Map<String, Object> result : resultList) {
            // Cutting 3 characters at the front and 2 at the end relies on the prefix and suffix
            // that the LIKE pattern guarantees.
            String secondary_object_name = (String)result.get("SECONDARY_OBJECT_NAME");
            // remove PREFIX 'DR$' and SUFFIX '$I'
            indexNames.add(secondary_object_name.substring(3,
                                                           secondary_object_name.length() -
                                                           2));
        }

        // Domain Index Commands
        generateDomainIndexRebuildSQL();
        notifyProgress(55, getStepInfo());
        // Bit-Map Join Index Commands
        genBitMapJoinIndex();
        notifyProgress(60, getStepInfo());

        if (checkAborted()) {
            return;
        }
        // Function-based and other indexes
        genEnableFunctionalIndex();
        // Function-based indexes first, then the other indexes, then the rebuilds for LONG-to-CLOB
        // columns, all under OTHERS_REBUILD.
        genEnableNonFunctionalIndex();
        genRebuildIndexes4LongToClob();
        notifyProgress(65, getStepInfo());
        if (checkAborted()) {
            return;
        }
        // Source code conversion
        generateAllSourceCodeConversionSQL();
        notifyProgress(75, getStepInfo());
        // Triggers
        generateTriggerEnableSQL(indexNames);
        notifyProgress(95, getStepInfo());
        // Sequence statements are added only when the database reports isEBS. They go under
        // POST_CONVERSION, like the materialized view SQL that follows.
        genEBSSequenceForMvsRefresh();
        // Refresh Materialized Views
        generateRefreshMVSQL();
        notifyProgress(99, getStepInfo());
        if (checkAborted()) {
            return;
        }
        // Does nothing unless the database reports isPeopleSoftDB.
        generatePSMigrationSQL();
        if (checkAborted()) {
            return;
        }
        // The cache is built only after every generator has written its rows. The models in memory
        // from here on are the reloaded rows, not the objects built above.
        initSQLCache();
        // update sql execution option
        List<SQLDetailModel> sqls = this.getAllSQLs();
        updateSQLErrorHandling(sqls);

        if (getAllSQLs().size() > 0) {
            // m_runningSQL starts at the first loaded statement.
            m_runningSQL = this.getAllSQLs().get(0);
        }

        notifyProgress(100, getStepInfo());
        setSQLInited(true);
        setInProgress(false);
    } // end initSQLsImpl fun
    /**
     * Created on the first run and reused by later runs, so its error counter and elapsed time add
     * up across runs.
     */
    private PostConvService m_postConvService = null;
    /**
     * Shared by PostConvService, its executor threads and the loader thread. It is built by
     * initSQLCache from the first loaded page.
     */
    private SQLPoolQueue m_sqlPoolQueue = null;
    /**
     * Per-type order counters for addToSqlDb. The 6 is only the initial capacity of the map.
     */
    private Map<SQLDetailModel.PostSQLType, Integer> m_sqlCountMap =
        new HashMap<SQLDetailModel.PostSQLType, Integer>(6);
    /**
     * All log messages should be routed to this object.
     */
    private DMULogger m_logger =
        DMULogger.getLogger(PostConversionModel.class.getName());
    /**
     * Message sent with every progress event of this step.
     */
    private static final String STEP_INFO =
        PostConversionModel.s_bundle.getString("POST_PLAN_GENERATE_INFO");
    /**
     * Static and shared by every instance. SQLExecutor treats any code in it as an "object already
     * exists" failure.
     */
    private static Set<Integer> s_errorCodeSet = new HashSet<Integer>();
    private boolean m_isSkipUnusableIndex = false;
    private SQLScriptExporter m_sqlExporter;
    private boolean m_isPDB = false;
    private static final String PT_849_VERSION = "8.49";
    private static final String PT_850_VERSION = "8.50";
    private static final int PT84_DATABASE_OPTIONS_VAL = 2;
    private static final int PT85_DATABASE_OPTIONS_VAL = 34;
    /**
     * Filled on first use by isLoggingIndex with quoted "owner"."name" strings keyed by index
     * obj#. Null means not loaded yet. Once loaded it is not reloaded within this model.
     */
    private Map<BigDecimal, String> indexMap = null;
	
	private void initSQLCache() throws SQLException, IOException
	{
		// Loads the first rows of the step into a single page that becomes both the default and
		// the running page. It groups them per type into a new SQLPoolQueue and registers page
		// ranges for the whole table.
		m_sqlStartIndex = 1;
		int sqlStartIndex = 0;
		// sid 1 means no rows are skipped, and 5500 is the number of rows asked for.
		// LoadSQLFromDBImpl may stop earlier at a page boundary.
		Map<PostSQLType, LinkedList<SQLDetailModel>> map = LoadSQLFromDBImpl(sqlStartIndex, m_sqlStartIndex, 5500);
		List<SQLDetailModel> list = new ArrayList<SQLDetailModel>();
		// Flattening in PostSQLType declaration order keeps each type's statements together in the
		// page list.
		for(PostSQLType pst : PostSQLType.values())
		{
			List<SQLDetailModel> ms = map.get(pst);
			if(ms != null)
			{
				list.addAll(ms);
			}
		}
		notifyProgress(50, getStepInfo());
		SQLDefaultCachePage cachePage = new SQLDefaultCachePage(getStepValue());
		cachePage.setStartRowNumber(1);
		cachePage.setEndRowNumber(list.size());
		cachePage.setSQLDetailModelList(list);
		this.setDefaultCachePage(cachePage);
		this.setRunningCachePage(cachePage);
		cachePage.addSQLDetailModelListener(getSQLDetailModelListener());
		
		// createSQLMap chains statements of the same object, so one executor takes them together.
		Map<SQLDetailModel.PostSQLType, LinkedList<SQLDetailModel>> sqlMap = this.createSQLMap(cachePage);
		// m_sqlStartIndex now holds the number of rows in memory. LoadSQLTask uses it as the
		// offset of the next page.
		m_sqlStartIndex = getAllSQLs().size();
		// Whether more pages must be fetched later depends on this equality with
		// getTotalSQLCount().
		this.setAllLoadedFromDB(this.getAllSQLs().size() == this.getTotalSQLCount());
		m_sqlPoolQueue = new SQLPoolQueue(sqlMap);
		m_sqlPoolQueue.setAllLoaded(this.isAllLoaded());
		// Lazy loading is on exactly when rows remain to be fetched; SQLExecutor then keeps
		// waiting on an empty queue.
		m_sqlPoolQueue.setLazyLoading(!isAllLoaded());
		this.getDBConvertModel().setCurrentPage(cachePage);
		notifyProgress(60, getStepInfo());
		// Page boundaries and failed-row indexes are computed for the whole table, not only for
		// the loaded rows.
		initSQLPageNumber(sqlStartIndex);
		notifyProgress(100, getStepInfo());
	}
	
	private int countSQLNumber(Map<PostSQLType, LinkedList<SQLDetailModel>> sqlMap)
	{
		// Sums model.size() over the list heads rather than counting list entries, because
		// createSQLMap attaches same-object statements to a head with addAtLast instead of listing
		// them. LoadSQLFromDatabase and LoadSQLFromDBTask use this sum to set page row numbers and
		// advance the load offset.
		int count = 0;
		Set<PostSQLType> keySet = sqlMap.keySet();
		for(Iterator<PostSQLType> itr = keySet.iterator(); itr.hasNext(); )
		{
			PostSQLType type = itr.next();
			LinkedList<SQLDetailModel> list = sqlMap.get(type);
			for(SQLDetailModel model : list)
			{
				count += model.size();
			}
		}
		return count;
	}
	
	private Map<SQLDetailModel.PostSQLType, LinkedList<SQLDetailModel>> createSQLMap(SQLDefaultCachePage cachePage)
	{
		// Groups a page's statements by PostSQLType in a TreeMap, so keys follow enum order. A
		// statement whose object id equals that of the previous chained statement is appended with
		// addAtLast and not listed itself. Example: A (obj 7), B (obj 7), C (obj 9) in one type
		// give the list [A, C], with B attached after A.
		BigDecimal objId = null;
		LinkedList<SQLDetailModel> list = null;
		SQLDetailModel firstModel = null;
		BigDecimal objId_ = null;
		TreeMap<SQLDetailModel.PostSQLType, LinkedList<SQLDetailModel>> map 
		= new TreeMap<SQLDetailModel.PostSQLType, LinkedList<SQLDetailModel>>();
		for(SQLDetailModel model : cachePage.getSQLDetailModelList())
		{
			objId = model.getObjectId();
			list = map.get(model.getPostSQLTyp());
			if(list == null)
			{
				list = new LinkedList<SQLDetailModel>();
				map.put(model.getPostSQLTyp(), list);
			}
			// Until a statement with a non-null object id appears, statements are listed without
			// chaining.
			if(firstModel == null)
			{
				if(objId != null)
				{
					firstModel = model;
				}
				list.add(model);
				continue;
			}
			// The previous statement is tracked across types, so a same-object statement is
			// chained even when its type differs from that of the previous one.
			objId_ = firstModel.getObjectId();
			if(objId_.equals(objId))
			{
				firstModel.addAtLast(model);
				firstModel = model;
			}
			else
			{
				// A new object id starts a new chain head in the current type's list.
				firstModel = model;
				list.add(model);
			}
		}
		return map;
	}
	
	private void initSQLsVMode() throws SQLException, IOException
	{
		// Validation-mode generation. Instead of the full generator chain it queues constraint
		// enables, reference-constraint enables, index REBUILDs, index DDL, trigger enables and
		// the read-only restores, then loads the cache. Everything goes under OTHERS_REBUILD
		// except the trigger enables, which go under OBJECT_REBUILD_TRIGGER.
		clearOldStepSQLs();
		// decode(bitand(cd.defer, 4), 0, ...) adds NOVALIDATE only when that bit of defer is
		// clear. The count subquery keeps constraints with at least one column whose dccs_id is
		// positive.
		String constraintQuery = "select distinct co.con#, cd.type#, cd.obj# TABLEID, bo.flags OBJFLAG, "
			+ "       'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" ENABLE '||decode(bitand(cd.defer, 4), 0, ' novalidate ', '')"
			+ " || ' CONSTRAINT \"'||co.name||'\"' SQL "
			+ " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt "
			+ "where cd.type# in (1,2,3) "
			+ "  and cd.con# = co.con# "
			+ "  and cd.obj# = bo.obj# "
			+ "  and bo.owner# = bu.user# "
			+ "  and cd.enabled is not null "
			+ "  and (select count(*) "
			+ "         from sys.ccol$ cc, system.dum$columns dc "
			+ "        where cc.con# = cd.con# "
			+ "          and cc.obj# = dc.obj# "
			+ "          and cc.intcol# = dc.intcol# "
			+ "          and dc.dccs_id >0)>0 "
			+ "  and dt.obj#=cd.obj# and dt.convert_method in(5,6,7) "
			+ "  and dt.dictionary = 0";
		// Reference constraints (type# 4) are selected through the columns they reference. Those
		// columns must have data to convert, no scheduled type and a type# other than 96, on a
		// table with convert_method 5, 6 or 7.
		String referenceQuery=  "select distinct cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, "
			+ "       'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" ENABLE '||decode(bitand(cd.defer, 4), 0, 'NOVALIDATE ', '')"
			+ " || ' CONSTRAINT \"'||co.name||'\"' SQL "
			+ " from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.ccol$ cc, system.dum$tables dt, system.dum$columns dc, sys.col$ c"
		+ " where cd.type# = 4 "
		+ "  and cd.enabled is not null "
		+ "  and cd.con# = co.con# "
		+ "  and cd.obj# = bo.obj# "
		+ "  and bo.owner# = bu.user# "
		+ "  AND cc.obj# = cd.robj# "
		+ "  AND cc.con# = cd.rcon# "
		+ "  AND cc.obj# = dt.obj# "
		+ "  AND dt.convert_method IN (5,6,7) "
		+ "  AND cc.obj# = dc.obj# "
		+ "  AND cc.intcol# = dc.intcol# "
		+ "  AND cc.obj# = c.obj# "
		+ "  AND cc.intcol# = c.intcol# "
		+ "  AND c.type# != 96 and dc.scheduled_type# is null "
		+ "AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + " +
				   "NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + " +
				   "NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 ";
		
		// Add 'rebuild index' into SQL list. 
		String indexQuery = 
		"select distinct i.obj#, io.flags OBJFLAG, "
		+" 'ALTER INDEX \"'||iu.name||'\".\"'||io.name||'\" REBUILD' SQL, i.bo# TABLEID "
		+" from sys.ind$ i, sys.obj$ io, sys.user$ iu, system.dum$tables dt, system.dum$columns dc "
		+"where BITAND(i.property,to_number('00000011','XXXXXXXX')) = to_number('00000010','XXXXXXXX') "
		+"  and i.obj# = io.obj# "
		+"  and io.owner# = iu.user# "
		+"  and i.bo# = dt.obj# "
		+"  and dt.obj# = dc.obj# "
		+"  and dc.dccs_id > 0 " 
		+"  and dt.convert_method in (5, 6, 7)";
		
		// All three queries return TABLEID, SQL and OBJFLAG, so one loop builds their models.
		for (String query : new String[] { constraintQuery, referenceQuery, indexQuery })
		{
			List<Map<String, Object>> datavoList = getDBConversion().generateConversionSQL(query);
			for (Map<String, Object>vo:datavoList){
				SQLDetailModel indexModel;
				BigDecimal tableId = (BigDecimal) vo.get("TABLEID") ;
				
				indexModel = new SQLDetailModel(tableId, (String) vo
						.get("SQL"));
				indexModel.setObjFlag((BigDecimal) vo.get("OBJFLAG"));
				
				addSQLModel2Table(indexModel,
						SQLDetailModel.PostSQLType.OTHERS_REBUILD);
			}
		}
		
		// Index DDL from dbms_metadata for indexes with property bit 0x01 set and 0x1000 clear on
		// a column whose dccs_id differs from the database's.
		String indexDDLQuery = "select i.obj#, io.flags OBJFLAG, " 
			+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL, "
			+ "i.bo# TABLEID "
			+ " from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.icol$ ic, system.dum$tables dt, system.dum$columns dc, system.dum$database d"
			+ " where "
			+ "   BITAND(i.property,to_number('00001000','XXXXXXXX'))=0 "
			+ "   and i.obj# = io.obj# "
			+ "  and io.owner# = iu.user# "
			+ "  and i.bo# = dt.obj# " 
			+ "  and dt.obj# = dc.obj# " 
			+ "  and i.bo# = ic.bo# "
			+ "  and i.obj# = ic.obj# " 
			+ "  and ic.intcol# = dc.intcol# "
			+ "  and dc.dccs_id <> d.udbcs_id "
			+ "  and dc.dccs_id > 0 "
			+ "  and BITAND(i.property,to_number('00000001','XXXXXXXX')) = to_number('00000001','XXXXXXXX') "
			+ "   and dt.convert_method in (5, 6, 7)";
		
		// Indexes of type# 9 on a column whose dccs_id differs from the database's; this query has
		// no convert_method filter.
		String idxDDLQryWithIndCol = "select i.obj#, io.flags OBJFLAG,  dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL, i.bo# TABLEID "
			+" from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icol$ ic, system.dum$columns dc, system.dum$database d"
			+ " where" 
			+ " i.type# = 9 "
			+ "  and i.obj# = io.obj# "
			+ "  and iu.user# = io.owner# "
			+ "  AND i.bo# = c.obj# "
			+ "  AND i.bo# = ic.bo# "
			+ "  AND ic.obj# = i.obj# "
			+ "  AND ic.intcol# = c.intcol# "
			+ "  AND dc.obj# = c.obj#  "
			+ "  AND dc.intcol# = c.intcol# "
			+ "  AND dc.dccs_id <> d.udbcs_id  "
			+ "  AND dc.dccs_id >0";
		
		// Each index is added only once per query, even if several of its columns match.
		Set<BigDecimal> indIds = new HashSet<BigDecimal>();
		for (String query : new String[] { indexDDLQuery, idxDDLQryWithIndCol })
		{
			for (Map<String, Object> vo : getDBConversion().generateConversionSQL(query)){
				BigDecimal id = (BigDecimal)vo.get("OBJ#");
				if (indIds.contains(id)){
					continue;
				}
				indIds.add(id);
				// dbms_metadata.get_ddl returns a CLOB. A null CLOB row is skipped, but its id is
				// already in indIds, so later rows of that index in the same query are skipped
				// too.
				Clob clob = (Clob) vo.get("SQL");
				if (clob == null){
					continue;
				}
				String ddl = clob.getSubString(1, (int) clob.length());
				BigDecimal tableId = (BigDecimal) vo.get("TABLEID");
				SQLDetailModel indexModel = new SQLDetailModel(tableId, ddl.trim());
				indexModel.setObjFlag((BigDecimal) vo.get("OBJFLAG"));
				addSQLModel2Table(indexModel,
						SQLDetailModel.PostSQLType.OTHERS_REBUILD);
			}
			indIds.clear();
		}
		notifyProgress(55, getStepInfo());
		
		// Triggers with update$ = 1 and enabled = 1 whose base table has a column with a positive
		// dccs_id that differs from the database's are re-enabled by name.
		String triggerQuery = 
		"SELECT DISTINCT reo.defining_edition, r.obj#, reo.flags objflag, \n"
		+ "    'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" ENABLE' sql, \n"
		+ "       r.baseobject tableid \n"
		+ "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, \n"
		+ "       system.dum$columns dc, system.dum$database d \n"
		+ " WHERE r.update$ = 1 \n"
		+ "   AND r.enabled = 1 \n"
		+ "   AND r.obj# = reo.obj# \n"
		+ "   AND reo.owner# = ru.user# \n"
		+ "   AND r.baseobject = dc.obj# \n"
		+ "   AND dc.dccs_id <> d.udbcs_id \n"
		+ "   AND dc.dccs_id > 0 ";
		List<Map<String, Object>> triggerDatavoList = getDBConversion().generateConversionSQL(triggerQuery);
	
		// A base table can match many dum$columns rows, so triggers already queued are skipped.
		Set<BigDecimal> triggerIds = new HashSet<BigDecimal>();
		for (Map<String, Object>vo:triggerDatavoList){
			BigDecimal id = (BigDecimal)vo.get("OBJ#");
			if (triggerIds.contains(id)){
				continue;
			}
			triggerIds.add(id);
					BigDecimal tableId = (BigDecimal) vo.get("TABLEID");
					String sql = (String) vo.get("SQL");
					SQLDetailModel model_ = new SQLDetailModel(tableId, sql);
					model_.setActionType(ActionType.ACTION_ENABLE_TRIGGER);
					model_.setActionSubobj((BigDecimal)vo.get("OBJ#"));
					model_.setObjFlag((BigDecimal) vo.get("OBJFLAG"));
					// The defining edition is stored with the statement so it can run in that
					// edition.
					model_.setEnvEdition((String) vo.get("DEFINING_EDITION"));
					addSQLModel2Table(model_, PostSQLType.OBJECT_REBUILD_TRIGGER);				
		}
		triggerIds.clear();
		
		notifyProgress(95, getStepInfo());
		
		// The read-only restores come last in validation mode too.
		this.genRestoreTableReadWriteMode();
		// Here the total is read from the table before the cache is built; initSQLCache compares
		// the loaded rows with it.
		setTotalSQLCount(this.queryTotalSQLCount());
		if(checkAborted())
		{
			return;
		}
		initSQLCache();
		if(this.getAllSQLs().size() > 0)
		{
			m_runningSQL = this.getAllSQLs().get(0);
		}
		notifyProgress(100, getStepInfo());
		setSQLInited(true);
		setInProgress(false);
	}
	
	private void generatePSMigrationSQL() throws SQLException 
	{
		// Reads the owner id from PS.PSDBOWNER and queues UPDATEs of that owner's PSSTATUS table.
		// UNICODE_ENABLED=1 is always queued. DATABASE_OPTIONS=2 is added for tools versions
		// starting with 8.48 or 8.49, and 34 for versions starting with 8.50 or ranked above 8.50
		// by StringUtil.compare. Example: 8.53 compares above 8.50 and gets 34.
		if(!getDatabase().isPeopleSoftDB())
		{
			return;
		}
		
		String sql = "SELECT ownerid FROM PS.PSDBOWNER";
		String ownerid = (String) SQLUtil.getInstance().executeReturnOneValue(getProject().getConnectionInfo(),sql, Types.VARCHAR);
		sql = "UPDATE " + ownerid + ".PSSTATUS SET UNICODE_ENABLED=1";
		SQLDetailModel model = new SQLDetailModel(sql);
		// These models are built from SQL text alone, so addToSqlDb numbers them with the
		// POST_CONVERSION counter.
		addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, model);
		
		String toolsVersion = getDatabase().getPSToolsVersion();
		if(toolsVersion.startsWith("8.48") || toolsVersion.startsWith("8.49"))
		{
			sql = "UPDATE "+ownerid+".PSSTATUS SET DATABASE_OPTIONS="+2;
			model = new SQLDetailModel(sql);
			addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, model);
		}
		else if(toolsVersion.startsWith("8.50") || StringUtil.compare(toolsVersion, "8.50", "\\.") == 1)
		{
			sql = "UPDATE "+ownerid+".PSSTATUS SET DATABASE_OPTIONS="+34;
			model = new SQLDetailModel(sql);
			addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, model);
		}
	}


	/**
	 * flush shared pool
	 * 
	 * @throws SQLException
	 *             SQL Exception
	 */
	private void genFlushSharedPoolSQL() throws SQLException
	{
		// Queued first, under RESTORE_SYSTEM; PostConvService runs that type on one thread.
		SQLDetailModel model = new SQLDetailModel("ALTER SYSTEM FLUSH SHARED_POOL");
		addToSqlDb(SQLDetailModel.PostSQLType.RESTORE_SYSTEM, model);
	}
	
	/**
	 * Generate Source Code conversion SQL.
	 * 
	 * @param sourceCodeConversionSQL
	 *            SQL to query Source Code
	 * 
	 * @throws SQLException
	 *             SQL Exception.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void generateSourceCodeConversionSQL(String sourceCodeConversionSQL)
			throws SQLException
	{
		// Each result row must carry OBJ#, OBJFLAG, TYPE#, SCHEMA_NAME, DEFINING_EDITION,
		// DDL_TABLE and, for CREATE entries, the settings columns. CONVERT_METHOD is read only for
		// triggers. Both callers' queries supply this column set.
		if (sourceCodeConversionSQL == null)
		{
			return;
		}
		
		String assumedCharset = getProject().getAssumedCharset();
		// An empty assumed charset counts the same as none.
		if(assumedCharset!=null && assumedCharset.isEmpty()) { assumedCharset=null; }
		List<Object> params = new ArrayList<Object>(1);
		// The single bind is the fetch_ddl_statements flag: NULL when no charset is assumed,
		// otherwise "B". With "B", each statement arrives as a BLOB in the struct's third
		// attribute and is decoded here with the assumed charset.
		params.add(assumedCharset==null?SQLUtil.NULL_VALUE:"B");
		
		List listSourceCodeResultInfo = SQLUtil.getInstance()
				.executeReturnArrayList(getConnectionInfo(),
						sourceCodeConversionSQL, params);
		for (Iterator itSourceCode = listSourceCodeResultInfo.iterator(); itSourceCode
				.hasNext();)
		{
			Map mapSourceCodeResultInfo = (Map) itSourceCode.next();
			BigDecimal tableId = (BigDecimal) mapSourceCodeResultInfo.get("OBJ#");
			BigDecimal objflag = (BigDecimal) mapSourceCodeResultInfo.get("OBJFLAG");
			BigDecimal type_number =  (BigDecimal)mapSourceCodeResultInfo.get("TYPE#");
			String definerName =  (String) mapSourceCodeResultInfo.get("SCHEMA_NAME");
			String definingEdition = (String) mapSourceCodeResultInfo.get("DEFINING_EDITION");
			
			// DDL_TABLE is an array of structs. Attribute 0 is the entry kind (compared with
			// "CREATE"), attribute 1 the CLOB text and attribute 2 the BLOB text.
			Array ddl = (Array)mapSourceCodeResultInfo.get("DDL_TABLE");
			Object[] objs = (Object[])ddl.getArray();
			for( Object o : objs)
			{
				Struct struct = (Struct)o;
				Object[] sObjs = struct.getAttributes();
				String type = (String)sObjs[0];
				
				String script = null;
				if(assumedCharset == null) {
					Clob clob = (Clob)sObjs[1];
					script = clob.getSubString(1, (int)clob.length());
				} else {
					Blob blob = (Blob)sObjs[2];
					script = DataUtil.decode(blob.getBytes(1, (int)blob.length()), assumedCharset);
				}
				
				// Object type 12 is a trigger; triggers with convert method 3 are skipped.
				BigDecimal convertMethod = null;
				// convertMethod is read only for triggers. A trigger whose CONVERT_METHOD is null
				// (its base table not in dum$tables) is still queued.
				if(type_number.intValue()!=12 ||
					(convertMethod=(BigDecimal)mapSourceCodeResultInfo.get("CONVERT_METHOD"))==null||
							convertMethod.intValueExact()!=3)
				{
					SQLDetailModel model = new SQLDetailModel(tableId, script, SQLType.POST_SQL);
					
					model.setObjFlag(objflag);
					model.setEnvEdition(definingEdition);
					// For a trigger's CREATE entry the current schema is set to the object's
					// schema, so the trigger is created in that schema.
					if(type_number.intValue() == 12 && type.equals("CREATE")) 
					{
						model.setEnvCurrentSchema(definerName);
					}
					
					// Compiler settings are attached only to CREATE entries; other entries carry
					// only the edition and flags.
					if(type.equals("CREATE"))
					{
						model.setEnvNlsLengthSemantics((String) mapSourceCodeResultInfo.get("NLS_LENGTH_SEMANTICS"));
						model.setEnvPlscopeSettings((String) mapSourceCodeResultInfo.get("PLSCOPE_SETTINGS"));
						model.setEnvPlsqlCcflags((String) mapSourceCodeResultInfo.get("PLSQL_CCFLAGS"));
						model.setEnvPlsqlCodeType((String) mapSourceCodeResultInfo.get("PLSQL_CODE_TYPE"));
						model.setEnvPlsqlDebug((String) mapSourceCodeResultInfo.get("PLSQL_DEBUG"));
						model.setEnvPlsqlOptimizeLevel((BigDecimal) mapSourceCodeResultInfo.get("PLSQL_OPTIMIZE_LEVEL"));
						model.setEnvPlsqlWarnings((String) mapSourceCodeResultInfo.get("PLSQL_WARNINGS"));
					}
					
					// Triggers go under OBJECT_REBUILD_TRIGGER and every other object under
					// OBJECT_REBUILD.
					if(type_number.intValue()==12) {
						addSQLModel2Table(model, SQLDetailModel.PostSQLType.OBJECT_REBUILD_TRIGGER);
					}else{
						addSQLModel2Table(model, SQLDetailModel.PostSQLType.OBJECT_REBUILD);
					}
				}
			}
		}
	}
  
  private void generateAllSourceCodeConversionSQL() throws SQLException
  {
    
    // If a table profile with convert_method 102 has a column with scheduled_no_conversion = 1,
    // the PL/SQL part is skipped and only a message is logged. The count is cast to Integer, as
    // executeReturnOneValue returns it for Types.INTEGER.
    boolean bSkipAllPlsqlConversion = ((Integer) SQLUtil.getInstance().executeReturnOneValue(
      getConnectionInfo(),
      "select count(*) "+
      "  from system.dum$table_profiles dtp, system.dum$columns dc, sys.user$ u, sys.obj$ o "+
      " where dtp.convert_method = 102 and dc.scheduled_no_conversion = 1 "+
      "   and dtp.schema_name = u.name and dtp.table_name = o.name "+
      "   and u.user# = o.owner# and dc.obj# = o.obj# ",Types.INTEGER)).intValue()>0;
       
      String strOtherUnion = "";
      if(bSkipAllPlsqlConversion)
      {
        m_logger.logMessage(Level.FINE,"DMU-45022");
      }else
      {
        // PLSCOPE_IDENTIFIER$ joins the union only when that table exists in SYS. Otherwise the %s
        // below is filled with a blank.
        if(getDatabase().isTableExist("SYS", "PLSCOPE_IDENTIFIER$")){
          strOtherUnion = "UNION \n"+
          "        SELECT x.obj# \n" + 
          "          FROM sys.plscope_identifier$ x \n" +          
          "         WHERE x.ROWID IN \n" + 
          "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" + 
          "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" + 
          "                               1, 1), \n" + 
          "                        '*', NULL, e.row_id) \n" + 
          "                  FROM system.dum$exceptions e, sys.obj$ o, \n" + 
          "                       system.dum$tables dt \n" + 
          "                 WHERE e.obj# = o.obj# \n" + 
          "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" + 
          "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" + 
          "                   AND o.name = 'PLSCOPE_IDENTIFIER$' \n" + 
          "                   AND o.owner# = 0) ";
        }else{
          strOtherUnion = " ";
        }
      // For SOURCE$, ARGUMENT$, IDL_CHAR$, PROCEDUREINFO$ and the optional extra table, the query
      // collects objects whose dictionary rows are listed in dum$exceptions for a table with data
      // to convert. The DECODE maps row ids starting with '*' to NULL so they match no ROWID.
      // Objects of the listed type# values with flag bit 128 clear are kept, and each type# is
      // mapped to the name that fetch_ddl_statements expects.
      generateSourceCodeConversionSQL(String.format(
         "SELECT po.*, cm.convert_method \n" + 
         "  FROM \n" + 
         " ( SELECT eo.defining_edition, eo.obj#, eo.type#, \n" + 
         "       u.name schema_name, eo.flags objflag, \n" + 
         "       sys.dbms_duma_sys.fetch_ddl_statements( ?, /* flag */ \n" +
         "             DECODE(eo.type#, 7, 'PROCEDURE', 8, 'FUNCTION', \n" + 
         "                              9, 'PACKAGE_SPEC', 11, 'PACKAGE_BODY', \n" + 
         "                             12, 'TRIGGER', 14, 'TYPE_BODY', \n" + 
         "                             22, 'LIBRARY'), \n" + 
         "             u.name, eo.name, eo.defining_edition) ddl_table, \n" + 
         "       (SELECT TO_NUMBER(value) \n" + 
         "          FROM sys.settings$ s \n" + 
         "         WHERE s.obj# = eo.obj# \n" + 
         "           AND param = 'plsql_optimize_level')  plsql_optimize_level, \n" + 
         "       (SELECT value \n" + 
         "          FROM sys.settings$ s \n" + 
         "         WHERE s.obj# = eo.obj# \n" + 
         "           AND param = 'plsql_code_type')       plsql_code_type, \n" + 
         "       (SELECT value \n" + 
         "          FROM sys.settings$ s \n" + 
         "         WHERE s.obj# = eo.obj# \n" + 
         "           AND param = 'plsql_debug')           plsql_debug, \n" + 
         "       (SELECT value \n" + 
         "          FROM sys.settings$ s \n" + 
         "         WHERE s.obj# = eo.obj# \n" + 
         "           AND param = 'plsql_warnings')        plsql_warnings, \n" + 
         "       (SELECT value \n" + 
         "          FROM sys.settings$ s \n" + 
         "         WHERE s.obj# = eo.obj# \n" + 
         "           AND param = 'nls_length_semantics')  nls_length_semantics, \n" + 
         "       (SELECT value \n" + 
         "          FROM sys.settings$ s \n" + 
         "         WHERE s.obj# = eo.obj# \n" + 
         "           AND param = 'plsql_ccflags')         plsql_ccflags, \n" + 
         "       (SELECT value \n" + 
         "          FROM sys.settings$ s \n" + 
         "         WHERE s.obj# = eo.obj# \n" + 
         "           AND param = 'plscope_settings')      plscope_settings \n" + 
         "  FROM sys.user$ u, sys.dum$obj$ eo, \n" + 
         "       (SELECT x.obj# \n" + 
         "          FROM sys.source$ x \n" + 
         "         WHERE x.ROWID IN \n" + 
         "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" + 
         "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" + 
         "                               1, 1), \n" + 
         "                        '*', NULL, e.row_id) \n" + 
         "                  FROM system.dum$exceptions e, sys.obj$ o, \n" + 
         "                       system.dum$tables dt \n" + 
         "                 WHERE e.obj# = o.obj# \n" + 
         "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" + 
         "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" + 
         "                   AND o.name = 'SOURCE$' AND o.owner# = 0) \n" + 
         "        UNION \n" + 
         "        SELECT x.obj# \n" + 
         "          FROM sys.argument$ x \n" + 
         "         WHERE x.ROWID IN \n" + 
         "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" + 
         "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" + 
         "                               1, 1), \n" + 
         "                        '*', NULL, e.row_id) \n" + 
         "                  FROM system.dum$exceptions e, sys.obj$ o, \n" + 
         "                       system.dum$tables dt \n" + 
         "                 WHERE e.obj# = o.obj# \n" + 
         "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" + 
         "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" + 
         "                   AND o.name = 'ARGUMENT$' AND o.owner# = 0) \n" + 
         "        UNION \n" + 
         "        SELECT x.obj# \n" + 
         "          FROM sys.idl_char$ x \n" + 
         "         WHERE x.ROWID IN \n" + 
         "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" + 
         "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" + 
         "                               1, 1), \n" + 
         "                        '*', NULL, e.row_id) \n" + 
         "                  FROM system.dum$exceptions e, sys.obj$ o, \n" + 
         "                       system.dum$tables dt \n" + 
         "                 WHERE e.obj# = o.obj# \n" + 
         "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" + 
         "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" + 
         "                   AND o.name = 'IDL_CHAR$' AND o.owner# = 0) \n" + 
         "        UNION \n" + 
         "        SELECT x.obj# \n" + 
         "          FROM sys.procedureinfo$ x \n" + 
         "         WHERE x.ROWID IN \n" + 
         "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" + 
         "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" + 
         "                               1, 1), \n" + 
         "                        '*', NULL, e.row_id) \n" + 
         "                  FROM system.dum$exceptions e, sys.obj$ o, \n" + 
         "                       system.dum$tables dt \n" + 
         "                 WHERE e.obj# = o.obj# \n" + 
         "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" + 
         "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" + 
         "                   AND o.name = 'PROCEDUREINFO$' AND o.owner# = 0) \n" + 
         "        %s \n" + 
         "       ) ds \n" + 
         " WHERE eo.type# IN (7, 8, 9, 11, 12, 14, 22) \n" + 
         "   AND eo.owner# = u.user# AND eo.obj# = ds.obj# \n" + 
         "   AND BITAND(eo.flags, 128) = 0 \n" + 
         " ) po \n" + 
         " LEFT JOIN \n" + 
         " ( SELECT stg.obj#, sdt.convert_method \n" + 
         "     FROM sys.trigger$ stg \n" + 
         "    LEFT JOIN system.dum$tables sdt \n" + 
         "      ON stg.baseobject = sdt.obj# \n" + 
         " ) cm \n" + 
         " ON po.obj# = cm.obj# ",
         strOtherUnion));
      }
    
    //view
    if(((Integer) SQLUtil.getInstance().executeReturnOneValue(
      getProject().getConnectionInfo(),
      "select count(*) "+
      "  from system.dum$table_profiles dtp, system.dum$columns dc, sys.user$ u, sys.obj$ o "+
      " where dtp.convert_method = 103 and dc.scheduled_no_conversion = 1 "+
      "   and dtp.schema_name = u.name and dtp.table_name = o.name "+
      "   and u.user# = o.owner# and dc.obj# = o.obj# ",Types.INTEGER)).intValue()>0)
    {
      // The view part is skipped in the same way when a profile with convert_method 103 has a
      // column scheduled for no conversion.
      m_logger.logMessage(Level.FINE,"DMU-45023"); 
    }else
    {
      // Views return NULL settings columns so that the shared row handling reads the same column
      // set as for PL/SQL.
      generateSourceCodeConversionSQL(
        "SELECT eo.defining_edition, eo.obj#, eo.type#, \n" + 
        "       u.name schema_name, eo.flags objflag, \n" + 
        "       sys.dbms_duma_sys.fetch_ddl_statements( \n" +
        "                    ? /* flag */, 'VIEW', \n" + 
        "                    u.name, eo.name, eo.defining_edition) ddl_table, \n" + 
        "       CAST(NULL AS NUMBER)                plsql_optimize_level, \n" + 
        "       CAST(NULL AS VARCHAR2(4000 BYTE))   plsql_code_type, \n" + 
        "       CAST(NULL AS VARCHAR2(4000 BYTE))   plsql_debug, \n" + 
        "       CAST(NULL AS VARCHAR2(4000 BYTE))   plsql_warnings, \n" + 
        "       CAST(NULL AS VARCHAR2(4000 BYTE))   nls_length_semantics, \n" + 
        "       CAST(NULL AS VARCHAR2(4000 BYTE))   plsql_ccflags, \n" + 
        "       CAST(NULL AS VARCHAR2(4000 BYTE))   plscope_settings \n" + 
        "  FROM sys.user$ u, sys.dum$obj$ eo, \n" + 
        "       (SELECT DISTINCT x.obj# \n" + 
        "          FROM sys.view$ x \n" + 
        "         WHERE x.ROWID IN \n" + 
        "               (SELECT /*+INDEX(e dum$exceptions_pk)*/ \n" + 
        "                 DECODE(SUBSTR(CAST(e.row_id AS VARCHAR2(4000 BYTE)), \n" + 
        "                               1, 1), \n" + 
        "                        '*', NULL, e.row_id) \n" + 
        "                  FROM system.dum$exceptions e, sys.obj$ o, \n" + 
        "                       system.dum$tables dt \n" + 
        "                 WHERE e.obj# = o.obj# \n" + 
        "                   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n" + 
        "                   AND dt.obj# = o.obj# AND o.type# = 2 \n" + 
        "                   AND o.name = 'VIEW$' AND o.owner# = 0) \n" + 
        "       ) ds \n" + 
        " WHERE eo.type# = 4 AND u.user# = eo.owner# AND eo.obj# = ds.obj# ");
    }
   
    
  }
  
  private void convertADTCharacterSemanticsCTAS() throws SQLException
  {
    
    // Selects tables with convert_method 3 that have a column of type# 121, matched by col#, and a
    // column with bit 8388608 in property. Each table is queued once through DISTINCT.
    ResultSet rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(),1,
        "select distinct c.obj#, c2.used_size, c2.convert_method, c2.target_tablespace "+
        "  from sys.col$ c,  "+
        "       (select dc.obj#, c.col#, dt.used_size, dt.convert_method, dt.TARGET_TABLESPACE "+
        "          from system.dum$tables dt, system.dum$columns dc, sys.col$ c "+
        "         where dt.obj# = dc.obj#"+
        "           and dc.obj# = c.obj# "+
        "           and dc.intcol# = c.intcol# "+
        "           and bitand(c.property, 8388608) > 0 "+
        "           and dt.dictionary = 0 "+
        "           and dt.convert_method = 3) c2 "+
        " where c.type# = 121 and c.intcol# = c2.col# and c.obj# = c2.obj#");
    while(rs.next() ){
      BigDecimal objId = rs.getBigDecimal("OBJ#");        
      // A plan is built per table from the cached properties, then given the stored convert method
      // and target tablespace before its SQL is generated.
      TableConversionPlan tp =
          new TableConversionPlan(PropertiesCache.getPropertiesCache(getProject()).getTableProperties(objId));
      tp.setConversionMethod(ConversionMethod.getInstance(rs.getBigDecimal("CONVERT_METHOD")));
      tp.setTargetTablespaceName(rs.getString("TARGET_TABLESPACE"));
      
      // resetConversionSQL fills the plan's SQL list; its models are copied into the table under
      // CONVERT_ADT_CHARSEMANTICS, and the plan's cache is then cleared.
      getDBConversion().resetConversionSQL(getProject(), tp, true);
      
      for(SQLDetailModel model:tp.getSQLDetailList()){
        addSQLModel2Table(model,SQLDetailModel.PostSQLType.CONVERT_ADT_CHARSEMANTICS);          
      }
      //clear sql cache
      tp.clearSQLCache(); 
    }     
    SQLUtil.getInstance().close(rs);
  }
  
  private void convertTypedCharSemantics() throws SQLException
  {   
    // Same handling as the previous method, for tables whose tab$ property masked with 0x2001
    // equals 1. There is no convert_method filter, and each row's own convert method is used.
    ResultSet rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(),1,
        "select distinct dt.obj#, dt.used_size, dt.convert_method, dt.TARGET_TABLESPACE "+
        "  from system.dum$tables dt, system.dum$columns dc, sys.col$ c, sys.tab$ t "+
        " where dt.obj# = dc.obj# "+
        "   and dc.obj# = c.obj# "+
        "   and dc.intcol# = c.intcol# "+
        "   and dt.obj# = t.obj# "+
        "   and bitand(c.property, 8388608) > 0 "+
        "   and bitand(t.property, to_number('00002001', '0XXXXXXX')) = 1 "+
        "   and dt.dictionary = 0 ");
    
    while(rs.next() ){
      BigDecimal objId = rs.getBigDecimal("OBJ#");        
      TableConversionPlan tp =
          new TableConversionPlan(PropertiesCache.getPropertiesCache(getProject()).getTableProperties(objId));
      tp.setConversionMethod(ConversionMethod.getInstance(rs.getBigDecimal("CONVERT_METHOD")));
      tp.setTargetTablespaceName(rs.getString("TARGET_TABLESPACE"));
      
      getDBConversion().resetConversionSQL(getProject(), tp, true);
      
      for(SQLDetailModel model:tp.getSQLDetailList()){
        addSQLModel2Table(model,SQLDetailModel.PostSQLType.CONVERT_ADT_CHARSEMANTICS);          
      }
      //clear sql cache
      tp.clearSQLCache();     

    }
    SQLUtil.getInstance().close(rs);
  }
 
  
  private void convertNESTCharacterSemanticsCTAS() throws SQLException
  {
    
    // Union of two sets. The first is tables with convert_method 3 whose sys.ntab$ entry points to
    // a table that has qualifying columns and property bit 0x2000. The second is those tables with
    // bit 0x2000 themselves. Each object is planned and queued as in the previous two methods.
    ResultSet rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(),1,
        "select distinct"+
          " o.obj# ,dt.used_size,dt.convert_method, dt.TARGET_TABLESPACE from sys.ntab$ nt ,sys.obj$ o, system.dum$tables dt"+
          " where nt.obj# = o.obj# "+
          "   and dt.obj#= nt.obj#"+
          "   and dt.convert_method = 3 "+
          "   and nt.ntab# in "+
          "     (select c.obj# "+
          "       from system.dum$tables dt, system.dum$columns dc, sys.col$ c, sys.tab$ t "+
          "          where dt.obj#=dc.obj# and dc.obj#= c.obj# and dc.intcol# = c.intcol# and t.obj#= c.obj# "+
          "             and dt.dictionary = 0 "+
          "            and bitand(c.property,8388608)>0 "+
          "            and bitand(t.property, to_number('00002000', '0XXXXXXX')) != 0 "+
          "            and dt.convert_method = 3) "+
          "union "+
          "select distinct dc.obj#,dt.used_size,dt.convert_method, dt.TARGET_TABLESPACE from system.dum$tables dt, system.dum$columns dc, sys.col$ c, sys.tab$ t "+
          " where dt.obj#=dc.obj# and dc.obj#= c.obj# and dc.intcol# = c.intcol# and t.obj#= c.obj#"+
          "    and dt.dictionary = 0 "+
          "   and bitand(c.property,8388608)>0 "+
          "   and bitand(t.property, to_number('00002000', '0XXXXXXX')) != 0");
    
    while(rs.next() ){
      BigDecimal objId = rs.getBigDecimal("OBJ#");        
      TableConversionPlan tp =
          new TableConversionPlan(PropertiesCache.getPropertiesCache(getProject()).getTableProperties(objId));
      tp.setConversionMethod(ConversionMethod.getInstance(rs.getBigDecimal("CONVERT_METHOD"))
          );
      tp.setTargetTablespaceName(rs.getString("TARGET_TABLESPACE"));
      
      getDBConversion().resetConversionSQL(getProject(), tp, true);
      
      for(SQLDetailModel model:tp.getSQLDetailList()){
        addSQLModel2Table(model,SQLDetailModel.PostSQLType.CONVERT_ADT_CHARSEMANTICS);          
      }
      //clear sql cache
      tp.clearSQLCache();     

    }
    SQLUtil.getInstance().close(rs);
  }
  
  
  /**
   * Two passes, both queued under LENGTHEN_ATTRIBUTE with ACTION_LENGTHEN_ATTRIBUTE. First,
   * dum$attributes entries scheduled as type 1 with bit 0x00800000 become ALTER TYPE ... MODIFY
   * ATTRIBUTE, or MODIFY ELEMENT TYPE when the entry has no name, to VARCHAR2(n CHAR) CASCADE.
   * Second, columns of type# 1 or 96 on dependent tables become ALTER TYPE ... MODIFY ATTRIBUTE
   * ... CASCADE INCLUDING TABLE DATA.
   */
  protected void genLengthenADTAttributeToChar() throws SQLException{
    
    //attribute type#(1, only char, varchar2 is allowed), toid
    ResultSet rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(),1,
        "select o.obj#, da.attribute#, da.toid, da.scheduled_char_length, o.flags OBJFLAG, "+
        "       'ALTER TYPE \"'||u.name||'\".\"'||o.name||'\" MODIFY '|| nvl2(da.name, 'ATTRIBUTE (\"'||da.name||'\" VARCHAR2('||da.scheduled_char_length||' CHAR)) cascade', "+
        "'ELEMENT TYPE VARCHAR2('||da.scheduled_char_length||' CHAR) cascade') SQL "+
        "  FROM system.dum$attributes da, sys.user$ u, sys.obj$ o "+
        " WHERE da.toid = o.oid$ "+
        "   AND u.user# = o.owner# "+
        "   AND da.SCHEDULED_TYPE# = 1 "+
        "   AND bitand(da.scheduled_property,to_number('00800000','XXXXXXXX'))<>0");
    
    while(rs.next() ){
      BigDecimal tbl = rs.getBigDecimal("OBJ#");        
      BigDecimal objflag = rs.getBigDecimal("OBJFLAG");
      SQLDetailModel adtLengthenAttrSQL = new SQLDetailModel(tbl,rs.getString("SQL"));
      adtLengthenAttrSQL.setActionType(SQLDetailModel.ActionType.ACTION_LENGTHEN_ATTRIBUTE);
      adtLengthenAttrSQL.setActionObj(tbl);
      adtLengthenAttrSQL.setActionSubobj(rs.getBigDecimal("ATTRIBUTE#"));
      // A character length is stored negated. Example: a scheduled length of 40 characters is
      // stored as action_length -40.
      adtLengthenAttrSQL.setActionLength(rs.getInt("SCHEDULED_CHAR_LENGTH")*-1);
      adtLengthenAttrSQL.setObjFlag(objflag);
      addSQLModel2Table(adtLengthenAttrSQL,SQLDetailModel.PostSQLType.LENGTHEN_ATTRIBUTE);
    }
    SQLUtil.getInstance().close(rs);
    
    // The inline view d pairs each dependent object with its parent of dependency order# 1 and
    // uses that parent's name as the type name in the ALTER TYPE. Tables listed in sys.ntab$ are
    // left out.
    rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(),1,
        "select o.obj# TABLEID, c.intcol#, dc.SCHEDULED_TYPE# TYPE#, dc.scheduled_byte_length BYTE_LENGTH, dc.scheduled_char_length CHAR_LENGTH, o.flags OBJFLAG,"+
        "       'ALTER TYPE \"'||u.name||'\".\"'||d.type_name||'\" MODIFY ATTRIBUTE (\"'||c.name||'\" '"+
        "       ||decode(c.type#,1,'VARCHAR2',decode(bitand(dc.scheduled_property, 8388608), 0, 'CHAR','VARCHAR2'))"+
        "        ||'('|| decode(dc.SCHEDULED_TYPE#,0, dc.scheduled_byte_length, dc.scheduled_char_length)"+
        "       ||decode(dc.SCHEDULED_TYPE#,0, '', ' CHAR') ||')) cascade including table data' "+
        "  SQL_TXT"+
        "  from sys.user$ u, sys.obj$ o, sys.col$ c, system.dum$columns dc, system.dum$tables dt, "+
        "      (select obj.name type_name, de.p_obj# p_obj#, de.d_obj# d_obj# from sys.obj$ obj, sys.dependency$ de where obj.obj#=de.p_obj# and de.order#=1) d"+
        " where o.obj#=c.obj#"+
        "   and o.owner#=u.user# "+
        "   and o.obj#=d.d_obj# "+
        "   and c.obj#=d.d_obj# "+
        "   and c.type# in (1,96) "+
        "   and dc.obj#=dt.obj#"+
        "   and dc.obj#=o.obj# "+
        "   and dc.intcol#=c.intcol# "+
        "   and bitand(c.property, to_number('00800000','xxxxxxxx')) != 0 "+
        "   and o.obj# in "+
        "                 (select distinct(dc.obj#) "+
        "                   from system.dum$columns dc, system.dum$tables dt, sys.obj$ o, sys.tab$ t"+
        "                  where dc.scheduled_type# in (1,96) "+
        "                    and dc.obj#=dt.obj# "+
        "                    and o.obj#= dc.obj# "+
        "                    and t.obj#=o.obj# "+
        "                    and bitand(t.property, 1) != 0 "+
        "                    and t.obj# not in (select ntab# from sys.ntab$))");
    
    while(rs.next() ){
      BigDecimal tbl = rs.getBigDecimal("TABLEID");        
      BigDecimal objflag = rs.getBigDecimal("OBJFLAG");
      SQLDetailModel adtLengthenAttrSQL = new SQLDetailModel(tbl,rs.getString("SQL_TXT"));
      adtLengthenAttrSQL.setActionType(SQLDetailModel.ActionType.ACTION_LENGTHEN_ATTRIBUTE);
      adtLengthenAttrSQL.setActionObj(tbl);
      adtLengthenAttrSQL.setActionSubobj(rs.getBigDecimal("INTCOL#"));
      // Matching the decode in the SQL, TYPE# 0 takes the byte length, stored positive. Any other
      // type takes the char length, stored negated; for example 20 becomes -20.
      if (rs.getInt("TYPE#")==0) 
             adtLengthenAttrSQL.setActionLength(rs.getInt("BYTE_LENGTH"));
      else
            adtLengthenAttrSQL.setActionLength(rs.getInt("CHAR_LENGTH")*-1);
      
      adtLengthenAttrSQL.setObjFlag(objflag);
      addSQLModel2Table(adtLengthenAttrSQL,SQLDetailModel.PostSQLType.LENGTHEN_ATTRIBUTE);
    }
    SQLUtil.getInstance().close(rs);
  }

    /**
     * Queues ALTER TABLE ... MODIFY(col VARCHAR2|CHAR(n CHAR)) for columns with bit 8388608 on
     * tables outside the schema profiles. The length is the dictionary length (spare3) or the
     * scheduled char length. Some columns are wrapped between statements that switch event 14533
     * off and back on: encrypted ones, and on a multibyte database those scheduled to lose data
     * with a charset other than the database's.
     */
    protected boolean genRevertByteToChar() throws SQLException {
        ResultSet r = null;
        boolean pass = true;
        Set<BigDecimal> columnSet = null;
        Map<BigDecimal, Set<BigDecimal>> objColumns = new HashMap<BigDecimal, Set<BigDecimal>>();
        // The lookup map is built only on multibyte databases. Elsewhere it stays empty and only
        // encrypted columns get the wrapping statements.
        if (getProject().getDatabase().isMultiByteDatabase()) {
            String sql = "select dc.obj#, dc.intcol#   " +
                        "from system.dum$columns dc,sys.col$ co, system.dum$database dd " +
                        "where dc.obj# = co.obj# and dc.intcol# = co.intcol#    " +
                        "and dc.scheduled_lose_data=1    "+
                        "and bitand( co.property, to_number('00800000','0XXXXXXX')) != 0    " +        //get the nls column.
                        "and dc.dccs_id !=0    " +
                        "and dc.dccs_id != (select nls_charset_id(value) from sys.nls_database_parameters where parameter='NLS_CHARACTERSET')";                           //get the database character set id.

        List<Map<String, Object>> convertibleList = SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(), sql);
        for(Map<String, Object> map : convertibleList){
        	BigDecimal obj = (BigDecimal)map.get("OBJ#");
        	columnSet = objColumns.get(obj);
        	if(columnSet == null){
        		columnSet = new HashSet<BigDecimal>();
        		objColumns.put(obj, columnSet);
        	} 
        	columnSet.add((BigDecimal)map.get("INTCOL#"));
        }
        }
        
        BigDecimal tableId = null, colId = null;
        Set<BigDecimal> colIds = null;
        // Rows are ordered by table and column, so a table's statements get ascending order# in
        // column order.
        r = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1, 
        		"select * from ( select o.obj# TABLEID, c.intcol#, c.type#, u.name U_NAME, o.name T_NAME, c.name C_NAME, c.spare3 length, o.flags OBJFLAG,"+
				"        CASE WHEN (bitand(c.property,TO_NUMBER('04000000','XXXXXXXX')) != 0) THEN 'TRUE' ELSE 'FALSE' END AS is_encrypted,"+
                "        'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" '||decode(c.type#,1,'VARCHAR2','CHAR')||'('||c.spare3||' CHAR))' SQL_TXT"+
                "   from sys.obj$ o, sys.col$ c, sys.user$ u, sys.tab$ t,system.dum$columns dc, system.dum$tables dt where dc.obj# = o.obj#   and o.owner# = u.user#   and o.obj# = c.obj#   and dc.intcol# = c.intcol#   and (    c.type# = 1"+
                "        or (c.type# = 96  AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 )"+
                "        or (c.type# = 96 and dt.convert_method = 3)   "+
				"\t\t)   and bitand(c.property,8388608)!=0   and dc.scheduled_type# is null    and dt.obj#=dc.obj#   and dt.dictionary=0   and t.obj#=o.obj#   and bitand(t.property, to_number('01', '0x')) = 0   and u.name not in (select SCHEMA_NAME from system.dum$schema_profiles)"+
                " union "+
                "select o.obj# TABLEID, c.intcol#, dc.scheduled_type# TYPE#, u.name U_NAME, o.name T_NAME, c.name C_NAME, dc.scheduled_char_length length, o.flags OBJFLAG, "+
				"        CASE WHEN (bitand(c.property,TO_NUMBER('04000000','XXXXXXXX')) != 0) THEN 'TRUE' ELSE 'FALSE' END AS is_encrypted, "+
                "        'ALTER TABLE \"'||u.name||'\".\"'||o.name||'\" MODIFY(\"'||c.name||'\" '||decode(dc.scheduled_type#,1,'VARCHAR2','CHAR')||'('||dc.scheduled_char_length||' CHAR))' SQL_TXT"+
                "   from sys.obj$ o, sys.col$ c, sys.user$ u,sys.tab$ t, system.dum$columns dc, system.dum$tables dt where dc.obj# = o.obj#   and o.owner# = u.user#   and o.obj# = c.obj#   and dc.intcol# = c.intcol#   and dc.scheduled_type# in (1,96)"+
				"   and bitand(dc.scheduled_property,8388608)!=0   and dt.obj#=dc.obj#   and dt.dictionary=0   and t.obj#=o.obj#   and bitand(t.property, to_number('01', '0x')) = 0   and u.name not in (select SCHEMA_NAME from system.dum$schema_profiles) ) order by TABLEID, intcol#");
        while(r.next()) {
            // On abort the loop stops, the result set is still closed below, and false is
            // returned.
            if (checkAborted()) {
                pass = false;
                break;
            }
            tableId = r.getBigDecimal("TABLEID");
            colId = r.getBigDecimal("INTCOL#");
            colIds = objColumns.get(tableId);

			// The OFF statement is stored before the MODIFY and the ON statement after it. Because
			// order# counts per table, the three run in that sequence.
			if ((colIds != null && colIds.contains(colId)) || "TRUE".equals(r.getString("IS_ENCRYPTED"))) {
            	addSQLModel2Table(new SQLDetailModel(tableId, "ALTER SESSION SET EVENTS '14533 TRACE NAME CONTEXT OFF'"), SQLDetailModel.PostSQLType.OTHERS_REBUILD);
            }
            
            SQLDetailModel sqlDetailModel = new SQLDetailModel(tableId, r.getString("SQL_TXT"));
            // TYPE# 1 gets ACTION_ALTER_NEW_VARCHAR2. The other type the query can return, 96,
            // gets ACTION_ALTER_NEW_CHAR.
            if (r.getInt("TYPE#") == 1) {
                sqlDetailModel.setActionType(ActionType.ACTION_ALTER_NEW_VARCHAR2);
            } else {
                sqlDetailModel.setActionType(ActionType.ACTION_ALTER_NEW_CHAR);
            }
            sqlDetailModel.setActionObj(tableId);
            sqlDetailModel.setActionSubobj(colId);
            sqlDetailModel.setActionSchema(r.getString("U_NAME"));
            sqlDetailModel.setActionName(r.getString("T_NAME"));
            sqlDetailModel.setActionSubname(r.getString("C_NAME"));
            // The length is stored negated, which marks it as a character length.
            sqlDetailModel.setActionLength(r.getInt("LENGTH")*-1);
            sqlDetailModel.setObjFlag(r.getBigDecimal("OBJFLAG"));
            addSQLModel2Table(sqlDetailModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
            
			if ((colIds != null && colIds.contains(colId)) || "TRUE".equals(r.getString("IS_ENCRYPTED"))) {
            	addSQLModel2Table(new SQLDetailModel(tableId, "ALTER SESSION SET EVENTS '14533 TRACE NAME CONTEXT LEVEL 1, FOREVER'"), SQLDetailModel.PostSQLType.OTHERS_REBUILD);
            }
        }
        SQLUtil.getInstance().close(r);
        return pass;
    }

    /**
     * For convert_method 3 tables that have comments, fetches their COMMENT DDL with
     * dbms_metadata.get_dependent_ddl and splits it into one statement per COMMENT ON line start.
     * An identical statement is queued once, across all tables.
     */
    private void genCommentsForCTAS() throws SQLException {
        ResultSet r = null;
        int fromIndex = 0;
        int index = 0;
        Matcher matcher = null;
        String sql = null;
        Clob clob = null;        
        BigDecimal objFlag;
        // MULTILINE lets ^ match after each newline, so every statement start in the text is
        // found.
        Pattern pattern = Pattern.compile("^\\s*COMMENT ON", Pattern.MULTILINE);
        String texts = null;
        Set<String> textSet = new HashSet<String>();
        String generateSQL = "select dt.obj#, o.flags OBJFLAG, dbms_metadata.get_dependent_ddl('COMMENT', o.name, u.name ) SQL_TXT "+
                " from sys.obj$ o, sys.user$ u, system.dum$tables dt "+
                " where o.type# = 2 and u.user# = o.owner# "+ 
                "   and o.obj# = dt.obj# and dt.convert_method=3 "+
                "  and dt.obj# in (select distinct t.obj# from sys.com$ c, system.dum$tables t where t.obj#=c.obj#)";
        r = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,  generateSQL);            
        while(r.next()) {
        	fromIndex = 0;
        	index = 0;
            clob = r.getClob("SQL_TXT");
            texts = clob.getSubString(1, (int)clob.length()).trim();
            objFlag = r.getBigDecimal("OBJFLAG");
            matcher = pattern.matcher(texts);
            // Each statement runs from its match to the start of the next match, or to the end for
            // the last one. The inner find only looks ahead; the outer find(fromIndex) finds that
            // same next match again on the following pass. Example: "COMMENT ON TABLE A ...\n
            // COMMENT ON COLUMN A.X ..." gives two statements.
            while(matcher.find(fromIndex)) {
            	index = matcher.start();
            	fromIndex = matcher.end();
            	if(matcher.find(fromIndex)) {
            		sql = texts.substring(index, matcher.start()).trim();
            	} else 
            		sql = texts.substring(index).trim();
            	if(textSet.contains(sql))
            		continue;
            	textSet.add(sql);
                SQLDetailModel sqlModel = new SQLDetailModel(r.getBigDecimal("OBJ#"), sql);
                sqlModel.setObjFlag(objFlag);
                addSQLModel2Table(sqlModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
            }               
        }
        SQLUtil.getInstance().close(r);
        textSet.clear();
        matcher = null;
    
}

    /**
     * Same splitting as the comment generator, applied to the OBJECT_GRANT DDL of convert_method 3
     * tables, with statements starting at each GRANT line. The join with objauth$ returns one row
     * per grant, so the same DDL repeats per table; textSet drops the repeats.
     */
    private void genGrantPrivilegeForCTAS() throws SQLException {
        ResultSet r = null;
        int fromIndex = 0;
        int index = 0;
        Matcher matcher = null;
        String sql = null;
        Clob clob = null;        
        String texts = null;
        BigDecimal objFlag;
        Pattern pattern = Pattern.compile("^\\s*GRANT", Pattern.MULTILINE);
        Set<String> textSet = new HashSet<String>();
        String generateSQL = "select dt.obj#, o.flags OBJFLAG, dbms_metadata.get_dependent_ddl('OBJECT_GRANT', o.name, u.name ) SQL_TXT "+
            " from system.dum$tables dt, sys.objauth$ oa, sys.obj$ o, sys.user$ u "+
            " where u.user# = o.owner# and oa.obj#=o.obj# and o.type#=2 "+ 
            "   and o.obj# = dt.obj# and dt.convert_method=3";
        r = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,  generateSQL);
        while(r.next()) {
            clob = r.getClob("SQL_TXT");
            texts = clob.getSubString(1, (int)clob.length()).trim();
            objFlag = r.getBigDecimal("OBJFLAG");
            fromIndex = 0;
            matcher = pattern.matcher(texts);
            while(matcher.find(fromIndex)) {
            	index = matcher.start();
            	fromIndex = matcher.end();
            	if(matcher.find(fromIndex)) {
            		sql = texts.substring(index, matcher.start()).trim();
            	} else 
            		sql = texts.substring(index).trim();
            	if(textSet.contains(sql))
            		continue;
            	textSet.add(sql);
                SQLDetailModel sqlModel = new SQLDetailModel(r.getBigDecimal("OBJ#"), sql);
                sqlModel.setObjFlag(objFlag);
                addSQLModel2Table(sqlModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
            }               
        }
        SQLUtil.getInstance().close(r);
        // Session 1 is closed here as well as at the end of initSQLs.
        SQLUtil.getInstance().closeConnection(getConnectionInfo(), 1);
        textSet.clear();
        matcher = null;
    
}    
    
    //Adds the index DDL built with NOLOGGING, followed by an ALTER INDEX ... LOGGING model.
    private void makeSQLModelWithNOLOGGING(BigDecimal objId, SQLDetailModel sqlModel, BigDecimal tableId) throws SQLException {
        // Default form for CREATE INDEX DDL: a missing NOLOGGING clause is appended to the DDL
        // text itself.
        makeSQLModelWithNOLOGGING(objId, sqlModel, tableId, true);
    }

    /**
     * Makes the index build run NOLOGGING and restores LOGGING afterwards. Text with " LOGGING "
     * has it replaced by " NOLOGGING ". Text with neither clause, for a logging index, gets "
     * NOLOGGING " appended (makeModel true) or a separate ALTER INDEX ... NOLOGGING queued first.
     * In both of those cases ALTER INDEX ... LOGGING is queued after the statement. Text that
     * already says NOLOGGING is queued unchanged.
     */
    private void makeSQLModelWithNOLOGGING(BigDecimal objId, SQLDetailModel sqlModel, BigDecimal tableId, boolean makeModel) throws SQLException {
        String sql = sqlModel.getSql();
        // " NOLOGGING " does not contain " LOGGING ", since the letter before LOGGING is O, so the
        // two checks do not overlap.
        int st = sql.indexOf(" NOLOGGING ");
        int st2 = -1;
        if (st == -1) {
            st2 = sql.indexOf(" LOGGING ");
        }
        if(st2 != -1) {
             sqlModel.setSql(sql.replace(" LOGGING ", " NOLOGGING "));
        } else if (st == -1 && isLoggingIndex(objId)) {
        	String alterIndexSql; 
        	if (makeModel) {
        		sqlModel.setSql(sql + " NOLOGGING ");
        	} else {
                String indexName = getIndexName(objId);
                // Without a known name nothing is queued for this index at all, not even the
                // statement itself.
                if (indexName == null) {
                    return;
                }
        		alterIndexSql = String.format("ALTER INDEX %s NOLOGGING", indexName);
        		SQLDetailModel newSqlModel = new SQLDetailModel(tableId, alterIndexSql);
        		newSqlModel.setActionType(SQLDetailModel.ActionType.ACTION_ENABLE_INDEX);
        		addSQLModel2Table(newSqlModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
        	}
        }
        // The statement is stored between the optional NOLOGGING and LOGGING statements, and
        // per-object order# keeps that sequence.
        addSQLModel2Table(sqlModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
        if (st2 != -1 || (st == -1 && isLoggingIndex(objId))) { 
            String indexName = getIndexName(objId);
            // At this point the statement is already queued; only the LOGGING restore is dropped.
            if (indexName == null) {
                return;
            }
        	String alterIndexSql = String.format("ALTER INDEX %s LOGGING", indexName);
        	SQLDetailModel newSqlModel = new SQLDetailModel(tableId, alterIndexSql);
        	newSqlModel.setActionType(SQLDetailModel.ActionType.ACTION_ENABLE_INDEX);
        	addSQLModel2Table(newSqlModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
        }
    }

    private boolean isLoggingIndex(BigDecimal objId) throws SQLException {
        // On first call loads every index on a table in dum$tables whose ind$ flags have bit 0x04
        // clear. Membership in that map is the test.
        if (indexMap == null) {
            indexMap = new HashMap<BigDecimal, String>();
            List<Map<String, Object>> loggingIndexList = getDBConversion().generateConversionSQL("select i.obj#, '\"'|| u.name ||'\".\"'||o.name ||'\"' IDXNAME " +
                    "  from sys.ind$ i, sys.obj$ o, sys.user$ u, system.dum$tables dt " +
                    " where u.user#=o.owner# and o.obj#=i.obj# " + 
                    "   and bitand(i.flags, to_number('04', 'xx'))<=0 " + 
                    "   and i.bo#=dt.obj#");
            for (Map<String, Object> map : loggingIndexList) {
                BigDecimal indexObjId = (BigDecimal)map.get("OBJ#");
                String indexName = (String)map.get("IDXNAME");
                indexMap.put(indexObjId, indexName);
            }
        }
        return indexMap.keySet().contains(objId);
    }

    private String getIndexName(BigDecimal objId) throws SQLException {
        // Loads the map when needed. Returns null for an index that is not in it.
        if (indexMap == null) {
            isLoggingIndex(objId);
        }
        return indexMap.get(objId);
    }

    private void genRenameNotNullConstraintSQL() throws SQLException {
        ResultSet r = null;
        // Builds RENAME CONSTRAINT statements that turn DUM$<first 15 bytes of name>$<con#> back
        // into the constraint's own name. They cover constraints of type# 7 and 11 on
        // convert_method 3 tables that meet the defer and enabled conditions. Example:
        // CUSTOMER_NAME_NOT_NULL with con# 678 gives DUM$CUSTOMER_NAME_N$678, which is renamed
        // back.
        String generateSQL =  "select cd.obj# TABLEID, iu.name U_NAME, " +
                "'DUM$'||SUBSTRB(co.name, 1, 15)||'$'||cd.con# C_NAME, io.flags OBJFLAG," +
                "        'ALTER TABLE \"'|| iu.name ||'\".\"'||io.name || '\" RENAME CONSTRAINT " +
                "\"DUM$'||SUBSTRB(co.name, 1, 15)||'$'||cd.con# ||'\" TO \"'||co.name||'\"' SQL_TXT " +
                " from sys.cdef$ cd, sys.con$ co, system.dum$tables dt, sys.obj$ io, sys.user$ iu " +
                "where iu.user# = io.owner#   and io.obj# = cd.obj#   and co.con# = cd.con#   and cd.obj# = dt.obj#  " +
                "  and dt.convert_method = 3    and dt.dictionary = 0  " + 
                " and (   cd.defer is null       or (cd.defer = 0 and cd.enabled is null) " +
                "       or (bitand(cd.defer, to_number('04', 'XX')) != 0 " +
                "           and bitand(cd.defer, to_number('08', 'XX')) = 0 " +
                "          and cd.enabled is not null)       ) " + 
                "  and cd.type# =7 " +
                "union " +
                "select cd.obj# TABLEID, iu.name U_NAME, " +
                "'DUM$'||SUBSTRB(co.name, 1, 15)||'$'||cd.con# C_NAME, io.flags OBJFLAG," +
                "        'ALTER TABLE \"'|| iu.name ||'\".\"'||io.name || '\" RENAME CONSTRAINT " +
                "\"DUM$'||SUBSTRB(co.name, 1, 15)||'$'||cd.con# ||'\" TO \"'||co.name||'\"' SQL_TXT " +
                " from sys.cdef$ cd, sys.con$ co, system.dum$tables dt, sys.obj$ io, sys.user$ iu " +
                "where iu.user# = io.owner#   and io.obj# = cd.obj#   and co.con# = cd.con#   and cd.obj# = dt.obj#  " +
                "  and dt.convert_method = 3    and dt.dictionary = 0  " + 
                " and cd.enabled is not null   and (   cd.defer is null       or (bitand(cd.defer, to_number('04', 'XX')) != 0 " +
                "           and bitand(cd.defer, to_number('08', 'XX')) = 0)       ) " + 
                "  and cd.type# = 11";

        BigDecimal tableId;
        BigDecimal objFlag;
        r = SQLUtil.getInstance().getResultSet(getConnectionInfo(),  1,  generateSQL);
        while(r.next()) {
            tableId = r.getBigDecimal("TABLEID");
            objFlag = r.getBigDecimal("OBJFLAG");
            SQLDetailModel sqlModel = new SQLDetailModel(tableId, r.getString("SQL_TXT"));
            sqlModel.setActionType(ActionType.ACTION_RENAME_CONSTRAINT);
            sqlModel.setActionObj(tableId);
            sqlModel.setActionSchema(r.getString("U_NAME"));
            // C_NAME holds the temporary DUM$ name, stored as action_subname.
            sqlModel.setActionSubname(r.getString("C_NAME"));
            sqlModel.setObjFlag(objFlag);
            addSQLModel2Table(sqlModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
        }
        SQLUtil.getInstance().close(r);
    
    }
    
    /** 
    * Generates the index creation SQL for the converted tables.
    * @throws SQLException     
    */ 
    protected void generateIndexEnableSQL() throws SQLException {
        ResultSet r = null;
        Clob clob = null;
        // Marks where dbms_metadata appends ALTER INDEX statements after the CREATE.
        Pattern pattern = Pattern.compile("^\\s*ALTER INDEX", Pattern.MULTILINE);
        BigDecimal obj = null;
        Matcher matcher = null;
        String sql = null;
        BigDecimal objFlag;
        Set<BigDecimal> objSet = new HashSet<BigDecimal>();
        // Indexes on convert_method 3 tables, excluding type# 8 and 9, type# 2 with property bit
        // 1024, indexes with bit 4096 that back an enabled constraint, flag bit 128, tables with
        // property bit 8192, and indexes with bit 0x10 that depend on a column with bit
        // 0x00800000.
        String generateSQL =  "select i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, \n " +
                "DBMS_METADATA.GET_DDL('INDEX',io.name,iu.name) SQL \n " +
                " from sys.ind$ i, sys.obj$ io, sys.tab$ t, sys.user$ iu,  system.dum$tables dt \n" + 
                " where i.bo#  = dt.obj# \n" +
                "   and dt.obj# = t.obj# \n" +
                "   and i.obj# = io.obj# \n" +
                "   and iu.user# = io.owner# \n" +
                "   and dt.convert_method = 3 \n" +
                "   and dt.dictionary = 0 \n" +
                "   and i.type# != 8 \n" +
                "   and i.type# != 9 \n" +
                "   and (i.type# <> 2 or bitand(i.property, 1024)=0) \n" +    
                "   and (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0) \n" +
                "   and bitand(io.flags,128)=0 \n" + 
                "   and bitand(t.property,8192) = 0 \n" +                   
                "   and ( select count(*) from sys.col$ c, sys.icoldep$ icd \n" + 
                "          where i.obj# = icd.obj# \n" +
                "            and icd.bo# = c.obj# \n" +  
                "            and icd.intcol# = c.intcol# \n" +
                "            and bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 \n" + 
                "            and bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 \n" +
                "       )=0 ";
        BigDecimal tableId = null;
        r = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,  generateSQL);
        // The query can return an index more than once; only its first row is used.
        while(r.next()) {
            obj = r.getBigDecimal("OBJ#");
            if (objSet.contains(obj))
                continue;
            objSet.add(obj);
            tableId = r.getBigDecimal("TABLEID");
            clob = r.getClob("SQL");
            objFlag = r.getBigDecimal("OBJFLAG");
            sql = clob.getSubString(1, (int)clob.length()).trim();
            matcher = pattern.matcher(sql);
            if (matcher.find()) {
                // split the DDL into the CREATE INDEX part and the trailing ALTER INDEX part
                SQLDetailModel sqlModel = new SQLDetailModel(tableId, sql.substring(0, matcher.start()).trim());
                sqlModel.setActionType(ActionType.ACTION_CREATE_INDEX);
                sqlModel.setActionObj(tableId);
                sqlModel.setActionSubobj(obj);
                sqlModel.setActionSchema(r.getString("U_NAME"));
                sqlModel.setActionSubname(r.getString("I_NAME"));
                sqlModel.setObjFlag(objFlag);
                addSQLModel2Table(sqlModel, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
                // The rest becomes a rebuild model, stored right after the create under the same
                // table id.
                SQLDetailModel sqlModel2 = new SQLDetailModel(tableId, sql.substring(matcher.start()+1).trim(), SQLType.POST_SQL);                    
                sqlModel2.setActionType(ActionType.ACTION_REBUILD_INDEX);
                sqlModel2.setActionObj(tableId);
                sqlModel2.setActionSubobj(obj); 
                sqlModel2.setPostSQLTyp(SQLDetailModel.PostSQLType.OTHERS_REBUILD);
                sqlModel2.setObjFlag(objFlag);
                addSQLModel2Table(sqlModel2, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
                // Linking makes the executor run the rebuild right after the create in one call,
                // and lets isStopAtException follow the chain.
                sqlModel.setNext(sqlModel2);
            } else {
                // Without a trailing ALTER INDEX the whole DDL is one create statement and goes
                // through the NOLOGGING handling.
                SQLDetailModel sqlModel = new SQLDetailModel(tableId, sql,
					SQLType.POST_SQL);                    
                sqlModel.setActionType(ActionType.ACTION_CREATE_INDEX);
                sqlModel.setActionObj(tableId);
                sqlModel.setActionSubobj(obj);
                sqlModel.setObjFlag(objFlag);
                sqlModel.setActionSchema(r.getString("U_NAME"));
                sqlModel.setActionSubname(r.getString("I_NAME"));
                makeSQLModelWithNOLOGGING(obj, sqlModel, tableId);                 
            }
        }
        SQLUtil.getInstance().close(r);
    
    }

	private void genRebuildIndexes4LongToClob() throws SQLException, IOException {
		ResultSet rs = null;
		BigDecimal objId = null;
		BigDecimal tableId = null;
		String sql = null;
		BigDecimal objFlag = null;

		// Every index on a table with a LONG column scheduled to become a CLOB gets ALTER INDEX
		// ... REBUILD, under OTHERS_REBUILD.
		String queryStmt =

		"select i.obj#, i.bo# TABLEID, io.flags OBJFLAG, \n    'ALTER INDEX \"'||iu.name||'\".\"'||io.name||'\" REBUILD' SQL \n"
				+ "  from sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, system.dum$columns dc \n"
				+ " where i.bo# = dc.obj# \n" + "   and i.obj# = io.obj# \n" + "   and iu.user# = io.owner# \n"
				+ "   and c.obj# = dc.obj# \n" + "   and dc.intcol# = c.intcol# \n"
				+ "   and c.type# = 8 \n" // LONG TYPE
				+ "   and dc.scheduled_type# = 112 "; // CLOB

		rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1, queryStmt);
		while (rs.next()) {
			objId = rs.getBigDecimal("OBJ#");
			tableId = rs.getBigDecimal("TABLEID");
			sql = rs.getString("SQL");
			objFlag = rs.getBigDecimal("OBJFLAG");

			SQLDetailModel sdm = new SQLDetailModel(tableId, sql, SQLDetailModel.SQLType.POST_SQL);
			sdm.setActionType(ActionType.ACTION_REBUILD_INDEX);
			sdm.setActionObj(tableId);
			sdm.setActionSubobj(objId);
			sdm.setPostSQLTyp(PostSQLType.OTHERS_REBUILD);
			sdm.setObjFlag(objFlag);
			addSQLModel2Table(sdm, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
		}
		SQLUtil.getInstance().close(rs);
	}

	/**
	 * Fetches DDL of type# 9 indexes with two queries, each a UNION ALL of an icol$ path and an
	 * icoldep$ path. The first covers columns with bit 0x00800000, a scheduled type on
	 * non-method-3 tables, or data to convert under methods 5-7; the second covers every column of
	 * convert_method 3 tables. With the recreate option Yes each DDL is queued; with No it is sent
	 * to the export script; any other value does neither.
	 */
	private void generateDomainIndexRebuildSQL() throws SQLException, IOException {
		ResultSet rs = null;
		BigDecimal objId = null;
		BigDecimal tableId = null;
		String sql_domIndex = null;
		BigDecimal objFlag = null;

		// DDL of the domain indexes on the columns to convert
		String[] queryStrings = {
				// indexes on the columns themselves
				"SELECT i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, "
						+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL "
						+ " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
						+ "      sys.icol$ ic, system.dum$columns dc, system.dum$tables dt, sys.tab$ t" + " WHERE i.type# = 9 "
						+ "  AND i.obj# = io.obj# " + "  AND iu.user# = io.owner# " + "  AND i.bo# = c.obj# "
						+ "  AND i.bo# = ic.bo# " + "  AND ic.obj# = i.obj# " + "  AND ic.intcol# = c.intcol# "
						+ "  AND dc.obj# = c.obj# and dc.intcol# = c.intcol# "
						+ "  AND dt.obj# = c.obj# " + "  AND dt.obj# = t.obj#  " + "  AND bitand(io.flags,128)=0 "
						+ "  AND bitand(t.property,8192) = 0 " + "   AND ( " + "  bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 "
						+ "       OR (dc.scheduled_type# is not null AND dt.convert_method != 3) "
						+ "       OR (dc.scheduled_no_conversion = 0 "
						+ "            AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 " + "           AND dt.convert_method in (5,6,7)) "
						+ "      )"

				// indexes found through column dependencies
				+ " UNION ALL "
				+ "SELECT i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, "
				+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) " + " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
				+ "       sys.icoldep$ icd, system.dum$columns dc, system.dum$tables dt " + " WHERE i.type# = 9 "
				+ "  AND i.obj# = io.obj# " + "  AND iu.user# = io.owner# " + "  AND i.bo# = c.obj# " + "  AND icd.obj# = i.obj# "
				+ "  AND icd.intcol# = c.intcol# " + "  AND dc.obj# = c.obj# and dc.intcol# = c.intcol# " + "  AND dt.obj# = c.obj# "
				+ "  AND ( " + "  bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 "
				+ "       OR (dc.scheduled_type# is not null AND dt.convert_method != 3) "
				+ "       OR (dc.scheduled_no_conversion = 0 "
				+ "            AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 "
				+ "           AND dt.convert_method in (5,6,7)) " + "      )",

				// tables with convert method 3
				"SELECT i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, "
						+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL "
						+ " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
						+ "      sys.icol$ ic, system.dum$tables dt, sys.tab$ t WHERE i.type# = 9 "
						+ "  AND i.obj# = io.obj# " + "  AND iu.user# = io.owner# " + "  AND i.bo# = c.obj# "
						+ "  AND i.bo# = ic.bo# " + "  AND ic.obj# = i.obj# " + "  AND ic.intcol# = c.intcol# "
						+ "  AND dt.obj# = c.obj# " + "  AND dt.obj# = t.obj#  " + "  AND bitand(io.flags,128)=0 "
						+ "  AND bitand(t.property,8192) = 0 " + "   AND dt.convert_method = 3 "

						// same, through column dependencies
						+ "UNION ALL " + "SELECT i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, "
						+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) " + " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
						+ "       sys.icoldep$ icd, system.dum$tables dt " + " WHERE i.type# = 9 " + "  AND i.obj# = io.obj# "
						+ "  AND iu.user# = io.owner# " + "  AND i.bo# = c.obj# " + "  AND icd.obj# = i.obj# "
						+ "  AND icd.intcol# = c.intcol# " + "  AND dt.obj# = c.obj# " + "  AND dt.convert_method = 3"

		};

		List<String> domainSQLs = new ArrayList<String>();

		Clob sql = null;
		for (String query : queryStrings) {
			rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1, query);
			while (rs.next()) {
				// The second branches leave the get_ddl column unnamed, but a union takes its
				// column names from its first branch, so "SQL" still resolves.
				sql = rs.getClob("SQL");
				objFlag = rs.getBigDecimal("OBJFLAG");

				sql_domIndex = sql.getSubString(1, (int)sql.length());

				if (ExtBoolean.Yes.equals(getProject().getRecreateDomainIndex())) {
					tableId = rs.getBigDecimal("TABLEID");
					SQLDetailModel sdm = new SQLDetailModel(tableId, sql_domIndex.trim());
					sdm.setActionType(ActionType.ACTION_CREATE_DOMAIN_INDEX);
					sdm.setActionObj(tableId);
					sdm.setActionSubobj(rs.getBigDecimal("OBJ#"));
					sdm.setActionSchema(rs.getString("U_NAME"));
					sdm.setActionSubname(rs.getString("I_NAME"));
					sdm.setObjFlag(objFlag);
					addSQLModel2Table(sdm, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
				} else if (ExtBoolean.No.equals(getProject().getRecreateDomainIndex())) {
					// With No, the DDL text is kept untrimmed for the export script.
					domainSQLs.add(sql_domIndex);
				}
			}
			SQLUtil.getInstance().close(rs);
		}
		// Called whether or not anything was collected; an empty list writes nothing.
		writeDomainIndexToFile(domainSQLs); // write the owning SQLs to file
		                                    // if needed
		domainSQLs.clear();

	}

	private void writeDomainIndexToFile(List<String> domSQls) throws IOException {
		// On an IOException a dialog is shown on the main window and the exception is rethrown,
		// which ends initSQLsImpl.
		if ((null == domSQls) || (domSQls.size() <= 0))
			return;

		if (ExtBoolean.No.equals(getProject().getRecreateDomainIndex())) {
			try {
				m_sqlExporter.appendSQLScriptToFile(domSQls, SQLScriptExporter.ExportSQLType.DOMAIN_INDEX);
			} catch (IOException e) {
				JOptionPane.showMessageDialog(Ide.getMainWindow(), new WrapLabel(s_bundle.getString("FAILED_EXPORT_DOMAIN_INDEX") + e.getMessage()),
						DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
				throw e;
			}
		}
	}

	private ArrayList<String> queryPartitionName(BigDecimal objId) throws SQLException {
		// Returns the subnames from obj$ of the indpart$ rows whose bo# equals the given index
		// obj#. The list is empty when there are none.
		List<? extends Map> listPartitions = null;
		List<Object> parameters = new ArrayList<Object>(1);
		parameters.add(objId);
		listPartitions = this.getDatabase().query("select o.subname partition_name from sys.indpart$ ip, sys.obj$ o"
				+ " where ip.obj#= o.obj# and ip.bo#=?", parameters);

		ArrayList<String> partitions = new ArrayList<String>();

		for (Map m : listPartitions) {
			partitions.add((String)m.get("PARTITION_NAME"));
		}

		return partitions;
	}

	protected void genEnableFunctionalIndex() throws SQLException {
		// Copy-method index DDL first, then the update-method rebuilds.
		genEnableFunctionalIndexCopyMethod();
		genEnableFunctionalIndexUpdateMethod();
	}

	protected void genEnableFunctionalIndexCopyMethod() throws SQLException {
		ResultSet rs = null;
		BigDecimal objId = null;
		BigDecimal tableId = null;
		String sql_domIndex = null;
		BigDecimal objFlag = null;
		Clob sql = null;

		// Selects indexes with property bit 0x10, other than type# 9, through their icoldep$
		// columns. The first query takes columns with bit 0x00800000, or scheduled changes on
		// tables with convert method 2, 5, 6 or 7. The second adds CLOB columns with data to
		// convert under methods 5-7 for indexes without bit 0x01.
		String[] queryStrings = {
				// part 1
				"SELECT i.obj#, i.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, "
						+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL "
						+ " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, "
						+ "      sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc, sys.tab$ t WHERE i.obj# = io.obj# "
						+ "  AND (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0) "+ "  AND i.type# != 9 " + "  AND io.owner# = iu.user# "
						+ "  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
						+ "  AND i.bo# = c.obj# " + "  AND i.bo# = icd.bo# "
						+ "  AND icd.obj# = i.obj# " + "  AND icd.intcol# = c.intcol# "
						+ "  AND dc.obj# = c.obj#  " + "  AND dc.intcol# = c.intcol# "
						+ "  AND dt.obj# = t.obj#  " + "  AND bitand(io.flags,128)=0 " + "  AND bitand(t.property,8192) = 0 "

						+ "   AND dt.obj# = c.obj# "
						+ "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))!=0 "
						+ "         OR (dt.convert_method in (2,5,6,7)"
						+ "             AND dc.scheduled_no_conversion = 0"
						+ "            AND (dc.scheduled_type# IS NOT NULL " + "                 OR (dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0"
						+ "                     AND bitand(i.property,to_number('00000001','XXXXXXXX'))!=0)"
						+ "                 ) ) )",

				// part 2
				"SELECT i.bo# TABLEID, i.obj#, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, "
						+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL "
						+ " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.tab$ t, "
						+ "      sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc WHERE i.obj# = io.obj# "
						+ "  AND i.type# != 9 " + "  AND io.owner# = iu.user# "
						+ "  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 "
						+ "  AND dt.obj# = t.obj#  " +
						"  AND (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0) "+
						"  AND bitand(io.flags,128)=0 " + "  AND bitand(t.property,8192) = 0 "

						+ "   AND i.bo# = c.obj# " + "  AND i.bo# = icd.bo# "
						+ "  AND icd.obj# = i.obj# " + "  AND icd.intcol# = c.intcol# "
						+ "  AND dc.obj# = c.obj# " + "  AND dc.intcol# = c.intcol# "
						+ "  AND dt.obj# = c.obj# " + "  AND c.type# = 112 " // CLOB

						+ "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))=0 "
						+ "       AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 "
						+ "       AND dc.scheduled_no_conversion = 0 "
						+ "       AND dc.scheduled_type# IS NULL "
						+ "       AND dt.convert_method in (5,6,7) "
						+ "       AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0 " + "      )" };
		// The set is shared by both queries, so an index matched by both is queued once.
		Set<BigDecimal> objIdSet = new HashSet<BigDecimal>();// for remove
		// duplicate result
		for (String query : queryStrings) {
			rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1, query);
			while (rs.next()) {
				objId = rs.getBigDecimal("OBJ#");
				if (objIdSet.contains(objId)) {
					continue;
				}
				objIdSet.add(objId);

				tableId = rs.getBigDecimal("TABLEID");
				sql = rs.getClob("SQL");
				objFlag = rs.getBigDecimal("OBJFLAG");

				sql_domIndex = sql.getSubString(1, (int)sql.length());
				SQLDetailModel sdm = new SQLDetailModel(tableId, sql_domIndex.trim());
				sdm.setActionType(ActionType.ACTION_CREATE_INDEX);
				sdm.setActionObj(tableId);
				sdm.setActionSubobj(objId);
				sdm.setActionSchema(rs.getString("U_NAME"));
				sdm.setActionSubname(rs.getString("I_NAME"));
				sdm.setObjFlag(objFlag);
				// Each index DDL goes through the NOLOGGING handling with makeModel true.
				makeSQLModelWithNOLOGGING(objId, sdm, tableId);
			}
			SQLUtil.getInstance().close(rs);
		}
	}

	protected void genEnableFunctionalIndexUpdateMethod() throws SQLException {
		ResultSet rs = null;
		BigDecimal objId = null;
		BigDecimal tableId = null;
		String sql = null;
		SQLDetailModel sdm = null;
		BigDecimal objFlag = null;

		int partitionedIndex = 0;

		// Same selection as the second copy query, but for non-CLOB columns; it produces ALTER
		// INDEX ... REBUILD instead of DDL.
		String queryStmt = "SELECT i.bo# TABLEID, i.obj#, io.flags OBJFLAG, "
				+ " 'ALTER INDEX \"'||iu.name||'\".\"'||io.name||'\" REBUILD' SQL, bitand(i.property, 2) partitioned "
				+ " FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.tab$ t, "
				+ "      sys.icoldep$ icd, system.dum$tables dt, system.dum$columns dc WHERE i.obj# = io.obj# "
				+ "  AND i.type# != 9 " + "  AND io.owner# = iu.user# "
				+ "  AND bitand(i.property,to_number('00000010','XXXXXXXX'))!=0 " + "  AND dt.obj# = t.obj#  " +
				"  AND (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0) "+
				"  AND bitand(io.flags,128)=0 " + "  AND bitand(t.property,8192) = 0 "

				+ "   AND i.bo# = c.obj# " + "  AND i.bo# = icd.bo# "
				+ "  AND icd.obj# = i.obj# " + "  AND icd.intcol# = c.intcol# "
				+ "  AND dc.obj# = c.obj# " + "  AND dc.intcol# = c.intcol# "
				+ "  AND dt.obj# = c.obj# " + "  AND c.type# != 112 "
				+ "  AND (bitand(c.property,to_number('00800000','XXXXXXXX'))=0 "
				+ "       AND dc.convertible+dc.too_large+dc.over_limit+dc.invalid > 0 "
				+ "       AND dc.scheduled_no_conversion = 0 "
				+ "       AND dc.scheduled_type# IS NULL "
				+ "       AND dt.convert_method in (5,6,7) "
				+ "       AND bitand(i.property,to_number('00000001','XXXXXXXX'))=0 " + "      )";

		rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1, queryStmt);
		while (rs.next()) {
			tableId = rs.getBigDecimal("TABLEID");
			objId = rs.getBigDecimal("OBJ#");
			sql = rs.getString("SQL");
			objFlag = rs.getBigDecimal("OBJFLAG");
			// PARTITIONED is bitand(property, 2), so it is either 0 or 2.
			partitionedIndex = rs.getInt("PARTITIONED");

			if (0 == partitionedIndex) { // for non-partitioned index
				sdm = new SQLDetailModel(tableId, sql);
				sdm.setActionType(ActionType.ACTION_ENABLE_INDEX);
				sdm.setActionObj(tableId);
				sdm.setActionSubobj(objId);
				sdm.setObjFlag(objFlag);
				// makeModel false: for a logging index, NOLOGGING is set by a separate ALTER
				// INDEX, since appending it to the REBUILD text is not wanted here.
				makeSQLModelWithNOLOGGING(objId, sdm, tableId, false);
			} else if (partitionedIndex > 0) { // for partitioned index
				String indexName = null;
				// For a partitioned logging index, the NOLOGGING statement, then one rebuild per
				// partition, then LOGGING are stored in that order under the same table id.
				if (isLoggingIndex(objId)) {
					indexName = getIndexName(objId);
					SQLDetailModel sqlDM = null;
					sqlDM = new SQLDetailModel(tableId, String.format("ALTER INDEX %s NOLOGGING", indexName));
					sqlDM.setActionType(ActionType.ACTION_ENABLE_INDEX);
					addSQLModel2Table(sqlDM, PostSQLType.OTHERS_REBUILD);
				}

				// rebuild each partition separately
				ArrayList<String> partitionNames = queryPartitionName(objId);
				for (String partitionName : partitionNames) {
					// Example: ALTER INDEX "S"."IX" REBUILD with partition P1 becomes ALTER INDEX
					// "S"."IX" REBUILD partition P1.
					sdm = new SQLDetailModel(tableId, String.format("%s partition %s", sql, partitionName));
					sdm.setActionType(ActionType.ACTION_ENABLE_INDEX);
					sdm.setActionObj(tableId);
					sdm.setActionSubobj(objId);
					sdm.setObjFlag(objFlag);
					addSQLModel2Table(sdm, PostSQLType.OTHERS_REBUILD);
				}

				if (isLoggingIndex(objId)) {
					SQLDetailModel sqlDM = new SQLDetailModel(tableId, String.format("ALTER INDEX %s LOGGING", getIndexName(objId)));
					sdm.setObjFlag(objFlag);
					sqlDM.setActionType(ActionType.ACTION_ENABLE_INDEX);
					addSQLModel2Table(sqlDM, PostSQLType.OTHERS_REBUILD);
				}

			}
		}
		SQLUtil.getInstance().close(rs);
	}

	private void genEnableNonFunctionalIndex() throws SQLException {
		ResultSet rs = null;
		BigDecimal objId = null;
		BigDecimal tableId = null;
		String sql;
		BigDecimal objFlag = null;

		// Indexes other than type# 9 with bits 0x1000 and 0x10 clear and bit 0x01 set, backing no
		// enabled constraint, on a column with data to convert in a table with convert method 5, 6
		// or 7.
		String query = "SELECT ind.bo# TABLEID, ind.obj#, io.flags OBJFLAG, "
				+ " dbms_metadata.get_ddl('INDEX',io.name,iu.name) SQL "
				+ " FROM sys.obj$ io, sys.user$ iu, "

				+ "       (SELECT DISTINCT i.obj#, i.bo# "
				+ "         FROM sys.ind$ i, sys.col$ c, sys.icol$ ic, system.dum$columns dc, system.dum$tables dt "
				+ "        WHERE " + "               BITAND(i.property,to_number('00001010','XXXXXXXX'))=0 "
				+ "          AND (select count(*) from sys.cdef$ cd where cd.enabled=i.obj#)=0 "
				+ "          AND BITAND(i.property,to_number('00000001','XXXXXXXX'))!=0 " + "          AND i.type# != 9 "
				+ "          AND (i.type# <> 2 or bitand(i.property, 1024)=0) " + "          AND i.bo# = c.obj# "
				+ "          AND i.bo# = ic.bo# " + "          AND ic.obj# = i.obj# "
				+ "          AND ic.intcol# = c.intcol# "
				+ "          AND dc.obj# = c.obj# and dc.intcol# = c.intcol#"
				+ " AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 "
				+ "           AND dc.obj# = dt.obj# and dt.convert_method in (5,6,7) " + "          ) ind "

				+ "  WHERE ind.obj# = io.obj#" + " AND io.owner# = iu.user#";

		rs = SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1, query);
		while (rs.next()) {
			tableId = rs.getBigDecimal("TABLEID");
			objFlag = rs.getBigDecimal("OBJFLAG");
			Clob sql_clob = rs.getClob("SQL");
			sql = sql_clob.getSubString(1l, (int) sql_clob.length()).trim();
			// Indexes whose DDL contains X$Q and whose full name passes
			// StringUtil.filterTokenIndex are skipped.
			if (sql.contains("X$Q") && StringUtil.filterTokenIndex(StringUtil.getIndexFullNameFromSQL(sql)))
				continue;

			objId = rs.getBigDecimal("OBJ#");

			SQLDetailModel sdm = new SQLDetailModel(tableId, sql);
			sdm.setActionType(ActionType.ACTION_ENABLE_INDEX);
			sdm.setActionObj(tableId);
			sdm.setActionSubobj(objId);
			sdm.setObjFlag(objFlag);

			makeSQLModelWithNOLOGGING(objId, sdm, tableId);
		}
		SQLUtil.getInstance().close(rs);
	}

	/** enable constraint */
	protected void genEnableConstraint() throws SQLException {
		// Copy-method constraints first, then the update-method ones. initSQLsImpl places this
		// call before or after the foreign keys depending on the database version.
		genEnableConstraintCopyMethod();
		genEnableConstraintUpdateMethod();
	}


	protected void genEnableConstraintCopyMethod() throws SQLException {
		// tables with constraints converted by copy method, generate ADD_CONSTRAINT for each constraint
		for(Map row:getDatabase().query(
				"select distinct dt.obj# table_id, u.name user_name, o.name table_name "
				+"  from sys.cdef$ cd, system.dum$tables dt, sys.user$ u, sys.obj$ o"
				+" where cd.type# in (1,2,3,4)  "
                + "  and cd.obj# = o.obj# and o.owner# = u.user#"
                + "   and o.obj#= dt.obj#"
                + "   and dt.convert_method=3"
                + " and dt.dictionary = 0"
				,null)){
			// For each convert_method 3 table with constraints of type# 1 to 4, fetches the table
			// DDL with constraints written as separate ALTER statements. REGEXP_REPLACE removes
			// everything up to the first ';', which is the CREATE TABLE.
			BigDecimal oid=(BigDecimal)row.get("TABLE_ID");
			String username=(String)row.get("USER_NAME");
			String tabname=(String)row.get("TABLE_NAME");
			// generate ddl sql
			//separate sql for each constraint
			List paras=new ArrayList(3);
			paras.add(username);
			paras.add(tabname);
			// The third bind is an OUT CLOB that receives the remaining DDL.
			paras.add(new CallOutParameter(Types.CLOB));
			Clob out=(Clob)SQLUtil.getInstance().executeCallReturnOneValue(getConnectionInfo(),
					"declare"
					+"   v_retrieval_handle integer;"
					+"   v_transform_handle integer;"
					+"   v_doc clob;"
					+" begin"
					+"   v_retrieval_handle := DBMS_METADATA.OPEN('TABLE');"
					+"   DBMS_METADATA.SET_FILTER(v_retrieval_handle,'SCHEMA',?);"
					+"   DBMS_METADATA.SET_FILTER(v_retrieval_handle,'NAME',?);"
					+"   v_transform_handle := DBMS_METADATA.ADD_TRANSFORM(v_retrieval_handle,'DDL');"
					+"   DBMS_METADATA.SET_TRANSFORM_PARAM(v_transform_handle,'SEGMENT_ATTRIBUTES',false);"
					+"   DBMS_METADATA.SET_TRANSFORM_PARAM(v_transform_handle,'CONSTRAINTS_AS_ALTER',true);"
					+"   DBMS_METADATA.SET_TRANSFORM_PARAM(v_transform_handle,'SQLTERMINATOR',true);"
					+"   v_doc := DBMS_METADATA.FETCH_CLOB(v_retrieval_handle);"
					+"   ? := REGEXP_REPLACE(v_doc, '^.*?;', '', 1, 1, 'mn');"
					+"   dbms_metadata.close(v_retrieval_handle);"
					+" end;",
					paras, Types.CLOB, 3);
			// A table whose DDL comes back null is skipped.
			if (out==null) continue;
			
			String sql=out.getSubString(1, (int)out.length()).trim();
			// Splitting on ';' gives one ALTER statement per constraint; empty pieces are ignored.
			String[] separateSQLs=sql.split(";");
			for(String sql0:separateSQLs){
				if (sql0.trim().equals("")) continue;
				// Example: an ADD PRIMARY KEY statement is kept, an ADD FOREIGN KEY statement is
				// dropped, and a CHECK constraint is kept. Foreign keys are left to
				// genForeignKeyConstraint.
				if (sql0.contains("PRIMARY KEY") || !sql0.contains("FOREIGN KEY")){
					SQLDetailModel mdl=new SQLDetailModel(oid, sql0.trim());
					mdl.setActionType(SQLDetailModel.ActionType.ACTION_ADD_CONSTRAINT);
					mdl.setActionObj(oid);
					mdl.setActionSchema(username);
					mdl.setActionName(tabname);
					mdl.setActionSubname(parseConstraintName(sql0));
					this.addSQLModel2Table(mdl,SQLDetailModel.PostSQLType.OTHERS_REBUILD);
				}
			}
		}
	}

	private String parseConstraintName(String sql) {
		// ALTER TABLE "SOE"."ORDERS" RELY CONSTRAINT "ORDERS_ORDER_MODE_LOV" CHECK (order_mode in ('direct','online')) ENABLE NOVALIDATE;
		int p1=sql.toUpperCase().indexOf("CONSTRAINT \"");
		// Returns the text between CONSTRAINT " and the next quote followed by a space, or null
		// when there is none or the keyword is at position 0. For the sample above it returns
		// ORDERS_ORDER_MODE_LOV.
		if (p1>0){
			int p2=sql.indexOf("\" ",p1+13);
			if (p2>p1 && p2<sql.length()){
				return sql.substring(p1+12, p2).trim();
			}
		}
		return null;
	}

	protected void genEnableConstraintUpdateMethod() throws SQLException {
		ResultSet rs=null;
		SQLDetailModel mdl=null;
		

		// constraints of type 2 and 3 on converted columns: enable again
		rs=SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
				"select cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG, "+
				"       'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" ENABLE '"
				+"||decode(bitand(cd.defer, 4), 0, ' novalidate ', '') "
				+"|| ' CONSTRAINT \"'||co.name||'\"' SQL "
				+" from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt"
				+" where cd.type# in (2,3) "
				+"  and cd.con# = co.con# "
				+"  and cd.obj# = bo.obj# "
				+"  and bo.owner# = bu.user# "
				+"  and cd.enabled is not null "
				+"  and (select count(*) "
				+"         from sys.ccol$ cc, system.dum$columns dc "
				+"        where cc.con# = cd.con# "
				+"          and cc.obj# = dc.obj# "
				+"          and cc.intcol# = dc.intcol# "
				+"          and dc.convertible + dc.too_large + dc.over_limit + dc.invalid > 0)>0 "
				+"  and dt.obj#=cd.obj# and dt.convert_method in(5,6,7) "
				+"  and dt.dictionary = 0");
		// Constraints of type# 2 and 3 with data to convert, on tables with convert method 5, 6 or
		// 7, get ALTER TABLE ... ENABLE with their con#.
		while(rs.next()){
			BigDecimal oid=rs.getBigDecimal("TABLEID");
			BigDecimal flag=rs.getBigDecimal("OBJFLAG");
			mdl=new SQLDetailModel(oid, rs.getString("SQL"));
			mdl.setActionType(SQLDetailModel.ActionType.ACTION_ENABLE_CONSTRAINT);
			mdl.setActionObj(oid);
			mdl.setActionSubobj(rs.getBigDecimal("CON#"));
			mdl.setObjFlag(flag);
			this.addSQLModel2Table(mdl,SQLDetailModel.PostSQLType.OTHERS_REBUILD);
		}
		SQLUtil.getInstance().close(rs);
		rs=null;
		// constraints of type 1: recreate from their ddl
		rs=SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
				"select cd.obj# TABLEID, co.con#, cd.type#, bu.name U_NAME, bo.name T_NAME, co.name C_NAME, bo.flags OBJFLAG, "
				+"       dbms_metadata.get_ddl('CONSTRAINT',co.name, bu.name) SQL "
				+" from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, system.dum$tables dt"
				+" where cd.type# =1 "
				+"  and cd.con# = co.con# "
				+"  and cd.obj# = bo.obj# "
				+"  and bo.owner# = bu.user# "
				+"  and cd.enabled is not null "
		        + "  and dt.obj#=cd.obj# "
		        + "   and dt.convert_method != 3"
		        + "   and ((dt.convert_method in(5,6,7)"
		        + "         and (select count(*) "
				+"               from sys.ccol$ cc, system.dum$columns dc "
				+"              where cc.con# = cd.con# "
				+"                and cc.obj# = dc.obj# "
				+"                and cc.intcol# = dc.intcol# "
				+"                and dc.convertible + dc.too_large + dc.over_limit + dc.invalid > 0)>0)"
				+"       or(select count(*) from system.dum$columns dc, sys.col$ c "
				+"          where dc.obj# = dt.obj# "
				+"             and c.obj# = dc.obj# "
				+"            and c.intcol# = dc.intcol# "
				+"            and c.type# = 96 "
				+"            and dc.scheduled_type# in (1, 96)"
				+"             and dc.scheduled_no_conversion = 0)>0)");
		// Type# 1 constraints on tables not using method 3 get their dbms_metadata DDL run again.
		// They are selected when methods 5-7 have data to convert, or when the table has a type#
		// 96 column scheduled for change.
		while(rs.next()){
			BigDecimal oid=rs.getBigDecimal("TABLEID");
			Clob out=rs.getClob("SQL");
			BigDecimal flag=rs.getBigDecimal("OBJFLAG");
			mdl=new SQLDetailModel(oid, out.getSubString(1, (int)out.length()).trim());
			mdl.setActionType(SQLDetailModel.ActionType.ACTION_ADD_CONSTRAINT);
			mdl.setActionObj(oid);
			// Schema, table and constraint names are kept so that isConstraintValid can look the
			// constraint up after an "already exists" error.
			mdl.setActionSchema(rs.getString("U_NAME"));
			mdl.setActionName(rs.getString("T_NAME"));
			mdl.setActionSubname(rs.getString("C_NAME"));
			mdl.setObjFlag(flag);
			addSQLModel2Table(mdl,SQLDetailModel.PostSQLType.OTHERS_REBUILD);
		}
		SQLUtil.getInstance().close(rs);
		rs=null;

		// constraints of type 7 and 11 on the columns: recreate from their ddl
		rs=SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
				"select cd.obj# TABLEID, co.con#, cd.type#, u.name U_NAME, o.name T_NAME, co.name C_NAME, o.flags OBJFLAG, "
				+"       dbms_metadata.get_ddl('CONSTRAINT',co.name, u.name) SQL "
				+" from sys.col$ c, sys.ccol$ cc, sys.cdef$ cd, sys.con$ co, sys.obj$ o, sys.user$ u, system.dum$tables dt"
				+" where o.owner# = u.user# "
		        + "  and dt.obj# = o.obj#"
				+" and dt.convert_method in (5,6,7) "
		        + "  and dt.dictionary = 0 "
				+"  and c.obj# = o.obj# "
		          +"  and bitand(c.property, to_number('0120','XXXX')) = 0 "
		          +"  and cc.obj# = c.obj# "
		          +"  and cc.intcol# = c.intcol# "
		          +"  and cc.con# = cd.con# "
		          +"  and cc.obj# = cd.obj# "
		          +"  and co.con# = cd.con# "
		          +"  and cd.type# in (7,11) "
		        + "  and (" 
		        + "            (cd.enabled is not null and (cd.defer is null or bitand(cd.defer,4)=0) "
				+"           and (select sum(dc.convertible + dc.too_large + dc.over_limit + dc.invalid) "
		        + "                  from system.dum$columns dc "
				+"                 where dc.obj# = c.obj# "
				+"                   and dc.intcol# in (select c2.intcol# "
		        + "                                        from sys.col$ c2 "
				+"                                       where c2.obj# = c.obj# "
				+"                                         and c2.col# = c.col#)) > 0) "
		        + "       or" 
		          +"           (cd.enabled is null and bitand(cd.defer,4)=4) "
				+"      ) "
		        + "union all "
		        +"select cd.obj# TABLEID, co.con#, cd.type#, u.name U_NAME, o.name T_NAME, co.name C_NAME, o.flags OBJFLAG, "
		        +"       dbms_metadata.get_ddl('CONSTRAINT',co.name, u.name) SQL "
		        +" from sys.col$ c, sys.ccol$ cc, sys.cdef$ cd, sys.con$ co, sys.obj$ o, sys.user$ u, system.dum$tables dt"
		        +" where o.owner# = u.user# "
		        +"  and dt.obj# = o.obj#"
		        +" and dt.convert_method = 3 "
		        + "  and dt.dictionary = 0 "
		        +"  and c.obj# = o.obj# "
		        +"  and bitand(c.property, to_number('0120','XXXX')) = 0 "
		        +"  and cc.obj# = c.obj# "
		        +"  and cc.intcol# = c.intcol# "
		        +"  and cc.con# = cd.con# "
		        +"  and cc.obj# = cd.obj# "
		        +"  and co.con# = cd.con# "
		        +"  and cd.type# in (7, 11) "
		        + "   and (" 
				  +"          (cd.enabled is not null and bitand(cd.defer,4)=0)"
		          + "      or (cd.enabled is null and bitand(cd.defer,4)=4)"
		        +"      or (c.type# = 121 and (cd.enabled is null and (cd.defer is null or bitand(cd.defer,4)=0)))"  // the null constraints on clob columns which has subobj
				+"       )"
				);
		// Type# 7 and 11 constraints on such columns, or on convert_method 3 tables, also get
		// their DDL run again.
		while(rs.next()){
			BigDecimal oid=rs.getBigDecimal("TABLEID");
			Clob out=rs.getClob("SQL");
			BigDecimal flag=rs.getBigDecimal("OBJFLAG");
			mdl=new SQLDetailModel(oid, out.getSubString(1, (int)out.length()).trim());
			mdl.setActionType(SQLDetailModel.ActionType.ACTION_ADD_CONSTRAINT);
			mdl.setActionObj(oid);
			mdl.setActionSchema(rs.getString("U_NAME"));
			mdl.setActionName(rs.getString("T_NAME"));
			mdl.setActionSubname(rs.getString("C_NAME"));
			mdl.setObjFlag(flag);
			addSQLModel2Table(mdl,SQLDetailModel.PostSQLType.OTHERS_REBUILD);
		}
		SQLUtil.getInstance().close(rs);
		rs=null;
	}

	
	private void generateTriggerEnableSQL(Set<String> ctxcatTrigger) throws SQLException {
		//1. copy method, recreate the triggers
		genEnableDMLTriggerCopyMethod(ctxcatTrigger);
		// Copy-method triggers, update-method enables and DDL-trigger enables are generated in
		// that order, with progress reported in between.
		this.notifyProgress(85, this.getStepInfo());
		
		//2. update method, alter ... enable
		genEnableDMLTriggerUpdateMethod(ctxcatTrigger);
		this.notifyProgress(90, this.getStepInfo());
		
		//3. ddl triggers
		genEnableDDLTrigger(ctxcatTrigger);

	}

	protected void genEnableDMLTriggerCopyMethod(Set<String> ctxcatTrigger) throws SQLException {
		ResultSet rs=null;
		SQLDetailModel mdl=null;
		Set<BigDecimal> existedOid=new HashSet<BigDecimal>();

		// An empty assumed charset counts the same as none. It then decides between CLOB and
		// decoded BLOB text, as in generateSourceCodeConversionSQL.
		String charset=getProject().getAssumedCharset();	//depends on whether is assumed charset project
		if (charset!=null && charset.isEmpty()) charset=null;
		// regenerate the triggers of tables converted by copy method
		List paras2=new ArrayList(1);
		paras2.add(charset==null? SQLUtil.NULL_VALUE:"B");
		// Triggers on convert_method 3 tables with data to convert, whose property has none of the
		// bits 1048576, 16 and 8, get their DDL from fetch_ddl_statements.
		rs=SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
				"SELECT reo.defining_edition, r.obj#, r.baseobject tableid, \n"
				+ "       ru.name schema_name, reo.name trigger_name, reo.flags objflag, \n"
				+ "       sys.dbms_duma_sys.fetch_ddl_statements( \n"
				+ "             ? /* flag */, 'TRIGGER', \n"
				+ "             ru.name, reo.name, reo.defining_edition) ddl_table, \n"
				+ "       (SELECT TO_NUMBER(value) \n"
				+ "          FROM sys.settings$ s \n"
				+ "         WHERE s.obj# = reo.obj# \n"
				+ "           AND param = 'plsql_optimize_level')  plsql_optimize_level, \n"
				+ "       (SELECT value \n"
				+ "          FROM sys.settings$ s \n"
				+ "         WHERE s.obj# = reo.obj# \n"
				+ "           AND param = 'plsql_code_type')       plsql_code_type, \n"
				+ "       (SELECT value \n"
				+ "          FROM sys.settings$ s \n"
				+ "         WHERE s.obj# = reo.obj# \n"
				+ "           AND param = 'plsql_debug')           plsql_debug, \n"
				+ "       (SELECT value \n"
				+ "          FROM sys.settings$ s \n"
				+ "         WHERE s.obj# = reo.obj# \n"
				+ "           AND param = 'plsql_warnings')        plsql_warnings, \n"
				+ "       (SELECT value \n"
				+ "          FROM sys.settings$ s \n"
				+ "         WHERE s.obj# = reo.obj# \n"
				+ "           AND param = 'nls_length_semantics')  nls_length_semantics, \n"
				+ "       (SELECT value \n"
				+ "          FROM sys.settings$ s \n"
				+ "         WHERE s.obj# = reo.obj# \n"
				+ "           AND param = 'plsql_ccflags')         plsql_ccflags, \n"
				+ "       (SELECT value \n"
				+ "          FROM sys.settings$ s \n"
				+ "         WHERE s.obj# = reo.obj# \n"
				+ "           AND param = 'plscope_settings')      plscope_settings \n"
				+ "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, \n"
				+ "       system.dum$tables dt \n"
				+ " WHERE BITAND(r.property, 1048576+16+8) = 0 \n"
				+ "   AND r.baseobject = dt.obj# \n"
				+ "   AND r.obj# = reo.obj# \n"
				+ "   AND reo.owner# = ru.user# \n"
				+ "   AND (dt.convertible + dt.too_large + dt.over_limit + dt.invalid + NVL(dt.scheduled_invalid, 0) + NVL(dt.scheduled_over_limit, 0) + NVL(dt.scheduled_too_large, 0) + NVL(dt.scheduled_convertible, 0)) > 0 \n"
				+ "   AND dt.convert_method = 3 "
				,paras2);

		while(rs.next()){
			BigDecimal oid=rs.getBigDecimal("OBJ#");
			// A trigger's obj# is recorded before its entries are processed, so repeated rows of
			// the same trigger are ignored.
			if (existedOid.contains(oid) || isCTXCATTrigger(ctxcatTrigger, rs.getString("TRIGGER_NAME"))) continue;
			existedOid.add(oid);
			
			BigDecimal tid=rs.getBigDecimal("TABLEID");
			BigDecimal flag=rs.getBigDecimal("OBJFLAG");
			Object[] dbData=(Object[])rs.getArray("DDL_TABLE").getArray();
			for(int i=0;i<dbData.length;i++){
				Struct record=(Struct)dbData[i];
				Object[] row=record.getAttributes();
				String type=(String)row[0];
				String sql=null;
				if (charset==null){
					Clob out0=(Clob)row[1];
					sql=out0.getSubString(1, (int)out0.length());
				} else{
					Blob out0=(Blob)row[2];
					sql=DataUtil.decode(out0.getBytes(1, (int)out0.length()), charset);
				}
				// Each DDL entry of a trigger becomes its own ACTION_CREATE_TRIGGER model, stored
				// in entry order.
				mdl=new SQLDetailModel(tid, sql, SQLDetailModel.SQLType.POST_SQL);
				mdl.setPostSQLTyp(SQLDetailModel.PostSQLType.OBJECT_REBUILD_TRIGGER);
				mdl.setActionType(SQLDetailModel.ActionType.ACTION_CREATE_TRIGGER);
				mdl.setActionObj(tid);
				mdl.setActionSchema(rs.getString("SCHEMA_NAME"));
				mdl.setActionSubname(rs.getString("TRIGGER_NAME"));
				mdl.setObjFlag(flag);
				mdl.setEnvEdition(rs.getString("DEFINING_EDITION"));
				if (type.equals("CREATE")){
					// The current schema is the trigger's schema from SCHEMA_NAME.
					mdl.setEnvCurrentSchema(mdl.getActionSchema());
					mdl.setEnvNlsLengthSemantics(rs.getString("NLS_LENGTH_SEMANTICS"));
					mdl.setEnvPlscopeSettings(rs.getString("PLSCOPE_SETTINGS"));
					mdl.setEnvPlsqlCcflags(rs.getString("PLSQL_CCFLAGS"));
					mdl.setEnvPlsqlCodeType(rs.getString("PLSQL_CODE_TYPE"));
					mdl.setEnvPlsqlDebug(rs.getString("PLSQL_DEBUG"));
					mdl.setEnvPlsqlOptimizeLevel(rs.getBigDecimal("PLSQL_OPTIMIZE_LEVEL"));
					mdl.setEnvPlsqlWarnings(rs.getString("PLSQL_WARNINGS"));
				}
				addSQLModel2Table(mdl,SQLDetailModel.PostSQLType.OBJECT_REBUILD_TRIGGER);
			}
		}
		SQLUtil.getInstance().close(rs);
		existedOid.clear();
		rs=null;
	}

	protected void genEnableDMLTriggerUpdateMethod(Set<String> ctxcatTrigger) throws SQLException {
		ResultSet rs=null;
		SQLDetailModel mdl=null;
		Set<BigDecimal> existedOid=new HashSet<BigDecimal>();
		// support edition, alter trigger $foo enable 
		rs=SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
				"SELECT reo.defining_edition, r.obj#, r.baseobject tableid, r.obj#, \n"
				+ "       reo.name t_name, reo.flags objflag, \n"
				+ "     'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" ENABLE' sql \n"
				+ "  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru, \n"
				+ "       system.dum$tables dt \n"
				+ " WHERE r.update$ = 1 \n"
				+ "   AND r.obj# = reo.obj# \n"
				+ "   AND reo.owner# = ru.user# \n"
				+ "   AND r.baseobject = dt.obj# \n"
				+ "   AND r.enabled = 1 \n"
				+ "   AND dt.convert_method IN (2,5,6,7) \n" 
				+ "   AND dt.dictionary = 0 ");
		// Enabled triggers with update$ = 1 on tables with convert method 2, 5, 6 or 7 get ALTER
		// TRIGGER ... ENABLE with their defining edition. DR$<name>TC triggers of collected names
		// are skipped.
		while(rs.next()){
			BigDecimal oid=rs.getBigDecimal("OBJ#");
			if (existedOid.contains(oid) || isCTXCATTrigger(ctxcatTrigger, rs.getString("T_NAME"))) continue;
			existedOid.add(oid);
			mdl=new SQLDetailModel(rs.getBigDecimal("TABLEID"), rs.getString("SQL"));
			mdl.setActionType(SQLDetailModel.ActionType.ACTION_ENABLE_TRIGGER);
			mdl.setActionSubobj(oid);
			mdl.setObjFlag(rs.getBigDecimal("OBJFLAG"));
			mdl.setEnvEdition(rs.getString("DEFINING_EDITION"));
			this.addSQLModel2Table(mdl,SQLDetailModel.PostSQLType.OBJECT_REBUILD_TRIGGER);
		}
		SQLUtil.getInstance().close(rs);
		existedOid.clear();
		rs=null;
	}
    // -- BEGIN, generate bitmap join index
    /*
        This method will generate SQLs that create bitmap join indexes on CHAR/VARCHAR2 columns
    of tables that are converted.
     */
    protected void genBitMapJoinIndex() throws SQLException {
        BigDecimal tableID = null;
        java.sql.ResultSet rs = null;
        Clob sql = null;
        String strSQL = null;
        String strCreate = null;
        String strRebuild = null;
        String strSchem = null;
        String strIndex = null;
        BigDecimal objID = null;
        BigDecimal objFlag = null;

        // Marks where the DDL continues with ALTER INDEX statements.
        Pattern alter_index = Pattern.compile("^\\s*ALTER INDEX", Pattern.MULTILINE);

        Matcher m_alter = null;
        Set<BigDecimal> processed_idx = new HashSet<BigDecimal>();

        // A. SQL to create the bitmap join indexes.
        //    Index creation script is generated using dbms_metadata.get_ddl.
        rs =
                SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
                                                   "SELECT i.obj#, ic.bo# TABLEID, io.name I_NAME, iu.name U_NAME, io.flags OBJFLAG, DBMS_METADATA.GET_DDL('INDEX',io.name,iu.name) SQL  FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.col$ c, sys.icol$ ic, system.dum$tables dt WHERE i.obj# = io.obj#   AND i.type# = 2 and bitand(i.property, 1024)>0   AND io.owner# = iu.user#   AND (bitand(i.property, 4096)=0 or (select count(*) from sys.cdef$ c where c.enabled=i.obj#)=0)   AND ic.obj# = i.obj#   AND i.bo# = c.obj#   AND ic.intcol# = c.intcol#   AND c.type# in (1, 96)   AND dt.obj# = i.bo#   AND (   bitand(c.property,to_number('00800000','XXXXXXXX'))<>0        OR dt.convert_method in (2,3,5,6,7)       )");

        while (rs.next()) {
            objID = rs.getBigDecimal("OBJ#");
            // An index appears once per qualifying column; only its first row is used.
            if (processed_idx.contains(objID))
                continue;
            processed_idx.add(objID);
            tableID = rs.getBigDecimal("TABLEID");
            sql = rs.getClob("SQL");
            objFlag =
                    rs.getBigDecimal("OBJFLAG");

            strSQL = sql.getSubString(1, (int)sql.length()).trim();

            m_alter = alter_index.matcher(strSQL);
            if (m_alter.find()) {
                // i. separate create/rebuild
                // 1. create
                strCreate = strSQL.substring(0, m_alter.start()).trim();
                // The create part keeps schema and index names so that isIndexValid can check it.
                SQLDetailModel idx = new SQLDetailModel(tableID, strCreate);
                idx.setActionType(SQLDetailModel.ActionType.ACTION_CREATE_INDEX);
                idx.setActionObj(tableID);
                idx.setActionSubobj(objID);
                strSchem = rs.getString("U_NAME");
                strIndex = rs.getString("I_NAME");
                idx.setActionSchema(strSchem);
                idx.setActionSubname(strIndex);
                idx.setObjFlag(objFlag);
                addSQLModel2Table(idx, SQLDetailModel.PostSQLType.OTHERS_REBUILD);
                // 2. rebuild
                strRebuild = strSQL.substring(m_alter.start() + 1).trim();
                // The rebuild part is stored right after the create under the same table id.
                SQLDetailModel rebuildIdx =
                        new SQLDetailModel(tableID, strRebuild, SQLDetailModel.SQLType.POST_SQL);
                rebuildIdx.setActionType(SQLDetailModel.ActionType.ACTION_REBUILD_INDEX);
                rebuildIdx.setActionObj(tableID);
                rebuildIdx.setActionSubobj(objID);
                rebuildIdx.setPostSQLTyp(SQLDetailModel.PostSQLType.OTHERS_REBUILD);
                rebuildIdx.setObjFlag(objFlag);
                addSQLModel2Table(rebuildIdx, SQLDetailModel.PostSQLType.OTHERS_REBUILD);

                // 3. link the index creation to its rebuild
                idx.setNext(rebuildIdx);
            } else {
                // ii. generate a single sql
                SQLDetailModel idx = new SQLDetailModel(tableID, strSQL, SQLDetailModel.SQLType.POST_SQL);
                idx.setActionType(SQLDetailModel.ActionType.ACTION_CREATE_INDEX);
                idx.setActionObj(tableID);
                idx.setActionSubobj(objID);
                idx.setObjFlag(objFlag);
                strSchem = rs.getString("U_NAME");
                strIndex = rs.getString("I_NAME");
                idx.setActionSchema(strSchem);
                idx.setActionSubname(strIndex);
                // A single DDL goes through the NOLOGGING handling; the split form above is queued
                // as is.
                makeSQLModelWithNOLOGGING(objID, idx, tableID);
            }
        }
        SQLUtil.getInstance().close(rs);
    }

    protected void genForeignKeyConstraint() throws SQLException {
        // Re-created foreign keys first, then the plain ENABLE statements.
        genForeignKeyConstraintCopy();
        genForeignKeyConstraintEnable();
    }

    protected void genForeignKeyConstraintCopy() throws SQLException {
        BigDecimal tableID = null;
        BigDecimal cudNum = null;
        String sqlText = null;
        BigDecimal objFlag;

        // Step 1: foreign keys whose own table or referenced table uses convert method 3
        ResultSet rs =
            SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
                                               "select cd.obj# TABLEID, co.con#, cd.type#, co.name C_NAME, bu.name U_NAME, cd.enabled, bo.flags OBJFLAG,       dbms_metadata.get_ddl('REF_CONSTRAINT', co.name, bu.name) SQL  from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu where cd.type# = 4   and cd.con# = co.con#   and cd.obj# = bo.obj#   and bo.owner# = bu.user#   and ((select count(*) from system.dum$tables t where t.obj# = cd.robj# and t.dictionary = 0 and t.convert_method = 3)>0      or (select count(*) from system.dum$tables t where t.obj# = cd.obj# and t.dictionary = 0 and t.convert_method = 3)>0)");
        // The set is shared by all three queries, so a constraint found by an earlier query is not
        // queued again.
        Set<BigDecimal> processed_cons = new HashSet<BigDecimal>();
        while (rs.next()) {
            cudNum = rs.getBigDecimal("CON#");
            if (processed_cons.contains(cudNum))
                continue;
            processed_cons.add(cudNum);
            Clob creSQL = rs.getClob("SQL");
            // A null REF_CONSTRAINT DDL is skipped, but its con# is already recorded.
            if (creSQL == null)
                continue;

            tableID = rs.getBigDecimal("TABLEID");
            sqlText = creSQL.getSubString(1, (int)creSQL.length()).trim();
            SQLDetailModel sqlmodel =
                new SQLDetailModel(tableID, sqlText, SQLDetailModel.SQLType.POST_SQL);
            sqlmodel.setActionType(SQLDetailModel.ActionType.ACTION_ADD_CONSTRAINT);
            sqlmodel.setActionObj(tableID);
            sqlmodel.setActionSchema(rs.getString("U_NAME"));
            sqlmodel.setActionSubname(rs.getString("C_NAME"));
            TableProperties tp = getCache().getTableProperties(tableID);
            sqlmodel.setActionName((tp != null) ? tp.getTableName() : null);
            // A non-null ENABLED means the constraint was enabled. isConstraintValid then expects
            // status ENABLED, otherwise DISABLED.
            sqlmodel.setEnabled(rs.getObject("ENABLED") != null);
            objFlag = rs.getBigDecimal("OBJFLAG");
            sqlmodel.setObjFlag(objFlag);
            addSQLModel2Table(sqlmodel, SQLDetailModel.PostSQLType.FOREIGN_KEY_REBUILD);
        }
        SQLUtil.getInstance().close(rs);

        // Step 2: foreign keys referencing columns with a scheduled type change
        rs =
            SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
                                               "select distinct cd.obj# TABLEID, co.con#, cd.type#, co.name C_NAME, u.name U_NAME, cd.enabled, o.flags OBJFLAG,       to_char(dbms_metadata.get_ddl('REF_CONSTRAINT', co.name, u.name)) SQL   from sys.cdef$ cd, sys.con$ co, sys.user$ u, sys.ccol$ cc,system.dum$tables dt, system.dum$columns dc, sys.obj$ o where cd.type#=4   and cd.con# = co.con#   and co.owner#=u.user#   and cd.obj# = o.obj#   and o.owner# = u.user#   and cc.obj# = cd.robj#   and cc.con# = cd.rcon#   and cc.obj#=dt.obj#   and cc.obj#=dc.obj#   and cc.intcol#=dc.intcol#   and dt.dictionary=0    and dc.scheduled_type# in (1,96)    and dt.convert_method in (2,5,6,7)  order by cd.obj#");

        while (rs.next()) {
            cudNum = rs.getBigDecimal("CON#");
            if (processed_cons.contains(cudNum))
                continue;
            processed_cons.add(cudNum);
            // This query converts the DDL with to_char, so it is read as a string and not as a
            // CLOB.
            sqlText = rs.getString("SQL");
            tableID = rs.getBigDecimal("TABLEID");
            SQLDetailModel sqlmodel =
                new SQLDetailModel(tableID, sqlText, SQLDetailModel.SQLType.POST_SQL);
            sqlmodel.setActionType(SQLDetailModel.ActionType.ACTION_ADD_CONSTRAINT);
            sqlmodel.setActionObj(tableID);
            sqlmodel.setActionSchema(rs.getString("U_NAME"));
            sqlmodel.setActionSubname(rs.getString("C_NAME"));
            TableProperties tp = getCache().getTableProperties(tableID);
            sqlmodel.setActionName((tp != null) ? tp.getTableName() : null);
            sqlmodel.setEnabled(rs.getObject("ENABLED") != null);
            objFlag = rs.getBigDecimal("OBJFLAG");
            sqlmodel.setObjFlag(objFlag);
            addSQLModel2Table(sqlmodel, SQLDetailModel.PostSQLType.FOREIGN_KEY_REBUILD);
        }
        SQLUtil.getInstance().close(rs);

        // Step 3: foreign keys referencing CHAR columns with data to convert (convert_method 2, 5, 6 or 7)
        rs =
            SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
                                               "select cd.obj# TABLEID, co.con#, cd.type#, co.name C_NAME, bu.name U_NAME, cd.enabled, bo.flags OBJFLAG,          dbms_metadata.get_ddl('REF_CONSTRAINT', co.name, bu.name) SQL  from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.ccol$ cc, system.dum$tables dt, system.dum$columns dc, sys.col$ c where cd.type# = 4   and cd.con# = co.con#   and cd.obj# = bo.obj#   and bo.owner# = bu.user#   AND cc.obj# = cd.robj#   AND cc.con# = cd.rcon#   AND cc.obj# = dt.obj#   AND dt.convert_method IN (2,5,6,7)   AND cc.obj# = dc.obj#   AND cc.intcol# = dc.intcol#   AND cc.obj# = c.obj#   AND cc.intcol# = c.intcol#   AND c.type# = 96 AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 ");
        while (rs.next()) {
            cudNum = rs.getBigDecimal("CON#");
            if (processed_cons.contains(cudNum))
                continue;
            processed_cons.add(cudNum);
            Clob creSQL = rs.getClob("SQL");
            if (creSQL == null)
                continue;
            tableID = rs.getBigDecimal("TABLEID");
            sqlText = creSQL.getSubString(1, (int)creSQL.length()).trim();
            SQLDetailModel sqlmodel =
                new SQLDetailModel(tableID, sqlText, SQLDetailModel.SQLType.POST_SQL);
            sqlmodel.setActionType(SQLDetailModel.ActionType.ACTION_ADD_CONSTRAINT);
            sqlmodel.setActionObj(tableID);
            sqlmodel.setActionSchema(rs.getString("U_NAME"));
            sqlmodel.setActionSubname(rs.getString("C_NAME"));
            TableProperties tp = getCache().getTableProperties(tableID);
            sqlmodel.setActionName((tp != null) ? tp.getTableName() : null);
            sqlmodel.setEnabled(rs.getObject("ENABLED") != null);
            objFlag = rs.getBigDecimal("OBJFLAG");
            sqlmodel.setObjFlag(objFlag);
            addSQLModel2Table(sqlmodel, SQLDetailModel.PostSQLType.FOREIGN_KEY_REBUILD);
        }
        SQLUtil.getInstance().close(rs);
    }

    protected void genForeignKeyConstraintEnable() throws SQLException {
        // generate alter table enable constraint sqls
        ResultSet rs = null;
        BigDecimal tableID;
        rs =
            SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
                                               "select distinct cd.obj# TABLEID, co.con#, cd.type#, bo.flags OBJFLAG,        'ALTER TABLE \"'||bu.name||'\".\"'||bo.name||'\" ENABLE '||decode(bitand(cd.defer, 4), 0, 'NOVALIDATE ', '') || ' CONSTRAINT \"'||co.name||'\"' SQL  from sys.cdef$ cd, sys.con$ co, sys.obj$ bo, sys.user$ bu, sys.ccol$ cc, system.dum$tables dt, system.dum$columns dc, sys.col$ c where cd.type# = 4   and cd.enabled is not null   and cd.con# = co.con#   and cd.obj# = bo.obj#   and bo.owner# = bu.user#   AND cc.obj# = cd.robj#   AND cc.con# = cd.rcon#   AND cc.obj# = dt.obj#   AND dt.convert_method IN (5,6,7)   AND cc.obj# = dc.obj#   AND cc.intcol# = dc.intcol#   AND cc.obj# = c.obj#   AND cc.intcol# = c.intcol#   AND c.type# != 96 and dc.scheduled_type# is null AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 ");
        // Foreign keys whose referenced column has data to convert, no scheduled type and type#
        // other than 96, on tables with convert method 5, 6 or 7, are simply re-enabled.
        // NOVALIDATE is added when bit 4 of defer is clear.
        while (rs.next()) {
            tableID = rs.getBigDecimal("TABLEID");
            SQLDetailModel sqlmodel = new SQLDetailModel(tableID, rs.getString("SQL"));
            sqlmodel.setActionType(SQLDetailModel.ActionType.ACTION_ENABLE_CONSTRAINT);
            sqlmodel.setActionObj(tableID);
            sqlmodel.setActionSubobj(rs.getBigDecimal("CON#"));
            sqlmodel.setObjFlag(rs.getBigDecimal("OBJFLAG"));
            addSQLModel2Table(sqlmodel, SQLDetailModel.PostSQLType.FOREIGN_KEY_REBUILD);
        }
        SQLUtil.getInstance().close(rs);
    }

    // get the triggers to enable, excluding the DR$...TC triggers of the given CTXCAT indexes
    protected void genEnableDDLTrigger(Set<String> ctxNames) throws SQLException {
        // generate alter trigger enable sqls
        ResultSet rs = null;

        // Enabled triggers of type# 0, 2 or 4 that have one of the property bits 1048576, 16 or 8
        // set, the opposite of the copy-method trigger filter.
        Set<BigDecimal> processed_trig = new HashSet<BigDecimal>();

        rs =
            SQLUtil.getInstance().getResultSet(getConnectionInfo(), 1,
                                               "SELECT reo.defining_edition, r.obj#, r.baseobject, reo.name t_name, \n       reo.flags objflag, \n     'ALTER TRIGGER \"'||ru.name||'\".\"'||reo.name||'\" ENABLE' sql \n  FROM sys.trigger$ r, sys.dum$obj$ reo, sys.user$ ru \n WHERE r.type# IN (0,2,4) \n   AND r.enabled = 1 \n   AND reo.obj# = r.obj# \n   AND reo.owner# = ru.user# \n   AND BITAND(r.property, 1048576+16+8) <> 0 ");
        while (rs.next()) {
            BigDecimal objId = rs.getBigDecimal("OBJ#");
            if (processed_trig.contains(objId))
                continue;
            // A skipped DR$<name>TC trigger is not recorded, so its later rows are tested again
            // and skipped again.
            String triggerName = rs.getString("T_NAME");
            if (isCTXCATTrigger(ctxNames, triggerName))
                continue;
            processed_trig.add(objId);
            BigDecimal tableID = rs.getBigDecimal("BASEOBJECT");
            if (tableID == null)
                tableID = objId; // trigger without a base object, e.g. a schema level trigger
            SQLDetailModel model = new SQLDetailModel(tableID, rs.getString("SQL"));
            model.setActionType(SQLDetailModel.ActionType.ACTION_ENABLE_TRIGGER);
            model.setActionSubobj(objId);
            model.setObjFlag(rs.getBigDecimal("OBJFLAG"));
            model.setEnvEdition(rs.getString("DEFINING_EDITION"));
            addSQLModel2Table(model, SQLDetailModel.PostSQLType.OBJECT_REBUILD_TRIGGER);
        }
        SQLUtil.getInstance().close(rs);
        processed_trig.clear();
        processed_trig = null;
    }

    private boolean isCTXCATTrigger(Set<String> ctxNames, String tName) {
        if (tName.startsWith("DR$") && tName.endsWith("TC")) {
            String name = tName.substring(3, tName.length() - 2);
            return ctxNames.contains(name);
        }
        return false;
    }

    // -- BEGIN, generate refresh mview script
    private PropertiesCache getCache() {
        // Polls every 100 ms until the properties cache reports finished. An interrupt is ignored
        // and polling goes on.
        PropertiesCache cache = PropertiesCache.getPropertiesCache(getProject());
        while (!cache.isFinished()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException exp) {
                //nothing to do
            }
        }
        return cache;
    }

    private void genEBSSequenceForMvsRefresh() throws SQLException {
        Database db = (Database)getProject().getDatabase();
        // Queues two nextval SELECTs under POST_CONVERSION, only when the database reports isEBS.
        if (db.isEBS()) {
            // get sequences for EBS
            String strEBSMvsApRefresh = "SELECT mrp.mrp_ap_refresh_s.nextval FROM dual";
            SQLDetailModel model = new SQLDetailModel(strEBSMvsApRefresh);
            addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, model);
            String strEBSMvsSntRefresh = "SELECT mst.mst_snp_refresh_s.nextval FROM dual";
            model = new SQLDetailModel(strEBSMvsSntRefresh);
            addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, model);
        }
    }

    private void generateRefreshMVSQL() throws SQLException, IOException {
        String sqlTxt = null;
        SQLDetailModel model = null;
        SQLDetailModel nextModel = null;
        ArrayList<String> bindValues = new ArrayList<String>(2);
        int number4ver10 = 0;
        // These options decide which materialized view containers are refreshed now. The rest are
        // written to scripts when their option is No.
        final boolean refreshUpdatable = (ExtBoolean.Yes.equals(getProject().isRefreshUpdatableMVAfterConversion()));

        final boolean refreshReadonly = (ExtBoolean.Yes.equals(getProject().isRefreshReadonlyMVAfterConversion()));

        //differentiate readonly & updatable
        Collection<TableProperties> refreshPrts = getCache().getAllTableProperties();

        for (TableProperties prt : refreshPrts) {
            Table mv = prt.getDBObject();
            // Example: an updatable container is skipped when refresh of updatable views is not
            // Yes, and a read-only container is processed when refresh of read-only views is Yes.
            if (!mv.isMVContainerTable() ||
                (((!mv.isUpdatableMVContainer() ||
                   !refreshUpdatable)) && ((mv.isUpdatableMVContainer() || !refreshReadonly))))
                continue;

            bindValues.clear();
            bindValues.add(mv.getUser().getName());
            bindValues.add(mv.getName());
            // count the columns with a scheduled type change that the mview depends on
            number4ver10 =
                    ((Integer)SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(), "SELECT COUNT(*) FROM DBA_DEPENDENCIES dd, system.dum$columns dc, sys.obj$ o, sys.user$ u where o.owner# = u.user# and u.name = dd.referenced_owner and o.name = dd.referenced_name and o.obj# = dc.obj# and o.obj# = dc.obj# and dc.scheduled_type# is not null and dd.TYPE = 'MATERIALIZED VIEW' and dd.owner = ? and dd.name = ? ",
                                                                          bindValues, Types.INTEGER)).intValue();
            // The dependency count looks for columns with a scheduled type in the objects this
            // view depends on.
            if (number4ver10 > 0) {
                // such a mview is dropped and created again instead of refreshed
                sqlTxt = String.format("DROP materialized view \"%s\".\"%s\" ", mv.getUser().getName(), mv.getName());
                model = new SQLDetailModel(mv.getObjID(), sqlTxt);
                model.setActionType(SQLDetailModel.ActionType.ACTION_DROP_MV);
                addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, model);

                bindValues.clear();
                bindValues.add(mv.getName());
                bindValues.add(mv.getUser().getName());
                sqlTxt =
                        (String)SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(), "SELECT DBMS_METADATA.GET_DDL('MATERIALIZED_VIEW', ? , ?) from dual",
                                                                            bindValues, Types.VARCHAR);
                // The DDL comes back as VARCHAR and becomes the create statement that runs after
                // the drop.
                nextModel = new SQLDetailModel(mv.getObjID(), sqlTxt);
                nextModel.setActionType(SQLDetailModel.ActionType.ACTION_CREATE_MV);
                addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, nextModel);

                model.setNext(nextModel); //this will build the relation of drop view and create view

            } else {
                // Example: full name F and convert process number 4 give
                // dbms_mview.refresh(list=>'F', method=>'c', parallelism=>4). It is marked as a
                // procedure call.
                sqlTxt =
                        String.format("DECLARE BEGIN dbms_mview.refresh(list=>'%s', method=>'c', parallelism=>%d); END;",
                                      mv.getFullName(), getProject().getConvertProcessNumber());
                model = new SQLDetailModel(mv.getObjID(), sqlTxt);
                model.setActionType(SQLDetailModel.ActionType.ACTION_REFRESH_MV);
                model.setCallProc(true);
                addToSqlDb(SQLDetailModel.PostSQLType.POST_CONVERSION, model);
            }
        }
        // Scripts are written after the loop, only for the kinds whose refresh option is No.
        writeReadonlyMVToFile();
        writeUpdatableMVToFile();
    }

    //write it to file
    private void writeReadonlyMVToFile() throws IOException, SQLException {
        List<String> mvSQLs = null;
        // Only when refresh of read-only views is No. getMVRefreshSQL(true) returns the containers
        // that are not updatable; an IOException shows a dialog and is rethrown.
        if (ExtBoolean.No.equals(getProject().isRefreshReadonlyMVAfterConversion())) {
            mvSQLs = this.getMVRefreshSQL(true);
            if (mvSQLs.size() > 0) {

                try {
                    m_sqlExporter.appendSQLScriptToFile(mvSQLs, SQLScriptExporter.ExportSQLType.READONLY_MV);
                } catch (IOException exp) {
                    JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                                  new WrapLabel(s_bundle.getString("FAILED_EXPORT_READONLY_MV") +
                                                                exp.getMessage()),
                                                  DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
                    throw exp;
                }
            }
        }
    }

    /**
     * 当项目设置为转换后不刷新可更新物化视图时，将 {@link #getMVRefreshSQL(boolean)} 获取的可更新物化视图SQL追加到导出脚本
     */
    private void writeUpdatableMVToFile() throws IOException, SQLException {
        if ((ExtBoolean.No).equals(getProject().isRefreshUpdatableMVAfterConversion())) {
            // false selects the containers whose isUpdatableMVContainer is true.
            List<String> sqlList = getMVRefreshSQL(false);
            if (sqlList.size() > 0) {
                try {
                    m_sqlExporter.appendSQLScriptToFile(sqlList, SQLScriptExporter.ExportSQLType.UPDATABLE_MV);
                } catch (IOException e) {
                    JOptionPane.showMessageDialog(Ide.getMainWindow(), new WrapLabel(s_bundle.getString(
                            "FAILED_EXPORT_UPDATABLE_MV") + e.getMessage()), DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
                    throw e;
                }
            }
        }
    }

    /**
     * 获取物化视图容器表的重建或刷新SQL：参数为false时处理可更新物化视图，为true时处理不可更新物化视图
     */
    public List<String> getMVRefreshSQL(boolean updatable) throws SQLException {
        List<String> sqlList = new ArrayList<>();
        List<String> params = new ArrayList<>(2);
        String mvName;
        Object countResult = null;
        Iterator iterator = getCache().getAllTableProperties().iterator();

        while (iterator.hasNext()) {
            TableProperties table = (TableProperties) iterator.next();
            Table dbObject = table.getDBObject();
            if (dbObject.isMVContainerTable()) {
                boolean isUpdatable = dbObject.isUpdatableMVContainer();
                // The container kind kept depends on the parameter, as the method comment states.
                // Each kept container costs one dependency query.
                if ((updatable && !isUpdatable) || (!updatable && isUpdatable)) {
                    params.clear();
                    params.add(dbObject.getUser().getName());
                    params.add(dbObject.getName());
                    // Same dependency count as generateRefreshMVSQL. The 4 and 12 passed here are
                    // the java.sql.Types codes for INTEGER and VARCHAR.
                    countResult = SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(),
                            "SELECT COUNT(*) FROM DBA_DEPENDENCIES dd, system.dum$columns dc, sys.obj$ o, sys.user$ u where "
                                    + "o.owner# = u.user# and u.name = dd.referenced_owner and o.name = dd.referenced_name" +
                                    " and o.obj# = dc.obj# " +
                                    "and o.obj# = dc.obj# and dc.scheduled_type# is not null and dd.TYPE = 'MATERIALIZED VIEW'" +
                                    " and dd.owner = ? and dd.name = ? "
                            , params, 4);
                    // A positive count adds the DROP and the GET_DDL text; otherwise the refresh
                    // call is added. This matches what generateRefreshMVSQL queues.
                    if ((Integer) countResult > 0) {
                        mvName = String.format("DROP materialized view \"%s\".\"%s\" ", dbObject.getUser().getName(),
                                dbObject.getName());
                        sqlList.add(mvName);
                        params.clear();
                        params.add(dbObject.getName());
                        params.add(dbObject.getUser().getName());
                        String scheduleSQL = (String) SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(),
                                "SELECT DBMS_METADATA.GET_DDL('MATERIALIZED_VIEW', ? , ?) from dual", params, 12);
                        sqlList.add(scheduleSQL);
                    } else {
                        mvName = String.format("DECLARE BEGIN dbms_mview.refresh(list=>'%s', method=>'c', parallelism=>%d); END;",
                                dbObject.getFullName(), getProject().getConvertProcessNumber());
                        sqlList.add(mvName);
                    }
                }
            }
        }
        return sqlList;
    }

    public String getDesc() {
        return s_bundle.getString("POST_DES");
    }

    public String getStepName() {
        return s_bundle.getString("POST_TITLE");
    }

    public String getStepInfo() {
        return STEP_INFO;
    }

    /**
     * Observer callback with an empty body.
     */
    public void update(Observable o, Object arg) {
    }

    protected void notifyProgress(int value, String message) {
        // setChanged must come before notifyObservers, otherwise java.util.Observable delivers
        // nothing.
        ProgressEvent event = new ProgressEvent(this, value, message);
        this.setChanged();
        this.notifyObservers(event);
    }

    protected long run() {
        // Runs the stored SQL through PostConvService and maps the result to a status: ABORTED if
        // the project lost its connection, FINISHED_WITH_ERROR if the error counter is positive,
        // FINISHED otherwise. Returns the summed per-type elapsed time.
        this.setStatus(RunStatus.RUNNING);
        if (this.m_postConvService == null) {
            this.m_postConvService = new PostConversionModel.PostConvService(this.getProject().getConvertProcessNumber());
        }

        this.m_postConvService.doWork();
        if (!this.getProject().isConnected()) {
            this.setStatus(RunStatus.ABORTED);
        } else if (this.m_postConvService.errorCount.get() > 0) {
            this.setStatus(RunStatus.FINISHED_WITH_ERROR);
        } else {
            this.setStatus(RunStatus.FINISHED);
        }

        return this.m_postConvService.getElapsedTime();
    }

    private void showErrorMessage(String message) {
        // Sets SUSPEND_WITH_ERROR after the dialog closes; SQLExecutor.suspendWithError waits
        // while that status holds.
        JOptionPane.showMessageDialog(Ide.getMainWindow(), new WrapLabel(message),
                DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
        this.setStatus(RunStatus.SUSPEND_WITH_ERROR);
    }

    public void abort(boolean all) {
        // Logs the request and suspends; the all flag is not read. Executors sleep while the
        // status is SUSPEND.
        this.m_logger.logMessage(Level.INFO, "DMU-40028", LogMessageType.START, new Object[]{this.getStepName()});
        this.suspend();
    }

    public void suspend() {
        this.setStatus(RunStatus.SUSPEND);
    }

    // 初始化会话：设置诊断事件、跳过不可用索引以及模块信息
    private void initSessionInfo(int sessionID) throws SQLException {
        ConnectionInfo con = this.getProject().getConnectionInfo();

        try {
            // Four session events are set on the numbered session before any statement runs on it.
            SQLUtil.getInstance().execute(con, sessionID, "ALTER SESSION SET EVENTS '14533 TRACE NAME CONTEXT LEVEL 1, FOREVER'");
            SQLUtil.getInstance().execute(con, sessionID, "ALTER SESSION SET EVENTS '14535 TRACE NAME CONTEXT LEVEL 1, FOREVER'");
            SQLUtil.getInstance().execute(con, sessionID, "ALTER SESSION SET EVENTS '10851 TRACE NAME CONTEXT LEVEL 1, FOREVER'");
            SQLUtil.getInstance().execute(con, sessionID, "ALTER SESSION SET EVENTS '22838 TRACE NAME CONTEXT LEVEL 1, FOREVER'");
        } catch (SQLException e) {
            throw e;
        }

        // SKIP_UNUSABLE_INDEXES is set only when the database setting read by initParameters is
        // false.
        if (!this.m_isSkipUnusableIndex) {
            SQLUtil.getInstance().execute(con, sessionID, "ALTER SESSION SET SKIP_UNUSABLE_INDEXES=TRUE");
        }

        // The module name carries the session number, for example "Converting Thread 3", with
        // action "Converting".
        String user = "Converting Thread " + sessionID;
        String sql = String.format("{ call DBMS_APPLICATION_INFO.SET_MODULE(module_name => \'%s\', action_name => \'%s\') }", new Object[]{user, "Converting"});
        SQLUtil.getInstance().execute(con, sessionID, sql);
        SQLUtil.getInstance().commit(con, sessionID);
    }

    public SQLDefaultCachePage LoadSQLFromDatabase(int sessionID, int sid, int rowNum) throws SQLException, IOException {
        // Returns the page starting at row sid if DBConvertor already caches one. Otherwise loads
        // up to rowNum rows from row sid on the given session into a new page that is not cached.
        // Example: sid 201 with 150 statements counted gives rows 201 to 350.
        SQLDefaultCachePage cachePage = this.getDBConvertModel().getCachedSQLPage(this.getStepValue(), sid);
        if (cachePage != null) {
            return cachePage;
        } else {
            Map sqlMap = this.LoadSQLFromDBImpl(sessionID, sid, rowNum);
            List sqlDetailList = new ArrayList();
            SQLDetailModel.PostSQLType[] types;
            int typeCount = (types = SQLDetailModel.PostSQLType.values()).length;

            for (int index = 0; index < typeCount; ++index) {
                SQLDetailModel.PostSQLType type = types[index];
                List subList = (List) sqlMap.get(type);
                if (subList != null) {
                    sqlDetailList.addAll(subList);
                }
            }

            cachePage = new SQLDefaultCachePage(this.getStepValue());
            int endRowNumber = sid + this.countSQLNumber(sqlMap) - 1;
            cachePage.setStartRowNumber(sid);
            cachePage.setEndRowNumber(endRowNumber);
            cachePage.setSQLDetailModelList(sqlDetailList);

            sqlMap.clear();
            return cachePage;
        }
    }

    private Map<SQLDetailModel.PostSQLType, LinkedList<SQLDetailModel>> LoadSQLFromDBImpl(int sessionID, int sid, int rowNum) throws SQLException, IOException {
        // Reads the ordered rows from offset sid-1, for up to rowNum rows, and groups them by
        // PostSQLType, giving each model its 1-based row index. Once SQL_PAGE_NUMBER rows are
        // read, it stops at the next change of object id, so one object's rows stay on one page.
        int recordSize = 0;
        BigDecimal preObjID = null;
        SQLDetailModel sqlModel = null;
        Object currentSQLs = null;
        TreeMap sqlMap = new TreeMap();
        String sql = "SELECT step#, obj#, order#, sqltext, sqlcode, action_on_error, \n       sqlmessage, time_start, time_end, action_type, action_obj#, \n       action_subobj#, action_length, action_schema, action_name, \n       action_subname, objflag, env_current_schema, env_edition, \n       env_nls_length_semantics, env_plscope_settings, \n       env_plsql_ccflags, env_plsql_code_type, env_plsql_debug, \n       env_plsql_optimize_level, env_plsql_warnings \n  FROM system.dum$sqltext \n WHERE step# >= 500 \n ORDER BY step#, obj#, order# ";
        List resultList = SQLUtil.getInstance().executeReturnArrayList(this.getConnectionInfo(), sessionID, sql, new ArrayList(0), sid - 1, rowNum);
        Iterator iterator = resultList.iterator();

        while (iterator.hasNext()) {
            Map result = (Map) iterator.next();
            BigDecimal currentID = (BigDecimal) result.get("OBJ#");
            // Example: if the page size is 100 and the 100th and 101st rows share obj# 42, the
            // 101st is still read and the stop happens at the next object.
            if (recordSize >= SQL_PAGE_NUMBER && (preObjID == null || !preObjID.equals(currentID))) {
                break;
            }

            sqlModel = SQLDetailModel.createInstance(result);
            sqlModel.setSqlType(SQLDetailModel.SQLType.POST_SQL);
            // The row index is sid plus the rows read so far, so the first row read gets sid.
            sqlModel.setSqlIndex(sid + recordSize);
            currentSQLs = (LinkedList) sqlMap.get(sqlModel.getPostSQLTyp());
            if (currentSQLs == null) {
                currentSQLs = new LinkedList();
                sqlMap.put(sqlModel.getPostSQLTyp(), currentSQLs);
            }

            ++recordSize;
            if (preObjID == null) {
                if (currentID != null) {
                    preObjID = currentID;
                }

                ((LinkedList) currentSQLs).add(sqlModel);
            } else {
                preObjID = currentID;
                ((LinkedList) currentSQLs).add(sqlModel);
            }

            // Each row map is cleared once its model is built, and the list after the loop, to
            // free memory early.
            result.clear();
        }

        resultList.clear();
        return sqlMap;
    }

    private void initSQLPageNumber(int sid) throws SQLException {
        // Registers page ranges and failed-row indexes with DBConvertor. When everything is loaded
        // there is one page from 1 to the total and failed rows come from the models. Otherwise
        // the table is scanned once, cutting pages by the same rule as LoadSQLFromDBImpl, so later
        // loads line up with these pages.
        if (this.getTotalSQLCount() == 0) {
            return;
        }

        ResultSet rs = null;
        PageNumberWrapper pageNumberModel;
        if (this.isAllLoaded()) {
            pageNumberModel = new PageNumberWrapper(this.getStepValue(), 1, this.getTotalSQLCount());
            this.getDBConvertModel().addPageNumber(this.getStepValue(), pageNumberModel);
            Iterator iterator = this.getAllSQLs().iterator();

            while (iterator.hasNext()) {
                SQLDetailModel sqlModel = (SQLDetailModel) iterator.next();
                if (SQLStatus.FINISHED_WITH_ERROR == sqlModel.getStatus()) {
                    this.getDBConvertModel().addErrorSQLIndex(this.getStepValue(), sqlModel.getSqlIndex());
                }
            }

        } else {
            int pageSQLSize = 0;
            int sqlRowNum = 0;
            BigDecimal preObjID = null;

            // The sid argument is used as the session number here; initSQLCache passes 0.
            for (rs = SQLUtil.getInstance().getResultSet(this.getConnectionInfo(), sid, "SELECT step#, obj#, order#, sqltext, sqlcode, action_on_error, \n       sqlmessage, time_start, time_end, action_type, action_obj#, \n       action_subobj#, action_length, action_schema, action_name, \n       action_subname, objflag, env_current_schema, env_edition, \n       env_nls_length_semantics, env_plscope_settings, \n       env_plsql_ccflags, env_plsql_code_type, env_plsql_debug, \n       env_plsql_optimize_level, env_plsql_warnings \n  FROM system.dum$sqltext \n WHERE step# >= 500 \n ORDER BY step#, obj#, order# "); rs.next(); ++sqlRowNum) {
                SQLStatus status = SQLStatus.parseSQLCode(rs.getBigDecimal("SQLCODE"));
                if (SQLStatus.FINISHED_WITH_ERROR == status) {
                    // Failed rows are recorded by 1-based row number.
                    this.getDBConvertModel().addErrorSQLIndex(this.getStepValue(), sqlRowNum + 1);
                }

                BigDecimal currentID = rs.getBigDecimal("OBJ#");
                // Example: with page size 100, at row 101 with a new object id a page from 1 to
                // 100 is added before row 101 is counted.
                if (pageSQLSize >= SQL_PAGE_NUMBER && (preObjID == null || !preObjID.equals(currentID))) {
                    pageNumberModel = new PageNumberWrapper(this.getStepValue(), sqlRowNum - pageSQLSize + 1, sqlRowNum);
                    this.getDBConvertModel().addPageNumber(this.getStepValue(), pageNumberModel);
                    pageSQLSize = 0;
                }

                ++pageSQLSize;
                if (preObjID == null) {
                    if (currentID != null) {
                        preObjID = currentID;
                    }
                } else {
                    preObjID = currentID;
                }
            }

            // The last, partial page is added after the loop.
            if (pageSQLSize > 0) {
                pageNumberModel = new PageNumberWrapper(this.getStepValue(), sqlRowNum - pageSQLSize + 1, sqlRowNum);
                this.getDBConvertModel().addPageNumber(this.getStepValue(), pageNumberModel);
            }

            SQLUtil.getInstance().close(rs);
        }
    }

    /**
     * Drives execution. It takes the queue's per-type map, starts a pool of executor threads for
     * each type, waits until the queue drains, and repeats until loading has finished.
     */
    private class PostConvService {
        private final static int SLEEP_TIME = 60000; // 1 minute
        private final static int RETRY_COUNT = 60;

        private int poolSize;
        private int threadCount;
        /**
         * Counts statements in error. It is decremented when an earlier failed statement later
         * succeeds; run reports FINISHED_WITH_ERROR while it is above zero.
         */
        private AtomicInteger errorCount;

        /**
         * The type whose threads are running now; a change of type releases the old pool first.
         */
        private SQLDetailModel.PostSQLType m_lastRun = null;
        private LoadSQLTask m_sqlLoadTask = null;
        List<SQLExecutor> threadList = null;

        private long m_totalTime = 0;

        // 更新SQL任务的完成信息：记录结束时间并将sqlcode置为0
        private void updateConversionFinishedInfo(SQLDetailModel sqlDetailModel, int status, int step) {
            // SQLExecutor calls this with (model, totalStep, connId). The value named status
            // therefore fills step#, and the one named step selects the session. Errors are rolled
            // back and not rethrown.
            List<Object> params = new ArrayList<>(4);
            params.add(status);
            BigDecimal objid = sqlDetailModel.getObjectId();
            params.add(objid == null ? new BigDecimal(0) : objid);
            params.add(sqlDetailModel.getSqlOrder());

            String sql = "UPDATE system.dum$sqltext SET time_end=SYS_EXTRACT_UTC(systimestamp), sqlcode=0 " + "WHERE step# = ? AND obj#= ? AND order# = ?";
            ConnectionInfo con = getProject().getConnectionInfo();
            try {
                SQLUtil.getInstance().execute(con, step, sql, params);
                SQLUtil.getInstance().commit(con, step);
            } catch (SQLException e) {
                try {
                    SQLUtil.getInstance().rollback(con, step);
                } catch (SQLException e1) {
                    // do nothing
                }
            }
        }

        // 删除不可用的领域索引
        private void dropInvalidDomainIndex(SQLDetailModel model, int session) throws SQLException {
            String owner = model.getActionSchema();
            String indexName = model.getActionSubname();
            List<String> params = new ArrayList<>(2);
            params.add(indexName);
            params.add(owner);
            // Clears bit 8 of the index's ind$ flags and commits, then runs DROP INDEX ... FORCE
            // on the same session.
            String sql = "UPDATE sys.ind$ SET flags = flags - bitand(flags, 8) " + " WHERE obj# = (SELECT i.obj# from sys.ind$ i, sys.obj$ o, sys.user$ u"
                    + "                 WHERE i.obj#=o.obj# and o.owner# = u.user#" + "                   AND o.name=? and u.name=?)";
            SQLUtil.getInstance().execute(getConnectionInfo(), session, sql, params);
            SQLUtil.getInstance().commit(getConnectionInfo(), session);
            SQLUtil.getInstance().execute(getConnectionInfo(), session,
                    String.format("DROP index \"%s\".\"%s\" FORCE", owner, indexName));
        }

        private boolean isIndexValid(SQLDetailModel sqlModel, int sessionId) {
            boolean result = false;
            // For create-index statements, reads the index state by name and owner. VALID with a
            // null or VALID operation status counts as valid. A type# 9 index that is INPROGRS,
            // LOADING or FAILED is dropped and false is returned. SQL errors are logged and give
            // false.
            if (sqlModel.getActionType() == SQLDetailModel.ActionType.ACTION_CREATE_INDEX
                    || sqlModel.getActionType() == SQLDetailModel.ActionType.ACTION_CREATE_DOMAIN_INDEX) {
                List<String> params = new ArrayList<String>(2);
                params.add(sqlModel.getActionSubname());
                params.add(sqlModel.getActionSchema());
                try {
                    Map<String, Object> row = SQLUtil.getInstance().executeReturnHashMap(getProject().getConnectionInfo(), sessionId,
                            "select di.status, di.DOMIDX_STATUS, di.DOMIDX_OPSTATUS, i.flags, i.type# from sys.ind$ i, sys.obj$ io, sys.user$ iu, "
                                    + "sys.dba_indexes di where di.index_name=io.name and io.obj# = i.obj# and io.owner# = iu.user# "
                                    + "and iu.name = di.owner and io.name=? and di.owner=?", params);
                    // executeReturnHashMap keys carry a row prefix, "0." for the first row.
                    String status = (String) row.get("0.STATUS");
                    String opstatus = (String) row.get("0.DOMIDX_OPSTATUS");
                    BigDecimal type = (BigDecimal) row.get("0.TYPE#");

                    if ("VALID".equalsIgnoreCase(status) && (opstatus == null || "VALID".equalsIgnoreCase(opstatus))) {
                        result = true;
                    } else if (type != null && type.intValue() == 9
                            && ("INPROGRS".equals(status) || "LOADING".equals(status) || "FAILED".equals(opstatus))) {
                        // 领域索引处于未完成或失败状态时将其删除
                        dropInvalidDomainIndex(sqlModel, sessionId);
                        result = false;
                    }
                } catch (SQLException e) {
                    m_logger.logException(Level.SEVERE, e);
                }
            }
            return result;
        }

        private boolean isConstraintValid(SQLDetailModel sqlModel, int sessionId) {
            boolean result = false;

            // For add-constraint statements: valid when dba_constraints status matches the
            // expected state and INVALID is null. The expected state is ENABLED unless the model
            // recorded a disabled original.
            if (sqlModel.getActionType() == SQLDetailModel.ActionType.ACTION_ADD_CONSTRAINT) {
                List<String> params = new ArrayList<String>(2);
                params.add(sqlModel.getActionSubname());
                params.add(sqlModel.getActionSchema());
                try {
                    Map<String, Object> row = SQLUtil.getInstance().executeReturnHashMap(getProject().getConnectionInfo(), sessionId,
                            "select dc.status, dc.invalid from sys.con$ c, sys.dba_constraints dc where dc.constraint_name=c.name "
                                    + "and c.name=? and dc.OWNER=?", params);
                    String status = (String) row.get("0.STATUS");
                    String invalid = (String) row.get("0.INVALID");
                    String expected = "ENABLED";
                    if (sqlModel.isEnabled() != null) {
                        expected = sqlModel.isEnabled() ? "ENABLED" : "DISABLED";
                    }

                    if (expected.equalsIgnoreCase(status) && invalid == null) {
                        result = true;
                    }
                } catch (SQLException e) {
                    m_logger.logException(Level.SEVERE, e);
                }
            }
            return result;
        }

        public PostConvService(int convProcessNumber) {
            // poolSize is the project's convert process number. Threads started for one type never
            // exceed it.
            this.poolSize = convProcessNumber;
            this.errorCount = new AtomicInteger(0);
        }

        private boolean isAlive() {
            return PostConversionModel.this.getProject().isConnected();
        }

        private void stepForward(SQLDefaultCachePage cachePage) {
            // Only when this step is selected in the UI. A page right after the current one
            // becomes current and the old current becomes previous; a page right before it becomes
            // previous. Example: current rows 1-500 and a new page 501-900 make 501-900 current.
            if (!PostConversionModel.this.isSelected()) {
                return;
            }

            SQLDefaultCachePage currentPage = PostConversionModel.this.getDBConvertModel().getCurrentPage(PostConversionModel.this.getStepValue());
            if (currentPage == null) {
                currentPage = PostConversionModel.this.getDefaultCachePage();
            }

            if (currentPage.getEndRowNumber() + 1 == cachePage.getStartRowNumber()) {
                PostConversionModel.this.getDBConvertModel().setPreviousPage(currentPage);
                PostConversionModel.this.getDBConvertModel().setCurrentPage(cachePage);
                PostConversionModel.this.getDBConvertModel().setNextPage(null);
            } else if (currentPage.getStartRowNumber() - 1 == cachePage.getEndRowNumber()) {
                PostConversionModel.this.getDBConvertModel().setPreviousPage(cachePage);
            }
        }

        private boolean isFinished() {
            // True when no loader was started, because everything was loaded up front, or when the
            // loader has finished.
            return (m_sqlLoadTask == null || m_sqlLoadTask.isFinished());
        }

        public synchronized void doWork() {
            // A loader thread starts only when not everything fit into the first page.
            if (!PostConversionModel.this.isAllLoaded()) {
                m_sqlLoadTask = new LoadSQLTask(m_sqlPoolQueue);
                m_sqlLoadTask.start();
            }

            while (true) {
                int post_sql_index = 0;
                // getMissions blocks until the queue has work or all rows are loaded. Types are
                // visited in enum order.
                Map missions = m_sqlPoolQueue.getMissions();
                Iterator iterator = missions.keySet().iterator();
                while (iterator.hasNext()) {

                    if (!isAlive()) {
                        break;
                    }
                    ++post_sql_index;
                    SQLDetailModel.PostSQLType type = (SQLDetailModel.PostSQLType) iterator.next();
                    // Setting await on the last type stops the loader from refilling the map until
                    // awaitTermination has seen it empty.
                    if (post_sql_index ==missions.keySet().size()) m_sqlPoolQueue.setAwait(true);
                    List milist = (List) missions.get(type);
                    if (milist == null || milist.size() == 0) {
                        continue;
                    }
                    int size = milist.size();
                    // Example: process number 8 and 3 pending statements give 3 threads.
                    // POST_CONVERSION, LENGTHEN_ATTRIBUTE and RESTORE_SYSTEM use one thread.
                    threadCount = Math.min(poolSize, size);
                    if (SQLDetailModel.PostSQLType.POST_CONVERSION == type
                            || SQLDetailModel.PostSQLType.LENGTHEN_ATTRIBUTE == type
                            || SQLDetailModel.PostSQLType.RESTORE_SYSTEM == type) {
                        // 如果为POST_CONVERSION、LENGTHEN_ATTRIBUTE、RESTORE_SYSTEM类型的任务，则只需启动一个线程
                        threadCount = 1;
                    }
                    // On a type change the previous type's threads are joined first, so types run
                    // one after another.
                    if (!type.equals(m_lastRun)) {
                        // 任务类型变化时，释放上一类型的线程池并为当前类型启动新的执行线程
                        m_totalTime += releasePool(m_lastRun);
                        // initializePool may open fewer sessions than asked if one fails; only
                        // that many threads start.
                        threadCount = initializePool(type, threadCount);
                        m_lastRun = type;
                        threadList = new ArrayList<>(threadCount);
                        for (int i = 0; i < threadCount; i++) {
                            SQLExecutor executor = new SQLExecutor(m_sqlPoolQueue, type, i + 1);
                            threadList.add(executor);
                            executor.start();
                        }
                    } else if (threadCount <= threadList.size()) {
                        continue;
                    } else {
                        // 同类型任务增多时补充执行线程
                        int start = threadList.size();
                        // When more work of the same type arrives, threads are added up to the new
                        // count, each on a fresh numbered session.
                        for (int i = start; i < threadCount; i++) {
                            try {
                                initSessionInfo(i + 1);
                            } catch (SQLException e) {
                                break;
                            }
                            SQLExecutor executor = new SQLExecutor(m_sqlPoolQueue, type, i + 1);
                            threadList.add(executor);
                            executor.start();
                        }
                    }
                }
                // Waits until every list is empty; threads of the last type may still be running
                // and are joined by the next releasePool.
                m_sqlPoolQueue.awaitTermination();
                // The loop ends only when the loader is done and all rows are loaded; otherwise
                // the next page is waited for.
                if (isFinished() && PostConversionModel.this.isAllLoaded()) {
                    break;
                }
            }
            m_totalTime += releasePool(m_lastRun); // release all threads on exit
        }

    // Opens up to maxConnections sessions, stopping at the first one that fails,
    // and returns how many were opened.
    private int initializePool(PostSQLType postSqlTyp, int maxConnections) {
      // Sessions are numbered from 1, matching the connId given to each SQLExecutor.
      int i = 0;
      try {
        for (; i < maxConnections; i++) {
          initSessionInfo(i + 1);
        }
      } catch (SQLException e) {
        // ignore it
      }
      m_logger.logMessage(Level.CONFIG, postSqlTyp.getLogDesc(), i);
      return i;
    }

    private boolean isStopAtException(SQLDetailModel model){
      //    find the first model in the chain that is neither finished nor skipped
      SQLDetailModel lastDetailModel = model;
      // Stops at the first statement in the chain that is neither finished nor skipped, or at the
      // last one. True only if that statement failed, is set to RETRY, and the diagnostic
      // configuration asks to stop at exceptions.
      for(SQLDetailModel sqlModel=model; sqlModel != null; sqlModel = sqlModel.getNext()){
        lastDetailModel = sqlModel;

        if(sqlModel.getStatus()!=SQLStatus.FINISHED && sqlModel.getActionOption()!=ActionOption.SKIP && sqlModel.getActionOption()!=ActionOption.EXPORT_AND_SKIP)
          break;
      }
      if((lastDetailModel.getStatus() == SQLStatus.FINISHED_WITH_ERROR) &&
          (lastDetailModel.getActionOption() == ActionOption.RETRY) &&
          DiagnosticTraceConfig.getInstance().isStopAtException()){
            return true;
          }

      return false;
    }

    public long getElapsedTime() {
      return m_totalTime;
    }

    private long releasePool(PostSQLType postSQLType) {

      long totalElapsedTime = 0L;
      if (threadList == null) {
        return totalElapsedTime;
      }

      ConnectionInfo conn = getProject().getConnectionInfo();
      for (SQLExecutor thread : threadList) {
        try {
          thread.join();
          thread.logTimingInfo(postSQLType == null ? "" : postSQLType.toString());
        } catch (InterruptedException e) {
          m_logger.logException(Level.SEVERE, e);
        }
        try {
          SQLUtil.getInstance().closeConnection(conn, thread.getConnectionId());
        } catch (SQLException e) {
          //do nothing
        }
        totalElapsedTime = Math.max(totalElapsedTime, thread.getElapsedTime());
      }

      return totalElapsedTime;
    }

    /**
     * Background loader. It fetches the next page, hands it to the queue, which waits until the
     * queue is empty, and marks everything loaded when a fetch returns nothing.
     */
    private class LoadSQLTask extends Thread {
      private boolean isFinished = false;
      private SQLPoolQueue sqlPoolQueue = null;

      public LoadSQLTask(SQLPoolQueue sqlPoolQueue) {
        this.sqlPoolQueue = sqlPoolQueue;
      }

      public void run() {
        Thread.currentThread().setName("PLOAD");
        Map<PostSQLType, LinkedList<SQLDetailModel>> typeSQLMap = null;

        while (true) {
          typeSQLMap = null;
          try {
            // On a load failure the status becomes SUSPEND_WITH_ERROR and a null map is passed on.
            // That clears the queue and ends the loop as if all rows were loaded.
            typeSQLMap  = LoadSQLFromDBTask(m_sqlStartIndex);
          } catch (Exception e) {
            m_logger.logException(Level.SEVERE, e);
            m_logger.logMessage(Level.SEVERE, "DMU-40039", LogMessageType.ABORT,
                new Object[] {e.getMessage()});
            setStatus(RunStatus.SUSPEND_WITH_ERROR);
            JOptionPane.showMessageDialog(Ide.getMainWindow(), String.format(s_bundle
                .getString("LOADING_SQL_FAILED"), getStepName()),
                DialogConstants.getString("LABEL_ERROR"),
                JOptionPane.ERROR_MESSAGE);
          }
          sqlPoolQueue.putSQLDetailModel(typeSQLMap);
          if (typeSQLMap != null && typeSQLMap.size() > 0) {
            // Fires SQLStatus so listeners refresh for the new page.
            firePropertyChanged(new PropertyChangeEvent(
                PostConversionModel.this, "SQLStatus", null, Boolean.TRUE));
          } else {
            isFinished = true;
            sqlPoolQueue.setAllLoaded(true);
            return;
          }
        }
      }

      private Map<PostSQLType, LinkedList<SQLDetailModel>> LoadSQLFromDBTask(int startIndex)
                    throws SQLException, IOException {
        // check end of cache.
        int totalSQLCount = getTotalSQLCount();
        if (startIndex >= totalSQLCount) {
          return null;
        }

        // Use the cached page if there is one.
        SQLDefaultCachePage cachePage = null;
        List<SQLDetailModel> sqlList = null;
        cachePage = getDBConvertModel().getCachedSQLPage(getStepValue(), startIndex + 1);
        if (cachePage == null) {
          sqlList = new ArrayList<SQLDetailModel>();

          Map<PostSQLType, LinkedList<SQLDetailModel>> typeSQLMap = null;
          // Query DB.
          int endPage = getDBConvertModel().getPageNumber(getStepValue(), startIndex + 1).getEndRowNumber();
          int fetch = endPage - startIndex;
          typeSQLMap = LoadSQLFromDBImpl(0, startIndex + 1, fetch);
          for (PostSQLType type : PostSQLType.values()) {
            List<SQLDetailModel> types = typeSQLMap.get(type);
            if (types != null) {
              sqlList.addAll(types);
            }
          }
          typeSQLMap.clear();


          // Construct cache page.
          cachePage = new SQLDefaultCachePage(getStepValue());
          cachePage.setStartRowNumber(startIndex + 1);
          cachePage.setEndRowNumber(startIndex + sqlList.size());
          cachePage.setSQLDetailModelList(sqlList);
          // Set current page.
          setRunningCachePage(cachePage);
          cachePage.addSQLDetailModelListener(getSQLDetailModelListener());
          if(isSelected()) {
            stepForward(cachePage);
          }
        }

        // Current error-handling options are applied before the page's statements reach the
        // executors.
        updateSQLErrorHandling(cachePage.getSQLDetailModelList());
        Map<PostSQLType, LinkedList<SQLDetailModel>> typeSQLMap = createSQLMap(cachePage);
        int fetchNumber = countSQLNumber(typeSQLMap);
        // m_sqlStartIndex is advanced by the statement count and read again on the loader's next
        // pass.
        m_sqlStartIndex += fetchNumber;
        m_logger.logMessage(Level.FINER, "DMU-45037", LogMessageType.END,
            new Object[] {fetchNumber, getStepValue()});
        return typeSQLMap;
      }

      public boolean isFinished(){
        return isFinished;
      }
    }

    /**
     * Worker bound to one PostSQLType and one numbered session, named V001, V002 and so on from
     * connId.
     */
    private class SQLExecutor extends Thread {
      private int connId;
      private long elapsedTime = 0L;

      private SQLPoolQueue sqlPoolQueue = null;
      private PostSQLType postSQLType = null;
      private boolean isSetOracleScript = false;

      public SQLExecutor(SQLPoolQueue sqlPoolQueue, PostSQLType postSQLType, int connId) {
        this.sqlPoolQueue = sqlPoolQueue;
        this.postSQLType = postSQLType;
        this.connId = connId;
        setName(String.format("V%03d", connId));
      }

      public int getConnectionId() {
        return connId;
      }

      public void logTimingInfo(String type) {
        m_logger.logMessage(Level.FINE, "DMU-45010", connId, connId, type,
            Timer.formatTime(elapsedTime));
      }

      public boolean isSetOracleScript() {
        return isSetOracleScript;
      }

      public void setSetOracleScript(boolean isSetOracleScript) {
        this.isSetOracleScript = isSetOracleScript;
      }

      public long getElapsedTime() {
        return elapsedTime;
      }

      public void run() {
        // Take SQL statements of this executor's type from the pool and run them
        // until the pool has nothing more for this executor.
        while (!sqlPoolQueue.isLazyLoading() || !sqlPoolQueue.isAllLoaded()) {
          // A null model ends the loop when the queue still has other work or everything is
          // loaded. When the queue is empty and loading goes on, the loop keeps polling.
          SQLDetailModel sqlDetailModel = sqlPoolQueue.getSQLDetailModel(postSQLType);
          if (sqlDetailModel != null) {
            elapsedTime += call(sqlDetailModel);
          }else if (!sqlPoolQueue.isEmpty() || sqlPoolQueue.isAllLoaded()) {
            break;
          }
        }
        // Session settings are restored before the thread ends, if still connected.
        try {
          if (getProject().isConnected()){
            SQLUtil.getInstance().restoreSessionEnvironment(getProject().getConnectionInfo(), connId);
          }
        } catch (SQLException e) {
          // ignore the exception
        }
      }

      /**
       * Runs a statement and the chain linked after it on this thread's session, following
       * suspend, skip, export and retry options. It returns the summed elapsed time of the chain.
       */
      private long call(SQLDetailModel sqlDetailModel) {
        if (!getProject().isConnected()) {
          return 0L;
        }

        // Waits in 2 s steps while the step is suspended or aborted; the same check repeats before
        // each chained statement.
        while (getStatus() == RunStatus.SUSPEND ||
               getStatus() == RunStatus.ABORTED) {
          sleeping(2000);
        }

       for(SQLDetailModel sqlModel=sqlDetailModel;
           (sqlModel!=null) && (getProject().isConnected());){

        while (getStatus() == RunStatus.SUSPEND ||
               getStatus() == RunStatus.ABORTED) {
          sleeping(2000);
        }

        // start processing the sql.
        int totalStep = getStepValue() + sqlModel.getPostSQLTyp().getValue();
        // The state is read before execution, so later branches can tell whether this statement
        // had already failed in an earlier run.
        SQLStatus status = sqlModel.getStatus();
        ErrorHandlingOption errorHandlingOption = sqlModel.getErrorHandlingOption();
        ActionOption actionOption = sqlModel.getActionOption();

        if (status == SQLStatus.FINISHED) {
          sqlModel = sqlModel.getNext();
        } else if ((status == SQLStatus.FINISHED_WITH_ERROR) && 
                   (ActionOption.SKIP.equals(actionOption) || ActionOption.EXPORT_AND_SKIP.equals(actionOption))) {
            // update and skip sql
            updateConversionSQLStatement(
                sqlModel,
                connId,
                totalStep,
                true,
                false
                );
            // Export happens when either the model's error handling or its action asks for it.
            if (ErrorHandlingOption.EXPORT_AND_CONTINUE.equals(errorHandlingOption) ||
                ActionOption.EXPORT_AND_SKIP.equals(actionOption)) {
              try {
                m_sqlExporter.appendSQLScriptToFile(sqlModel);
              } catch (IOException e) {
                showErrorMessage(s_bundle.getString("FAILED_EXPORT_SQL")+e.getMessage());
                this.suspendWithError();
                // retry the same SQL once resumed
                continue;
              }
            }
            sqlModel = sqlModel.getNext();
        } else {
          // deadLockTimes counts ORA-04020 retries of this statement, up to 60, each after a
          // one-minute sleep.
          int deadLockTimes = 0;
          boolean isRun = true;
          while (isRun && getProject().isConnected()) {
            isRun = false;
            try {
              if (status != SQLStatus.FINISHED) {
                sqlModel.start();

                // A FINISHED_WITHOUT_INFO statement is not executed again; only its stored row is
                // updated.
                if(status == SQLStatus.FINISHED_WITHOUT_INFO){
                  updateConversionSQLStatement(
                      sqlModel,
                      connId,
                      totalStep,
                      true,
                      true
                      );

                }else {
                  // In a pluggable database, _oracle_script is switched on before oracle-supplied
                  // statements and off before others, and only when the session's current flag
                  // differs.
                  if(m_isPDB){
                    if (sqlModel.isOracleSupplied() && !isSetOracleScript()) {
                      SQLUtil.getInstance().execute(getProject().getConnectionInfo(), connId, "alter session set \"_oracle_script\"=TRUE");
                      setSetOracleScript(true);
                    }
                    if (!sqlModel.isOracleSupplied() && isSetOracleScript()) {
                      SQLUtil.getInstance().execute(getProject().getConnectionInfo(), connId, "alter session set \"_oracle_script\"=FALSE");
                      setSetOracleScript(false);
                    }
                  }
                  // The executor's thread id is passed along with the session number and the total
                  // step.
                  getDBConversion().executeConversionSQL(sqlModel,
                                                         connId,
                                                         (int) this.getId(),
                                                         totalStep);
              }
                sqlModel.finish();
              }
              // A statement that failed earlier and now succeeds gives back its error count and
              // its failed-row entry.
              if (status == SQLStatus.FINISHED_WITH_ERROR) {
                errorCount.decrementAndGet();
                getDBConvertModel().removeErrorSQLIndex(totalStep, sqlModel.getSqlIndex());
              }
              sqlModel = sqlModel.getNext();
              isRun = false;
            } catch (SQLException sqlException) {
              isRun = false;
              if (failedWithDeadLock(sqlException)) {
                // Example: the 61st ORA-04020 on one statement stops retrying and falls through to
                // error handling.
                isRun = (++deadLockTimes) <= 60;
                if (isRun) {
                  // When run into DeadLock exception,
                  // retry it after sleep one minute.
                  m_logger.logMessage(Level.FINE, "DMU-45008");
                  sleeping(60 * 1000);
                }
              }

              // The object already exists: if its constraint or index is valid,
              // count the SQL as finished and move on.
              if (this.failedWithORA955(sqlException)) {
                // For an "object already exists" code, an existing valid constraint or index
                // counts as success. The row is marked finished and the chain moves on.
                if (isConstraintValid(sqlModel, connId) || isIndexValid(sqlModel, connId)) {
                  sqlModel.finish();
                  updateConversionFinishedInfo(sqlModel, totalStep, connId);
                  if (status == SQLStatus.FINISHED_WITH_ERROR) {
                    errorCount.decrementAndGet();
                  }
                  sqlModel = sqlModel.getNext();
                  continue;
                }else {
                  sqlModel.setError(sqlException.getErrorCode(), sqlException.getMessage());
                }
              }
              // Final failure: the statement is marked FINISHED_WITH_ERROR and registered as a
              // failed SQL.
              if (!isRun) {
                sqlModel.setStatus(SQLStatus.FINISHED_WITH_ERROR);

                if (!this.failedWithORA955(sqlException)){
                  sqlModel.setError(sqlException.getErrorCode(), sqlException.getMessage());
                }

                getDBConvertModel().addErrorSQLModel(totalStep, sqlModel);
                // only update the log if the main connection is available

                if (DUMAContext.getContext().isMainConnectionAvailable()) {
                  // The stored row gets the error details before the options are applied.
                  updateConversionSQLStatement(
                    sqlModel,
                    connId,
                    totalStep,
                    false,
                    false
                  );
                  // Unless stop-at-exception applies, an export option writes the statement out
                  // and moves on. Otherwise the error is counted and the chain goes on, or is
                  // dropped if the connection crashed.
                  if (isStopAtException(sqlModel) == false) {
                    if (ErrorHandlingOption.EXPORT_AND_CONTINUE.equals(errorHandlingOption) ||
                        ActionOption.EXPORT_AND_SKIP.equals(actionOption)) {
                      try {
                        m_sqlExporter.appendSQLScriptToFile(sqlModel);
                        if (status != SQLStatus.FINISHED_WITH_ERROR) {
                          errorCount.incrementAndGet();
                        }
                        sqlModel = sqlModel.getNext();
                        continue;
                      } catch (IOException e) {
                        String msg = s_bundle.getString("FAILED_EXPORT_SQL")+e.getMessage();
                        JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                                      new WrapLabel(msg),
                                                      DialogConstants.getString("LABEL_ERROR"),
                                                      JOptionPane.ERROR_MESSAGE);
                      }
                    } else {
                      if (status != SQLStatus.FINISHED_WITH_ERROR) {
                        errorCount.incrementAndGet();
                      }
                      // A crashed connection ends this chain without running the rest.
                      if (SQLUtil.getInstance().isConnectionCrashed(sqlException)) {
                        sqlModel = null;
                        continue;
                      }
                      sqlModel = sqlModel.getNext();
                      continue;
                    }
                  }

                  if (DUMAContext.getContext().isMainConnectionAvailable() == false ||
                      getStatus() == RunStatus.ABORTED) {
                    sqlModel = null;
                    continue;
                  }
                  // Otherwise the step is suspended. Outside tests this thread waits until the
                  // status leaves SUSPEND_WITH_ERROR, then runs the same statement again, since
                  // sqlModel was not advanced.
                  setStatus(RunStatus.SUSPEND_WITH_ERROR);

                  if (!DiagnosticTraceConfig.isTest()){
                    this.suspendWithError();
                  }

                  if (DUMAContext.getContext().isMainConnectionAvailable() == false ||
                      getStatus() == RunStatus.ABORTED) {
                    sqlModel = null;
                    continue;
                  }
                } else {
                  // Without the main connection the step is aborted and the chain stops.
                  m_logger.logMessage(Level.INFO, "DMU-40020", LogMessageType.START,
                      new Object[] {getStepName()});
                  setStatus(RunStatus.ABORTED);
                  m_logger.logMessage(Level.FINE, "DMU-45009", LogMessageType.ABORT);
                  sqlModel = null;
                }
                // The error count rises only for statements that had not already failed.
                if (status != SQLStatus.FINISHED_WITH_ERROR) {
                  errorCount.incrementAndGet();
                }
              }
            }
          }
        }
       }
        return calculateElapsedTime(sqlDetailModel);
      }

      private long calculateElapsedTime(SQLDetailModel model) {
        // Sums elapsed time over every model in the chain.
        long elpasedTime = 0L;
        for (SQLDetailModel sqlModel=model; sqlModel!=null; sqlModel = sqlModel.getNext()) {
          elpasedTime += sqlModel.getElapsedTime();
        }
        return elpasedTime;
      }

      private void suspendWithError() {
        // Waits in 2 s steps while the status is SUSPEND_WITH_ERROR and the main connection is up.
        // A resume or a lost connection ends the wait.
        while (getStatus() == RunStatus.SUSPEND_WITH_ERROR && DUMAContext.getContext().isMainConnectionAvailable()) {
          sleeping(2000);
        }
      }

      private void sleeping(long time) {
        try {
          sleep(time);
        } catch (InterruptedException e) {
        }
      }

      private boolean failedWithORA955(SQLException sqlException) {
        // True for any code in s_errorCodeSet or a message containing ORA-00955 in any letter
        // case.
        return s_errorCodeSet.contains(sqlException.getErrorCode()) ||
            sqlException.getMessage() != null && sqlException.getMessage().toUpperCase().indexOf("ORA-00955") >= 0;
      }

      private boolean failedWithDeadLock(SQLException sqlException){
        // Deadlock is detected by the ORA-04020 text in the message.
        return sqlException.getMessage() != null && sqlException.getMessage().indexOf("ORA-04020") >= 0;
      }
    }
    }

  /**
   * Monitor shared by the service, the executors and the loader. Executors take statements from
   * its per-type lists, and the loader replaces their contents only when all are empty and no
   * await is pending. Each change wakes waiting threads with notifyAll.
   */
  private class SQLPoolQueue {
    /**
     * Set while the service waits for the current batch to drain, so putSQLDetailModel does not
     * refill early.
     */
    private boolean await = false;

    /**
     * True while pages still need fetching; SQLExecutor keeps looping on an empty queue in that
     * case.
     */
    private boolean isLazyLoading = true;
    private boolean isAllLoaded = false;
    /**
     * The same map instance is kept for the queue's lifetime. putSQLDetailModel clears and refills
     * it in place, so callers holding it from getMissions see new work.
     */
    private Map<PostSQLType, LinkedList<SQLDetailModel>> typeSQLMap = null;

    public SQLPoolQueue(Map<PostSQLType, LinkedList<SQLDetailModel>> typeSQLMap) {
      this.typeSQLMap = typeSQLMap;
    }

    public synchronized Map<PostSQLType, LinkedList<SQLDetailModel>> getMissions() {
      // Waits while empty unless all rows are loaded, and returns the live map, not a copy.
      while (isEmpty()) {
        if (isAllLoaded()) {
          break;
        }
        try {
          wait();
        } catch (InterruptedException e) {
          m_logger.logException(Level.SEVERE, e);
        }
      }
      notifyAll();
      return this.typeSQLMap;
    }

    public synchronized SQLDetailModel getSQLDetailModel(PostSQLType postSQLType) {
      // Takes the head of the type's list, or null if the type has no list or the list is empty.
      // notifyAll wakes awaitTermination to check again.
      LinkedList<SQLDetailModel> sqlList =
          getMissions().get(postSQLType);
      if (sqlList == null) {
        return null;
      }
      SQLDetailModel sqlDetailModel = sqlList.poll();
      notifyAll();
      return sqlDetailModel;
    }

    public void setAwait(boolean await) {
      this.await = await;
    }

    public synchronized void awaitTermination() {
      // Waits until every list is empty, then clears await and wakes the loader. Empty lists mean
      // every statement was taken, not that it has finished; the join in releasePool covers that.
      while (!isEmpty()) {
        await = true;
        try {
          wait();
        } catch (InterruptedException e) {
          m_logger.logException(Level.SEVERE, e);
        }
      }
      await = false;
      notifyAll();
    }

    public void setLazyLoading(boolean isLazyLoading) {
      this.isLazyLoading = isLazyLoading;
    }

    public boolean isLazyLoading() {
      return isLazyLoading;
    }

    public boolean isEmpty() {
      // Empty when the map is null or has no keys, or when every list is null or empty.
      if (typeSQLMap == null || typeSQLMap.size() == 0) {
        return true;
      }
      for (PostSQLType key : typeSQLMap.keySet()) {
        LinkedList<SQLDetailModel> sqlList =
            typeSQLMap.get(key);
        if (sqlList != null && sqlList.size() > 0) {
          return false;
        }
      }
      return true;
    }

    public synchronized void putSQLDetailModel(Map<PostSQLType, LinkedList<SQLDetailModel>> typeSQLMap) {
      // Waits until the queue is empty and no await is set, then replaces the lists. A null or
      // empty map just clears them.
      while (!isEmpty() || await) {
        try {
          wait();
        } catch (InterruptedException e) {
          m_logger.logException(Level.SEVERE, e);
        }
      }

      this.typeSQLMap.clear();
      if (typeSQLMap != null && typeSQLMap.size() > 0) {
        this.typeSQLMap.putAll(typeSQLMap);
      }
      notifyAll();
    }

    public synchronized void setAllLoaded(boolean isAllLoaded) {
      // Wakes waiters so that getMissions can return on an empty queue once loading has ended.
      this.isAllLoaded = isAllLoaded;
      notifyAll();
    }

    public boolean isAllLoaded() {
      return this.isAllLoaded;
    }
  }
} // end class
