/*
 * Serves a Swing table that shows one table's cached rows for charset migration, where each cell
 * is tested for how its bytes would convert into the migration charset. Row numbers from the
 * DataProvider are kept in m_data, and the rows shown are kept in m_data_filter. The scanData
 * methods classify cells into cache_exceptions, or into cache_scanlog for LOB-stored columns, and
 * calculateImpactOfScheduleCleansing records in cache_exceptions_fix whether a scheduled cleansing
 * resolves each issue. Pending edits live in cache_datachanges, keyed by ROWID and real column
 * index; they overlay displayed values and feed the rescans, and saveChanges submits them. Any
 * change to rows, edits or charsets must be followed by a rescan and then a filter pass, in that
 * order, because the filter reads the exception caches.
 */
package oracle.duma.gui.cleansing.model;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.UnsupportedCharsetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import oracle.duma.data.cleansing.DatabaseCleansingSQL;
import oracle.duma.data.cleansing.Element;
import oracle.duma.data.cleansing.ScheduledCleanseDescriptor;
import oracle.duma.data.cleansing.TableData;
import oracle.duma.data.common.Table;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.cleansing.DataChange;
import oracle.duma.gui.cleansing.DataChangeManager;
import oracle.duma.gui.cleansing.DataUtil;
import oracle.duma.gui.cleansing.TableCellData;
import oracle.duma.gui.cleansing.cache.CacheEvent;
import oracle.duma.gui.cleansing.cache.CacheEventListener;
import oracle.duma.gui.cleansing.cache.DataProvider;
import oracle.duma.gui.cleansing.cache.DataProviderPool;
import oracle.duma.gui.cleansing.cache.Direction;
import oracle.duma.gui.cleansing.cache.Location;
import oracle.duma.gui.cleansing.cache.TableInfo;
import oracle.duma.gui.common.ColumnNode;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.properties.CleanseAction;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.PropertiesCache;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.i18n.text.CharsetConversionTest;
import oracle.i18n.text.OraBoot;
import oracle.ide.Context;
import oracle.sql.ANYDATA;
import oracle.sql.ROWID;

/**
 * Three row identities are in play: a view row index (a position in m_data_filter), a provider row
 * number (BigInteger) and a ROWID. Two column identities are in play: a view column index and the
 * real column index in the provider cache, mapped through list_columnIndex.
 */
@SuppressWarnings("serial")
public class CleansingDataGridModel extends AbstractTableModel implements CacheEventListener,DataChangeCache,CleansingModel {
	private static ResourceBundle s_bundle=ResourceBundle.getBundle("oracle.duma.gui.common.Translations"); //$NON-NLS-1$
	private static DMULogger s_logger = LogUtil.getInstance()
			.getLogger(CleansingDataGridModel.class.getName());
	/**
	 * FILTER_ALL is a fixed literal while the other filter names are read from the resource
	 * bundle, so they hold translated text. filterDataByException accepts only these five values.
	 */
	public static final String FILTER_ALL = "All"; //$NON-NLS-1$
	
	public static final String FILTER_REQUIRING_CONVERSION = s_bundle.getString("FILTER_REQUIRING_CONVERSION"); //$NON-NLS-1$
	public static final String FILTER_INVALID_BINARY = s_bundle.getString("FILTER_INVALID_BINARY"); //$NON-NLS-1$
	public static final String FILTER_EXCEEDING_COLUMN_LIMIT = s_bundle.getString("FILTER_EXCEEDING_COLUMN_LIMIT"); //$NON-NLS-1$
	public static final String FILTER_EXCEEDING_DATA_LIMIT = s_bundle.getString("FILTER_EXCEEDING_DATA_LIMIT"); //$NON-NLS-1$

	/**
	 * When set, the two-argument scanData overload scans only this column instead of every leaf
	 * column.
	 */
	private ColumnProperties m_selectedColumnProperties = null;

	public static final BigInteger ZERO = BigInteger.ZERO;
	protected DataProvider dataProvider;
	protected TableInfo tableInfo;
	/**
	 * Holds the row numbers of every row loaded into the provider, in the order they were added,
	 * whether or not they pass the filter.
	 */
	protected CopyOnWriteArrayList<BigInteger> m_data = new CopyOnWriteArrayList<BigInteger>();
	/**
	 * Holds the rows currently shown; getRowCount returns its size, and every view row index is a
	 * position in this list.
	 */
	protected ArrayList<BigInteger> m_data_filter = new ArrayList<BigInteger>();
	/**
	 * visible_columns holds top-level column groups, and m_column_header holds their leaf columns,
	 * one per data column of the view.
	 */
	protected ArrayList<ColumnWrapper> visible_columns = new ArrayList<ColumnWrapper>();
	protected ArrayList<ColumnWrapper> m_column_header = new ArrayList<ColumnWrapper>();
	/**
	 * Entry 0 is the ROWID column's cache index, and entry i+1 is the real index of
	 * m_column_header entry i. The list therefore always has one more entry than m_column_header,
	 * and with row numbers shown a view column index can be used on it directly.
	 */
	protected ArrayList<Integer> list_columnIndex=new ArrayList<Integer>();

	/**
	 * Each pending edit is keyed by the row's ROWID and the real column index; adding an edit for
	 * the same cell replaces the earlier one.
	 */
	protected HashMap<Location, DataChangeManager> cache_datachanges = new HashMap<Location, DataChangeManager>();
	/**
	 * Maps a column name to an assumed charset not yet saved; the companion set holds the same
	 * columns by real index.
	 */
	protected HashMap<String, String> map_column_assumedcharset_changes = new HashMap<String, String>();
	protected HashSet<Integer> set_column_assumedcharset_changes = new HashSet<Integer>();
	/**
	 * Per-cell issue flags combine by bitwise OR. In this code 1 marks a conversion that fits, 2
	 * exceeding the column limit, 4 exceeding the data type limit and 8 invalid bytes.
	 */
	protected HashMap<Location, CellExceptionType> cache_exceptions = new HashMap<Location, CellExceptionType>();
	/**
	 * Holds the same kind of flags for LOB-stored columns, read from the scan log by queryScanLog
	 * instead of being computed locally.
	 */
	protected HashMap<Location, CellExceptionType> cache_scanlog = new HashMap<Location, CellExceptionType>();
	protected boolean isUseScanLog =false;

	/**
	 * Holds true when the scheduled cleansing resolves the cell's issue and false when it does
	 * not; no entry means no verdict.
	 */
	protected HashMap<Location, Boolean> cache_exceptions_fix = new HashMap<Location, Boolean>();
	protected boolean isShowRowNumber = true;

	protected boolean isVerificationMode = false;
	protected boolean showImpact = true;
	/**
	 * While true, the next DataLoaded event rebuilds the row lists from scratch instead of
	 * appending a range.
	 */
	protected boolean firstFilter = true;
	protected String filter_type = FILTER_ALL;
	/**
	 * Taken at construction and used by equals and hashCode, so two models over the same table
	 * normally differ.
	 */
	private Date createDate=new Date();

	protected String m_dbCharset=null;
	DataUtil m_datautil;
	/**
	 * Registers as a cache listener and builds the column lists. It fills m_data with the
	 * provider's rows, scans them, and applies FILTER_ALL only when more than one row is loaded.
	 */
	public CleansingDataGridModel(DataProvider dataProvider, boolean isUseScanLog) {
		this.dataProvider = dataProvider;
		tableInfo = this.dataProvider.getTableInfo();
		this.isUseScanLog = isUseScanLog;
		m_datautil = new DataUtil(tableInfo.getTableProperties().getProject());
		this.dataProvider.addCacheEventListener(this);
		isVerificationMode = tableInfo.getTableProperties()
				.getDatabaseProperties().getProject().isValidationMode();
		// Starts at 1, so group 0 is never shown as a column; scanData and getDesCharset still
		// read group 0 to reach the DatabaseProperties.
		for(int i=1;i<getAllColumnsInfo().size();i++){
			ColumnWrapper cw=getAllColumnsInfo().get(i);
			visible_columns.add(getAllColumnsInfo().get(i));
			m_column_header.addAll(cw.getAllLeafColumnWrappers());
		}
		
		// Example: leaf headers A and B give [rowidIndex, real(A), real(B)], so view column 2 with
		// row numbers shown maps to B.
		list_columnIndex.add(tableInfo.getROWIDColumnIndexInCache());
		for(ColumnWrapper cw:m_column_header){
			list_columnIndex.add(tableInfo.getRealIndex(cw.getColumnProperties()));
		}
		
		// Row numbers are consecutive from the provider's start row: with start row 101 and size
		// 3, m_data becomes 101, 102, 103.
		for (int i = 0; i < getDataProvider().size(); i++) {
			m_data.add(getDataProvider().getStartRownumber().add(
					new BigInteger(Integer.toString(i))));
		}
		m_dbCharset = tableInfo.getTableProperties().getProject().getDatabaseCharset();
		// The scan must come first because the filter reads the exception caches that scanData
		// fills.
		scanData();
		if (m_data.size() > 1)
			filterDataByException(FILTER_ALL, true);
		firstFilter = false;
	}
	
	/**
	 * VISIBLE_COLUMN is read only after the delegated constructor has run, so the first scan
	 * already covered every column; later scans use only the selected column.
	 */
	public CleansingDataGridModel(DataProvider dataProvider, Context context
			, boolean isUseScanLog) {
		this(dataProvider,isUseScanLog);
		m_selectedColumnProperties = (ColumnProperties) context.getProperty("VISIBLE_COLUMN");
		ColumnNode targetColumnNode = (ColumnNode) context.getProperty("COLUMN_NODE");
		// Without a COLUMN_NODE the view keeps every column.
		if(targetColumnNode == null){
			return;
		}
		ColumnProperties cp=targetColumnNode.getMigrationProperties();
		ArrayList<ColumnWrapper> visible_columns=new ArrayList<ColumnWrapper>();
		// Keeps only the first leaf whose properties equal the node's column. If none matches, the
		// view is left with no data columns.
		for(ColumnWrapper cw:m_column_header){
			if(cp.equals(cw.getColumnProperties())){
				visible_columns.add(cw);
				break;
			}
		}
		setVisibleColumnsInfo(visible_columns);
	}

