/*
 * Element-tree node for an object value that also keeps the rowid of the row it came from.
 */
package oracle.duma.data.cleansing;

import oracle.sql.ROWID;

/**
 * An object value; its children are its attributes. The rowid is that of the row holding it.
 */
public class StructElement extends Element {
	private ROWID m_rowid;

	public StructElement(String typeName) {
		super(typeName);
	}

	public void setROWID(ROWID rowid) { m_rowid = rowid; }
}
