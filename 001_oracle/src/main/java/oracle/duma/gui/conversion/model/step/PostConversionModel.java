package oracle.duma.gui.conversion.model.step;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;
import java.util.logging.Level;
import oracle.duma.data.common.Table;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.ActionOption;
import oracle.duma.gui.conversion.DBConvertor;
import oracle.duma.gui.conversion.ErrorHandlingOption;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;

/**
 * Builds, stores and reloads the post-conversion SQLs. They are kept in system.dum$sqltext under
 * step numbers from 500 upward.
 */
public class PostConversionModel extends ConvertorStepModel implements Observer {
    private static final int S_CONID = 1;
    public PostConversionModel(DBConvertor convModel) {
        // 500 is this step's value; queryTotalSQLCount repeats it as a literal.
        super(convModel, 500);
        // ORA- error codes collected for this step
        s_errorCodeSet.add(955);
        // s_errorCodeSet is static and shared by all instances. Because it is a HashSet, re-adding
        // the codes on each construction leaves it unchanged.
        s_errorCodeSet.add(2260);
        s_errorCodeSet.add(2261);
        s_errorCodeSet.add(2264);
        s_errorCodeSet.add(2275);
        s_errorCodeSet.add(29855);
        m_sqlExporter = SQLScriptExporter.getInstance(getProject(),
                getDBConvertModel().getDBName());
        m_isPDB = getProject().getDatabase().isPDB();
    }
    // remove the SQLs stored for this step and the following ones
    @Override
    protected void clearOldStepSQLs() throws SQLException {
        // Rows are stored under the step value plus a PostSQLType offset, so ">=" also removes
        // those sub-step rows.
        List<Integer> param = new ArrayList<Integer>(1);
        param.add(getStepValue());

        try {
            SQLUtil.getInstance().execute(getProject().getConnectionInfo(),
                    "DELETE FROM system.dum$sqltext WHERE STEP# >= ?", param);
            SQLUtil.getInstance().commit(getProject().getConnectionInfo());
        } catch (SQLException ex) {
            // The rollback comes before the rethrow so a partial delete is not left pending on the
            // shared connection.
            SQLUtil.getInstance().rollback(
                    getProject().getConnectionInfo());
            throw ex;
        }
    }
    /**
     * The order# is computed in the database as the count of rows already stored for this obj# and
     * step#, plus one, so numbering is per object. The stored step# is the step value plus the
     * type value.
     */
    private void addSQLModel2Table(SQLDetailModel sqlObj,
                                   SQLDetailModel.PostSQLType sqlType) throws SQLException {
        m_totalSQLCount++;

        sqlObj.setPostSQLTyp(sqlType);
        sqlObj.setSqlType(SQLDetailModel.SQLType.POST_SQL);

        this.storeStepSQLtxt(sqlObj, getStepValue() + sqlType.getValue(), true);
    }
    /**
     * The order# comes from m_sqlCountMap and counts per PostSQLType, not per object: the first
     * SQL of a type gets 1, the next 2, and so on.
     */
    private void addToSqlDb(SQLDetailModel.PostSQLType sqlType,
                            SQLDetailModel sqlObject) throws SQLException {
        m_totalSQLCount++;

        sqlObject.setPostSQLTyp(sqlType);
        sqlObject.setSqlType(SQLDetailModel.SQLType.POST_SQL);

        // calculate the sql type order
        Integer sequenceNr = m_sqlCountMap.get(sqlType);
        // The first SQL of a type starts at 1.
        if (sequenceNr == null) {
            sequenceNr = 1;
        } else {
            sequenceNr++;
        }
        m_sqlCountMap.put(sqlType, sequenceNr);
        sqlObject.setSqlOrder(sequenceNr);

        this.storeStepSQLtxt(sqlObject, getStepValue() + sqlType.getValue(), false);
    } // end addToSqlDb
    /**
     * Stores one SQL in two phases: the row is inserted with EMPTY_BLOB() and committed, then
     * selected FOR UPDATE on a separate connection so the UTF-8 text can be streamed into the
     * BLOB. The parameter list must follow the placeholder order exactly: 21 values when order#
     * comes from the subquery, 20 when it is bound directly.
     */
    protected void storeStepSQLtxt(
            SQLDetailModel sqlObj, int stepValue, boolean
            generate_obj_order_sql) throws SQLException {
        String sql;
        Object orderNr = null;
        List<Object> param = new ArrayList<Object>(21);
        param.add(stepValue);

        BigDecimal objectId = sqlObj.getObjectId();

        // A null object id is stored as 0, so all object-less SQLs of a step share obj# 0 and are
        // numbered together. The SELECT below maps null to 0 the same way.
        param.add((objectId == null ? 0 : objectId));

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
            // The subquery binds obj# before step#, matching "WHERE obj# = ? AND step# = ?", so
            // these two values are added in the opposite order to the first two.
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
            orderNr = sqlObj.getSqlOrder();
            param.add(orderNr);
        }

