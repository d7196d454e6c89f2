/*
 * Runs table-conversion SQL in parallel worker threads. Each worker owns the SQLUtil connection
 * whose 1-based index equals its thread id. initWorkerPool must run first to open those
 * connections; startExecute then creates, starts and joins the workers, and releaseWorkerPool
 * closes the connections. Each worker pulls TableConversionPlan chains from DBConversion, executes
 * their SQLDetailModel statements, and records progress in system.dum$sqltext and
 * system.dum$tables. It also reports each stage through ConversionEvent. Workers poll the shared
 * volatile m_status for suspend, resume and abort, and the pool collects worker SQLExceptions into
 * one chained exception that startExecute rethrows after all threads are joined.
 */
package oracle.duma.data.conversion;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.duma.data.common.Table;
import oracle.duma.data.conversion.ConversionEvent.EventType;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.ActionOption;
import oracle.duma.gui.conversion.plan.TableConversionPlan;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.panel.SQLDetailModel.ActionType;
import oracle.duma.util.DMULogger;
import oracle.duma.util.SQLLogUtil;
import oracle.ide.Ide;

public class ConversionWorkerPool {
    
    // the database conversion object
    private DBConversion m_conversion;

    // the thread number of the worker threads defined
    private int m_threadCount;

    // the number of the opened thread connections
    private int m_openedConnectionNum;

	/**
	 * Combined with a 1-based index, selects one worker's connection in SQLUtil.
	 */
	private ConnectionInfo m_connectionInfo;

	/**
	 * Holds the first SQLException raised by any worker; later ones are appended with
	 * setNextException. Reset to null by each startExecute.
	 */
	private SQLException m_sqlException;

	/**
	 * Rebuilt by every startExecute. While it is still null, enableCreateDiag reports true.
	 */
	private List<ConversionWorkerThread> m_workerThreadList;

    // the run status for the worker manager
	private volatile RunStatus m_status = RunStatus.RUNNING;

    private DMULogger m_logger = DMULogger.getLogger(ConversionWorkerPool.class.getName());
    
    /**
     * Step identifiers passed to initWorkerPool, startExecute and each worker; the worker also
     * writes them into the step# column of system.dum$sqltext.
     */
    public static final int APP_CONVERT_STEP = 200;
    public static final int SYSTEM_CONVERT_STEP = 300;

    // the coefficient for re-calculate the convert processes value
    private static final float CONVERT_PROCESSES_RATIO = 0.75f;

    /**
     * the reference of the project
     */
    private Project m_project;

    /**
     * When false, each worker session runs ALTER SESSION SET SKIP_UNUSABLE_INDEXES=TRUE in
     * initSessionInfo.
     */
    private boolean m_isSkipUnusableIndex = false;

    /**
     * This is a flag indicating if the current connected database is PDB instance or not
     */
    private static boolean m_isPDB = false;

    /**
     * A non-positive thread count from the conversion falls back to 2.
     */
    public ConversionWorkerPool(DBConversion conversion) {
		m_conversion = conversion;
        m_threadCount = m_conversion.getThreadCount();
        if (m_threadCount <= 0) {
            m_threadCount = 2;
        }
        m_connectionInfo = m_conversion.getConnectionInfo();
    }

