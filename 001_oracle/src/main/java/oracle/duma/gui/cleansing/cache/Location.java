/*
 * Identifies a cell by its ROWID and cache column index, with value equality so it can serve as a
 * hash key.
 */
package oracle.duma.gui.cleansing.cache;

import oracle.sql.ROWID;

/**
 * A cell of a table: its row's address and the column's index in the table's cache. Keys the
 * editor's change, exception and scan-log caches.
 */
public class Location
{
	private final ROWID m_rowid;
	private final int m_columnIndex;

	public Location(ROWID rowid, int columnIndex)
	{
		m_rowid = rowid;
		m_columnIndex = columnIndex;
	}

	public ROWID getRowid()
	{
		return m_rowid;
	}

	public int getColumnIndex()
	{
		return m_columnIndex;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Location))
			return false;
		Location other = (Location) obj;
		// A null ROWID is allowed, and two null ROWIDs count as equal.
		return m_columnIndex == other.m_columnIndex && (m_rowid == null ? other.m_rowid == null : m_rowid.equals(other.m_rowid));
	}

	@Override
	public int hashCode()
	{
		// Equal locations give equal hashes. For example, a null ROWID with column 3 hashes to 3.
		return (m_rowid == null ? 0 : m_rowid.hashCode()) * 31 + m_columnIndex;
	}

	@Override
	public String toString()
	{
		// Prints "null:3" when the ROWID is null.
		return m_rowid + ":" + m_columnIndex;
	}
}