        SQLDetailModel.ActionType actionType = sqlObj.getActionType();
        // The action type is stored as its ordinal, so reordering the ActionType constants changes
        // the meaning of rows already stored.
        param.add(actionType == null ? SQLUtil.NULL_VALUE : actionType.ordinal());

        BigDecimal actionObj = sqlObj.getActionObj();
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

        ConnectionInfo connectionInfo =
            getProject().getConnectionInfo();
        try {
            // The insert is committed before the BLOB is written, so the row exists with an empty
            // sqltext even if the write below fails.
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
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            sqlText = sqlObj.getSql().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        Connection aconn = null;
        PreparedStatement pstmt = null;
        try {
            aconn =
                    SQLUtil.getInstance().getConnection(connectionInfo);
            // In counted mode the new row is found by ORDER# = number of rows for this step#/obj#,
            // which equals the count+1 assigned on insert. For example, with 2 earlier rows the
            // insert gets order# 3 and the count is then 3. This holds only if no other row for
            // the same step#/obj# is inserted in between.
            sql =
                    generate_obj_order_sql ?
                    "SELECT sqltext FROM system.dum$sqltext WHERE STEP#=? AND OBJ#=? " +
                    "  AND ORDER#= " +
                    "(SELECT count(1) FROM system.dum$sqltext WHERE step#=? AND obj# = ?) " +
                    "  FOR UPDATE" :
                    "SELECT sqltext FROM system.dum$sqltext WHERE STEP#=? AND OBJ#=? AND ORDER#=? FOR UPDATE";
            pstmt = aconn.prepareStatement(sql);
            pstmt.setInt(1, stepValue);
            pstmt.setBigDecimal(2, objectId == null ?
                                BigDecimal.valueOf(0) :
                                (BigDecimal)objectId);
            if (generate_obj_order_sql) {
                pstmt.setInt(3, stepValue);
                pstmt.setBigDecimal(4, objectId == null ?
                                    BigDecimal.valueOf(0) :
                                    (BigDecimal)objectId);
            } else
                pstmt.setInt(3, sqlObj.getSqlOrder());
            rst = pstmt.executeQuery();
            while (rst.next()) {
                Blob blob = rst.getBlob(1);
                OutputStream os = null;
                try {
                    // JDBC BLOB positions are 1-based, so writing starts at the first byte.
                    os = blob.setBinaryStream(1L);
                    os.write(sqlText);
                    os.flush();

                } catch (IOException ioe) {
                } finally {
                    try {
                        if (os != null)
                            os.close();
                    } catch (IOException ioe) {
                    }
                }
                break; // only read one row
            }
            // Committing on this connection releases the FOR UPDATE row lock.
            aconn.commit();
            // release lock
        } catch (SQLException ex) {
            // A failed BLOB write is rolled back and not rethrown, so the method returns normally
            // and the row keeps its empty BLOB.
            aconn.rollback();
        } finally {
            if (rst != null)
                rst.close();
            if (pstmt != null)
                pstmt.close();
        }

    } // end storeStepSQLtxt
    /**
     * Re-issues ALTER TABLE ... READ ONLY for every convertible table marked read-only. Databases
     * whose version starts with "10." are skipped.
     */
    private void genRestoreTableReadWriteMode() throws
            SQLException { // for all tables
        List<Map<String, Object>> tables =
            getDBConversion().getConvertibleTables(200,
                                                   getProject().isValidationMode(),
                                                   false);

        // A table can occur in several rows; objids makes sure only one statement is generated per
        // OBJ#.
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

                // addSQLModel2Table is used here, so the order# is counted per object in the
                // database.
                addSQLModel2Table(model,
                                  SQLDetailModel.PostSQLType.OTHERS_REBUILD);
            }
        }
    } // end genRestoreTableReadWriteMode
    /**
     * Applies the project's current error options to every cached page of this step: the default
     * page, the running page, the error pages and the partitioned pages. Any of them may be null.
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
     * Only domain index, non-domain index and MV refresh SQLs are changed. SQLs that finished, or
     * that failed and were already set to SKIP or EXPORT_AND_SKIP, keep their action.
     */
    private void updateSQLErrorHandling(List<SQLDetailModel> sqlList) {
        if (sqlList == null || sqlList.size() <= 0)
            return;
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
            if (status != SQLStatus.FINISHED &&
                status != SQLStatus.FINISHED_WITHOUT_INFO &&
                !(status == SQLStatus.FINISHED_WITH_ERROR &&
                  (action == ActionOption.SKIP ||
                   action == ActionOption.EXPORT_AND_SKIP))) {
                // Domain index is tested first, so a SQL flagged as both kinds gets the domain
                // index option. Any option other than the two CONTINUE values, including null,
                // maps to RETRY.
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
    /**
     * Before the step starts, the cached SQLs are dropped and optionally regenerated. Once it has
     * started, only error handling is refreshed so SQL already run is kept.
     */
    @Override
    public void refreshSQLs(boolean needUpdateSQLCache,
                            boolean cleanOldPropertyFile) {
        if (RunStatus.NOT_START.equals(getStatus())) {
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
     * Read once per generation, so a change made later in the database is not seen until the SQLs
     * are rebuilt.
     */
    private void initParameters() throws SQLException {
        // pre-load frequently used parameters
        m_isSkipUnusableIndex = getDatabase().isSkipUnusableIndex();
    }
    /**
     * Clears the in-progress flag on abort so callers can return immediately.
     */
    private boolean checkAborted() {
        boolean aborted = isAbort();
        if (aborted) {
            setInProgress(false);
        }
        return aborted;
    }
    /**
     * The literal 500 must stay equal to the step value passed to the superclass constructor. A
     * null result counts as 0.
     */
    @Override
    public int queryTotalSQLCount() throws SQLException {
        Object temp =
            SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(),
                                                        "SELECT count(1) TOTAL_COUNT " +
                                                        "FROM system.dum$sqltext " +
                                                        "WHERE step# >= 500",
                                                        3);
        return temp == null ?
               0 : ((BigDecimal)temp).intValue();
    }
    /**
     * Recovery mode reloads the stored SQLs instead of regenerating them. The normal path always
     * closes connection S_CONID, even when generation throws.
     */
    @Override
    public void initSQLs() throws SQLException, IOException {
        if (isSQLInited()) {
            return;
        }

        setInProgress(true);

        long startTime = System.currentTimeMillis();
        m_logger.logMessage(Level.FINE, "DMU-40041",
                            LogMessageType.START, new
                            Object[] { getStepName() });

        clearSQLCache(); // cleanup

        initParameters();
        notifyProgress(1, getStepInfo());
        if (this.isRecoveryMode()) {
            initSQLsForRecovery();

        } else {
            if (getProject().isValidationMode()) {
                initSQLsVMode();
            } else {
                try {
                    initSQLsImpl();
                } finally {
                    SQLUtil.getInstance().closeConnection(getConnectionInfo(),
                                                          S_CONID);
                }
                // This is reached only when initSQLsImpl returns without an exception, including
                // an early return on abort.
                m_sqlCountMap.clear();
            }
        }

        m_logger.logMessage(Level.INFO, "DMU-40006",
                            LogMessageType.END, new
                            Object[] { getStepName(),
                                       Timer.formatTime(System.currentTimeMillis() -
                                                        startTime) });
    } // end initSQLs function
    private void initSQLsForRecovery() throws SQLException, IOException {
        setTotalSQLCount(this.queryTotalSQLCount());
        notifyProgress(5, getStepInfo());
        if (checkAborted()) {
            return;
        }
        initSQLCache();

        List<SQLDetailModel> sqls = this.getAllSQLs();
        updateSQLErrorHandling(sqls);
        setSQLInited(true);
        setInProgress(false);
    } // end initSQLsForRecovery fun
    /**
     * Old rows are cleared first so a rerun does not add duplicates. Each later step checks for
     * abort, and an abort leaves the SQLs not inited.
     */
    private void initSQLsImpl() throws SQLException, IOException {
        clearOldStepSQLs();
        notifyProgress(2, getStepInfo());
        genFlushSharedPoolSQL();
        notifyProgress(3, getStepInfo());
        if (checkAborted()) {
            return;
        }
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
        // A false result ends generation here, before the SQLs are marked as inited.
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
        // The index names must be collected before generateTriggerEnableSQL uses them. For
        // example, "DR$MYIDX$I" yields "MYIDX".
        Set<String> indexNames = new HashSet<String>();
        for (Map<String, Object> result : resultList) {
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
        genEBSSequenceForMvsRefresh();
        // Refresh Materialized Views
        generateRefreshMVSQL();
        notifyProgress(99, getStepInfo());
        if (checkAborted()) {
            return;
        }
        generatePSMigrationSQL();
        if (checkAborted()) {
            return;
        }
        initSQLCache();
        // update sql execution option
        List<SQLDetailModel> sqls = this.getAllSQLs();
        updateSQLErrorHandling(sqls);

        // The first stored SQL becomes the running SQL. It is left unset when nothing was
        // generated.
        if (getAllSQLs().size() > 0) {
            m_runningSQL = (SQLDetailModel) this.getAllSQLs().get(0);
        }

        notifyProgress(100, getStepInfo());
        setSQLInited(true);
        setInProgress(false);
    } // end initSQLsImpl fun
    private PostConvService m_postConvService = null;
    private SQLPoolQueue m_sqlPoolQueue = null;
    /**
     * Per-type running order numbers for addToSqlDb. Cleared after each normal generation so
     * numbering restarts at 1.
     */
    private Map<SQLDetailModel.PostSQLType, Integer> m_sqlCountMap =
        new HashMap<SQLDetailModel.PostSQLType, Integer>(6);
    private DMULogger m_logger =
        DMULogger.getLogger(PostConversionModel.class.getName());
    private static final String STEP_INFO =
        PostConversionModel.s_bundle.getString("POST_PLAN_GENERATE_INFO");
    private static Set<Integer> s_errorCodeSet = new HashSet<Integer>();
    private boolean m_isSkipUnusableIndex = false;
    private SQLScriptExporter m_sqlExporter;
    private boolean m_isPDB = false;
    private static final String PT_849_VERSION = "8.49";
    private static final String PT_850_VERSION = "8.50";
    private static final int PT84_DATABASE_OPTIONS_VAL = 2;
    private static final int PT85_DATABASE_OPTIONS_VAL = 34;
    private Map<BigDecimal, String> indexMap = null;
} // end class
