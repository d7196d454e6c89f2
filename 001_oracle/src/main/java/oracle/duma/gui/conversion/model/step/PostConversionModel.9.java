package oracle.duma.gui.conversion.model.step;

import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.ActionOption;
import oracle.duma.gui.conversion.ErrorHandlingOption;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.panel.SQLDetailModel.PostSQLType;
import oracle.duma.gui.util.WrapLabel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;
import oracle.ide.Ide;

public class PostConversionModel extends ConvertorStepModel implements Observer {
  private DMULogger m_logger = DMULogger.getLogger(PostConversionModel.class.getName());

  private static Set<Integer> s_errorCodeSet = new HashSet<Integer>();

  private SQLScriptExporter m_sqlExporter;


  private boolean m_isPDB = false;
  private class PostConvService {
    private AtomicInteger errorCount;
    List<SQLExecutor> threadList =  null;

    private long m_totalTime = 0L;

    // Opens up to maxConnections sessions, stopping at the first one that fails,
    // and returns how many were opened.
    private int initializePool(PostSQLType postSqlTyp, int maxConnections) {
      int i = 0;
      try {
        // Session ids start at 1. If opening id 3 fails, 2 is returned.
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
          // Each executor is joined before its connection is closed. An interrupted join is logged
          // and the connection is still closed.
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
        // The maximum is taken because executors run in parallel. Threads taking 4, 9 and 6
        // seconds give 9 seconds.
        totalElapsedTime = Math.max(totalElapsedTime, thread.getElapsedTime());
      }

      return totalElapsedTime;
    }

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
          // After a load failure typeSQLMap is null, so the pool is cleared and the else branch
          // marks everything loaded, which lets the executors finish.
          sqlPoolQueue.putSQLDetailModel(typeSQLMap);
          if (typeSQLMap != null && typeSQLMap.size() > 0) {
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
        // Returning null here makes the loader mark the pool as fully loaded.
        if (startIndex >= totalSQLCount) {
          return null;
        }

        // Use the cached page if there is one.
        SQLDefaultCachePage cachePage = null;
        List<SQLDetailModel> sqlList = null;
        // Row numbers are 1-based while startIndex is 0-based.
        cachePage = getDBConvertModel().getCachedSQLPage(getStepValue(), startIndex + 1);
        if (cachePage == null) {
          sqlList = new ArrayList<SQLDetailModel>();

          Map<PostSQLType, LinkedList<SQLDetailModel>> typeSQLMap = null;
          // Query DB.
          int endPage = getDBConvertModel().getPageNumber(getStepValue(), startIndex + 1).getEndRowNumber();
          // For example, startIndex 0 with a page ending at row 500 fetches 500 rows starting at
          // row 1.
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
          // The end row comes from the count actually returned. 480 statements starting at row 1
          // end at row 480.
          cachePage.setEndRowNumber(startIndex + sqlList.size());
          cachePage.setSQLDetailModelList(sqlList);
          // Set current page.
          setRunningCachePage(cachePage);
          cachePage.addSQLDetailModelListener(getSQLDetailModelListener());
          if(isSelected()) {
            stepForward(cachePage);
          }
        }

        // Error handling is applied to cached pages and newly loaded pages alike.
        updateSQLErrorHandling(cachePage.getSQLDetailModelList());
        Map<PostSQLType, LinkedList<SQLDetailModel>> typeSQLMap = createSQLMap(cachePage);
        int fetchNumber = countSQLNumber(typeSQLMap);
        // The start index advances by the number of statements in the map, not by the page bounds.
        m_sqlStartIndex += fetchNumber;
        m_logger.logMessage(Level.FINER, "DMU-45037", LogMessageType.END,
            new Object[] {fetchNumber, getStepValue()});
        return typeSQLMap;
      }

