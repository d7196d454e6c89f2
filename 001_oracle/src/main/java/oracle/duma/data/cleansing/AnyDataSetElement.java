/*
 * Plain holder: every field starts null and is set and read elsewhere. Nothing here runs the
 * stored statement or checks that the procedure name matches it.
 */
package oracle.duma.data.cleansing;

import oracle.sql.ROWID;

/**
 * An ANYDATASET value, read through a generated collection type: its children are the entries.
 * It keeps what writing an edited entry back needs: the statement creating the update
 * procedure, the procedure's name, the row and the column.
 */
public class AnyDataSetElement extends Element {
	/**
	 * Kept only as text; this class never executes it.
	 */
	private String m_createUpdateProcSql;
	private String m_updateProcName;
	private ROWID m_rowid;
	private String m_colName;

	public AnyDataSetElement(String typeName) {
		super(typeName);
	}

	public String getCreateUpdateProcSql() { return m_createUpdateProcSql; }

	public void setCreateUpdateProcSql(String sql) { m_createUpdateProcSql = sql; }

	public String getUpdateProcName() { return m_updateProcName; }

	public void setUpdateProcName(String name) { m_updateProcName = name; }

	public ROWID getRowid() { return m_rowid; }

	public void setRowid(ROWID rowid) { m_rowid = rowid; }

	public String getColName() { return m_colName; }

	public void setColName(String colName) { m_colName = colName; }
}
