/*
 * Holds a window of consecutive rows of one table query and moves it a page at a time. Each page
 * is read outside the object's lock, then merged under it, and listeners are told afterwards. The
 * query is fixed by the table, where clause, scan-log flag and filter. m_rowNumbers maps each held
 * ROWID back to its row number and is rebuilt after every change. DataProviderPool shares
 * instances and counts their holders in m_references.
 */
package oracle.duma.gui.cleansing.cache;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.duma.data.cleansing.CellData;
import oracle.duma.data.cleansing.TableData;
import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.gui.cleansing.model.AnyDataWrapper;
import oracle.duma.gui.cleansing.model.CellDataWrapper;
import oracle.duma.gui.cleansing.model.CollectionDataWrapper;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.sql.ROWID;

/**
 * The rows of a table that the cleansing editor shows, read a page at a time: a window of
 * consecutive row numbers (1 is the first row the query returns) and, for each row, its values in
 * the order of the table's cache columns (the ROWID first, then one cell wrapper per column).
 */
public class DataProvider
{
	/** Rows read by one load. */
	public static final int PAGE_SIZE = 200;

	/**
	 * The table, where clause, scan-log flag and filter never change after construction, so
	 * matches can compare providers by them.
	 */
	private final TableInfo m_tableInfo;
	private final String m_where;
	private final boolean m_useScanLog;
	private final FilterType m_filter;
	/**
	 * A copy-on-write list, so fireEvent can walk it without a lock while listeners are added or
	 * removed.
	 */
	private final List<CacheEventListener> m_listeners = new CopyOnWriteArrayList<CacheEventListener>();

	/**
	 * The number of the row at index 0 of m_rows. Row number n is held at index n minus this
	 * value.
	 */
	private BigInteger m_startRownumber = BigInteger.ONE;
	private final List<List<Object>> m_rows = new ArrayList<List<Object>>();
	/**
	 * Rebuilt in full by indexRows after every change to m_rows or to m_startRownumber.
	 */
	private final Map<ROWID, BigInteger> m_rowNumbers = new HashMap<ROWID, BigInteger>();
	/**
	 * Set when a forward page comes back shorter than PAGE_SIZE, which means the end of the result
	 * was reached.
	 */
	private boolean m_allLoaded;
	/**
	 * Volatile because cancelLoading is called from other threads while query runs outside the
	 * lock.
	 */
	private volatile boolean m_cancelled;
	/**
	 * Created on first use by getTableData, then reused for every query and row reload.
	 */
	private TableData m_tableData;
	/**
	 * The number of holders, changed only by DataProviderPool under its class lock. At zero the
	 * pool may drop the provider.
	 */
	int m_references;

	public DataProvider(TableInfo tableInfo, String where, boolean useScanLog, FilterType filter)
	{
		m_tableInfo = tableInfo;
		m_where = where == null ? "" : where;
		m_useScanLog = useScanLog;
		m_filter = filter == null ? FilterType.ALL : filter;
	}

	public TableInfo getTableInfo()
	{
		return m_tableInfo;
	}

	/**
	 * Null where and null filter are treated as "" and ALL, the same defaults the constructor
	 * applies, so a request with null matches a provider built with null.
	 */
	boolean matches(TableInfo tableInfo, String where, boolean useScanLog, FilterType filter)
	{
		return m_tableInfo.equals(tableInfo) && m_where.equals(where == null ? "" : where) && m_useScanLog == useScanLog
				&& m_filter == (filter == null ? FilterType.ALL : filter);
	}

	public void addCacheEventListener(CacheEventListener listener)
	{
		// The duplicate check keeps a listener from getting every event twice.
		if (!m_listeners.contains(listener))
			m_listeners.add(listener);
	}

	public void removeCacheEventListener(CacheEventListener listener)
	{
		m_listeners.remove(listener);
	}

	protected void fireEvent(CacheEvent.Type type, Object arg1, Object arg2)
	{
		// Called outside the provider's lock, so listeners may call back into the provider.
		CacheEvent event = new CacheEvent(this, type, arg1, arg2);
		for (CacheEventListener listener : m_listeners)
		{
			listener.processEvent(event);
		}
	}

	public synchronized int size()
	{
		return m_rows.size();
	}

	public synchronized BigInteger getStartRownumber()
	{
		return m_startRownumber;
	}

	public synchronized boolean isAllLoaded()
	{
		return m_allLoaded;
	}

	/** Stops a load that is running; the rows read so far stay. */
	public void cancelLoading()
	{
		m_cancelled = true;
	}