    /**
     * Initialize the thread pool to open the connections
     * @param project the reference of the project
     * @param step 200 is the application tables conversion, 300 is the system objects conversion
     * @throws java.sql.SQLException if closing a surplus connection is unsuccessful
     */
    public void initWorkerPool(final Project project, int step) throws SQLException {
        m_project = project;
		// Always overrides the count taken in the constructor.
		m_threadCount = project.getConvertProcessNumber();
        m_isSkipUnusableIndex = project.getDatabase().isSkipUnusableIndex();
        int totalTableCount = 0;
        m_isPDB = project.getDatabase().isPDB();
        if (step == APP_CONVERT_STEP) {
            if (m_conversion != null && m_conversion.getApplicationTableConversionPlan() != null) {
                totalTableCount = m_conversion.getApplicationTableConversionPlan().size();
            }
        } else {
            if (m_conversion != null && m_conversion.getSystemTableConversionPlan() != null) {
                totalTableCount = m_conversion.getSystemTableConversionPlan().size();
            }
        }
        // No more threads than plans: for example, 8 requested processes and 3 tables give 3
        // threads. With zero tables the method returns below without opening any connection,
        // leaving m_threadCount at 0 so startExecute starts no workers.
        m_threadCount = Math.min(m_threadCount, totalTableCount);
        if (m_threadCount == 0) {
            if (step == APP_CONVERT_STEP) {
                m_logger.logMessage(Level.INFO, "DMU-40001", Integer.valueOf(0));
            } else {
                m_logger.logMessage(Level.INFO, "DMU-40037", Integer.valueOf(0));
            }
            return;
        }
        
        if (step == APP_CONVERT_STEP) {
            // For the application step the count is set exactly. For the system step it keeps the
            // larger value, so connections opened by an earlier step are still closed by
            // releaseWorkerPool.
            m_openedConnectionNum = m_threadCount;
        } else {
            m_openedConnectionNum = Math.max(m_openedConnectionNum, m_threadCount);
        }
        int openFailedConnectionNum = 0;
        // Opens connections 1..m_threadCount and stops at the first failure.
        for (int i = 0; i < m_threadCount; i++) {
            try {
                SQLUtil.getInstance().getConnection(m_connectionInfo, i +1);
            } catch (SQLException e) {
                // Records the 1-based index of the connection that failed and shrinks the thread
                // count to 75% of the i connections that did open. For example, if 10 are
                // requested and connection 5 fails (i = 4), openFailedConnectionNum = 5 and the
                // count becomes max(1, 3) = 3.
                openFailedConnectionNum = i + 1;
                m_threadCount = Math.max(1, (int) (i * CONVERT_PROCESSES_RATIO));
                break;
            }
        }

        m_threadCount = Math.max(1, m_threadCount);

        if (openFailedConnectionNum > 0) {
            m_logger.logMessage(Level.FINER, "DMU-45003", Integer.valueOf(openFailedConnectionNum));
            // Writes the reduced count back to the project, so later initializations start from
            // the smaller number.
            project.setConvertProcessNumber(m_threadCount);
            m_logger.logMessage(Level.INFO, "DMU-40003", Integer.valueOf(m_threadCount));

            // The dialog is queued on the Swing event thread with invokeLater; the message reads
            // m_threadCount when the runnable runs.
            final Runnable runnable = new Runnable() {
                public void run() {
                    String message = String.format(DialogConstants.CONVERT_MAX_PROCESSES_INFO, m_threadCount);
                    JOptionPane.showMessageDialog(Ide.getMainWindow(),
                            message, DialogConstants.CONVERT_FINISH_DIALOG_TITLE,
                            JOptionPane.INFORMATION_MESSAGE);
                }
            };
            SwingUtilities.invokeLater(runnable);

            // Closes the surplus connections m_threadCount+1 through openFailedConnectionNum,
            // including the index that failed to open. In the example above, connections 4 and 5
            // are closed.
            for (int i = m_threadCount; i < openFailedConnectionNum; i++) {
                SQLUtil.getInstance().closeConnection(m_connectionInfo, i + 1);
            }
        }
        // The message id depends on whether more than one thread will run.
        if (step == APP_CONVERT_STEP) {
            m_logger.logMessage(Level.INFO, m_threadCount > 1 ? "DMU-40002" : "DMU-40001", Integer.valueOf(m_threadCount));
        } else {
            m_logger.logMessage(Level.INFO, m_threadCount > 1 ? "DMU-40038" : "DMU-40037", Integer.valueOf(m_threadCount));
        }
	}
	
    /**
     * Release the thread pool by closing the corresponding connections
     */
    public void releaseWorkerPool() {
    	// Closing errors are swallowed so that every index up to m_openedConnectionNum is still
    	// attempted.
    	for (int i = 0; i < m_openedConnectionNum; i++) {
			try {
				SQLUtil.getInstance().closeConnection(m_connectionInfo, i + 1);
			} catch (SQLException e) {
				// do nothing
			}
		}
    }

    /**
     * Executing the sql to update the table data using the worker pool
     * @param step 200 is the application tables conversion, 300 is the system objects conversion
     * @return the max elapsed time for all worker threads
     * @throws java.sql.SQLException if a worker thread failed with an SQL error
     */
    public long startExecute(int step) throws SQLException {
		// Resets the shared status and the collected exception so the same pool can run another
		// step.
		m_status = RunStatus.RUNNING;
		m_sqlException = null;
    	m_workerThreadList = new ArrayList<ConversionWorkerThread>();
    	// Thread ids start at 1 to match the connection indexes opened in initWorkerPool.
    	for (int i = 0; i < m_threadCount; i++) {
    		ConversionWorkerThread thread = new ConversionWorkerThread(step, i + 1);
    		m_workerThreadList.add(thread);
    	}
    	// All threads are created before any is started.
    	for (ConversionWorkerThread thread : m_workerThreadList) {
    		thread.start();
    	}

    	long maxTime=0;
    	// Joins the threads in list order. The finally block records each thread's elapsed time
    	// even if the join is interrupted, and the loop then moves on to the next thread.
    	for (ConversionWorkerThread thread : m_workerThreadList) {
    		try {
				thread.join();
			} catch (InterruptedException e) {
                m_logger.logException(Level.SEVERE, e);
			} finally {
				maxTime = Math.max(maxTime, thread.getElapsedTime());
			}
    	}
        // Thrown only after every join has returned, so the caller sees the chained exceptions of
        // all failed workers.
        if (m_sqlException != null) {
            throw m_sqlException;
        }
    	return maxTime;
    }

	/**
	 * Workers notice the change only at their next status check: between plans, between
	 * statements, or at the top of the run loop.
	 */
	public void suspendConvert() {
		m_status = RunStatus.SUSPEND;
	}

	/**
	 * Also clears each worker's m_isSuspend flag, which releases workers that are waiting after a
	 * stopped-on-error statement so they retry from the failed index.
	 */
	public void resumeConvert() {
		m_status = RunStatus.RUNNING;
		for (ConversionWorkerThread thread : m_workerThreadList) {
			if (thread.isSuspend())
				thread.doResume();
		}
	}
    
