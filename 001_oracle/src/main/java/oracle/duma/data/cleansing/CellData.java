/*
 * Mutable holder with no logic. The no-argument constructor leaves the type, bytes and JDBC value
 * null. The byte array has no setter, so it is fixed at construction and kept uncopied.
 */
package oracle.duma.data.cleansing;

/**
 * One cell of the data of a table being cleansed: its type name (CHAR, VARCHAR2, CLOB, LONG,
 * XMLTYPE, ROWID, ANYDATA, ...), its raw bytes and the JDBC value or value tree it came from.
 */
public class CellData {
	private String m_dataType;
	private byte[] m_data;
	private Object m_jdbcValue;

	public CellData() {
	}

	public CellData(String dataType, byte[] data) {
		m_dataType = dataType;
		m_data = data;
	}

	public String getDataType() { return m_dataType; }

	public void setDataType(String dataType) { m_dataType = dataType; }

	public byte[] getData() { return m_data; }

	public Object getJDBCValue() { return m_jdbcValue; }

	public void setJDBCValue(Object value) { m_jdbcValue = value; }
}