	/**
	 * Reads the page after (Forward) or before (Backward) the rows held. With append the page is
	 * added to them, otherwise it replaces them.
	 */
	public void loadData(Direction direction, boolean append) throws SQLException
	{
		// Worked bounds: going forward with start 1 and 200 rows held gives begin 201 and end 401.
		// Going backward with start 450 gives begin 250 and end 450. With start 150, begin is
		// clamped to 1, so that page holds only 149 rows.
		BigInteger begin;
		synchronized (this)
		{
			if (direction == Direction.Backward)
			{
				if (m_startRownumber.compareTo(BigInteger.ONE) <= 0)
					return;
				begin = m_startRownumber.subtract(BigInteger.valueOf(PAGE_SIZE)).max(BigInteger.ONE);
			}
			else
			{
				if (m_allLoaded)
					return;
				begin = m_startRownumber.add(BigInteger.valueOf(m_rows.size()));
			}
		}
		// The end is exclusive, so a backward page stops just before the first row already held.
		BigInteger end = direction == Direction.Backward ? m_startRownumber : begin.add(BigInteger.valueOf(PAGE_SIZE));
		// The flag is reset before the query, so only a cancel made during this load drops its
		// page.
		m_cancelled = false;
		List<List<Object>> page;
		try
		{
			// The query runs without the lock, so reads of the rows held are not blocked while the
			// database works.
			page = query(begin, end);
		}
		catch (OutOfMemoryError e)
		{
			// The rows held stay as they were, and listeners are told so they can react.
			fireEvent(CacheEvent.Type.OutOfMemoryError, null, null);
			return;
		}
		if (m_cancelled)
			return;
		boolean replaced;
		synchronized (this)
		{
			// A page loaded into an empty cache counts as a replacement even when append was asked
			// for.
			replaced = !append || m_rows.isEmpty();
			if (direction == Direction.Forward)
			{
				// For example, a page of 120 rows sets this. A page of exactly 200 rows leaves it
				// false, and the next forward load, coming back empty, sets it.
				m_allLoaded = page.size() < PAGE_SIZE;
				// clearRows makes begin the new start, so the page becomes the whole window.
				if (!append)
					clearRows(begin);
				m_rows.addAll(page);
			}
			else
			{
				if (!append)
				{
					clearRows(begin);
					// A backward page that replaces the window leaves rows after it unread, so
					// loading is not yet complete.
					m_allLoaded = false;
				}
				// Prepending moves the window back, so the start becomes begin.
				m_rows.addAll(0, page);
				m_startRownumber = begin;
			}
			// Row numbers shift after every merge, so the index is rebuilt before the lock is
			// released.
			indexRows();
		}
		if (!m_filter.equals(FilterType.ALL) && !m_useScanLog)
			fireEvent(CacheEvent.Type.DynamicFilterQueryRows, Long.valueOf(end.longValue() - 1), null);
		// A backward replacement refreshes the whole view. Otherwise listeners get the range
		// loaded; for example, begin 201 with 120 rows sends 201 and 320. An empty page sends
		// nulls.
		if (replaced && direction == Direction.Backward)
			fireEvent(CacheEvent.Type.DataRefreshed, null, null);
		else if (!page.isEmpty())
			fireEvent(CacheEvent.Type.DataLoaded, begin, begin.add(BigInteger.valueOf(page.size() - 1)));
		else
			fireEvent(CacheEvent.Type.DataLoaded, null, null);
	}

	/** Reads the rows held again, from the first of them. */
	public void reloadData() throws SQLException
	{
		BigInteger begin;
		int count;
		synchronized (this)
		{
			begin = m_startRownumber;
			// At least one page is read; for example, with 50 rows held, 200 are read, so rows
			// added since the last load show up.
			count = Math.max(m_rows.size(), PAGE_SIZE);
		}
		List<List<Object>> rows = query(begin, begin.add(BigInteger.valueOf(count)));
		synchronized (this)
		{
			clearRows(begin);
			m_rows.addAll(rows);
			// Comparing with the count read means a shorter result marks the end.
			m_allLoaded = rows.size() < count;
			indexRows();
		}
		fireEvent(CacheEvent.Type.DataRefreshed, null, null);
	}

	/** Reads one row held again, by its ROWID's text; null when the row is not held or gone. */
	public List<Object> reloadRow(String rowid) throws SQLException
	{
		ROWID held = null;
		synchronized (this)
		{
			// The held ROWIDs are compared by their text. If several match, the last one found is
			// used.
			for (ROWID r : m_rowNumbers.keySet())
			{
				if (r.stringValue().equals(rowid))
					held = r;
			}
		}
		if (held == null)
			return null;
		TableData data = getTableData();
		Column[] columns = m_tableInfo.getColumns();
		// The query is by ROWID with no begin or end, so it is not limited to the window. The row
		// returned is not stored here.
		List<Map<String, Object>> res = data.binaryQueryReturnList(columns,
				data.generateSQL(columns, "", new ROWID[] { held }), null, null);
		return res.isEmpty() ? null : toRow(res.get(0));
	}