    /**
     * Get the next conversion plan
     * @param step 200 for application tables data conversion, 300 for dictionary CLOBs
     * @return the next conversion plan for the table data conversion
     */
    private TableConversionPlan getNextConversionPlan(int step) {
		if (step == APP_CONVERT_STEP) {
			return m_conversion.getNextAppConversionPlan();
		} else {
			return m_conversion.getNextSystemConversionPlan();
		}
	}

    /**
     * Convenience overload for events that carry no error model.
     */
    private void notifyConversionEvent(TableConversionPlan plan, EventType type, int step) {
		notifyConversionEvent(plan, null, type, step);
	}

	/**
	 * Refresh the view through the sending event mechanism
	 */
	private void notifyConversionEvent(TableConversionPlan plan, SQLDetailModel errorModel,
			EventType type, int step) {
		// An ERROR event marks the plan as FINISHED_WITH_ERROR before listeners see it; a FINISH
		// event first lets the plan compute its own final status.
		if (type == EventType.ERROR) {
			plan.setRunStatus(RunStatus.FINISHED_WITH_ERROR);
		} else if (type == EventType.FINISH) {
			plan.computePlanStatus();
		}
		ConversionEvent event = new ConversionEvent(this, type);
		event.setTableConversionPlan(plan);
		event.setErrorSQLModel(errorModel);
        event.setConversionStep(step);
		m_conversion.notifyConversionEvent(event);
	}

	/**
	 * Returns true when no workers exist yet, or when any worker is in NOT_START, SUSPEND,
	 * SUSPEND_WITH_ERROR or ABORTED. Returns false only when every worker is in some other state.
	 */
	public boolean enableCreateDiag() {
		if (m_workerThreadList == null)
			return true;

		for (ConversionWorkerThread thread : m_workerThreadList) {
			RunStatus tRunStatus = thread.m_tRunStatus;
			switch (tRunStatus) {
			case NOT_START:
			case SUSPEND:
			case SUSPEND_WITH_ERROR:
			case ABORTED:
				return true;
			}
		}
		return false;
	}

    /*
     * The inner worker thread which is created to execute the table sql
     */
    class ConversionWorkerThread extends Thread {

		// the sleeping time(milliseconds) used for waiting the convert task
		private static final int SLEEPTIME = 1000;

		// the id number for the thread
		private int m_threadId;

		// the error conversion plan captured at the conversion
		private TableConversionPlan m_errorPlan = null;

		// the flag for the suspend conversion after the sql error
		private boolean m_isSuspend;

		// the error index for the sql list in the plan
		private int m_errorIndexInPlan = 0;

		// the flag for the failed thread
		private boolean m_isFailed = false;

		// the flag for the parallel conversion worker
		private boolean m_isParallelWorker;

		// the step number to mark the different execution task
		private int m_step;

		/**
		 * Session id and serial read from v$session in initSessionInfo; copied onto each plan the
		 * thread processes.
		 */
		private BigDecimal m_sessionId;

		private BigDecimal m_sessionSerial;

		/**
		 * Shadows the pool's logger inside the thread class.
		 */
		private DMULogger m_logger = DMULogger.getLogger(ConversionWorkerThread.class.getName());

		// the elapsed time for the thread
		private long m_elapsedTime = 0;

		/**
		 * True while this session has _oracle_script set to TRUE, so executeConversionSQL issues
		 * an ALTER SESSION only when the required value changes.
		 */
		private boolean m_isSetOracleScript = false;

		/**
		 * Per-thread status, read by enableCreateDiag.
		 */
		private RunStatus m_tRunStatus = RunStatus.RUNNING;

		/**
		 * Current plan. It survives between calls to convertConvertibleTables, so a plan
		 * interrupted by a status change is resumed instead of a new one being fetched. Statements
		 * already FINISHED are skipped on resumption.
		 */
		TableConversionPlan plan = null;

		/**
		 * Creates a non-parallel worker.
		 */
		public ConversionWorkerThread(int step, int index) {
			this(step, index, false);
		}

		public ConversionWorkerThread(int step, int index,
				boolean isParallelWorker) {
			this.m_threadId = index;
			this.m_step = step;
			this.m_isParallelWorker = isParallelWorker;
            // Thread name is "V" plus the zero-padded id, for example V007 for id 7.
            setName(String.format("V%03d", Integer.valueOf(index)));
			
		}
			
