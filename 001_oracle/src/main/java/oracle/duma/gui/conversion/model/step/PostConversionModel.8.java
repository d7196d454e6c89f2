package oracle.duma.gui.conversion.model.step;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import oracle.duma.data.common.Table;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.conversion.panel.PageNumberWrapper;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;
import oracle.duma.util.ProgressEvent;
import oracle.ide.Ide;

// 负责物化视图刷新脚本生成，并在转换完成后执行部分SQL任务
public class PostConversionModel extends ConvertorStepModel implements Observer {
    private PostConversionModel.PostConvService m_postConvService = null;
    private PostConversionModel.SQLPoolQueue m_sqlPoolQueue = null;
    private DMULogger m_logger = DMULogger.getLogger(PostConversionModel.class.getName());
    private static final String STEP_INFO;
    private boolean m_isSkipUnusableIndex = false;
    private SQLScriptExporter m_sqlExporter;

    /**
     * 当项目设置为转换后不刷新可更新物化视图时，将 {@link #getMVRefreshSQL(boolean)} 获取的可更新物化视图SQL追加到导出脚本
     */
    private void writeUpdatableMVToFile() throws IOException, SQLException {
        if ((ExtBoolean.No).equals(getProject().isRefreshUpdatableMVAfterConversion())) {
            List<String> sqlList = getMVRefreshSQL(false);
            if (sqlList.size() > 0) {
                try {
                    m_sqlExporter.appendSQLScriptToFile(sqlList, SQLScriptExporter.ExportSQLType.UPDATABLE_MV);
                } catch (IOException e) {
                    JOptionPane.showMessageDialog(Ide.getMainWindow(), new WrapLabel(s_bundle.getString(
                            "FAILED_EXPORT_UPDATABLE_MV") + e.getMessage()), DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
                    // The exception is rethrown after the dialog so the caller still sees the
                    // failure.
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
        // One list is reused for every query and cleared before each one.
        List<String> params = new ArrayList<>(2);
        String mvName;
        Object countResult = null;
        Iterator iterator = getCache().getAllTableProperties().iterator();

        while (iterator.hasNext()) {
            TableProperties table = (TableProperties) iterator.next();
            Table dbObject = table.getDBObject();
            if (dbObject.isMVContainerTable()) {
                boolean isUpdatable = dbObject.isUpdatableMVContainer();
                // This is true when the flag differs from the argument. Passing true selects
                // containers that are not updatable, and passing false selects updatable ones.
                if ((updatable && !isUpdatable) || (!updatable && isUpdatable)) {
                    params.clear();
                    params.add(dbObject.getUser().getName());
                    params.add(dbObject.getName());
                    countResult = SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(),
                            "SELECT COUNT(*) FROM DBA_DEPENDENCIES dd, system.dum$columns dc, sys.obj$ o, sys.user$ u where "
                                    + "o.owner# = u.user# and u.name = dd.referenced_owner and o.name = dd.referenced_name" +
                                    " and o.obj# = dc.obj# " +
                                    "and o.obj# = dc.obj# and dc.scheduled_type# is not null and dd.TYPE = 'MATERIALIZED VIEW'" +
                                    " and dd.owner = ? and dd.name = ? "
                            , params, 4);
                    // MVs matched by this count are dropped and recreated from their DDL. All
                    // others get a complete refresh, with the project's process count as
                    // parallelism.
                    if ((Integer) countResult > 0) {
                        mvName = String.format("DROP materialized view \"%s\".\"%s\" ", dbObject.getUser().getName(),
                                dbObject.getName());
                        // The DROP is added before the DDL that recreates the view, so the list
                        // must run in order.
                        sqlList.add(mvName);
                        // GET_DDL takes the name before the schema, so the bind order is the
                        // reverse of the count query above.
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

    public void update(Observable o, Object arg) {
    }

    protected void notifyProgress(int value, String message) {
        ProgressEvent event = new ProgressEvent(this, value, message);
        this.setChanged();
        this.notifyObservers(event);
    }

    protected long run() {
        this.setStatus(RunStatus.RUNNING);
        // The service is built once and reused, so errorCount and the last run type carry over
        // between runs.
        if (this.m_postConvService == null) {
            this.m_postConvService = new PostConversionModel.PostConvService(this.getProject().getConvertProcessNumber());
        }

        this.m_postConvService.doWork();
        // A lost connection takes precedence over the error count: the step is ABORTED even if
        // errors were recorded.
        if (!this.getProject().isConnected()) {
            this.setStatus(RunStatus.ABORTED);
        } else if (this.m_postConvService.errorCount.get() > 0) {
            this.setStatus(RunStatus.FINISHED_WITH_ERROR);
        } else {
            this.setStatus(RunStatus.FINISHED);
        }

        // This is the time summed over the pools released by the service.
        return this.m_postConvService.getElapsedTime();
    }

    private void showErrorMessage(String message) {
        JOptionPane.showMessageDialog(Ide.getMainWindow(), new WrapLabel(message),
                DialogConstants.getString("LABEL_ERROR"), JOptionPane.ERROR_MESSAGE);
        this.setStatus(RunStatus.SUSPEND_WITH_ERROR);
    }

    public void abort(boolean all) {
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
            SQLUtil.getInstance().execute(con, sessionID, "ALTER SESSION SET EVENTS '14533 TRACE NAME CONTEXT LEVEL 1, FOREVER'");
            SQLUtil.getInstance().execute(con, sessionID, "ALTER SESSION SET EVENTS '14535 TRACE NAME CONTEXT LEVEL 1, FOREVER'");
            SQLUtil.getInstance().execute(con, sessionID, "ALTER SESSION SET EVENTS '10851 TRACE NAME CONTEXT LEVEL 1, FOREVER'");
            SQLUtil.getInstance().execute(con, sessionID, "ALTER SESSION SET EVENTS '22838 TRACE NAME CONTEXT LEVEL 1, FOREVER'");
        } catch (SQLException e) {
            throw e;
        }

        // The parameter is set only while m_isSkipUnusableIndex is false.
        if (!this.m_isSkipUnusableIndex) {
            SQLUtil.getInstance().execute(con, sessionID, "ALTER SESSION SET SKIP_UNUSABLE_INDEXES=TRUE");
        }

        // Putting the session ID in the module name tells the converting sessions apart in session
        // monitoring.
        String user = "Converting Thread " + sessionID;
        String sql = String.format("{ call DBMS_APPLICATION_INFO.SET_MODULE(module_name => \'%s\', action_name => \'%s\') }", new Object[]{user, "Converting"});
        SQLUtil.getInstance().execute(con, sessionID, sql);
        // The settings are committed before the session runs any task.
        SQLUtil.getInstance().commit(con, sessionID);
    }

    public SQLDefaultCachePage LoadSQLFromDatabase(int sessionID, int sid, int rowNum) throws SQLException, IOException {
        // A cached page is returned as it is, and rowNum is not used in that case.
        SQLDefaultCachePage cachePage = this.getDBConvertModel().getCachedSQLPage(this.getStepValue(), sid);
        if (cachePage != null) {
            return cachePage;
        } else {
            Map sqlMap = this.LoadSQLFromDBImpl(sessionID, sid, rowNum);
            List sqlDetailList = new ArrayList();
            SQLDetailModel.PostSQLType[] types;
            int typeCount = (types = SQLDetailModel.PostSQLType.values()).length;

            // The lists are joined in PostSQLType declaration order, so a page shows its SQL
            // grouped by type.
            for (int index = 0; index < typeCount; ++index) {
                SQLDetailModel.PostSQLType type = types[index];
                List subList = (List) sqlMap.get(type);
                if (subList != null) {
                    sqlDetailList.addAll(subList);
                }
            }

            cachePage = new SQLDefaultCachePage(this.getStepValue());
            // Example: sid 101 with 50 SQLs gives the range 101..150.
            int endRowNumber = sid + this.countSQLNumber(sqlMap) - 1;
            cachePage.setStartRowNumber(sid);
            cachePage.setEndRowNumber(endRowNumber);
            cachePage.setSQLDetailModelList(sqlDetailList);

            sqlMap.clear();
            return cachePage;
        }
    }

    private Map<SQLDetailModel.PostSQLType, LinkedList<SQLDetailModel>> LoadSQLFromDBImpl(int sessionID, int sid, int rowNum) throws SQLException, IOException {
        int recordSize = 0;
        BigDecimal preObjID = null;
        SQLDetailModel sqlModel = null;
        Object currentSQLs = null;
        // A TreeMap keyed by the enum iterates in declaration order.
        TreeMap sqlMap = new TreeMap();
        // This query and its ORDER BY must stay identical to the one in initSQLPageNumber. Page
        // ranges are computed there, and the row offsets used here rely on the same ordering.
        String sql = "SELECT step#, obj#, order#, sqltext, sqlcode, action_on_error, \n       sqlmessage, time_start, time_end, action_type, action_obj#, \n       action_subobj#, action_length, action_schema, action_name, \n       action_subname, objflag, env_current_schema, env_edition, \n       env_nls_length_semantics, env_plscope_settings, \n       env_plsql_ccflags, env_plsql_code_type, env_plsql_debug, \n       env_plsql_optimize_level, env_plsql_warnings \n  FROM system.dum$sqltext \n WHERE step# >= 500 \n ORDER BY step#, obj#, order# ";
        // sid is 1-based, so sid - 1 is the row offset to start from.
        List resultList = SQLUtil.getInstance().executeReturnArrayList(this.getConnectionInfo(), sessionID, sql, new ArrayList(0), sid - 1, rowNum);
        Iterator iterator = resultList.iterator();

        while (iterator.hasNext()) {
            Map result = (Map) iterator.next();
            BigDecimal currentID = (BigDecimal) result.get("OBJ#");
            // Pages end only at an object boundary. Once SQL_PAGE_NUMBER rows are taken, rows with
            // the same obj# as the previous row are still added, so one object's SQL never splits
            // across pages and a page may hold more than SQL_PAGE_NUMBER rows. While no non-null
            // obj# has been seen, the cut falls exactly at the limit.
            if (recordSize >= SQL_PAGE_NUMBER && (preObjID == null || !preObjID.equals(currentID))) {
                break;
            }

            sqlModel = SQLDetailModel.createInstance(result);
            sqlModel.setSqlType(SQLDetailModel.SQLType.POST_SQL);
            // Indexes are 1-based and global, so the first row of a page starting at sid 101 gets
            // 101.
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

            // Row maps and the result list are cleared once they are copied into models.
            result.clear();
        }

        resultList.clear();
        return sqlMap;
    }

    private void initSQLPageNumber(int sid) throws SQLException {
        // With no SQL, no page ranges are registered.
        if (this.getTotalSQLCount() == 0) {
            return;
        }

        ResultSet rs = null;
        PageNumberWrapper pageNumberModel;
        if (this.isAllLoaded()) {
            // Everything is in memory, so a single page covers rows 1 to the total count.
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

            for (rs = SQLUtil.getInstance().getResultSet(this.getConnectionInfo(), sid, "SELECT step#, obj#, order#, sqltext, sqlcode, action_on_error, \n       sqlmessage, time_start, time_end, action_type, action_obj#, \n       action_subobj#, action_length, action_schema, action_name, \n       action_subname, objflag, env_current_schema, env_edition, \n       env_nls_length_semantics, env_plscope_settings, \n       env_plsql_ccflags, env_plsql_code_type, env_plsql_debug, \n       env_plsql_optimize_level, env_plsql_warnings \n  FROM system.dum$sqltext \n WHERE step# >= 500 \n ORDER BY step#, obj#, order# "); rs.next(); ++sqlRowNum) {
                SQLStatus status = SQLStatus.parseSQLCode(rs.getBigDecimal("SQLCODE"));
                if (SQLStatus.FINISHED_WITH_ERROR == status) {
                    // sqlRowNum counts from 0, while error indexes are stored 1-based.
                    this.getDBConvertModel().addErrorSQLIndex(this.getStepValue(), sqlRowNum + 1);
                }

                BigDecimal currentID = rs.getBigDecimal("OBJ#");
                // This uses the same cut rule as LoadSQLFromDBImpl, so the ranges stored here
                // match the rows that method later loads for each page.
                if (pageSQLSize >= SQL_PAGE_NUMBER && (preObjID == null || !preObjID.equals(currentID))) {
                    // The current row opens a new page, so the closed page ends at the row before
                    // it. Example: with sqlRowNum 105 and pageSQLSize 105 the page is 1..105, and
                    // the current row becomes row 106.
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

            // This emits the last page, which may be shorter than SQL_PAGE_NUMBER.
            if (pageSQLSize > 0) {
                pageNumberModel = new PageNumberWrapper(this.getStepValue(), sqlRowNum - pageSQLSize + 1, sqlRowNum);
                this.getDBConvertModel().addPageNumber(this.getStepValue(), pageNumberModel);
            }

            SQLUtil.getInstance().close(rs);
        }
    }

    static {
        STEP_INFO = s_bundle.getString("POST_PLAN_GENERATE_INFO");
    }

    private class PostConvService {
        private final static int SLEEP_TIME = 60000; // 1 minute
        private final static int RETRY_COUNT = 60;

        private int poolSize;
        private int threadCount;
        private AtomicInteger errorCount;

        private SQLDetailModel.PostSQLType m_lastRun = null;
        private LoadSQLTask m_sqlLoadTask = null;
        List<SQLExecutor> threadList = null;

        private long m_totalTime = 0;

        // 更新SQL任务的完成信息：记录结束时间并将sqlcode置为0
        private void updateConversionFinishedInfo(SQLDetailModel sqlDetailModel, int status, int step) {
            List<Object> params = new ArrayList<>(4);
            // status binds step#, while step chooses the session the update runs in. A null object
            // id is bound as 0.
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
                // A failed update is rolled back and not reported, so the caller cannot tell that
                // it failed.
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
            // The name comes first, then the owner, matching o.name and u.name in the subquery.
            params.add(indexName);
            params.add(owner);
            String sql = "UPDATE sys.ind$ SET flags = flags - bitand(flags, 8) " + " WHERE obj# = (SELECT i.obj# from sys.ind$ i, sys.obj$ o, sys.user$ u"
                    + "                 WHERE i.obj#=o.obj# and o.owner# = u.user#" + "                   AND o.name=? and u.name=?)";
            // The flag update is committed before DROP ... FORCE is issued, so it stays in place
            // even if the drop fails.
            SQLUtil.getInstance().execute(getConnectionInfo(), session, sql, params);
            SQLUtil.getInstance().commit(getConnectionInfo(), session);
            SQLUtil.getInstance().execute(getConnectionInfo(), session,
                    String.format("DROP index \"%s\".\"%s\" FORCE", owner, indexName));
        }

        /**
         * This returns true only for index-creating actions whose index is VALID and whose domain
         * status is null or VALID. Any other action type, a query failure or a dropped domain
         * index yields false.
         */
        private boolean isIndexValid(SQLDetailModel sqlModel, int sessionId) {
            boolean result = false;
            if (sqlModel.getActionType() == SQLDetailModel.ActionType.ACTION_CREATE_INDEX
                    || sqlModel.getActionType() == SQLDetailModel.ActionType.ACTION_CREATE_DOMAIN_INDEX) {
                List<String> params = new ArrayList<String>(2);
                params.add(sqlModel.getActionSubname());
                params.add(sqlModel.getActionSchema());
                try {
                    Map<String, Object> row = SQLUtil.getInstance().executeReturnHashMap(getProject().getConnectionInfo(), sessionId,
                            "select di.status, di.DOMIDX_STATUS, di.DOMIDX_OPSTATUS, i.flags, i.type# from sys.ind$ i, sys.obj$ io, "
                                    + "sys.dba_indexes di where di.index_name=io.name and io.obj# = i.obj# and io.name=? and di.owner=?", params);
                    // The keys carry the "0." prefix of the first returned row.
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

        /**
         * This returns true only for an ADD CONSTRAINT action whose constraint has the expected
         * state and a null INVALID column. Query failures are logged and give false.
         */
        private boolean isConstraintValid(SQLDetailModel sqlModel, int sessionId) {
            boolean result = false;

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
                    // Without an explicit enabled flag on the model, ENABLED is expected.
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
            this.poolSize = convProcessNumber;
            this.errorCount = new AtomicInteger(0);
        }

        private boolean isAlive() {
            return PostConversionModel.this.getProject().isConnected();
        }

        /**
         * This acts only while this step is selected. A page that directly follows the current one
         * becomes current (for example, current 1..100 and new 101..200). A page that directly
         * precedes it becomes the previous page.
         */
        private void stepForward(SQLDefaultCachePage cachePage) {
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
            // With no loader started, all SQL was already loaded, so the service counts as
            // finished.
            return (m_sqlLoadTask == null || m_sqlLoadTask.isFinished());
        }

        public synchronized void doWork() {
            // The loader runs only when not all SQL is in memory yet.
            if (!PostConversionModel.this.isAllLoaded()) {
                m_sqlLoadTask = new LoadSQLTask(m_sqlPoolQueue);
                m_sqlLoadTask.start();
            }

            while (true) {
                int post_sql_index = 0;
                Map missions = m_sqlPoolQueue.getMissions();
                Iterator iterator = missions.keySet().iterator();
                while (iterator.hasNext()) {

                    if (!isAlive()) {
                        break;
                    }
                    ++post_sql_index;
                    SQLDetailModel.PostSQLType type = (SQLDetailModel.PostSQLType) iterator.next();
                    // Await is set on reaching the last type key, before the empty check, so
                    // awaitTermination below waits after every scan.
                    if (post_sql_index ==missions.keySet().size()) m_sqlPoolQueue.setAwait(true);
                    List milist = (List) missions.get(type);
                    if (milist == null || milist.size() == 0) {
                        continue;
                    }
                    int size = milist.size();
                    // Threads are capped by both the pool size and the number of pending tasks.
                    // For example, 5 tasks with a pool of 8 start 5 threads.
                    threadCount = Math.min(poolSize, size);
                    if (SQLDetailModel.PostSQLType.POST_CONVERSION == type
                            || SQLDetailModel.PostSQLType.LENGTHEN_ATTRIBUTE == type
                            || SQLDetailModel.PostSQLType.RESTORE_SYSTEM == type) {
                        // 如果为POST_CONVERSION、LENGTHEN_ATTRIBUTE、RESTORE_SYSTEM类型的任务，则只需启动一个线程
                        threadCount = 1;
                    }
                    if (!type.equals(m_lastRun)) {
                        // 任务类型变化时，释放上一类型的线程池并为当前类型启动新的执行线程
                        m_totalTime += releasePool(m_lastRun);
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
                        int start = Math.max(0, threadList.size() - 1);
                        for (int i = start; i < threadCount; i++) {
                            SQLExecutor executor = new SQLExecutor(m_sqlPoolQueue, type, i + 1);
                            threadList.add(executor);
                            executor.start();
                        }
                    }
                }
                m_sqlPoolQueue.awaitTermination();
                // The scan repeats until the loader has finished and every SQL is loaded. Types
                // queued in the meantime are picked up on the next pass.
                if (isFinished() && PostConversionModel.this.isAllLoaded()) {
                    break;
                }
            }
            // This releases the pool of the last type run and adds its time to the total.
            m_totalTime += releasePool(m_lastRun); // release all threads on exit
        }
    }
}
