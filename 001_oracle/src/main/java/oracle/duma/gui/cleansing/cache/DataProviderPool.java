/*
 * Keeps a class-wide list of DataProviders, handing out an existing one when the table, where
 * clause, scan-log flag and filter match. Each getDataProvider call adds a reference that
 * releaseDataProvider takes away; unreferenced providers go only while collection is turned on.
 * Table-wide reloads and row updates are passed to every provider of the table, outside the pool
 * lock.
 */
package oracle.duma.gui.cleansing.cache;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.sql.ROWID;

/**
 * The data providers of the open cleansing editors, shared by all who ask for the same table,
 * where clause, scan-log use and filter. A provider nobody holds any longer is dropped when the
 * collection is turned on and performed. The where clauses asked for are kept a table, as the
 * where clause editor's history.
 */
public final class DataProviderPool
{
	/**
	 * Read and changed only inside synchronized static methods, under the class lock.
	 */
	private static final List<DataProvider> s_providers = new ArrayList<DataProvider>();
	/**
	 * Off until turnGC(true), so providers released before then stay in the pool.
	 */
	private static boolean s_gc;
	private static final Map<TableInfo, List<String>> s_whereClauses = new HashMap<TableInfo, List<String>>();

	/**
	 * If more than one provider matches, the last one found is used. Each call must be paired with
	 * a releaseDataProvider call, or the provider is never dropped.
	 */
	public static synchronized DataProvider getDataProvider(TableInfo tableInfo, String where, boolean useScanLog,
																													FilterType filter)
	{
		DataProvider provider = null;
		for (DataProvider p : s_providers)
		{
			if (p.matches(tableInfo, where, useScanLog, filter))
				provider = p;
		}
		if (provider == null)
		{
			provider = new DataProvider(tableInfo, where, useScanLog, filter);
			s_providers.add(provider);
		}
		provider.m_references++;
		List<String> history = getWhereClauseHistory(tableInfo);
		// Blank clauses and clauses already in the history are not added.
		if (where != null && where.trim().length() > 0 && !history.contains(where))
		{
			history.add(where);
			// The put is needed because getWhereClauseHistory returns a new, unstored list for a
			// table with no history yet.
			s_whereClauses.put(tableInfo, history);
		}
		return provider;
	}

	public static synchronized List<String> getWhereClauseHistory(TableInfo tableInfo)
	{
		List<String> history = s_whereClauses.get(tableInfo);
		// The list returned is the stored one when there is a history, so changing it changes the
		// history.
		return history == null ? new ArrayList<String>() : history;
	}

	/** Replaces the history of a table; null clears it. */
	public static synchronized void setWhereClauseHistory(TableInfo tableInfo, List<String> history)
	{
		if (history == null)
			s_whereClauses.remove(tableInfo);
		else
			s_whereClauses.put(tableInfo, history);
	}

	public static synchronized void releaseDataProvider(DataProvider provider)
	{
		// The count never goes below zero, even after extra releases.
		if (provider != null && provider.m_references > 0)
			provider.m_references--;
		if (s_gc)
			performGC();
	}

	public static synchronized void turnGC(boolean on)
	{
		s_gc = on;
	}

	/** Drops the providers that nobody holds, when the collection is on. */
	public static synchronized void performGC()
	{
		if (!s_gc)
			return;
		// The loop walks a copy, so providers can be removed from the real list while it runs.
		for (DataProvider p : new ArrayList<DataProvider>(s_providers))
		{
			if (p.m_references == 0)
			{
				// Cancelling makes a load still running drop its page instead of merging it.
				p.cancelLoading();
				s_providers.remove(p);
			}
		}
	}

	public static synchronized void clearAll()
	{
		// Drops every provider, held or not, and cancels their loads.
		for (DataProvider p : s_providers)
		{
			p.cancelLoading();
		}
		s_providers.clear();
	}

	public static void reloadDataOfTable(TableInfo tableInfo) throws SQLException
	{
		// The list is taken under the lock, and the reloads run without it so their queries do not
		// block the pool. An exception stops the remaining reloads.
		for (DataProvider p : providersOf(tableInfo))
		{
			p.reloadData();
		}
	}

	public static void updateRowOfTable(ROWID rowid, List<Object> values, TableInfo tableInfo)
	{
		for (DataProvider p : providersOf(tableInfo))
		{
			// Providers that do not hold the row leave it alone.
			p.updateRow(rowid, values);
		}
	}

	private static synchronized List<DataProvider> providersOf(TableInfo tableInfo)
	{
		List<DataProvider> list = new ArrayList<DataProvider>();
		for (DataProvider p : s_providers)
		{
			if (p.getTableInfo().equals(tableInfo))
				list.add(p);
		}
		return list;
	}
}
