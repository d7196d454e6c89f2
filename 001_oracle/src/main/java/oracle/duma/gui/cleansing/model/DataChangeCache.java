/*
 * Lets the cell editor add, remove and list per-cell change managers until they are saved. It also
 * reads a column's assumed character set and a cell's data by ROWID and cache column index.
 */
package oracle.duma.gui.cleansing.model;

import java.util.Set;

import oracle.duma.gui.cleansing.DataChangeManager;
import oracle.sql.ROWID;

/**
 * Where the cell editor leaves the changes of a cell until they are saved, and where it reads the
 * character set that the cell's bytes are assumed to be in and the data of a cell.
 */
public interface DataChangeCache
{
	void addDataChange(DataChangeManager changes);

	void removeDataChange(DataChangeManager changes);

	/** The changes not yet saved, one manager a cell. */
	Set<DataChangeManager> getAllChanges();

	String getColumnAssumedCharset(String columnName);

	/**
	 * The column index is the cache column index, the same one Location uses.
	 */
	Object getCellDataAt(ROWID rowid, int columnIndex);
}