    	/**
    	 * Does nothing when the project is disconnected. Otherwise it reads this session's SID and
    	 * SERIAL# (result keys are prefixed with row index 0), sets the listed session trace
    	 * events, and labels the session "Converting Thread n" through DBMS_APPLICATION_INFO. It
    	 * is called at thread start and again after a crashed connection, so the new session gets
    	 * the same settings.
    	 */
    	private void initSessionInfo() throws SQLException {
			if (!m_project.isConnected())
				return;

			Map sessionInfoMap = SQLUtil.getInstance().executeReturnHashMap(
					m_connectionInfo,
					m_threadId,
					"select s.sid, s.SERIAL# from v$session s where s.sid = (SELECT USERENV('SID') FROM DUAL)");
			m_sessionId = (BigDecimal) sessionInfoMap.get("0.SID");
			m_sessionSerial = (BigDecimal) sessionInfoMap.get("0.SERIAL#");

			// Turn on Trace events
			SQLUtil.getInstance().execute(m_connectionInfo, m_threadId,
					"ALTER SESSION SET EVENTS '22838 TRACE NAME CONTEXT LEVEL 1, FOREVER'");
			SQLUtil.getInstance().execute(m_connectionInfo, m_threadId,
					"ALTER SESSION SET EVENTS '14533 TRACE NAME CONTEXT LEVEL 1, FOREVER'");
			SQLUtil.getInstance().execute(m_connectionInfo, m_threadId,
					"ALTER SESSION SET EVENTS '14535 TRACE NAME CONTEXT LEVEL 1, FOREVER'");
			SQLUtil.getInstance().execute(m_connectionInfo, m_threadId,
					"ALTER SESSION SET EVENTS '10851 TRACE NAME CONTEXT LEVEL 1, FOREVER'");
			SQLUtil.getInstance().commit(m_connectionInfo, m_threadId);

			// Labeling the sessions
			String setModule = String
					.format("{ call DBMS_APPLICATION_INFO.SET_MODULE(module_name => '%s', action_name => '%s') }",
							"Converting Thread " + m_threadId, "Converting");

			SQLUtil.getInstance().execute(m_connectionInfo, m_threadId, setModule);
			SQLUtil.getInstance().commit(m_connectionInfo, m_threadId);

			if (!m_isSkipUnusableIndex) {
				SQLUtil.getInstance().execute(m_connectionInfo, m_threadId,
						"ALTER SESSION SET SKIP_UNUSABLE_INDEXES=TRUE");
				SQLUtil.getInstance().commit(m_connectionInfo, m_threadId);
			}
		}


		/**
		 * Clears the flag that holds the thread in its wait loops after an error.
		 */
		public void doResume() {
			m_isSuspend = false;
		}
		
		private boolean isSuspend() {
			return m_isSuspend;
		}
			
		/**
		 * State machine driven by the shared m_status. RUNNING processes plans, SUSPEND polls once
		 * a second until the status changes or the project disconnects, and ABORTED resets session
		 * events and exits. Any SQLException not handled inside reaches the outer catch and is
		 * recorded in the pool.
		 */
		public void run() {
			try {
				initSessionInfo();
                RunStatus returnStatus;
				
				do {
					// Reset at the start of every pass; the branches below overwrite it.
					m_tRunStatus = RunStatus.RUNNING;
					if (m_status == RunStatus.RUNNING) {
						returnStatus = RunStatus.RUNNING;
						
                        long startTime = System.currentTimeMillis();
						try {
							returnStatus = convertConvertibleTables();
							m_tRunStatus = returnStatus;
						} catch (SQLException e) {
	                        // Recovers only when the main connection is still available and the
	                        // error is a crashed connection. If stop-at-exception is configured,
	                        // it first waits while the thread is suspended, then rebuilds the
	                        // session. The error plan and index saved by convertConvertibleTables
	                        // are picked up on the next pass. Any other error ends the thread.
	                        if (DUMAContext.getContext().isMainConnectionAvailable() && SQLUtil.getInstance().isConnectionCrashed(e)) {
	                            // wait while the thread is suspended after the error
	                            if (DiagnosticTraceConfig.getInstance().isStopAtException()) {
	                                while (m_isSuspend && m_project.isConnected()) {
	                                    sleeping();
	                                }
	                            }
	                            initSessionInfo();
	                        } else {
	                            throw e;
	                        }
	                    }
                        // Adds the wall time of this running pass, including any wait inside the
                        // crash recovery above.
                        m_elapsedTime += System.currentTimeMillis() - startTime;
						
						// FINISHED means no plan was left to fetch; the session events are reset
						// and the thread ends.
						if (RunStatus.FINISHED == returnStatus) {
							SQLUtil.getInstance().execute(m_connectionInfo, m_threadId,
									"ALTER SESSION SET EVENTS '10851 TRACE NAME CONTEXT LEVEL 1, FOREVER'");
							SQLUtil.getInstance().execute(m_connectionInfo, m_threadId,
									"ALTER SESSION SET EVENTS '14533 TRACE NAME CONTEXT OFF'");
							return;
						}
						
						// After a stop-at-exception error, waits until resumeConvert clears
						// m_isSuspend, the project disconnects, or the pool is aborted. The loop
						// then retries the saved plan from the failed statement.
						if (RunStatus.SUSPEND_WITH_ERROR == returnStatus) {
							while (m_isSuspend && m_project.isConnected() && RunStatus.ABORTED != m_status) {
								sleeping();
							}
						}
					} else if (m_status == RunStatus.SUSPEND) {
						m_tRunStatus = RunStatus.SUSPEND;
						
						while (m_status == RunStatus.SUSPEND && m_project.isConnected()) {
							sleeping();
						}
								
						// A disconnect during suspension ends the thread without resetting session
						// events.
						if (!m_project.isConnected()) {
                            m_logger.logMessage(Level.INFO, "DMU-45039");
							return;
						}
								
					} else if (m_status == RunStatus.ABORTED) {
						m_tRunStatus = RunStatus.ABORTED;
						
						SQLUtil.getInstance().execute(m_connectionInfo, m_threadId,
								"ALTER SESSION SET EVENTS '10851 TRACE NAME CONTEXT LEVEL 1, FOREVER'");
						SQLUtil.getInstance().execute(m_connectionInfo, m_threadId,
								"ALTER SESSION SET EVENTS '14533 TRACE NAME CONTEXT OFF'");
						return;
					}
				} while (true);
			} catch (SQLException e) {
				// Records the failure for isFailed and enableCreateDiag. The first exception
				// across all workers is kept, and later ones are chained onto it.
				m_tRunStatus = RunStatus.FINISHED_WITH_ERROR;
				this.m_isFailed = true;
                if (ConversionWorkerPool.this.m_sqlException == null) {
                    ConversionWorkerPool.this.m_sqlException = e;
                } else {
                    ConversionWorkerPool.this.m_sqlException.setNextException(e);
                }
			} finally {
				// Logged on both success and failure, naming the step and the accumulated elapsed
				// time.
				String messageId = (m_isFailed) ? "DMU-45002" : "DMU-45001";
				String tips = (m_step == APP_CONVERT_STEP) ? ((m_isParallelWorker) ? "PARALLEL EXECUTION ENABLE " : "")
						+ "application tables"
						: "dictionary CLOBs";
				m_logger.logMessage(Level.INFO, messageId, tips, Timer.formatTime(m_elapsedTime));
			}
		}

