/*
 * Plans how tables are cut into scan chunks for a pool of worker threads. startCalculate reads
 * size, conversion method and logging levels from system.dum$tables, and calculateTablePlan stores
 * size and logging level on each TableScanPlan while summing the total size that getSplitThreshold
 * divides. When there is more than one worker, executeSplit sorts the plans and has
 * DBMS_DUMA_SYS.SPLIT_TABLES fill system.dum$table_chunks with rowid ranges. It reads those rows
 * back, turns them into chunks through generateChunk and wakes threads blocked in waitUntilFinish.
 * Workers take plans one at a time from getNextPlan, and observers get progress where the
 * calculate step fills 0–49 percent and the split step fills 50–99.
 */
package oracle.duma.data.scan;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.ResourceBundle;
import java.util.Set;

import oracle.duma.data.common.User;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.properties.CellLogLevel;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.scan.plan.TableScanPlan;
import oracle.duma.gui.scan.plan.TableScanPlanChunk;
import oracle.duma.util.DMULogger;
import oracle.duma.util.IObservable;
import oracle.duma.util.IObserver;
import oracle.duma.util.LogUtil;
import oracle.duma.util.ProgressEvent;
import oracle.sql.ROWID;

public class TableSplitWorker extends IObservable implements IObserver {
	private static ResourceBundle s_bundle = ResourceBundle
			.getBundle(ScanTranslations.class.getName());
	/**
	 * Plans are shared by all methods. executeSplit sorts this list in place, and getNextPlan
	 * hands its entries out by position.
	 */
	private List<TableScanPlan> m_planList;
	/** Number of workers */
	private int WORKERS_NUM = 4;
	/** The dictionary's JDBC connection information */
	private ConnectionInfo m_connInfo;
	/** Next table's index */
	private int m_nextPlanIndex;
	/** get-then-increase The table's index lock */
	private Object m_planLock;
	/** The total size of all tables */
	private long m_totalTableSize;
	/** Flag of sub-thread on whether split has been finished */
	private volatile boolean m_isFinished = false;
	/**
	 * Caps how many ids are inlined into a SQL text or procedure argument. At or above it, the
	 * code falls back to querying or splitting without an id filter.
	 */
	private static final int SQL_LENGTH_LIMIT = 1000;

	// The following are used to deal with process bar.
	// Currently, it contains two steps: calculate, split
	// each step contains all tables.
	protected static final int CALCULATE_STEP = 0;
	protected static final int SPLIT_STEP = 1;
	/**
	 * Tells notifyProgress and update which half of the progress range to report in.
	 */
	private int m_step;
	/** Represents the number of tables which have been done initialization. */
	private volatile int m_finishPlanCount = 0;
	/**
	 * Used for optimizing performance, minimizing the call to DBMS_DUMA_SYS.SPLIT_TABLES
	 * procedure.
	 */
	private Set<BigDecimal> m_usrSet = new HashSet<BigDecimal>();
	/**
	 * Holds object ids of tables over the threshold whose owner also has tables at or below it.
	 * These are sent to the split procedure one by one rather than by owner.
	 */
	private Set<BigDecimal> m_overThresholdTableSet = new HashSet<BigDecimal>();
	/** Indicate whether the scan runs before conversion */
	private boolean isScanBeforeConversion = false;
	private DMULogger m_logger = LogUtil.getInstance().getLogger(TableSplitWorker.class.getName());

	public TableSplitWorker(ConnectionInfo connInfo, List<TableScanPlan> planList,
			int workerNumber) {
		m_connInfo = connInfo;
		m_planList = planList;
		WORKERS_NUM = workerNumber;
		m_planLock = new Object();
	}

	public TableSplitWorker(ConnectionInfo connInfo, TableScanPlan plan,
			int workerNumber, boolean forceSingleWorker) {
		m_connInfo = connInfo;
		m_planList = new ArrayList<TableScanPlan>(1);
		m_planList.add(plan);
		// With forceSingleWorker, the worker count becomes 1 regardless of workerNumber.
		WORKERS_NUM = forceSingleWorker ? 1 : workerNumber;
		m_planLock = new Object();
	}