	/**
	 * Re-reads TableInfo, rebuilds the header lists and then rebuilds, rescans and refilters the
	 * rows, much as the constructor does.
	 */
	public void refreshHeaders(){
		tableInfo = dataProvider.getTableInfo();
		tableInfo.buildColumnHeaderList();
		dataProvider.addCacheEventListener(this);
		isVerificationMode = tableInfo.getTableProperties()
				.getDatabaseProperties().getProject().isValidationMode();
		
		visible_columns = new ArrayList<ColumnWrapper>();
		m_column_header = new ArrayList<ColumnWrapper>();
		list_columnIndex = new ArrayList<Integer>();
		m_data = new CopyOnWriteArrayList<BigInteger>();
		for(int i=1;i<getAllColumnsInfo().size();i++){
			ColumnWrapper cw=getAllColumnsInfo().get(i);
			visible_columns.add(getAllColumnsInfo().get(i));
			m_column_header.addAll(cw.getAllLeafColumnWrappers());
		}
		
		list_columnIndex.add(tableInfo.getROWIDColumnIndexInCache());
		for(ColumnWrapper cw:m_column_header){
			list_columnIndex.add(tableInfo.getRealIndex(cw.getColumnProperties()));
		}
		// Only the ROWID entry is present when no leaf column exists; the method then returns with
		// m_data emptied and no rescan.
		if(list_columnIndex.size()== 1)
		{
			return;
		}
		
		for (int i = 0; i < getDataProvider().size(); i++) {
			m_data.add(getDataProvider().getStartRownumber().add(
					new BigInteger(Integer.toString(i))));
		}
		
		scanData();
		if (m_data.size() > 1)
			filterDataByException(FILTER_ALL, true);
		firstFilter = false;
		
	}
	
	public DataProvider getDataProvider() {
		return dataProvider;
	}

	public TableInfo getTableInfo() {
		return getDataProvider().getTableInfo();
	}

	public boolean isShowRowNumber() {
		return isShowRowNumber;
	}

	public void setShowRowNumber(boolean isShowDataNumber) {
		this.isShowRowNumber = isShowDataNumber;
	}

	/**
	 * Acts only when the new provider serves a TableInfo equal to the current one; otherwise the
	 * call does nothing. The listener is moved from the old provider to the new one before the
	 * rows are rebuilt.
	 */
	public void setDataProvider(DataProvider dataProvider,String filter_type, boolean isUseScanLog)
			throws SQLException {
		if(dataProvider.getTableInfo().equals(this.getTableInfo())){
			this.filter_type = filter_type;
			this.isUseScanLog = isUseScanLog;
			getDataProvider().removeCacheEventListener(this);
			this.dataProvider = dataProvider;
			this.dataProvider.addCacheEventListener(this);
		
			m_data.clear();
			m_data_filter.clear();

			firstFilter = true;
			// An empty provider that still has rows to fetch starts a forward load. firstFilter is
			// true at this point, so the DataLoaded event that follows builds the rows and the
			// filter.
			if (this.dataProvider.size() == 0 && !this.dataProvider.isAllLoaded()) {
				this.dataProvider.loadData(Direction.Forward, true);
			} else {
				for (int i = 0; i < this.dataProvider.size(); i++) {
					m_data.add(getDataProvider().getStartRownumber().add(
							new BigInteger(Integer.toString(i))));
				}
				m_data_filter.clear();
				scanData();
				filterDataByException(this.filter_type, true);
			}
			fireTableDataChanged();
		}
	}