    	/**
    	 * Sleeps one second. An interrupt is logged and swallowed, so the calling wait loop simply
    	 * polls again.
    	 */
    	private void sleeping() {
			try {
				sleep(ConversionWorkerThread.SLEEPTIME);
			} catch (InterruptedException e) {
                m_logger.logException(Level.SEVERE, e);
			}
    	}

    	/**
    	 * Executing new plan for conversion
    	 */
    	private RunStatus convertConvertibleTables() throws SQLException {
    		// Returning RUNNING hands control back to run(), which re-reads m_status and branches
    		// on it.
    		if (m_status != RunStatus.RUNNING) {
    			return RunStatus.RUNNING;
    		}
    		int index = 0;
    		// Resumes the saved error plan at its failed index when one exists. Otherwise it keeps
    		// the current plan or fetches the next one for this step.
    		if (m_errorPlan == null) {
    			if (plan == null)
    				plan = getNextConversionPlan(m_step);  
            } else {
    			plan = m_errorPlan;
    			index = m_errorIndexInPlan;
    			m_errorIndexInPlan = 0;
    			m_errorPlan = null;
    		}
    		
    		//No plan for execution
    		if (plan == null) {
    			return RunStatus.FINISHED;
    		}
    		
    		// Walks the plan chain through getNextPlan until it ends or a statement stops the
    		// thread.
    		while (plan != null) {
    			if (m_status != RunStatus.RUNNING)
    				return RunStatus.RUNNING;

    			//Set the conversion session info
    	        plan.setSessionId(m_sessionId);
    	        plan.setSessionSerial(m_sessionSerial);
    			plan.setRunStatus(RunStatus.RUNNING);
    			// A fresh start (index 0) sets progress to 1 percent, sends START and writes
    			// convert_start with status 1 to system.dum$tables.
    			if (index == 0) {
    				plan.setPercent(1);
                    //update the GUI
                    notifyConversionEvent(plan, EventType.START, m_step);
                    updatePlanConversionTime(plan, true);
                } else if (m_errorPlan != null) {
                    // just re-run the retry option one
                    notifyConversionEvent(plan, EventType.START, m_step);
                }

                // enable trace for the given table
				Table table = plan.getTable();
                table.getProject().getDatabase().setTraceEventEnabled(table.getUser().getName(),
                        table.getName(), m_threadId, true);

				List<SQLDetailModel> sqlDetailList = plan.getSQLDetailList();
				int length = sqlDetailList.size();
    			
    			// Starts from the saved error index when resuming, otherwise from 0.
    			for (; index < length; index++) {
    				if (!m_project.isConnected()) {
    					return RunStatus.ABORTED;
    				}
    				SQLDetailModel sqlDetailModel = sqlDetailList.get(index);
    				SQLStatus sqlStatus = sqlDetailModel.getStatus();
                    // Statements already FINISHED are skipped, so a re-run plan executes only the
                    // remaining ones.
                    if (sqlStatus != SQLStatus.FINISHED) {
                        // Run the sql if the sql status is not finished.
                        if (ActionOption.SKIP.equals(sqlDetailModel.getActionOption())) {
                            // set the flag to true for the skipped sql statement
                            updateConversionSQLStatement(sqlDetailModel, plan,
                                    true, false);
                            plan.setStep(index);
                        } else {
                            // set the sql model started
                            sqlDetailModel.start();

                            // Re-checks the status after marking the model started, so a suspend
                            // or abort requested meanwhile stops before execution.
                            if (m_status != RunStatus.RUNNING) {
                                return RunStatus.RUNNING;
                            }
                            
                            try {
                                // FINISHED_WITHOUT_INFO statements are not executed again; they
                                // are only marked successful in system.dum$sqltext.
                                if (sqlStatus != SQLStatus.FINISHED_WITHOUT_INFO) {
                                    executeConversionSQL(m_step, sqlDetailModel, plan);
                                } else {
                                    updateConversionSQLStatement(sqlDetailModel,
                                            plan, true, true);
                                }
                                sqlDetailModel.finish();
                                plan.setStep(index);
                                //update the GUI
                                notifyConversionEvent(plan, EventType.ONGOING, m_step);
                                // sqlStatus was read before this attempt, so FINISHED_WITH_ERROR
                                // here means the attempt was a retry that has now succeeded.
                                if (sqlStatus == SQLStatus.FINISHED_WITH_ERROR) {
                                    //update the GUI if the retry sql run successfully
                                    notifyConversionEvent(plan,
                                            sqlDetailModel,
                                            EventType.RETRY_SUCCESS, m_step);
                                }
                            } catch (SQLException e) {
                                SQLException sqle = e;
                                // Error 22839 triggers one retry of the statement inside a PL/SQL
                                // block that sets a session event first. If the retry succeeds,
                                // the normal success path runs and the loop moves to the next
                                // statement; otherwise the retry's exception replaces the original
                                // one.
                                if (sqle.getErrorCode() == 22839) {
                                    // try to retry the hidden column update
                                    SQLException retry = retryUpdateHiddenColumn4Clob(m_step, sqlDetailModel, plan);
                                    if (retry == null) {
                                        sqlDetailModel.finish();
                                        plan.setStep(index);
                                        //update the GUI
                                        notifyConversionEvent(plan, EventType.ONGOING, m_step);
                                        if (sqlStatus == SQLStatus.FINISHED_WITH_ERROR) {
                                            //update the GUI if the retry sql run successfully
                                            notifyConversionEvent(plan,
                                                    sqlDetailModel,
                                                    EventType.RETRY_SUCCESS, m_step);
                                        }
                                        continue;
                                    }

                                    sqle = retry;
                                }
                                // set the error information to the model
                                setModelErrorStatus(sqlDetailModel, sqle);

                                // A crashed connection saves the plan and index for resumption,
                                // marks the plan SUSPEND_WITH_ERROR and rethrows, so run() can
                                // rebuild the session and retry.
                                if (SQLUtil.getInstance().isConnectionCrashed(sqle)) {
                                    // update the GUI
                                    notifyConversionEvent(plan, sqlDetailModel, EventType.ERROR, m_step);
                                    m_errorPlan = plan;
                                    m_errorIndexInPlan = index;
                                    m_isSuspend = true;
                                    plan.setRunStatus(RunStatus.SUSPEND_WITH_ERROR);
                                    throw sqle;
                                }

                                // Records the error code, action and message in
                                // system.dum$sqltext.
                                updateConversionSQLStatement(sqlDetailModel, plan, false, false);
                                // With stop-at-exception configured and a message that lacks
                                // ORA-01553, the plan halts at this statement and the thread waits
                                // for resume. A null message, ORA-01553, or stop-at-exception
                                // being off lets the loop continue with the next statement.
                                if (sqle.getMessage() != null && sqle.getMessage().indexOf("ORA-01553") < 0
                                        && DiagnosticTraceConfig.getInstance().isStopAtException()) {
                                    notifyConversionEvent(plan, sqlDetailModel, EventType.ERROR, m_step);
                                    m_errorPlan = plan;
                                    m_errorIndexInPlan = index;
                                    m_isSuspend = true;
                                    break;
                                }
                            }
    					}
    				}
    			}
    			
    			// Reached only when no statement stopped the loop. Progress then depends on the
    			// statement count: 0 statements gives setPercent(100), 1 gives setStep(0), and n
    			// statements gives setPercent(n).
    			if (index == length) {
                    if (index == 0) {
                        plan.setPercent(100);
                    } else if (index == 1) {
                        plan.setStep(0);
                    } else {
                        plan.setPercent(length);
                    }

                    // FINISH makes the plan compute its status first, so updatePlanConversionTime
                    // writes the matching convert_status; the SQL cache is cleared afterwards.
                    notifyConversionEvent(plan, EventType.FINISH, m_step);
    			    updatePlanConversionTime(plan, false);
        			plan.clearSQLCache();
    			}
    			// After a stop-at-exception break the chain is abandoned here, which makes the
    			// method return SUSPEND_WITH_ERROR.
    			plan = (m_errorPlan == null) ? plan.getNextPlan() : null;
    			index = 0;

                // disable trace for the given table
                table.getProject().getDatabase().setTraceEventEnabled(table.getUser().getName(), 
                        table.getName(), m_threadId, false);
    		}
    		// SUSPEND_WITH_ERROR makes run() wait for resume; RUNNING makes it loop and fetch the
    		// next plan.
    		return (m_isSuspend) ? RunStatus.SUSPEND_WITH_ERROR : RunStatus.RUNNING;
    	}