	/** Replaces the values of a row held; a row not held is left alone. */
	public synchronized void updateRow(ROWID rowid, List<Object> values)
	{
		// The row number gives the list index, as start plus index; for example, with start 201,
		// row 205 is at index 4.
		BigInteger number = m_rowNumbers.get(rowid);
		if (number == null)
			return;
		m_rows.set(number.subtract(m_startRownumber).intValue(), values);
		// The map is rebuilt because the new values carry their own ROWID object.
		indexRows();
	}

	public synchronized ROWID getROWID(BigInteger rowNumber)
	{
		List<Object> row = getRow(rowNumber);
		return row == null ? null : (ROWID) row.get(TableInfo.INDEX_ROWID);
	}

	public synchronized BigInteger getRowNumber(ROWID rowid)
	{
		return rowid == null ? null : m_rowNumbers.get(rowid);
	}

	/** The value at a cache column index of a row held: its ROWID (index 0) or a cell wrapper. */
	public synchronized Object getCellData(BigInteger rowNumber, int columnIndex)
	{
		List<Object> row = getRow(rowNumber);
		// A column index outside the row gives null instead of an exception.
		return row == null || columnIndex < 0 || columnIndex >= row.size() ? null : row.get(columnIndex);
	}

	private List<Object> getRow(BigInteger rowNumber)
	{
		if (rowNumber == null)
			return null;
		int index = rowNumber.subtract(m_startRownumber).intValue();
		// A row number outside the window, or null, gives null.
		return index < 0 || index >= m_rows.size() ? null : m_rows.get(index);
	}

	private void clearRows(BigInteger start)
	{
		m_rows.clear();
		m_startRownumber = start;
	}

	private void indexRows()
	{
		m_rowNumbers.clear();
		for (int i = 0; i < m_rows.size(); i++)
		{
			// Each row keeps its ROWID at TableInfo.INDEX_ROWID, which is where the index reads it
			// from.
			m_rowNumbers.put((ROWID) m_rows.get(i).get(TableInfo.INDEX_ROWID), m_startRownumber.add(BigInteger.valueOf(i)));
		}
	}

	private TableData getTableData() throws SQLException
	{
		if (m_tableData == null)
		{
			Table table = m_tableInfo.getTable();
			// The TableData uses the project's connection and the table's owner, name and table
			// ID.
			m_tableData = new TableData(m_tableInfo.getTableProperties().getProject().getConnectionInfo(),
					table.getUser().getName(), table.getName(), m_tableInfo.getTableID());
		}
		return m_tableData;
	}

	/** The rows numbered from begin (inclusive) to end (exclusive). */
	private List<List<Object>> query(BigInteger begin, BigInteger end) throws SQLException
	{
		TableData data = getTableData();
		Column[] columns = m_tableInfo.getColumns();
		String sql = data.generateSQL(columns, m_where, m_useScanLog, m_filter, true);
		List<List<Object>> rows = new ArrayList<List<Object>>();
		// begin and end are passed on, so the database returns only this window's rows.
		for (Map<String, Object> row : data.binaryQueryReturnList(columns, sql, begin, end))
		{
			rows.add(toRow(row));
		}
		return rows;
	}

	/** A row as TableData reads it (cells by column name) in cache column order. */
	private List<Object> toRow(Map<String, Object> values)
	{
		ROWID rowid = (ROWID) ((CellData) values.get(TableInfo.NAME_ROWID)).getJDBCValue();
		// The row has one slot per leaf column of the table, in cache order. Slot INDEX_ROWID
		// holds the ROWID itself.
		int count = m_tableInfo.getAllLeafColumns().size();
		List<Object> row = new ArrayList<Object>(count);
		for (int i = 0; i < count; i++)
		{
			if (i == TableInfo.INDEX_ROWID)
			{
				row.add(rowid);
				continue;
			}
			ColumnProperties cp = m_tableInfo.getColumn(i);
			CellData cell = (CellData) values.get(cp.getDBObject().getName());
			String type = cp.getDBObject().getOriginalType();
			// The wrapper is chosen by the column's original type. ANYDATA gets an AnyDataWrapper,
			// VARRAY and ANYDATASET get a CollectionDataWrapper, and every other type gets a
			// CellDataWrapper, each tied to the row's ROWID.
			if ("ANYDATA".equals(type))
				row.add(new AnyDataWrapper(cell, cp, rowid));
			else if ("VARRAY".equals(type) || "ANYDATASET".equals(type))
				row.add(new CollectionDataWrapper(cell, cp, rowid));
			else
				row.add(new CellDataWrapper(cell, cp, rowid));
		}
		return row;
	}
}