	/**
	 * This method will sum up all tables' sizes, in order to
	 * calculate split threshold per worker.
	 * 
	 * @param isAll flag of whether it will be all tables for scan
	 * @param selectedUserIds user_id list of selected tables' user, it does not make sense when <code>isAll</code> is true.
	 * @param selectedTableIds table_id list of selected tables, it does not make sense when <code>isAll</code> is true.
	 * @param isExcluded flag of whether above two list are excluded, when it's true, all tables except above will be picked up
	 */
    public void startCalculate(boolean isAll, Set<BigDecimal> selectedUserIds, Set<BigDecimal> selectedTableIds, boolean isExcluded) {
		StringBuilder sb = new StringBuilder();
		// An all-tables scan reads every row of system.dum$tables. Rows for tables with no plan
		// are simply never looked up.
		if (isAll) {
			sb.append("select st.obj#, st.used_size, st.convert_method, st.required_logging, ")
			  .append("st.available_logging from system.dum$tables st");
		} else {
			// Inlines the ids only while their combined count stays under the limit. Otherwise the
			// else branch below reads every row, as for isAll.
			if (selectedUserIds.size() + selectedTableIds.size() < SQL_LENGTH_LIMIT) {
				sb.append("select st.obj#, st.used_size, st.convert_method, st.required_logging, ")
				  .append("st.available_logging from system.dum$tables st");
				// Tracks which filters were written: 1 means users only, 2 means tables only, 3
				// means both. This decides the joiner and whether the parenthesis opened after AND
				// must be closed.
				int cnt = 0;
				if (selectedUserIds.size() > 0) {
					cnt++;
					sb.append(", sys.obj$ o").append(" WHERE st.obj# = o.obj#")
				      .append("   AND (o.OWNER# ");
					if (isExcluded)
						sb.append("not");
					sb.append(" in (");
					for (BigDecimal usrID : selectedUserIds) {
						// Ids are written through intValue, so any fractional part is dropped.
						// Example: users {5}, tables {7}, not excluded gives "... WHERE st.obj# =
						// o.obj# AND (o.OWNER# in (5) OR st.obj# in (7))".
						sb.append(usrID.intValue()).append(",");
					}
					// Drops the trailing comma left by the loop.
					sb.deleteCharAt(sb.length() - 1);
					sb.append(")");
				}
				if (selectedTableIds.size() > 0) {
					if (cnt == 1)
						sb.append(" OR st.obj# ");
					else if (cnt == 0) {
						sb.append(" WHERE st.obj# ");
					}
					if (isExcluded)
						sb.append("not");
					sb.append(" in (");
					cnt += 2;
					for (BigDecimal objID : selectedTableIds) {
						sb.append(objID.intValue()).append(",");
					}
					sb.deleteCharAt(sb.length() - 1);
					sb.append(")");
				}
				// close the parentheses
				if (cnt == 1 || cnt == 3)
					sb.append(")");
			} else {
				// all use query
				sb.append("select st.obj#, st.used_size, st.convert_method, st.required_logging, ")
				  .append("st.available_logging from system.dum$tables st");
			}
		}

		Map<BigDecimal, Long> objIDtoSize = new Hashtable<BigDecimal, Long>();
		Map<BigDecimal, ConversionMethod> objIDtoConversionMethod = new HashMap<BigDecimal, ConversionMethod>();
		Map<BigDecimal, CellLogLevel> objIDToRequiredLoggingLevel = new HashMap<BigDecimal, CellLogLevel>();
		Map<BigDecimal, CellLogLevel> objIDToAvailableLoggingLevel = new HashMap<BigDecimal, CellLogLevel>();
		if (sb.length() > 0) {
			List<Map<String, Object>> tableInfos = null;
			try {
				tableInfos = SQLUtil.getInstance().executeReturnArrayList(
						m_connInfo, sb.toString());
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
			for (Map<String, Object> table : tableInfos) {
				BigDecimal objID = (BigDecimal) table.get("OBJ#");
				Object usedsize = table.get("USED_SIZE");
				// A null USED_SIZE counts as size 0.
				objIDtoSize.put(objID, usedsize != null ? ((BigDecimal) usedsize)
						.longValue() : 0);
				BigDecimal convertMethod = (BigDecimal) table.get("CONVERT_METHOD");
				if (convertMethod != null) {
					objIDtoConversionMethod.put(objID, ConversionMethod
							.getInstance(convertMethod));
				}
				BigDecimal requiredLogging = (BigDecimal) table.get("REQUIRED_LOGGING");
				// A null level maps to None. A value other than 1 or 2 leaves no entry, so a later
				// get for that table returns null.
				if (null == requiredLogging) {
					objIDToRequiredLoggingLevel.put(objID, CellLogLevel.None);
				} else {
					if (requiredLogging.intValue() == 1) {
						objIDToRequiredLoggingLevel.put(objID,
								CellLogLevel.Only_Exception_Cells);
					} else if (requiredLogging.intValue() == 2) {
						objIDToRequiredLoggingLevel.put(objID,
								CellLogLevel.All);
					}
				}
				BigDecimal availableLogging = (BigDecimal) table.get("AVAILABLE_LOGGING");
				if (null == availableLogging) {
					objIDToAvailableLoggingLevel.put(objID, CellLogLevel.None);
				} else {
					if (availableLogging.intValue() == 1) {
						objIDToAvailableLoggingLevel.put(objID,
								CellLogLevel.Only_Exception_Cells);
					} else if (availableLogging.intValue() == 2) {
						objIDToAvailableLoggingLevel.put(objID,
								CellLogLevel.All);
					}
				}
			}
			tableInfos.clear();
			tableInfos = null;
		}
		// Runs after the query so every plan can be matched to its row by object id. Plans with no
		// row get size 0.
		calculateTablePlan(objIDtoSize, objIDtoConversionMethod,
				objIDToRequiredLoggingLevel, objIDToAvailableLoggingLevel);
	}

	private void calculateTablePlan(Map<BigDecimal, Long> tables,
			Map<BigDecimal, ConversionMethod> objIDtoConversionMethod,
			Map<BigDecimal, CellLogLevel> objIDToRequiredLoggingLevel,
			Map<BigDecimal, CellLogLevel> objIDToAvailableLoggingLevel) {
		String process = s_bundle.getString("CALCULATE_TABLE_SPLIT_THRESHOLD");
		m_step = CALCULATE_STEP;
		// Sets each plan's size and adds it to the running total that getSplitThreshold divides.
		for (int i = 0; i < this.m_planList.size(); i++) {
			TableScanPlan plan = this.m_planList.get(i);
			BigDecimal objID = plan.getTable().getObjID();
			Long tableSize = tables.get(objID);
			plan.setTableSize(tableSize == null ? 0L : tableSize.longValue());
			m_totalTableSize += plan.getTableSize();
			if (plan.getTable().isSpecialDictinaryTable()) {
				// All values in special dictionary tables are logged.
				plan.setLoggingLevel(CellLogLevel.All);
			}
            // The level rule is chosen in order. ANYDATA/ANYDATASET tables get All. A plan not
            // scanning all columns gets the table's available level. A required level of All is
            // kept. Otherwise, for scans before conversion, an update-only-convertible method sets
            // a level unless the user customized it.
            if(plan.getTable().isAnydataORAnyDatasetTable()) {
                // ANYDATA/ANYDATASET tables log all values.
                plan.setLoggingLevel(CellLogLevel.All);
            }
            else 
            if(!plan.scanAllColumns()) {
                plan.setLoggingLevel(objIDToAvailableLoggingLevel.get(objID));
            }
            else
            if(objIDToRequiredLoggingLevel.get(objID) == CellLogLevel.All)
            {
                plan.setLoggingLevel(CellLogLevel.All);
            }
            else
            {
                boolean scanBeforeConversion = isScanBeforeConversion() || plan.getTable().getProject().isLogInfo4UpdateMethod();
                if(scanBeforeConversion)
                {
                    ConversionMethod method = objIDtoConversionMethod.get(objID);
                    if(method == ConversionMethod.UPDATE_ONLY_CONVERTIBLE && !plan.getMigrationProperties().isLogLevelCustomized())
                        plan.setLoggingLevel(CellLogLevel.getCellLogLevel(method));
                }
			}
			// Reports i*50/size percent. Example: 10 plans and i=4 gives 20.
			notifyProgress(i, process);
		}
	}

	/**
	 * Splits the tables above the threshold into whole users (all of whose
	 * tables are above the threshold) and individual tables.
	 * @param threshold table size threshold
	 * @throws SQLException if counting a user's tables fails
	 */
	private void prepareUserAndTableSet(long threshold) throws SQLException {
        Map<User, Set<BigDecimal>> userAndTableMap = new HashMap<User, Set<BigDecimal>>();
        Set<BigDecimal> tableIdSet = null;
        for(TableScanPlan plan : m_planList) {
            // Stops at the first plan at or below the threshold, so only the leading run of plans
            // is examined. executeSplit sorts the list before calling here.
            if (plan.getTableSize() > threshold) {
                User user = plan.getTable().getUser();
                tableIdSet = userAndTableMap.get(user);
                if (tableIdSet == null) {
                    tableIdSet = new HashSet<BigDecimal>();
                    userAndTableMap.put(user, tableIdSet);
                }
                tableIdSet.add(plan.getTable().getObjID());
            } else {
                break;
            }
        }
        for (User user : userAndTableMap.keySet()) {
            tableIdSet = userAndTableMap.get(user);
            // When the user object lists no owned objects, the owner's table count is read from
            // system.dum$tables joined to sys.obj$ instead.
            int ObjIdCntForUser = user.getOwnedObjects().size();
            if (ObjIdCntForUser == 0) {
                StringBuilder sql = new StringBuilder();
                sql.append("select count(*) from system.dum$tables st, sys.obj$ o ");
                sql.append("where st.obj# = o.obj# and o.owner# = ").append(user.getObjID().toPlainString());

                Object obInt = SQLUtil.getInstance().executeReturnOneValue(m_connInfo, sql.toString(), Types.DECIMAL);
                ObjIdCntForUser = obInt == null ? 0 : ((BigDecimal) obInt).intValue();
            }
            // If every table of the owner is over the threshold, the whole owner is sent as one
            // user id. Example: an owner with 3 tables, all 3 over the threshold, goes to
            // m_usrSet. With only 2 of 3 over, those 2 ids go to m_overThresholdTableSet.
            if (ObjIdCntForUser <= tableIdSet.size()) {
                m_usrSet.add(user.getObjID());
            } else {
                m_overThresholdTableSet.addAll(tableIdSet);
            }
        }
        userAndTableMap.clear();
        userAndTableMap = null;
        tableIdSet = null;
	}

	/**
	 * Execute the split process for all tables.
	 * @param threshold user designated split threshold
	 * @param singleTableMigration whether it will be a single table migration
	 * @return the chunks of all tables
	 */
	public List<TableScanPlanChunk> executeSplit(long threshold, boolean singleTableMigration) {
        // Sorting must happen before prepareUserAndTableSet, whose loop relies on the plan order,
        // and it also fixes the order getNextPlan hands out plans in.
        Collections.sort(m_planList);
		List<Map<String, Object>> tableChunkInfos = null;
        Map<BigDecimal, List<Map<String, Object>>> objIDToChunkInfo = new Hashtable<BigDecimal, List<Map<String, Object>>>();
		if (this.WORKERS_NUM > 1) {
			try {
				// Clears old chunk rows and commits so the select below sees only rows from this
				// split.
				SQLUtil.getInstance().execute(m_connInfo, "truncate table system.dum$table_chunks");
				SQLUtil.getInstance().commit(m_connInfo);
				// Arguments in order: worker count, threshold, comma-separated user ids,
				// comma-separated table ids, and scanOption (0 none, 1 users, 2 tables, 3 both).
				String sql = "{ call DBMS_DUMA_SYS.SPLIT_TABLES(?, ?, ?, ?, ?) }";
				List<Object> params = new ArrayList<Object>(5);
				params.add(WORKERS_NUM);
				params.add(new BigDecimal(threshold));
				int scanOption = 0;
                // Passes two empty lists with scanOption 0.
                if (singleTableMigration) {
                    params.add("");
                    params.add("");
                } else {
                    prepareUserAndTableSet(threshold);
                    // If either set reaches the limit, two empty lists are passed with scanOption
                    // 0 instead of the ids.
                    if (m_usrSet.size() < SQL_LENGTH_LIMIT && m_overThresholdTableSet.size() < SQL_LENGTH_LIMIT) {
                        if (m_usrSet.size() > 0 || m_overThresholdTableSet.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            if (m_usrSet.size() > 0) {
                                scanOption++;
                                for (BigDecimal usrID : m_usrSet) {
                                    sb.append(usrID).append(",");
                                }
                                sb.deleteCharAt(sb.length() - 1);
                                m_usrSet.clear();
                            }
                            // The user-id argument is added even when empty, so the table-id
                            // argument always lands in the fourth position.
                            params.add(sb.toString());
                            sb = new StringBuilder();
                            if (m_overThresholdTableSet.size() > 0) {
                                scanOption += 2;
                                for (BigDecimal objID : m_overThresholdTableSet) {
                                    sb.append(objID).append(",");
                                }
                                sb.deleteCharAt(sb.length() - 1);
                                m_overThresholdTableSet.clear();
                            }
                            params.add(sb.toString());
                        } else {
                            // Nothing is over the threshold, so the procedure call is skipped. The
                            // select below still runs against the just-truncated table.
                            sql = null;
                        }
                    } else {
                        params.add("");
                        params.add("");
                    }
                }
				if (sql != null) {
					params.add(scanOption);
					SQLUtil.getInstance().executeCallWithMultiOutput(this.m_connInfo, sql, params);
					SQLUtil.getInstance().commit(m_connInfo);
				}
				tableChunkInfos = SQLUtil.getInstance().executeReturnArrayList(m_connInfo, "select * from system.dum$table_chunks");
			} catch (SQLException sqle) {
				try {
					SQLUtil.getInstance().rollback(m_connInfo);
				} catch (SQLException e) {
				}
			}
            if (tableChunkInfos != null) {
                List<Map<String, Object>> chunks = null;
                // Groups chunk rows by table object id for generateChunk.
                for (Map<String, Object> chunk : tableChunkInfos) {
                    BigDecimal obID = (BigDecimal) chunk.get("OBJ#");
                    chunks = objIDToChunkInfo.get(obID);
                    if (chunks == null) {
                        chunks = new ArrayList<Map<String, Object>>();
                        objIDToChunkInfo.put(obID, chunks);
                    }
                    chunks.add(chunk);
                }
                tableChunkInfos = null;
            }
		}
		List<TableScanPlanChunk> chunks = generateChunk(threshold, objIDToChunkInfo);
		objIDToChunkInfo.clear();
		objIDToChunkInfo = null;
		// The split is finished: wakes the threads in waitUntilFinish.
		synchronized (this) {
			m_isFinished = true;
			notifyAll();
		}
		return chunks;
	}

	private List<TableScanPlanChunk> generateChunk(long threshold, Map<BigDecimal, List<Map<String, Object>>> objIDToChunkInfo) {
        m_step = SPLIT_STEP;
        List<TableScanPlanChunk> chunks = new LinkedList<TableScanPlanChunk>();
        TableScanPlanChunk chunk;
        for(int i = 0; i < m_planList.size(); i++) {
            TableScanPlan plan = m_planList.get(i);
            notifyProgress(i, "Splitting table into chunks...");
            List<TableScanPlanChunk> chunkList = new ArrayList<TableScanPlanChunk>();
            // A plan keeps one whole-table chunk when it is at or below the threshold, when there
            // is a single worker, or when splitting over the threshold is not Yes.
            boolean simpleSplit = plan.getTableSize() <= threshold || WORKERS_NUM == 1 || plan.isSplitOverHold() != ExtBoolean.Yes;
            if (simpleSplit) {
                // Chunk number 0 with null rowid bounds stands for the whole table, sized by its
                // used blocks.
                chunk = new TableScanPlanChunk(plan, 0, null, null, plan.getUsedBlocks());
                chunkList.add(chunk);
                plan.setChunks(chunkList);
                plan.setDoneSplit(ExtBoolean.NA);
                chunks.add(chunk);
            } else {
                List<Map<String, Object>> currentPlanChunks = objIDToChunkInfo.get(plan.getTable().getObjID());
                // No rows or a single row from the procedure is treated the same as no split.
                if (currentPlanChunks == null || currentPlanChunks.size() <= 1) {
                    chunk = new TableScanPlanChunk(plan, 0, null, null, plan.getUsedBlocks());
                    chunkList.add(chunk);
                    plan.setChunks(chunkList);
                    plan.setDoneSplit(ExtBoolean.NA);
                    chunks.add(chunk);
                    continue;
                }
                int chunkSize = currentPlanChunks.size();
                int usedSize = 0;
                ROWID minROWID, maxROWID;
                for(int j = 0; j < chunkSize; j++) {
                    Map<String, Object> map = currentPlanChunks.get(j);
                    usedSize = ((BigDecimal)map.get("USED_SIZE")).intValue();
                    minROWID = (ROWID)map.get("MIN_ROWID");
                    maxROWID = (ROWID)map.get("MAX_ROWID");
                    // Split chunks are numbered from 1 and carry their rowid range and USED_SIZE.
                    // They go into the shared result list in row order, before chunkList is
                    // sorted.
                    chunk = new TableScanPlanChunk(plan, (j + 1), minROWID, maxROWID, usedSize);
                    chunkList.add(chunk);
                    chunks.add(chunk);
                }
                Collections.sort(chunkList);
                plan.setChunks(chunkList);
                plan.setDoneSplit(ExtBoolean.Yes);
            }
        }
		return chunks;
	}

	public TableScanPlan getNextPlan() {
		// Guards both the read and the increment of the shared index, so two workers never get the
		// same plan. Returns null once plans run out or after release.
		synchronized (m_planLock) {
			if (m_planList == null || m_nextPlanIndex >= m_planList.size())
				return null;
			TableScanPlan table = m_planList.get(m_nextPlanIndex);
			m_nextPlanIndex++;
			return table;
		}
	}

	/**
	 * Adds to the same total that calculateTablePlan accumulates, under this object's monitor.
	 */
	public synchronized void calculateThreshold(long infoSize) {
		m_totalTableSize += infoSize;
	}

	/**
	 * If there are N tables to be scanned, M scan worker threads. The threshold will
	 * be sum(total size) / M / 4.
	 * 
	 * @return The table size threshold.
	 */
	public long getSplitThreshold() {
		// Integer division. Example: a total of 8000 with 4 workers gives 8000 / 4 / 4 = 500, so
		// only tables larger than 500 are split.
		return m_totalTableSize / this.WORKERS_NUM / 4L;
	}

	public int getProcessNum() {
		return this.WORKERS_NUM;
	}

	public ConnectionInfo getConnectionInfo() {
		return m_connInfo;
	}

	@Override
	public boolean isActive() {
		// Reports inactive only when an observer is attached and that observer is inactive.
		IObserver observer = getIObserver();
		if( observer != null && !observer.isActive() ) {
			return false;
		}
		return true;
	}

	/**
	 * When the split threshold is determined for user's choice, this method
	 * assures the main thread will not go on until all sub-threads are finished.
	 * */
	protected synchronized void waitUntilFinish() {
		// Loops because wait can return before executeSplit sets the flag. An interrupt is logged
		// and the wait resumes.
		while (!isFinished()) {
			try {
				wait();
			} catch (InterruptedException ie) {
				LogUtil.logException(m_logger, ie);
			}
		}
	}

	private boolean isFinished() {
		return m_isFinished;
	}

	/**
	 * Update split progress.
	 */
	@Override
	public void update(Observable o, Object arg) {
		if (arg instanceof ProgressEvent) {
			ProgressEvent evt = (ProgressEvent) arg;
            // Each non-finish event counts one more finished plan. Example: with 10 plans the 4th
            // event gives 4*50/10 = 20, or 70 in the split step. FINISH events are not forwarded.
            if(evt.getEvnetType() != ProgressEvent.EventType.FINISH)
            {
                int percent = (countFinishedPlan() * 50) / m_planList.size();
                if(m_step == SPLIT_STEP)
                    percent += 50;
                evt.setValue(percent);
                setChanged();
                notifyObservers(arg);
            }
		}
	}

	public boolean isScanBeforeConversion() {
	    return isScanBeforeConversion;
	}

    public void setScanBeforeConversion(boolean isScanBeforeConversion) {
	    this.isScanBeforeConversion = isScanBeforeConversion;
	}

	private synchronized int countFinishedPlan() {
		// Synchronized because progress events can arrive from several worker threads.
		m_finishPlanCount++;
		return m_finishPlanCount;
	}

	/**
	 * Notify main UI progress bar to update the progress.
	 * @param i index of the table being processed in the current step
	 * @param process progress message to show
	 */
    private void notifyProgress(int i, String process)
    {
        // Example: 10 plans, i=3 in the split step gives 15 + 50 = 65 percent.
        int percent = (i * 50) / m_planList.size();
        if(m_step == SPLIT_STEP)
            percent += 50;
        setChanged();
        notifyObservers(new ProgressEvent(this, percent, process));
    }

	public void release() {
		// After this, getNextPlan returns null and no observers remain to be notified.
		m_logger = null;
		m_connInfo = null;
		m_planList = null;
		this.deleteObservers();
	}
}