    	/**
    	 * Executing the pl/sql to retry the update sql before the update sql
    	 * to enable hidden column update
    	 */
    	private SQLException retryUpdateHiddenColumn4Clob(int step,
    			SQLDetailModel sqlDetailModel,
    			TableConversionPlan plan) {
    		// Wraps the statement in an anonymous block that first executes the 22839 event ALTER
    		// SESSION. The model's SQL is permanently replaced by this block, so later retries run
    		// the wrapped text. Execution uses the thread's m_step rather than the step argument.
    		// Returns null on success or the exception on failure, and never throws.
    		StringBuilder sql = new StringBuilder("begin \n");	
    		sql.append("execute immediate 'ALTER SESSION SET EVENTS ''22838 TRACE NAME CONTEXT LEVEL 1, FOREVER''';").append("\n");
    		sql.append(sqlDetailModel.getSql()).append(";\n");
    		sql.append("end;\n");
    		sqlDetailModel.setSql(sql.toString());
    		try {
    			executeConversionSQL(m_step, sqlDetailModel, plan);
    		} catch (SQLException e) {
    			return e;
    		}
    		return null;
    	}

    	/**
    	 * Set the error information to the model
    	 */
    	private void setModelErrorStatus(SQLDetailModel sqlDetailModel, SQLException e) {
    		// Stores the code and message. RETRY is set only for a non-null message without
    		// ORA-01553; otherwise the action option is left unchanged.
    		String errorMessage = e.getMessage();
    		sqlDetailModel.setErrorStatus(e.getErrorCode(), errorMessage);
    		if (errorMessage != null && errorMessage.indexOf("ORA-01553") < 0)
    			sqlDetailModel.setActionOption(ActionOption.RETRY);
    	}