      public boolean isFinished(){
        return isFinished;
      }
    }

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
        // For example, connId 7 gives the thread name "V007".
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
          SQLDetailModel sqlDetailModel = sqlPoolQueue.getSQLDetailModel(postSQLType);
          if (sqlDetailModel != null) {
            elapsedTime += call(sqlDetailModel);
          }else if (!sqlPoolQueue.isEmpty() || sqlPoolQueue.isAllLoaded()) {
            break;
          }
        }
        try {
          if (getProject().isConnected()){
            SQLUtil.getInstance().restoreSessionEnvironment(getProject().getConnectionInfo(), connId);
          }
        } catch (SQLException e) {
          // ignore the exception
        }
      }

      private long call(SQLDetailModel sqlDetailModel) {
        // With no connection nothing runs, and 0 is added to the executor's elapsed time.
        if (!getProject().isConnected()) {
          return 0L;
        }

        // This polls every 2 seconds. ABORTED holds the executor here as well as SUSPEND, until
        // the status changes.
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
          int deadLockTimes = 0;
          boolean isRun = true;
          while (isRun && getProject().isConnected()) {
            // Only the deadlock branch sets isRun back to true, so every other outcome runs the
            // statement just once.
            isRun = false;
            try {
              if (status != SQLStatus.FINISHED) {
                sqlModel.start();

                // FINISHED_WITHOUT_INFO statements are not executed. Only their statement record
                // is updated before finish.
                if(status == SQLStatus.FINISHED_WITHOUT_INFO){
                  updateConversionSQLStatement(
                      sqlModel,
                      connId,
                      totalStep,
                      true,
                      true
                      );

                }else {
                  // isSetOracleScript mirrors this session's _oracle_script setting, so the ALTER
                  // SESSION is issued only when isOracleSupplied differs from the previous
                  // statement's.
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
                  getDBConversion().executeConversionSQL(sqlModel,
                                                         connId,
                                                         (int) this.getId(),
                                                         totalStep);
              }
                sqlModel.finish();
              }
              // status was read before this run, so a statement that failed earlier and now
              // succeeds is taken off the error count and out of the step's error index list.
              if (status == SQLStatus.FINISHED_WITH_ERROR) {
                errorCount.decrementAndGet();
                getDBConvertModel().removeErrorSQLIndex(totalStep, sqlModel.getSqlIndex());
              }
              sqlModel = sqlModel.getNext();
              isRun = false;
            } catch (SQLException sqlException) {
              isRun = false;
              if (failedWithDeadLock(sqlException)) {
                // deadLockTimes is incremented before the test, so a statement is retried at most
                // 60 times, one minute apart, about an hour in all. The 61st deadlock marks it as
                // failed.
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
              if (!isRun) {
                sqlModel.setStatus(SQLStatus.FINISHED_WITH_ERROR);

                if (!this.failedWithORA955(sqlException)){
                  sqlModel.setError(sqlException.getErrorCode(), sqlException.getMessage());
                }

                getDBConvertModel().addErrorSQLModel(totalStep, sqlModel);
                // only update the log if the main connection is available

                if (DUMAContext.getContext().isMainConnectionAvailable()) {
                  updateConversionSQLStatement(
                    sqlModel,
                    connId,
                    totalStep,
                    false,
                    false
                  );
                  // When stop-at-exception applies, export-and-continue is bypassed and the step
                  // suspends instead.
                  if (isStopAtException(sqlModel) == false) {
                    if (ErrorHandlingOption.EXPORT_AND_CONTINUE.equals(errorHandlingOption) ||
                        ActionOption.EXPORT_AND_SKIP.equals(actionOption)) {
                      try {
                        m_sqlExporter.appendSQLScriptToFile(sqlModel);
                        sqlModel = sqlModel.getNext();
                        // isRun is false in this block, so each continue leaves the retry loop and
                        // the outer loop goes on with the new sqlModel. A null sqlModel ends the
                        // chain.
                        continue;
                      } catch (IOException e) {
                        String msg = s_bundle.getString("FAILED_EXPORT_SQL")+e.getMessage();
                        JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                                      new WrapLabel(msg),
                                                      DialogConstants.getString("LABEL_ERROR"),
                                                      JOptionPane.ERROR_MESSAGE);
                      }
                    } else {
                      // A crashed connection abandons the rest of this chain.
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
                  setStatus(RunStatus.SUSPEND_WITH_ERROR);

                  // In test mode the executor does not wait for a resume and goes straight on.
                  if (!DiagnosticTraceConfig.isTest()){
                    this.suspendWithError();
                  }

                  // Once resumed, sqlModel is unchanged, so the outer loop reads the same
                  // statement again. Its status is now FINISHED_WITH_ERROR, and its current action
                  // option decides whether it is skipped or run again.
                  if (DUMAContext.getContext().isMainConnectionAvailable() == false ||
                      getStatus() == RunStatus.ABORTED) {
                    sqlModel = null;
                    continue;
                  }
                } else {
                  // Without the main connection the whole step is aborted and the rest of the
                  // chain is dropped.
                  m_logger.logMessage(Level.INFO, "DMU-40020", LogMessageType.START,
                      new Object[] {getStepName()});
                  setStatus(RunStatus.ABORTED);
                  m_logger.logMessage(Level.FINE, "DMU-45009", LogMessageType.ABORT);
                  sqlModel = null;
                }
                // A statement already marked FINISHED_WITH_ERROR was counted when it first failed,
                // so a repeated failure does not count it again.
                if (status != SQLStatus.FINISHED_WITH_ERROR) {
                  errorCount.incrementAndGet();
                }
              }
            }
          }
        }
       }
        // This sums the elapsed time of the whole chain from its head, including entries that were
        // finished before this call.
        return calculateElapsedTime(sqlDetailModel);
      }

      private long calculateElapsedTime(SQLDetailModel model) {
        long elpasedTime = 0L;
        for (SQLDetailModel sqlModel=model; sqlModel!=null; sqlModel = sqlModel.getNext()) {
          elpasedTime += sqlModel.getElapsedTime();
        }
        return elpasedTime;
      }

      private void suspendWithError() {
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
        // Codes in s_errorCodeSet are treated the same as a message containing ORA-00955, and the
        // message is matched regardless of case.
        return s_errorCodeSet.contains(sqlException.getErrorCode()) ||
            sqlException.getMessage() != null && sqlException.getMessage().toUpperCase().indexOf("ORA-00955") >= 0;
      }

      private boolean failedWithDeadLock(SQLException sqlException){
        return sqlException.getMessage() != null && sqlException.getMessage().indexOf("ORA-04020") >= 0;
      }
    }
  }

  /**
   * Holds one batch of statements, grouped by PostSQLType. The loader's put blocks until executors
   * have drained the current batch.
   */
  private class SQLPoolQueue {
    private boolean await = false;

    private boolean isLazyLoading = true;
    private boolean isAllLoaded = false;
    private Map<PostSQLType, LinkedList<SQLDetailModel>> typeSQLMap = null;

    /**
     * The map must be non-null and mutable. put clears and refills this same object, so a map
     * returned by getMissions sees each new batch.
     */
    public SQLPoolQueue(Map<PostSQLType, LinkedList<SQLDetailModel>> typeSQLMap) {
      this.typeSQLMap = typeSQLMap;
    }

    public synchronized Map<PostSQLType, LinkedList<SQLDetailModel>> getMissions() {
      // Blocks until there is work or loading is complete. An interrupt is logged and the wait
      // resumes.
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
      // Wakes the loader and awaitTermination, which wait on the pool's contents.
      notifyAll();
      return this.typeSQLMap;
    }

    public synchronized SQLDetailModel getSQLDetailModel(PostSQLType postSQLType) {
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

    /**
     * While await is set, put cannot load the next batch. This lets the current batch drain
     * completely first.
     */
    public synchronized void awaitTermination() {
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

    /**
     * A null or empty map counts as empty, and so does a map whose lists are all empty.
     */
    public boolean isEmpty() {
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
      // Waits while the pool still holds statements or awaitTermination is in progress.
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
      this.isAllLoaded = isAllLoaded;
      notifyAll();
    }

    public boolean isAllLoaded() {
      return this.isAllLoaded;
    }
  }
}