	// There have two cases you need to process.
	// 1. The status of cache is changed;
	// example: The status of cache is from Connecting to Idle;
	// 2. The range of cache is changed, and should reload the data;
	// example: The cache is move backward or forward one or more pages.
	public void processEvent(CacheEvent event) {
		CacheEvent.Type type = event.getEventType();
		Date startDate = new Date();
		switch(type){
		case DataLoaded:
				// On the first load after a reset, both lists are rebuilt from the provider and
				// the current filter is reapplied. scanData() clears m_data_filter before the
				// filter refills it.
				if (firstFilter) {
					m_data.clear();
					int size = getDataProvider().size();
					for (int i = 0; i < size; i++) {
						BigInteger rowNumber = getDataProvider().getStartRownumber().add(
								BigInteger.valueOf(i));
						m_data.add(rowNumber);
						m_data_filter.add(rowNumber);
					}
					scanData();
					firstFilter = false;
					filterDataByException(getFilterType(), true);
					fireTableDataChanged();
					return;
				} 
				// Arg1 and arg2 bound an inclusive range of newly loaded row numbers. Example: 51
				// and 53 append 51, 52 and 53 to m_data.
				if (event.getArg1() != null
						&& event.getArg1() instanceof BigInteger) {
					BigInteger startRow = (BigInteger) event.getArg1();
					BigInteger endRow = (BigInteger) event.getArg2();
				
					// A range whose start row is already present is skipped, so a repeated event
					// does not add duplicate rows.
					if(m_data.indexOf(startRow) == -1){
						List<BigInteger> newRecord = new ArrayList<BigInteger>();
						if(startRow.equals(endRow)){
							newRecord.add(startRow);
						} else
						do{
							newRecord.add(startRow);
							startRow = startRow.add(BigInteger.ONE);
						}while(startRow.compareTo(endRow) <= 0);
					
						m_data.addAll(newRecord);
						// Only the new rows are scanned and passed through the current filter;
						// rows already shown keep their cached flags.
						scanData(newRecord);
						int size = m_data_filter.size();
						addDataToFilter(newRecord, getFilterType());
						s_logger.logMessage(Level.FINE, "DMU-35011", m_data_filter.size() - size);
					}
				}
   	 // The change notice is queued on the event thread, so this method returns without waiting for
   	 // table listeners.
   	 SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				fireTableDataChanged();
			}
		});
			return;
		// A refresh rebuilds every row and notifies listeners at once on the calling thread.
		case DataRefreshed:
			this.rebuildAllData();
			this.fireTableDataChanged();
			break;
		default:
			break;
		}
	}
 
	/**
	 * Synchronized rebuild of m_data from the provider's current window, followed by a full rescan
	 * and the current filter.
	 */
	public synchronized void rebuildAllData(){
		Runtime runtime = Runtime.getRuntime();
		int bf = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024);
		m_data.clear();
		
		for (int i = 0; i < getDataProvider().size(); i++) {
			m_data.add(getDataProvider().getStartRownumber().add(
					new BigInteger(Integer.toString(i))));
		}
		m_data_filter.clear();
		scanData();
		filterDataByException(filter_type, true);
		int af = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024);
	}

	/**
	 * With row numbers shown, column 0 is unnamed and data columns are shifted by one. An index
	 * past the last header returns an empty name instead of failing.
	 */
	@Override
	public String getColumnName(int column) {
		if(isShowRowNumber()){
			if(column == 0)
				return "";
			else
				try{
					return m_column_header.get(column-1).getName();
				}catch(Exception e){
					return "";			
				}
		}else{			
			return m_column_header.get(column).getName();			
		}
	}

	/**
	 * Example: three leaf columns with row numbers shown give four columns.
	 */
	@Override
	public int getColumnCount() {
		return m_column_header.size() + (isShowRowNumber() ? 1 : 0);
	}

	/**
	 * Collection, ANYDATA and nested-table columns get their own classes so that the table can
	 * pick renderers for them. Any other type falls back to AbstractTableModel, which returns
	 * Object.class.
	 */
	@Override
	public Class<?> getColumnClass(int column) {
		if (isShowRowNumber && column == 0)
			return Integer.class;
		
		int cachedColumnIndex=isShowRowNumber?column-1:column;
		if(m_column_header.size()==0)return Object.class;
		if(cachedColumnIndex>= m_column_header.size() ) return Object.class;
		String columnType = m_column_header.get(cachedColumnIndex)
				.getOriginalType();
		if ("NESTED_TABLE".equals(columnType)) {
			return NestTablePlaceHolder.class;

		} else if ("VARRAY".equals(columnType)) {
			return CollectionDataWrapper.class;

		} else if ("ANYDATA".equals(columnType)) {
			return ANYDATA.class;

		} else if ("ANYDATASET".equals(columnType)) {
			return CollectionDataWrapper.class;
		}
		return super.getColumnClass(cachedColumnIndex);
	}

	@Override
	public void fireTableDataChanged() {
		super.fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return m_data_filter.size();
	}

	/**
	 * Shows the row number in column 0, then any pending edit, and otherwise the stored cell
	 * decoded with the column's assumed charset. Any failure is logged and shown as an empty
	 * string.
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		try {
				if(isShowRowNumber && columnIndex == 0){
					return getRownumber(rowIndex);
				} else if (m_column_header.size() == 0)
					return "";
				else if (m_data_filter.size() == 0 || m_data_filter.size() -1 < rowIndex)
					return "";
				ROWID rowid = getDataProvider().getROWID(m_data_filter.get(rowIndex));
				if(rowid == null)
					return "";
				DataChangeManager cachedData = getDataChangeManager(rowid,
						getColumnProperties(columnIndex));
				String cur_columnName = getColumnName(columnIndex);
				String curAssumedCS = getColumnAssumedCharset(cur_columnName);
				// There have data in the cache
				if (cachedData != null) {
					// Each change is spliced into a buffer built from its own old bytes, and the
					// result is decoded. The value returned is the text produced from the last
					// change in the list.
					String displayData="";
					try{
						List<DataChange> list=cachedData.getChangedItems();
						for(DataChange dc:list){
							long start=dc.getStart();
							long end=dc.getEnd();
							// A change starting at 0 and spanning at least a full page replaces
							// the whole cell, so its new bytes are decoded as they stand.
							if(start==0 && end>=TableCellData.DEFAULT_PAGE_SIZE){
								return DataUtil.decodeToUnicodeWithReplacement(dc.getNewData(),curAssumedCS, 
										getTableInfo().getTableProperties()
										.getProject().getMigrationCharsetName());
							}
							if(start>displayData.length())return displayData;
							// Example: old bytes abcdef, start 2, end 4, new bytes XY: the buffer
							// takes ab, then XY, then old bytes from 4 (ef), giving abXYef.
							byte[] buf=new byte[Math.max(dc.getNewData().length, dc.getOldData().length)];
							int tmp=0;
							System.arraycopy(dc.getOldData(), 0, buf, tmp, (int)start);
							tmp+=start;
							System.arraycopy(dc.getNewData(), 0, buf, tmp, dc.getNewData().length);
							tmp+=dc.getNewData().length;
							if(dc.getOldData().length>=dc.getNewData().length){
								if(dc.getOldData().length>end){
									System.arraycopy(dc.getOldData(), (int)end, buf, tmp, (int)(dc.getOldData().length-end));
								}
							}
							displayData = DataUtil.decodeToUnicodeWithReplacement(DataUtil.trimBytes(buf),curAssumedCS, 
									getTableInfo().getTableProperties()
									.getProject().getMigrationCharsetName());
						}
						return displayData;
					}catch(Exception e){
						LogUtil.logException(s_logger, e);
						return displayData;
					}
				}
				
				// No pending edit: the stored value from the provider is used.
				Object value = getOriginalDataAt(rowIndex, columnIndex);
				if (value instanceof CellDataWrapper) {
					CellDataWrapper cellDataWrapper = (CellDataWrapper) value;
					// A null CHAR or VARCHAR2 value with no bytes is concatenated with an empty
					// string, so the cell shows the text null.
					if(cellDataWrapper.getJDBCValue() == null && cellDataWrapper.getCellBytes().length == 0
							&& (((CellDataWrapper) value).getData().getDataType().equals("VARCHAR2")
							|| ((CellDataWrapper) value).getData().getDataType().equals("CHAR"))){
						
						return "" + cellDataWrapper.getJDBCValue();
					}
					return ((CellDataWrapper) value)
							.getStringValue(curAssumedCS);
				} else if (value instanceof ROWID) {
					return ((ROWID) value).stringValue();
				} else
					return "";
			
		} catch (Exception e) {
				LogUtil.logException(s_logger, e);
			return "";
		}
	}

	/**
	 * Pending assumed-charset changes count as dirty even when no cell edit exists.
	 */
	@Override
	public boolean isDirty() {
		if (map_column_assumedcharset_changes.size() > 0)
			return true;

		Collection<DataChangeManager> changes = cache_datachanges.values();

		for (DataChangeManager c : changes) {
			if (c.getChangedItems().size() > 0)
				return true;

		}
		return false;
	}

	/**
	 * Returns a new set of the managers, so adding to or removing from it leaves the pending edits
	 * untouched.
	 */
	@Override
	public Set<DataChangeManager> getAllChanges() {
		return new HashSet<DataChangeManager>(cache_datachanges.values());
	}

	/**
	 * Stores the edit under its cell and rescans every scanned column of that row, so the row's
	 * flags reflect the new bytes before listeners are told.
	 */
	@Override
	public void addDataChange(DataChangeManager dcm) {
		Location key = new Location(dcm.getRowId(), tableInfo.getRealIndex(dcm
				.getColumnProperties()));
		DataChangeManager oldDcm = cache_datachanges.get(key);
		cache_datachanges.put(key, dcm);
		// rescan the data
		ArrayList<ROWID> list=new ArrayList<ROWID>();
		list.add(dcm.getRowId());
		scanData(list);
		fireTableDataChanged();
	}

	/**
	 * Rescans and notifies only when an edit was actually stored for that cell.
	 */
	@Override
	public void removeDataChange(DataChangeManager dcm) {
		Location key = new Location(dcm.getRowId(), tableInfo.getRealIndex(dcm
				.getColumnProperties()));
		DataChangeManager oldDcm = cache_datachanges.remove(key);
		if (oldDcm != null) {
			ArrayList<ROWID> list=new ArrayList<ROWID>();
			list.add(oldDcm.getRowId());
			scanData(list);
			fireTableDataChanged();
		}
	}

	/**
	 * A column counts as tagged when it has a pending charset change or when its cached assumed
	 * charset differs, ignoring case, from the database charset.
	 */
	public boolean isTaggedCharset(ColumnProperties cp) {
		String columnName = cp.getColumnName();
		if (map_column_assumedcharset_changes.containsKey(columnName))
			return true;
		String cs = cp.getCachedAssumedCharSet();
		if (cs != null && !cs.equalsIgnoreCase(cp.getProject().getDatabaseCharset()))
			return true;

		return false;
	}

	/**
	 * Saves pending assumed charsets first, then submits each cell edit, reloading the saved rows
	 * into the provider and the pool. It marks the scan results of changed columns as invalidated
	 * and then rescans. Errors are collected and returned, not thrown.
	 */
	@Override
	public List<Exception> saveChanges() {
		List<Exception> l = new ArrayList<Exception>();
		List<Location> savedList = new ArrayList<Location>();
		HashSet<ColumnProperties> changedItems = new HashSet<ColumnProperties>();
		boolean needToScanAllData = false;
		// save new assumed charset
		if (map_column_assumedcharset_changes.size() > 0) {
			// Each column's assumed charset is written to the database as its numeric charset id.
			// The pending maps are cleared even when the update fails; the failure appears only in
			// the returned list.
			TableProperties tp = tableInfo.getTableProperties();
			SchemaProperties sp = (SchemaProperties) tp.getParent().getParent();
			
			try {
				TableData td = new TableData(
						tableInfo.getTableProperties().getProject().getConnectionInfo(), 
						sp.getUserName(),
						tp.getTableName(),
						tp.getDBObject().getObjID());
				for (String columnName : map_column_assumedcharset_changes
						.keySet()) {
					ColumnProperties cp = tableInfo.getColumn(tableInfo
							.getRealIndex(columnName));
					BigDecimal columnNumber = cp.getDBObject()
							.getInterColumnNum();
					String assumedCharset = map_column_assumedcharset_changes
							.get(columnName);
					int csId = Integer.parseInt(OraBoot.getInstance()
							.getCharSetId(assumedCharset));
					td.updateAssumedCharacterSet(tp.getDBObject().getObjID(),
							columnNumber, csId);
					cp.setAssumedCharSet(assumedCharset);
					changedItems.add(cp);
				}
			} catch (SQLException e) {
				l.add(e);
			}
			map_column_assumedcharset_changes.clear();
			set_column_assumedcharset_changes.clear();
		}
		List<Location> keys = new ArrayList<Location>(
				cache_datachanges.keySet());
		
		ArrayList<BigInteger> updatedRows=new ArrayList<BigInteger>();

		// For an index-organized table, edits to primary-key columns are moved to the end. Such a
		// row is addressed by a logical ROWID derived from its primary key, so the other edits to
		// the row are submitted while the row can still be found by its old ROWID.
		if(tableInfo.getTable().isIOT())
		{
			ArrayList<Location> primaryKeyLocations = new ArrayList<Location>();
			ArrayList<Location> otherLocations = new ArrayList<Location>();
			for(Location kt:keys)
			{
				ColumnProperties cp = tableInfo.getColumn(kt.getColumnIndex());
				if(cp.getDBObject().isPrimaryKey())
				{
					primaryKeyLocations.add(kt);
					
				}else
				{
					otherLocations.add(kt);
				}
			}
			keys.clear();
			keys.addAll(otherLocations);
			keys.addAll(primaryKeyLocations);
		}
		for (Location lt : keys) {
			try {
				String rowId = null;
				// A primary-key edit on such a table forces a full reload after the loop instead
				// of a rescan of the updated rows.
				if(getTableInfo().getTable().isIOT()){
					ColumnProperties cp = tableInfo.getColumn(lt.getColumnIndex());
					if(cp.getDBObject().isPrimaryKey())
						needToScanAllData = true;
					rowId = lt.getRowid().stringValue();
				}
				DataChangeManager location = cache_datachanges.get(lt);
				location.submit();
				// With row movement enabled, a row's ROWID can change on update. Per-row reloads
				// are skipped and the whole table is reloaded after the loop.
				if(tableInfo.getTable().isRowMovementEnable()){
					changedItems.add(tableInfo.getColumn(lt.getColumnIndex()));
					continue;
				}
				// reset the cache to correct the saved data to original
				// table
				try {
					ROWID row = lt.getRowid();
					if(rowId==null)rowId=row.stringValue();
					// Reads the saved row back and puts it into this provider and every pooled
					// provider of the table. A SQLException here does not stop the save: the
					// location is still counted as saved.
					List<Object> newData = getDataProvider().reloadRow(rowId);
					if (newData != null) {
						getDataProvider().updateRow(row, newData);
						DataProviderPool.updateRowOfTable(row, newData, getTableInfo());
					}
				} catch (SQLException e) {
				} 
				savedList.add(lt);					
				if (!changedItems.contains(tableInfo.getColumn(lt
						.getColumnIndex()))) {
					changedItems.add(tableInfo.getColumn(lt.getColumnIndex()));
				}
				// Row numbers of saved rows are collected for the rescan at the end.
				BigInteger a=getDataProvider().getRowNumber(lt.getRowid());
				updatedRows.add(a);
			} catch (Exception e) {
				l.add(e);
			}
		}
	
		// After a full reload every pending edit is dropped, the table and its two ancestors are
		// marked RESULTS_INVALIDATED, and so is each changed column, both in the properties and in
		// its database object. The method returns before the per-location cleanup.
		if(tableInfo.getTable().isRowMovementEnable()){
			//If need to reset the table data, then reload the data immediately and invalid meta data.
			try{
				getDataProvider().reloadData();
				cache_datachanges.clear();
				 
				TableProperties tp = tableInfo.getTableProperties();
				if (!tp.getScanStatus().equals(ScanStatus.NOT_SCANNED)) {
					tp.updateScanStatus(ScanStatus.RESULTS_INVALIDATED);
					tp.getParent().setScanStatus(ScanStatus.RESULTS_INVALIDATED);
					tp.getParent().getParent().setScanStatus(ScanStatus.RESULTS_INVALIDATED);
					for (int i = 0; i < tp.getChildCount(); i++) {
						MigrationProperties cp = tp.getChildAt(i);
						if (changedItems.contains((ColumnProperties) cp)) {
							cp.setScanStatus(ScanStatus.RESULTS_INVALIDATED);
							try {
								((ColumnProperties) cp).getDBObject()
										.updateScanStatus(oracle.duma.data.common.ScanStatus.INVALIDATED);
							} catch (SQLException e) {
							}
						}
					}
				}	
			}catch(SQLException e){
			}
			
			return l;
		}
		
		// remove the saved data changes
		for (Location lt : savedList) {
			// Only edits whose submission got this far are removed, so a failed edit stays pending
			// and is reported in the returned list.
			cache_datachanges.remove(lt);
		}
		
		// invalidate the data
		if (changedItems.size() > 0) {
			// Results are invalidated only when the table has been scanned before; a NOT_SCANNED
			// table keeps its status.
			TableProperties tp = tableInfo.getTableProperties();
			if (!tp.getScanStatus().equals(ScanStatus.NOT_SCANNED)) {
				tp.updateScanStatus(ScanStatus.RESULTS_INVALIDATED);
				tp.getParent().setScanStatus(ScanStatus.RESULTS_INVALIDATED);
				tp.getParent().getParent().setScanStatus(ScanStatus.RESULTS_INVALIDATED);
				for (int i = 0; i < tp.getChildCount(); i++) {
					MigrationProperties cp = tp.getChildAt(i);
					if (changedItems.contains((ColumnProperties) cp)) {
						cp.setScanStatus(ScanStatus.RESULTS_INVALIDATED);
						try {
							((ColumnProperties) cp).getDBObject()
									.updateScanStatus(oracle.duma.data.common.ScanStatus.INVALIDATED);
						} catch (SQLException e) {
						}
					}
				}
			}
		}
		
		// A full reload rebuilds row numbers and flags; otherwise only the updated rows are
		// rescanned.
		if(tableInfo.getTable().isIOT() && needToScanAllData){
			try {
				reloadData();
			} catch (SQLException e) {
				l.add(e);
			}
		}else
		{
			scanData(updatedRows, true);
		}
		return l;
	}

	/**
	 * Drops every pending charset change and cell edit. Pending charset changes force a rescan of
	 * every row, otherwise only rows that had edits are rescanned; the current filter is reapplied
	 * in both cases.
	 */
	public void revert() {
		boolean needReload = map_column_assumedcharset_changes.size()>0;
		map_column_assumedcharset_changes.clear();
		set_column_assumedcharset_changes.clear();
		ArrayList<ROWID> list = new ArrayList<ROWID>();
		if(!needReload){
			for(Location loc: cache_datachanges.keySet()){
				list.add(loc.getRowid());
			}
		} 
		cache_datachanges.clear();
		if(needReload){
			scanData();
		} else scanData(list);
		
		filterDataByException(getFilterType(), true);
		fireTableDataChanged();

	}

	/**
	 * Compares the first shown row number with 0. With no rows shown, getRownumber returns -1 and
	 * this is false.
	 */
	public boolean isFirstRow() {
		return getRownumber(0).intValue() == 0;
	}

	/**
	 * Treats the index as a view index with the row-number column at 0, so index 0 and negative
	 * indexes are never the ROWID column.
	 */
	public boolean isROWIDColumn(int columnIndex) {
		if (columnIndex <= 0)
			return false;

		if (m_column_header.get(columnIndex - 1) instanceof ColumnWrapper.ROWIDColumn) {
			return true;
		}
		return false;
	}

	public boolean isAllLoaded() {
		return getDataProvider().isAllLoaded();
	}

	/**
	 * Looks up the pending edit by ROWID and real column index; returns null when the cell has
	 * none.
	 */
	public DataChangeManager getDataChangeManager(ROWID rowid,
			ColumnProperties cp) {
		Location key = new Location(rowid, tableInfo.getRealIndex(cp));
		return cache_datachanges.get(key);
	}

	/**
	 * Translates view indexes to a ROWID and column properties; the row-number column, rows
	 * outside the filter and rows without a ROWID give null.
	 */
	public DataChangeManager getDataChange(int rowIndex, int columnIndex) {
		if(isShowRowNumber && columnIndex == 0)
			return null;
		if (m_data_filter.size() == 0 || m_data_filter.size() - 1 < rowIndex)
			return null;
		ROWID rowid = getDataProvider().getROWID(m_data_filter.get(rowIndex));
		if(rowid == null)
			return null;
		return getDataChangeManager(rowid, getColumnProperties(columnIndex));
	}

	/**
	 * Uses the view column index directly on list_columnIndex, so with row numbers shown column 0
	 * returns the ROWID cell. An index beyond the list returns an empty string.
	 */
	public Object getOriginalDataAt(int rowIndex, int columnIndex) {
		if(columnIndex>=list_columnIndex.size())return "";
		int realIndex = list_columnIndex.get(columnIndex);
		BigInteger rowNumber = getRownumber(rowIndex);
		DataProvider dp = this.getDataProvider();
		return dp.getCellData(rowNumber, realIndex);
	}

	/**
	 * Here columnIndex is already a real cache index and is not translated.
	 */
	public Object getCellDataAt(ROWID rowid, int columnIndex) {
		int realIndex = columnIndex;
		BigInteger rowNumber = this.getDataProvider().getRowNumber(rowid);
		return this.getDataProvider().getCellData(rowNumber, realIndex);
	}

	/**
	 * Returns null for the row-number column and for any index outside the headers.
	 */
	public ColumnProperties getColumnProperties(int columnIndex) {
		try{
			if(isShowRowNumber()){
				if(columnIndex == 0)
					return null;
				else
					return m_column_header.get(columnIndex-1).getColumnProperties();
			} else
				return m_column_header.get(columnIndex).getColumnProperties();
		}catch(Exception e){
			return null;
		}
	}

	/**
	 * Precedence: pending change, then empty for the ROWID pseudo column, then the column's cached
	 * assumed charset, then the project's assumed charset, then the database charset.
	 */
	public String getColumnAssumedCharset(String columnName) {
		if (columnName == null || "".equals(columnName))
			return "";
		String cs = map_column_assumedcharset_changes.get(columnName);
		if (cs != null)
			return cs;
		ColumnProperties cp = tableInfo.getColumn(tableInfo
				.getRealIndex(columnName));

		if (cp instanceof ColumnWrapper.ROWIDColumnProperties)
			return "";
		cs = cp.getCachedAssumedCharSet();
		if (cs != null && !"".equals(cs))
			return cs;
		Project prj = cp.getProject();
		if (prj.getAssumedCharset() != null
				&& !"".equals(prj.getAssumedCharset()))
			return prj.getAssumedCharset();
		// The database-charset fallback applies only when the cached value is null; an empty
		// cached value is returned as it is.
		if (cs == null) {
			cs = PropertiesCache.getPropertiesCache(cp.getProject())
					.getDatabaseCharset();
		}
		return cs;
	}

	// set assumed charset for one column
	public void setColumnAssumedCharset(String columnName, String cs) {
		// Setting a column back to its stored assumed charset removes the pending entry, so
		// isDirty can become false again.
		ColumnProperties cp = tableInfo.getColumn(columnName);
		String oldCharset = cp.getAssumedCharSet();
		int col_num = tableInfo.getRealIndex(columnName);
		if (!oldCharset.equals(cs)){
			map_column_assumedcharset_changes.put(columnName, cs);
			// recheck all the data
			set_column_assumedcharset_changes.add(col_num);
		}else{
			map_column_assumedcharset_changes.remove(columnName);
			set_column_assumedcharset_changes.remove(col_num);
		}
		ArrayList<ColumnProperties> cps = new ArrayList<ColumnProperties>();
		cps.add(cp);
		// Once a cleansing action has been done on the column, scan-log results are not used for
		// the rescan. Every loaded row is rescanned for this column, and the cleansing impact is
		// recalculated after the scan.
		boolean isUseLog=true;
		if(cp.getCleanseAction().getCleanseDescriptor().hasDoneCleansingAction()){
			isUseLog=false;
		}
		
		scanData(isUseLog, m_data,cps);
		calculateImpactOfScheduleCleansing(cp, m_data);
	}

	public ArrayList<ColumnWrapper> getColumns() {
		return m_column_header;
	}
	
	/**
	 * Index 0 of this list is the group that constructors and refreshHeaders leave out of the
	 * view.
	 */
	public List<ColumnWrapper> getAllColumnsInfo() {
		return tableInfo.getGroupedColumnWrappers();
	}
	
	public List<ColumnWrapper> getVisibleColumnsInfo() {
		return visible_columns;
	}

	/**
	 * Builds the new header and index lists aside and then swaps both references in one
	 * synchronized block, keeping them aligned for readers that lock the model. The structure
	 * event lets the table rebuild its columns.
	 */
	public void setVisibleColumnsInfo(List<ColumnWrapper> list){
		visible_columns.clear();
		visible_columns.addAll(list);
		ArrayList<ColumnWrapper> m_column_header=new ArrayList<ColumnWrapper>();
		for(ColumnWrapper cw:visible_columns){
			m_column_header.addAll(cw.getAllLeafColumnWrappers());
		}
		ArrayList<Integer> list_columnIndex=new ArrayList<Integer>();
		list_columnIndex.add(tableInfo.getROWIDColumnIndexInCache());
		for(ColumnWrapper cw:m_column_header){
			list_columnIndex.add(tableInfo.getRealIndex(cw.getColumnProperties()));
		}
		synchronized(this){
			this.m_column_header=m_column_header;
			this.list_columnIndex=list_columnIndex;
		}
		fireTableStructureChanged();
	}
	
	public boolean isVerificationMode() {
		return isVerificationMode;
	}

	public boolean isDataDictionaryTable() {
		return tableInfo.getTableProperties().getDBObject()
				.isDictionaryTable();
	}

	/**
	 * Returns true for a table with no columns, since no column fails the test.
	 */
	public boolean isAllColumnsLOBType() {
		List<ColumnProperties> cps = tableInfo.getColumnPropertiess();
		for (ColumnProperties cp : cps) {
			if(!isStoredInLOB(cp))
				return false;
		}
		return true;
	}

	/**
	 * The table's child properties are loaded before the provider fetches the page.
	 */
	public void loadData(Direction nextPage, boolean reset) throws SQLException {
			tableInfo.getTableProperties().loadChildren();
			getDataProvider().loadData(nextPage, reset);
	}
	
	/**
	 * Reloads the table in every pooled provider, then rebuilds rows, flags and filter from this
	 * model's provider.
	 */
	public void reloadData() throws SQLException{
		TableInfo tableInfo=getTableInfo();
		DataProviderPool.reloadDataOfTable(tableInfo);
		rebuildAllData();
	}

	/**
	 * Sends an event for row 0 and column 0 with the type value 12, which listeners receive
	 * through tableChanged.
	 */
	public void fireTableNeedRepaintEvent() {
		fireTableChanged(new TableModelEvent(this, 0, 0, 0, 12));
	}

	public void filterDataByException(String filter_type){
		filterDataByException(filter_type, false);
	}
	
	/**
	 * When isChanged is false, the call returns early if the same String instance is already the
	 * active filter. Unknown filter names are ignored and leave the current filter and rows as
	 * they were.
	 */
	public void filterDataByException(String filter_type, boolean isChanged) {
		if(!isChanged && filter_type == this.filter_type)
			return;
		if (FILTER_ALL.equals(filter_type) || FILTER_EXCEEDING_COLUMN_LIMIT.equals(filter_type)
				|| FILTER_EXCEEDING_DATA_LIMIT.equals(filter_type)
				|| FILTER_INVALID_BINARY.equals(filter_type) 
				|| FILTER_REQUIRING_CONVERSION.equals(filter_type) 
		) {
			this.filter_type = filter_type;
			m_data_filter.clear();

			// FILTER_ALL copies every loaded row; the other filters test each row's cells.
			if (FILTER_ALL.equals(filter_type))
				m_data_filter.addAll(m_data);
			else
				addDataToFilter(m_data, filter_type);
			s_logger.logMessage(Level.FINE, "DMU-35011", m_data_filter.size());
			fireTableDataChanged();
		}
	}

	public String getFilterType() {
		return filter_type;
	}

	/**
	 * Appends each row that matches the filter to m_data_filter. Rows without a ROWID are skipped,
	 * and the loop over a row's columns stops at its first match, so a row is added at most once
	 * per call.
	 */
	protected void addDataToFilter(List<BigInteger> listIndex, String filter_type){
		if(listIndex.size() == 0) return;
		for (BigInteger rownumber : listIndex) {
			ROWID rowid = getDataProvider().getROWID(rownumber);
			if(rowid == null)
				continue;
			boolean need2Add = false;
			
			// 0 is the rowid. There are no conversion problem.
			for (int i = 0; i < m_column_header.size() && !need2Add; i++) {
				// Offset by one because entry 0 of list_columnIndex is the ROWID column.
				int columnIndex = list_columnIndex.get(i+1);
				Location loc = new Location(rowid, columnIndex );
				CellExceptionType conversionException = getCellExceptionType(
						columnIndex, rowid, isUseScanLog());
				if (FILTER_ALL.equals(filter_type)) {
					need2Add = true;
					m_data_filter.add(rownumber);
				} else if (null != conversionException) {
					if (FILTER_EXCEEDING_COLUMN_LIMIT.equals(filter_type) && 	
							conversionException.isExceedingColumnLimit()) {
						// While the impact view is on, an over-limit cell is shown only when
						// scheduled cleansing is known not to fix it. Fixed cells or cells with no
						// verdict remove the row number; List.remove(Object) removes its first
						// occurrence.
						if (!showImpact
								|| (showImpact && Boolean.FALSE
										.equals(cache_exceptions_fix.get(loc)))) {
							need2Add = true;
							m_data_filter.add(rownumber);
						} else {
							m_data_filter.remove(rownumber);
						}
					} else if (FILTER_EXCEEDING_DATA_LIMIT.equals(filter_type) &&
							conversionException.isExceedingDataTypeLimit()) {
						if (!showImpact
								|| (showImpact && Boolean.FALSE
										.equals(cache_exceptions_fix.get(loc)))) {
							need2Add = true;
							m_data_filter.add(rownumber);
						} else {
							m_data_filter.remove(rownumber);
						}
					} else if (FILTER_INVALID_BINARY.equals(filter_type)
							&& null != conversionException
							&& conversionException.isInvalidBinary()) {
						need2Add = true;
						m_data_filter.add(rownumber);
					}else if (FILTER_REQUIRING_CONVERSION.equals(filter_type)
							&& null != conversionException
							&& conversionException.isConvertible()) {
						need2Add = true;
						m_data_filter.add(rownumber);
					} 
				}
			}
		}
	}

	/**
	 * Returns -1 when no row is shown. An index outside the filter list throws from List.get.
	 */
	public BigInteger getRownumber(int rowIndex) {
		if(m_data_filter.size() == 0)
			return BigInteger.valueOf(-1);
		return m_data_filter.get(rowIndex);
	}

	protected void clearExceptionCache() {
		cache_exceptions.clear();
	}
	
	protected void clearExceptionFixCache(){
		cache_exceptions_fix.clear();
	}

	/**
	 * LOB-stored columns read scan-log flags when scan-log use is requested; every other case
	 * reads the locally computed flags.
	 */
	protected CellExceptionType getCellExceptionType(int columnIndex,
			ROWID rowid, boolean isUseScanLog) {
		if (rowid == null)
			return null;
		Location key = new Location(rowid, columnIndex);
		ColumnProperties cp = tableInfo.getColumn(columnIndex);
		boolean isStoredInLOB = isStoredInLOB(cp);
		if (isUseScanLog && isStoredInLOB)
			return cache_scanlog.get(key);
		return cache_exceptions.get(key);
	}

	/**
	 * Clears the shown rows before scanning, so every caller must apply a filter afterwards.
	 */
	public void scanData() {
		m_data_filter.clear();
		scanData(m_data);
	}
	
	/**
	 * Rows whose ROWID the provider cannot place are dropped before the scan.
	 */
	public void scanData(ArrayList<ROWID> list){
		ArrayList<BigInteger> list2=new ArrayList<BigInteger>();
		for(ROWID r:list){
			BigInteger rb=getDataProvider().getRowNumber(r);
			if(rb!=null)list2.add(rb);
		}
		scanData(list2);
	}
	
	/**
	 * Overloads are chosen by the argument's static type: an ArrayList<BigInteger> resolves here,
	 * while an ArrayList<ROWID> resolves to the ROWID overload above.
	 */
	public void scanData(List<BigInteger> listIndex) {
		scanData(listIndex,true);
	}
	
	/**
	 * Scans only the selected column when one is set; otherwise every leaf column of every group,
	 * group 0 included.
	 */
	public void scanData(List<BigInteger> listIndex,boolean isUseScanLog) {
		List<ColumnProperties> cps= new ArrayList<ColumnProperties>();
		if(m_selectedColumnProperties!=null){
			cps.add(m_selectedColumnProperties);
		}else
		for(ColumnWrapper cw:tableInfo.getGroupedColumnWrappers()){
			for(ColumnWrapper cw_tmp:cw.getAllLeafColumnWrappers())
			cps.add(cw_tmp.getColumnProperties());
		}
		scanData(isUseScanLog, listIndex, cps);
	}
	
	/**
	 * Every ROWID is mapped to its row number, with no filtering of rows the provider cannot
	 * place.
	 */
	public void scanData(List<ROWID> listIndex,List<ColumnProperties> cps,boolean isUseScanLog) {
		ArrayList<BigInteger> list=new ArrayList<BigInteger>();
		for(ROWID r:listIndex){
			BigInteger face=getDataProvider().getRowNumber(r);
			list.add(face);
		}
		scanData(isUseScanLog, list, cps);
	}
	
	/**
	 * Computes fresh flags for each given column and row, from the pending edit when one exists
	 * and otherwise from the stored cell, and then recalculates the cleansing impact for that
	 * column.
	 */
	public void scanData(boolean isUseScanLog,List<BigInteger> listIndex,List<ColumnProperties> cps) {
		MigrationProperties mp=getAllColumnsInfo().get(0).getColumnProperties();
		// Walks up from the first column's properties to the DatabaseProperties, which supplies
		// the migration charset (desCS) and the database charset (srcCS).
		while(!(mp instanceof DatabaseProperties)){
			mp=mp.getParent();
		}
		String desCS=((DatabaseProperties)mp).getMigrationCharsetName();
		String srcCS=((DatabaseProperties)mp).getProject().getDatabaseCharset();
		s_logger.logMessage(Level.FINE, "DMU-35012", desCS,
					this.isUseScanLog, filter_type, showImpact);
		 
		for(ColumnProperties cp:cps){
			if(cp instanceof ColumnWrapper.ROWIDColumnProperties ) 
				continue;
			String assumedCharset=cp.getCachedAssumedCharSet();
			// LOB-stored columns are not tested locally; their flags come from the scan log,
			// queried only when the model's scan-log setting is on.
			if (isStoredInLOB(cp)) {
				if (this.isUseScanLog) {
					ArrayList<ROWID> list = new ArrayList<ROWID>();
					for (BigInteger lt : listIndex) {
						list.add(getDataProvider().getROWID(lt));
						if (listIndex.size() >= 999) {
							queryScanLog(list, cp);
							list = new ArrayList<ROWID>();
						}
					}
					if(listIndex.size() > 0)
						queryScanLog(list, cp);
				}
				continue;
			} 
			boolean isColumnTypeLOBs = false;
			long limitLength2 = 0;
			long dataTypeLimitLength = 0;
			if(cp.getScheduledCleanseDescriptor() != null){
				isColumnTypeLOBs = false;
			}
			// CLOB columns are limited by their data type limit instead of the declared length.
			long limitLength = cp.getDBObject().getLength();
			dataTypeLimitLength = DataUtil.getDataTypeLimitLength(cp);
			if("CLOB".equals(cp.getDBObject().getDataType()))
				limitLength = dataTypeLimitLength;
			// For a character-semantics column, the limit is unbounded when the assumed charset
			// equals the database charset. Otherwise the limit becomes chars times the migration
			// charset's maximum bytes per char: 10 chars at 3 bytes each give 30.
			if(cp.getDBObject().isCharSemantic()){
				if(srcCS.equals(assumedCharset)){
					limitLength = Integer.MAX_VALUE;
				}else{
					limitLength *= DataUtil.getCharsetMaxCharLen(desCS);
				}
			}
			
			for (BigInteger lt : listIndex) {
				ROWID rowid = getDataProvider().getROWID(lt);
				int columnIndex = tableInfo.getRealIndex(cp);
				// The first row without a ROWID ends the scan of this column; later rows in the
				// list are not examined.
				if(rowid == null)
					break;
				Location key = new Location(rowid, columnIndex);
				DataChangeManager dc = cache_datachanges.get(key);
				// A pending edit is tested instead of the stored bytes, using only the new data of
				// its first change.
				if (dc != null && dc.getChangedItems().size() > 0) {
					if(isColumnTypeLOBs){
						cache_exceptions.remove(key);
						continue;
					}
					DataChange data = dc.getChangedItems().get(0);
					CharsetConversionTest.ConversionResult cr = DataUtil
							.convertTest(desCS,
									getColumnAssumedCharset(cp.getColumnName()),
									data.getNewData(), "CHAR"
											.equals(cp.getDBObject()
													.getDataType()));
					// Bytes that convert without change carry no issue, so any old flag is
					// removed.
					if(m_datautil.isChangeLess(cr)){
						cache_exceptions.remove(key);
						continue;
					}else if (!m_datautil.isInvalid(cr)) {
						int lengthAfterConversion = DataUtil
								.getPostConversionLength(cr);
						// Both limits are checked independently, so one cell can carry 2 and 4
						// together; a fitting conversion is stored as 1.
						if (lengthAfterConversion > limitLength)
							cache_exceptions.put(key, new CellExceptionType(2));
						if (lengthAfterConversion > dataTypeLimitLength
								&& dataTypeLimitLength != -1) {
							CellExceptionType cet = cache_exceptions.get(key);
							if (cet != null) {
								cet.setIntValue(cet.intValue() | 4);
							} else {
								cet = new CellExceptionType(4);
								cache_exceptions.put(key, cet);
							}
						}

						if (lengthAfterConversion <= limitLength && 
								(lengthAfterConversion <= dataTypeLimitLength || dataTypeLimitLength == -1)) {
							cache_exceptions.put(key, new CellExceptionType(1));
						}
					} else {
						// Bytes that are invalid in the assumed charset get flag 8 alone.
						CellExceptionType type = new CellExceptionType(8);
						cache_exceptions.put(key, type);
					}
				} else {
					if(isColumnTypeLOBs) {
						cache_exceptions.remove(key);
						continue;
					}
					DataProvider dp = getDataProvider();
					BigInteger rownumber = dp.getRowNumber(rowid);
					Object value = dp.getCellData(rownumber, columnIndex);
					CharsetConversionTest.ConversionResult cr;
					// For collections every leaf element that needs scanning is tested on its own
					// bytes, and the flags of all elements are merged into one cell entry.
					if (value instanceof CollectionDataWrapper) {
						String curAssumedCS = getColumnAssumedCharset(((CollectionDataWrapper) value)
								.getColumnProperties().getColumnName());
						CellExceptionType type = null;
						List<Element> elems = ((CollectionDataWrapper) value)
								.getAllLeafElementsByPreorder();
						for (Element e : elems) {
							if(!DataUtil.isNeed2Scan(e.getType()))
								continue;
							limitLength = 0;
							dataTypeLimitLength = 0;
							String dataType = e.getDefineTypeName();
							cr = DataUtil.convertTest(desCS, curAssumedCS, e
									.getBytes(), "CHAR".equals(dataType));
							// An element's own defined length is its limit when present; otherwise
							// the column's declared length is used.
							if(e.getDefineLength() == null)
								limitLength = cp.getDBObject().getLength();
							else
								limitLength = e.getDefineLength();
							dataTypeLimitLength = DataUtil.getDataTypeLimitLength(
									dataType, cp.getDBObject().isSupportLongVarchar2());
							if(!m_datautil.isChangeLess(cr)){
								if (!m_datautil.isInvalid(cr)) {
									int lengthAfterConversion = DataUtil
											.getPostConversionLength(cr);
									// Per element, the column limit is checked before the data
									// type limit, so an element that exceeds both adds only the
									// column-limit flag.
									if (lengthAfterConversion > limitLength
											&& limitLength != -1) {
										if (type == null)
											type = new CellExceptionType(2);
										else
											type.addExceedingColumnLimit();
									} else if (lengthAfterConversion > dataTypeLimitLength
											&& dataTypeLimitLength != -1) {
										if (type == null) {
											type = new CellExceptionType(4);
										} else
											type.addExceedingDataTypeLimit();
									}

									if (lengthAfterConversion <= limitLength
											&& (lengthAfterConversion <= dataTypeLimitLength || dataTypeLimitLength == -1)) {
										cache_exceptions.put(key,
												new CellExceptionType(1));
									}
								} else {
									if (type == null)
										type = new CellExceptionType(8);
									else
										type.addInvalidBinaryException();
								}
							}
						}

						// The entry is finally set from the merged issue flags alone, and removed
						// when no element produced one, replacing any fits entry written in the
						// loop.
						if (type == null) {
							cache_exceptions.remove(key);
						} else
							cache_exceptions.put(key, type);
					} else if (value instanceof AnyDataWrapper) {
						// ANYDATA values follow the same per-element rules as collections, using
						// the current element's leaves. Values not held as bytes in the assumed
						// charset, or with no current element, are skipped and keep their earlier
						// flags.
						AnyDataWrapper data = (AnyDataWrapper) value;
						String curAssumedCS = getColumnAssumedCharset(cp
								.getColumnName());
						if (!data.isUsingBytes(curAssumedCS))
							continue;

						CellExceptionType type = null;
						if(data.getCurrentElement() == null)
							continue;
						List<Element> elems = data.getCurrentElement()
								.getAllLeafElementsByPreorder();
						for (Element e : elems) {
							if(!DataUtil.isNeed2Scan(e.getType()))
								continue;
							limitLength = 0;
							dataTypeLimitLength = 0;
							String dataType = e.getDefineTypeName();
							cr = DataUtil.convertTest(desCS, curAssumedCS, e
									.getBytes(), "CHAR".equals(dataType));
							if(e.getDefineLength() == null){
								limitLength = cp.getDBObject().getLength();
							} else {
								limitLength = e.getDefineLength();
							}
							dataTypeLimitLength = DataUtil.getDataTypeLimitLength(
									dataType, cp.getDBObject().isSupportLongVarchar2());
							if(!m_datautil.isChangeLess(cr)){
								if (!m_datautil.isInvalid(cr)) {
									int lengthAfterConversion = DataUtil
											.getPostConversionLength(cr);
									if (lengthAfterConversion > limitLength
											&& limitLength != -1) {
										if (type == null)
											type = new CellExceptionType(2);
										else
											type.addExceedingColumnLimit();
									} else if (lengthAfterConversion > dataTypeLimitLength
											&& dataTypeLimitLength != -1) {
										if (type == null)
											type = new CellExceptionType(4);
										else
											type.addExceedingDataTypeLimit();
									}

									if (lengthAfterConversion <= limitLength
											&& (lengthAfterConversion <= dataTypeLimitLength || dataTypeLimitLength == -1)) {
										cache_exceptions.put(key,
												new CellExceptionType(1));
									}
								} else {
									if (type == null)
										type = new CellExceptionType(8);
									else
										type.addInvalidBinaryException();
								}
							}
						}

						if (type == null) {
							cache_exceptions.remove(key);
						} else
							cache_exceptions.put(key, type);

					} else if (value instanceof CellDataWrapper) {
						// Plain cells not held as bytes in the assumed charset are skipped and
						// keep any earlier flags.
						CellDataWrapper cellWrapper = (CellDataWrapper) value;
						String curAssumedCS = getColumnAssumedCharset(cp
								.getColumnName());
						if (!cellWrapper.isUsingBytes(curAssumedCS))
							continue;
						if (cellWrapper.getCellBytes() != null) {
							try {
								boolean isFixedLength = "CHAR".equals(cp.getDBObject().getDataType());
								cr = null;
								cr = DataUtil.convertTest(desCS, curAssumedCS,
										cellWrapper.getCellBytes(), isFixedLength);
								if (cr != null && !m_datautil.isChangeLess(cr)) {
									if (!m_datautil.isInvalid(cr)) {
										int lengthAfterConversion = DataUtil
												.getPostConversionLength(cr);
										if (lengthAfterConversion > limitLength){
											cache_exceptions.put(key,
													new CellExceptionType(2));
										}
										// Extra check for character-semantics columns. When the
										// assumed charset has 1 byte per char, the database
										// charset allows more, and the decoded text is longer than
										// the declared char length, the cell is flagged 2.
										// Example: 7 chars in a 5-char column.
										boolean isMultiplyCharAndExceed = false;
										if(cp.getDBObject().isCharSemantic()){
											int mclDesCS =  DataUtil.getCharsetMaxCharLen(curAssumedCS);
											int mcl_DBCS = 	DataUtil.getCharsetMaxCharLen(m_dbCharset);
											long charCount = DataUtil.decode(cellWrapper.getCellBytes(), curAssumedCS).length();
											if(mcl_DBCS > mclDesCS
													&& mclDesCS == 1
													&& charCount > cp.getDBObject().getLength()){
												cache_exceptions.put(key,
														new CellExceptionType(2));

												isMultiplyCharAndExceed = true;
											}
										}
										// The data type flag is added to an existing entry, so 2
										// and 4 can combine.
										if(lengthAfterConversion > dataTypeLimitLength 
												&& dataTypeLimitLength !=-1){
											CellExceptionType type = cache_exceptions.get(key);
											if(type == null)
												cache_exceptions.put(key,
													new CellExceptionType(4));
											else
												type.addExceedingDataTypeLimit();
										
										}

										// A cell flagged by the char-count check above never gets
										// the fits flag, even when its byte length fits.
										if (lengthAfterConversion <= limitLength
												&& (lengthAfterConversion <= dataTypeLimitLength || dataTypeLimitLength == -1) 
												&& !isMultiplyCharAndExceed) {
											cache_exceptions.put(key,
													new CellExceptionType(1));


										}
									} else {
										cache_exceptions
												.put(key,
														new CellExceptionType(8));
									}
								} else {
									// A null or changeless conversion result removes any old flag.
									cache_exceptions.remove(key);
								}
							} catch (UnsupportedCharsetException e) {
								LogUtil.logException(s_logger, e);
							} catch (Exception e) {
								LogUtil.logException(s_logger, e);
							}
						} 
					} 
				}
			} 
			// Runs for each scanned non-LOB column, so the fix verdicts follow the fresh flags.
			calculateImpactOfScheduleCleansing(cp, listIndex);
		}
	}

	/**
	 * Clears every verdict and recomputes them over all loaded rows for each non-LOB leaf column.
	 */
	public void calculateImpactOfScheduleCleansing(){
		clearExceptionFixCache();
		for(ColumnWrapper cw:getAllColumnsInfo()){
			for(ColumnWrapper cw_tmp:cw.getAllLeafColumnWrappers()){
				ColumnProperties cp=cw_tmp.getColumnProperties();
				if(isStoredInLOB(cp)) continue;
				calculateImpactOfScheduleCleansing(cp, m_data);
			}
		}
	}
	
	/**
	 * Records, per flagged cell, whether the column's scheduled cleansing resolves its issue. It
	 * expects each cell of the column to be a CellDataWrapper.
	 */
	protected void calculateImpactOfScheduleCleansing(ColumnProperties cp, List<BigInteger> listIndex){
		int columnIndex = tableInfo.getRealIndex(cp);
		long limitLength = cp.getDBObject().getLength();
		long dataTypeLimitLength = DataUtil.getDataTypeLimitLength(cp);					
		String cacheCS = "";
		String dataType = "";
		for (BigInteger lt : listIndex) {
			ROWID rowid = getDataProvider().getROWID(lt);
			Location key = new Location(rowid, columnIndex);
			CellExceptionType type = getCellExceptionType(columnIndex, rowid, isUseScanLog());
			// Cells with no issue flag have no verdict.
			if(type == null) {
				cache_exceptions_fix.remove(key);
				continue;
			}

			BigInteger rownumber = getDataProvider().getRowNumber(rowid);
			CellDataWrapper value = (CellDataWrapper) getDataProvider()
					.getCellData(rownumber, columnIndex);
			dataType = cp.getDBObject().getDataType();
			DataChangeManager dataChange = getDataChangeManager(rowid, cp);
			cacheCS = "";
			// A pending edit is judged by the new data of its first change instead of the stored
			// bytes; cells with no bytes are skipped.
			byte[] content = value.getCellBytes();
			if (dataChange != null && dataChange.getChangedItems().size() > 0)
				content = dataChange.getChangedItems().get(0).getNewData();
			
			if (content == null)
				continue;
			cacheCS = getColumnAssumedCharset(cp.getColumnName());
			CharsetConversionTest.ConversionResult cr = DataUtil.convertTest(
					getDesCharset(), cacheCS, content, dataType.equals("CHAR"));
			// Invalid bytes cannot be fixed by a length or type change, so the verdict is false.
			if(m_datautil.isInvalid(cr)) {
				cache_exceptions_fix.put(key, false);
				continue;
			}
			int lengthAfterConversion = DataUtil
					.getPostConversionLength(cr);
			ScheduledCleanseDescriptor scd = cp.getScheduledCleanseDescriptor();
			// Without a scheduled cleansing, a cell exceeding either limit is marked unfixable; a
			// cell within both keeps whatever verdict it had.
			if(scd == null) {
				if( lengthAfterConversion > limitLength || lengthAfterConversion > dataTypeLimitLength)
					cache_exceptions_fix.put(key, false);
				continue;
			}
			CleanseAction action = CleanseAction.getScheduledCleansingAction(scd);
			long byteLength = lengthAfterConversion;
			String str = DataUtil.decode(content, cacheCS);
			// Counts code points, so a surrogate pair counts as one char; the byte length is the
			// post-conversion length.
			long charLength = str.codePointCount(0,
					str.length());
			// Only length issues are judged here. Confirmed loss and exclusion always count as
			// fixed, changing the type or extending the length is checked against the scheduled
			// size, and None counts as unfixed.
			if(type.isExceedingColumnLimit() || type.isExceedingDataTypeLimit()){
				switch(action){
				case Change_Data_Type:
					cacheLengthFix(scd, key, (int)byteLength, (int)charLength);
					break;
				case Confirm_Lose_Data:
				case Exclude:
					cache_exceptions_fix.put(key, true);
					break;
				case Extend_Length:
					cacheLengthFix(scd, key, (int)byteLength, (int)charLength);
					break;
				case None:
					cache_exceptions_fix.put(key, false);
					break;
				default:
					break;
				}
			}else if(type.isInvalidBinary()){
			}
			
		}
	}
	
	public boolean isUseScanLog() {
		return isUseScanLog;
	}

	public void setUseScanLog(boolean isUseScanLog) {
		this.isUseScanLog = isUseScanLog;
	}
	
	/**
	 * Translates view indexes to the real column and ROWID and returns the cell's flags, or null
	 * for the row-number column and rows outside the filter.
	 */
	public CellExceptionType getCellExceptionType(int rowIndex, int columnIndex){  
		if(isShowRowNumber && columnIndex == 0)
			return null;
		if(columnIndex>=list_columnIndex.size())return null;
		if (m_data_filter.size() == 0 || m_data_filter.size() - 1 < rowIndex)
			return null;
		int columnIndex_real = list_columnIndex.get(columnIndex);
		BigInteger rowNumber = m_data_filter.get(rowIndex);
		ROWID rowId = getDataProvider().getROWID(rowNumber);
		CellExceptionType type = getCellExceptionType(columnIndex_real,
				rowId, isUseScanLog());
		
		if(type != null && type.isConvertible()){
			ColumnProperties cp = tableInfo.getColumn(columnIndex_real);
			Table table = cp.getDBObject().getTable();
			// A convertible cell in the SOURCE column of SYS.SOURCE$ is checked by a query built
			// from its ROWID. A result other than 13 adds an extra marker to the returned flags
			// object, and a failed query adds nothing.
			if("SYS.SOURCE$".equals(table.getFullName())
					&& "SOURCE".equals(cp.getDBObject().getName())){
				Integer data_type = null;
				String sql = String.format(DatabaseCleansingSQL.SYSSOURCE_CONVERTIBLE_DATA_TYPE,
						rowId.stringValue());
				try {
					data_type = (Integer)SQLUtil.getInstance().executeReturnOneValue(table.getProject().getConnectionInfo(), 
							sql, 4);
				} catch (SQLException e) {
					data_type = null;
				}
				if(data_type != null && data_type.intValue() != 13)
					type.addConvertibleWithoutIssueSYSSource();
			}
		} 
		return type;
	}

	/**
	 * Maps the stored verdict to Yes or No, and to NA when there is none or for the row-number
	 * column.
	 */
	public ExtBoolean isCellCanBeFixed(int rowIndex, int columnIndex){
		if(isShowRowNumber && columnIndex == 0)
			return ExtBoolean.NA;
		ROWID rowId = this.getRowid(rowIndex);
		int columnIndex_real = list_columnIndex.get(columnIndex);
		Location key = new Location(rowId, columnIndex_real);
		Boolean b = cache_exceptions_fix.get(key);
		if(b == null) 
			return ExtBoolean.NA;
		else if(b) return ExtBoolean.Yes;
		else return ExtBoolean.No;
	}
	/**
	 * Changing the setting refilters at once, because the over-limit filters depend on it.
	 */
	public void showImpactOfScheduleCleansing(boolean showImpact) {
		if (this.showImpact != showImpact) {
			this.showImpact = showImpact;
			// filter the data by using the show impact method.
			filterDataByException(getFilterType(), true);
			fireTableDataChanged();
		}
	}
	
	/**
	 * Backward loading stops once the first shown row number is 1. With no rows shown,
	 * getRownumber gives -1 and backward loading is still allowed. Any other direction stops when
	 * the provider has loaded every row.
	 */
	public boolean canLoad(Direction direction) {
		switch(direction){
		case Backward:
			if(getRownumber(0).equals(BigInteger.ONE))
				return false;
			return true;
		default:
			if(isAllLoaded())
				return false;
		}
		return true;
	}
	
	public boolean isShowImpactOfScheduleCleansing() {
		return showImpact;
	}
	
	/**
	 * Refreshes the scan-log flags of the given rows for one column and then asks the table to
	 * repaint.
	 */
	public void queryScanLog(List<ROWID> list, ColumnProperties cp) {
		try {
			int columnIndex = tableInfo.getRealIndex(cp);
			for(ROWID rb:list){
				// Entries for the requested rows are cleared first, so a row that no longer
				// appears in the log loses its old flags.
				Location key=new Location(rb, columnIndex);
				cache_scanlog.remove(key);
			}
			int logType=15;
			TableData td=new TableData(tableInfo.getTableProperties().getProject().getConnectionInfo(),
					tableInfo.getTableProperties().getParent().getName(),
					tableInfo.getTableProperties().getName(), 
					tableInfo.getTableID());
			List<Map<String, Object>> rls=td.queryExceptions(logType, cp, list);
			for(Map map:rls){
				String rowids=(String)map.get("ROWIDTOCHAR(ROW_ID)");
				// The ROWID comes from the character form returned by the query, taken as bytes in
				// the platform's default encoding.
				ROWID rbs=new ROWID(rowids.getBytes());
				int type=((BigDecimal)map.get("TYPE")).intValue();
				Location key=new Location(rbs, columnIndex);
				// Log type 2 is stored as flag 4 and log type 4 as flag 2; types 8 and 1 keep
				// their value, and any other type is ignored.
				if(2==type){
					cache_scanlog.put(key, new CellExceptionType(4));
				}else if(4==type){
					cache_scanlog.put(key, new CellExceptionType(2));
				}else if(8==type){
					cache_scanlog.put(key, new CellExceptionType(8));
	        	}else if(1==type){
					cache_scanlog.put(key, new CellExceptionType(1));
	        	}
			}
		} catch (Exception e) {
			LogUtil.logException(s_logger, e);
		} finally{
			fireTableNeedRepaintEvent();
		}
	}
	
	protected void scanCollectionColumn(CollectionDataWrapper value) {
		value.getRootElement().getSubElements();
	}
	
	/**
	 * Uses the same walk up to the DatabaseProperties as scanData and returns its migration
	 * charset.
	 */
	protected String getDesCharset() {
		MigrationProperties mp = getAllColumnsInfo().get(0).getColumnProperties();
		while(!(mp instanceof DatabaseProperties))
			mp = mp.getParent();
		return ((DatabaseProperties)mp).getMigrationCharsetName();

	}
	
	/**
	 * Decides whether the scheduled length or type change can hold the converted value, and stores
	 * the verdict for the cell.
	 */
	protected void cacheLengthFix(ScheduledCleanseDescriptor scd, Location key, int byteLength, int charLength)
	{
		boolean isLong = scd.getScheduledType().intValue() == 112 ? true : false;
		long maxLength = Integer.MAX_VALUE;
		// Lengthening to character semantics must hold both the char count and the byte count: 50
		// chars and 120 bytes fit a schedule of 60 chars and 150 bytes.
		if(scd.isLengthen2CharSemantic()){
			if(charLength <= scd.getScheduledCharLength() && byteLength <= scd.getScheduledByteLength()){
				cache_exceptions_fix.put(key, true);
			} else cache_exceptions_fix.put(key, false);
		}else{
			// Otherwise only bytes are compared with the scheduled byte length, or with 4294967295
			// when the scheduled type is 112: 120 bytes against a scheduled 100 is false.
			maxLength = scd.getScheduledByteLength();
			if(isLong) maxLength = 4294967295L;
			
			if(byteLength > maxLength)
				cache_exceptions_fix.put(key, false);
			else cache_exceptions_fix.put(key, true);
		}
		
	}


	public ROWID getRowid(int rowIndex) {
		return getDataProvider().getROWID(getRownumber(rowIndex));
		
	}
	 /**
	  * Hands the provider back to the pool when the model is garbage collected.
	  */
	 @Override
	protected void finalize() throws Throwable {
			DataProviderPool.releaseDataProvider(this.getDataProvider());
		super.finalize();
	}

	/**
	 * Depends on createDate and tableInfo, the same fields equals compares. refreshHeaders
	 * reassigns tableInfo, which can change this value.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((createDate == null) ? 0 : createDate.hashCode());
		result = prime * result
				+ ((tableInfo == null) ? 0 : tableInfo.hashCode());
		return result;
	}

	/**
	 * Two models are equal only when created at the same millisecond for equal TableInfo objects.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CleansingDataGridModel other = (CleansingDataGridModel) obj;
		if (createDate == null) {
			if (other.createDate != null)
				return false;
		} else if (!createDate.equals(other.createDate))
			return false;
		if (tableInfo == null) {
			if (other.tableInfo != null)
				return false;
		} else if (!tableInfo.equals(other.tableInfo))
			return false;
		return true;
	}
	
	/**
	 * Replaces the cell with one change built from the current content. That content is the
	 * concatenated new bytes of the pending changes, or the stored bytes when there are none.
	 * The change replaces all of it with nothing. Returns the text shown before the cut.
	 */
	public String cut(int rowIndex, int columnIndex){
		ROWID rowId = getRowid(rowIndex);
		final ColumnProperties cp = getColumnProperties(columnIndex);
		final DataChangeManager nextDC = new DataChangeManager(cp, rowId, this);
		CellDataWrapper value = (CellDataWrapper)getOriginalDataAt(rowIndex, columnIndex);
		
		final Location location = new Location(rowId,
				tableInfo.getRealIndex(cp));
		DataChangeManager oldDCM = getDataChange(rowIndex, columnIndex);
		byte[] oldData = new byte[0];
		// The shown text is taken before the new edit is stored, so it reflects the cell before
		// the cut.
		String text = getValueAt(rowIndex, columnIndex).toString();
		try{
			DataChange dc = null;
			byte[] newData;
			TableCellData tcd = new TableCellData(nextDC, value, this);
			// With pending changes, their new bytes are joined in list order: changes of 3 and 2
			// bytes give a 5-byte content.
			if (oldDCM == null)
				newData = value.getCellBytes();
			else{
				int currentLength = 0;
				for(DataChange _dc :  oldDCM.getChangedItems())
				{
					currentLength += _dc.getNewData().length; 
				}
				newData = new byte[currentLength];
				int tmp = 0;
				for(DataChange _dc : oldDCM.getChangedItems()){
						 System.arraycopy(_dc.getNewData(), 0, newData, tmp, _dc.getNewData().length);
						 tmp += _dc.getNewData().length;
				}
			}
			// The fourth argument holds the content being replaced and the fifth the replacement,
			// here empty, spanning bytes 0 to the content length.
			dc = new DataChange(tcd, 0, newData.length, newData, oldData);
			List<DataChange> items = new LinkedList<DataChange>();
			items.add(dc);
			nextDC.setChangedItems(items);
			// Any earlier edit for the cell is replaced by this single change. No rescan is made
			// here, so the cell's flags stay as they were.
			cache_datachanges.put(location, nextDC);
			fireTableDataChanged();
			return text;
		}catch(SQLException e){
			LogUtil.logException(s_logger, e);
			return "";
		}
	}

	/**
	 * Replaces the whole cell with the pasted text encoded in the column's assumed charset,
	 * keeping the current content, pending or stored, as the replaced bytes.
	 */
	public void paste(int rowIndex, int columnIndex, String data) {
		ROWID rowId = getRowid(rowIndex);
		final ColumnProperties cp = getColumnProperties(columnIndex);
		final DataChangeManager nextDC = new DataChangeManager(cp, rowId, this);
		byte[] nextData = null;
		try{
			// The Java charset name is built by prefixing the assumed charset name with x-oracle-.
			// When that encoding is unsupported the error is only logged and nextData stays null.
			nextData = data.getBytes("x-oracle-"
				+ getColumnAssumedCharset(cp.getColumnName()));
		}catch(UnsupportedEncodingException e)
		{
			LogUtil.logException(s_logger, e);

		}
		CellDataWrapper value = (CellDataWrapper)getOriginalDataAt(rowIndex, columnIndex);
		final Location location = new Location(rowId,
				tableInfo.getRealIndex(cp));
		DataChangeManager oldDCM = getDataChange(rowIndex, columnIndex);
		try{
			DataChange dc = null;
			byte[] newData;
			TableCellData tcd = new TableCellData(nextDC, value, this);
			if (oldDCM == null)
				newData = value.getCellBytes();
			else{
				int currentLength = 0;
				for(DataChange _dc :  oldDCM.getChangedItems())
				{
					currentLength += _dc.getNewData().length; 
				}
				newData = new byte[currentLength];
				int tmp = 0;
				for(DataChange _dc : oldDCM.getChangedItems()){
						 System.arraycopy(_dc.getNewData(), 0, newData, tmp, _dc.getNewData().length);
						 tmp += _dc.getNewData().length;
				}
			}
			// The change spans from 0 to the longer of the pasted bytes and the current content.
			dc = new DataChange(tcd, 0, Math.max(nextData.length, newData.length), newData, nextData);
			List<DataChange> items = new LinkedList<DataChange>();
			items.add(dc);
			nextDC.setChangedItems(items);
			// Any earlier edit for the cell is replaced. A SQLException while building the cell
			// data leaves the cache unchanged.
			cache_datachanges.put(location, nextDC);
			fireTableDataChanged();
		}catch(SQLException e){
		}
		
	}
	
	/**
	 * Delegates to DataUtil; LOB-stored columns are skipped by the local scan and read their flags
	 * from the scan log.
	 */
	private boolean isStoredInLOB(ColumnProperties cp){
		return DataUtil.isStoredInLOB(cp);
	}
	
	/**
	 * Pairs a cell location with the edit before and after a change; toString prints them as
	 * {location : old :: new}.
	 */
	protected static class ChangeTracker{
		Location locator;
		DataChangeManager oldValue;
		DataChangeManager newValue;
		public ChangeTracker(Location locator, DataChangeManager oldValue,
				DataChangeManager newValue) {
			super();
			this.locator = locator;
			this.oldValue = oldValue;
			this.newValue = newValue;
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("{").append(locator).append(" : ").append(
					oldValue).append(" :: ").append(newValue).append("}");
			return sb.toString();
		}
		
		
	}

}