        /**
         * This public method is called by worker to execute the converted sql
         * statements
         */
        public void executeConversionSQL(int step, SQLDetailModel sqlDetailModel, TableConversionPlan plan)
        throws SQLException {
            // Update the status during execution
            BigDecimal objectId = sqlDetailModel.getObjectId();
            // The object id is chosen in order: the model's own id, then the table's old object
            // id, then the table's object id, with 0 if all are null.
            if (objectId == null) {
                objectId = plan.getTable().getOldObjId();
            }
            if (objectId == null) {
                objectId = (plan == null) ? new BigDecimal(0)
                        : plan.getTable().getObjID();
            }
            // Parameter order matches the placeholders: the thread id as run_number, then step,
            // obj# and order#. A null order becomes 0.
            List<Object> params = new ArrayList<Object>(4);
            params.add(Integer.valueOf(m_threadId));
            params.add(Integer.valueOf(step));
            params.add((objectId != null) ? objectId : new BigDecimal(0));
            params.add(Integer.valueOf(sqlDetailModel.getSqlOrder() == null ? 0 : sqlDetailModel.getSqlOrder().intValue()));

            String updateStartTime = "UPDATE system.dum$sqltext SET time_start = SYS_EXTRACT_UTC(systimestamp), run_number= ? "
                    + "WHERE step#= ? AND obj#= ? AND order#= ? ";

            try {
                long timeStart = System.currentTimeMillis();
                //update the sql start time
                SQLUtil.getInstance().execute(m_connectionInfo, m_threadId, updateStartTime, params);
                // The start time is committed before the statement runs, so it stays recorded even
                // if the statement fails and is rolled back.
                SQLUtil.getInstance().commit(m_connectionInfo, m_threadId);

                // On a PDB, _oracle_script is set TRUE when the model or its table is
                // Oracle-supplied and the flag is not yet set, and set FALSE when neither is
                // Oracle-supplied but the flag is set. Every other combination leaves the session
                // unchanged.
                if (ConversionWorkerPool.m_isPDB) {
                    // if System table is handled, set _oracle_script = true
                    if (!(sqlDetailModel.isOracleSupplied() || plan.getTable().isOracleSupplied()) || m_isSetOracleScript) {
                        if (sqlDetailModel.isOracleSupplied() || plan.getTable().isOracleSupplied() || !m_isSetOracleScript) {
                            // do nothing
                        } else {
                            SQLUtil.getInstance().execute(m_connectionInfo, m_threadId,
                                    "alter session set \"_oracle_script\"=FALSE");
                            m_isSetOracleScript = false;
                        }
                    } else {
                        SQLUtil.getInstance().execute(m_connectionInfo, m_threadId,
                                "alter session set \"_oracle_script\"=TRUE");
                        m_isSetOracleScript = true;
                    }
                }
                long startScriptTime = System.currentTimeMillis();

                // execute sql statement
                SQLUtil.getInstance().execute(m_connectionInfo, m_threadId, sqlDetailModel.getSql());
                long endScriptTime = System.currentTimeMillis();

                // update the sql end time and the sql code
                params.remove(0);

                String updateSQL = "UPDATE system.dum$sqltext SET time_end=SYS_EXTRACT_UTC(systimestamp), sqlcode=0 WHERE step# = ? "
                        + "AND obj#= ? AND order# = ?";
                SQLUtil.getInstance().execute(m_connectionInfo, m_threadId, updateSQL, params);
                SQLUtil.getInstance().commit(m_connectionInfo, m_threadId);
                long timeEnd = System.currentTimeMillis();
                // Logs the duration of the start update, of the statement itself and of the end
                // update.
                SQLLogUtil.getInstance().logMessage(Level.FINEST, "DMU-45015",
                        updateStartTime, Timer.formatTime(startScriptTime - timeStart), sqlDetailModel.getSql(),
                        Timer.formatTime(endScriptTime - startScriptTime),
                        updateSQL, Timer.formatTime(timeEnd - endScriptTime));
            } catch (SQLException e) {
                // Only ACTION_UPDATE statements are rolled back before the exception is rethrown.
                if (sqlDetailModel.getActionType() == ActionType.ACTION_UPDATE) {
                    SQLUtil.getInstance().rollback(m_connectionInfo, m_threadId);
                }
                throw e;
            }
        }

        public long getElapsedTime() {
			return m_elapsedTime;
		}

