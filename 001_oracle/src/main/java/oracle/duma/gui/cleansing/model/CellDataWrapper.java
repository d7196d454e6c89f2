/*
 * Ties one read cell's data to its column's properties and its row's ROWID. It gives the cell's
 * raw bytes, its driver value, and its text, using the bytes only when the driver gave no value.
 */
package oracle.duma.gui.cleansing.model;

import oracle.duma.data.cleansing.CellData;
import oracle.duma.gui.cleansing.DataUtil;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.sql.ROWID;

/**
 * A cell of the cleansing grid: the data read for one column of one row, with the column and the
 * row it belongs to.
 */
public class CellDataWrapper
{
	private final CellData m_data;
	private final ColumnProperties m_columnProperties;
	private final ROWID m_rowid;

	public CellDataWrapper(CellData data, ColumnProperties columnProperties, ROWID rowid)
	{
		m_data = data;
		m_columnProperties = columnProperties;
		m_rowid = rowid;
	}

	public CellData getData()
	{
		return m_data;
	}

	public ColumnProperties getColumnProperties()
	{
		return m_columnProperties;
	}

	public ROWID getRowid()
	{
		return m_rowid;
	}

	/** The cell's raw bytes as stored, none for a null value. */
	public byte[] getCellBytes()
	{
		// Both a null CellData and null bytes give an empty array, so callers never get null.
		byte[] bytes = m_data == null ? null : m_data.getData();
		return bytes == null ? new byte[0] : bytes;
	}

	public Object getJDBCValue()
	{
		return m_data == null ? null : m_data.getJDBCValue();
	}

	/**
	 * Whether the value is held as raw bytes, to be read in the given (assumed) character set,
	 * rather than as a value the driver decoded.
	 */
	public boolean isUsingBytes(String charset)
	{
		// The charset does not affect the answer. Only bytes with no driver value count.
		return m_data != null && m_data.getData() != null && m_data.getJDBCValue() == null;
	}

	/** The text of the cell, its bytes read in the given character set. */
	public String getStringValue(String charset)
	{
		if (isUsingBytes(charset))
			return DataUtil.decode(m_data.getData(), charset);
		Object value = getJDBCValue();
		// A null value shows as an empty string.
		return value == null ? "" : value.toString();
	}

	@Override
	public String toString()
	{
		// A null value prints as the text "null".
		return String.valueOf(getJDBCValue());
	}
}