        /**
         * On start, sets convert_start and convert_status 1 by obj#. On finish, writes status 2
         * for FINISHED, 3 for FINISHED_WITH_ERROR and 1 otherwise, keyed by old_obj# for
         * copy-method plans and by obj# for the others. A crashed connection is rethrown; any
         * other failure is rolled back and ignored.
         */
        protected void updatePlanConversionTime(TableConversionPlan plan, boolean isStarted) throws SQLException {
        	//Update the table status no matter if the table conversion is successfully or not
            List<Object> params = new ArrayList<Object>(2);
            if (!isStarted) {
                if (RunStatus.FINISHED.equals(plan.getRunStatus())) {
                    params.add(BigDecimal.valueOf(2));
                } else if (RunStatus.FINISHED_WITH_ERROR.equals(plan.getRunStatus())) {
                    params.add(BigDecimal.valueOf(3));
                } else {
                    params.add(BigDecimal.valueOf(1));
                }
            }
            params.add(plan.getTable().getObjID());
            String updateSQL = (isStarted) ? "UPDATE system.dum$tables SET convert_start = SYS_EXTRACT_UTC(systimestamp), "
                    + "convert_status = 1 WHERE obj#=?"
                    : (plan.isCopyMethod()) ? "UPDATE system.dum$tables SET convert_end = SYS_EXTRACT_UTC(systimestamp), convert_status = ? WHERE old_obj#=?" : "UPDATE system.dum$tables SET convert_end = SYS_EXTRACT_UTC(systimestamp), convert_status = ? WHERE obj#=?";

            try {
                SQLUtil.getInstance().execute(m_connectionInfo, m_threadId, updateSQL, params);
            	SQLUtil.getInstance().commit(m_connectionInfo, m_threadId);
            } catch (SQLException e) {
            	if (SQLUtil.getInstance().isConnectionCrashed(e)) {
            		throw e;
            	}
                try {
    				SQLUtil.getInstance().rollback(m_connectionInfo, m_threadId);
    			} catch (SQLException e1) {
    			}
            }
        }
        
        /**
         * Update the system.dum$sqltext table before or after running the sql
         * depending on if the sql is run successfully or not
         * success indicates if the sql is run successfully or not
         */
        public void updateConversionSQLStatement(SQLDetailModel sqlDetailModel,
                TableConversionPlan plan, boolean isSkipped, boolean success) {
            // Parameters must follow the chosen statement's placeholders. An error writes sqlcode,
            // action, message, step, obj#, order#; a skip writes action, step, obj#, order#; a
            // success writes step, obj#, order#. Failures are rolled back and ignored, so this
            // method never throws.
            List<Object> params = new ArrayList<Object>(6);
            String updateStatusSQL = (success) ? "UPDATE system.dum$sqltext SET time_end=SYS_EXTRACT_UTC(systimestamp), sqlcode=0 WHERE step# = ? "
                    + "AND obj#= ? AND order# = ?"
                    : (isSkipped) ? "UPDATE system.dum$sqltext SET action_on_error=? WHERE step#= ? AND obj#= ? AND order#= ?"
                    : "UPDATE system.dum$sqltext SET sqlcode=?, action_on_error=?, sqlmessage= ? WHERE step#= ? AND obj#= ? AND order#= ?";

            if (!success) {
                if (!isSkipped) {
                    int code = sqlDetailModel.getErrorCode();
                    // An error code of 0 is stored as 1, so sqlcode stays non-zero for a failed
                    // statement.
                    if (code != 0) {
                        params.add(Integer.valueOf(code));
                    } else {
                        params.add(Integer.valueOf(1));
                    }
                }
                // The action option is stored by its enum ordinal, so the order of ActionOption
                // constants matters to the stored value.
                params.add(Integer.valueOf(sqlDetailModel.getActionOption().ordinal()));
                
                if (!isSkipped) {
                    String message = sqlDetailModel.getErrorMessage();
                    // Messages longer than 4000 characters are cut to their first 3999; for
                    // example, a 5000-character message keeps characters 0 through 3998.
                    if (message.length() <= 4000)
                        params.add(message);
                    else {
                        params.add(message.substring(0, 3999));
                    }
                }
            }
            params.add(Integer.valueOf(m_step));
            // Same object-id fallback as in executeConversionSQL: model, then old object id, then
            // object id, then 0.
            BigDecimal objectID = sqlDetailModel.getObjectId();
            if (objectID == null) {
                objectID = plan.getTable().getOldObjId();
            }
            if (objectID == null) {
                objectID = (plan == null) ? new BigDecimal(0) : plan.getTable().getObjID();
            }
            params.add(objectID);
            params.add(sqlDetailModel.getSqlOrder());

            try {
                SQLUtil.getInstance().execute(m_connectionInfo, m_threadId, updateStatusSQL, params);
                SQLUtil.getInstance().commit(m_connectionInfo, m_threadId);
            } catch (SQLException e) {
                try {
                    SQLUtil.getInstance().rollback(m_connectionInfo, m_threadId);
                } catch (SQLException e1) {
                }
            }
        }

        /**
         * Getter of the flag indicating if the execution
         * has the error
         * @return true for the case that the thread has the exception
         */
        public boolean isFailed() {
			// Set only when run() ends through its SQLException handler.
			return m_isFailed;
		}
	}
}
