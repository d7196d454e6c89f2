/*
 * Builds ALTER TYPE ... CASCADE statements from the quoted type name and typeSpec and runs each
 * one through SQLUtil. typeSpec is also used by ModifyColumn.
 */
package oracle.duma.data.cleansing;

import java.sql.SQLException;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;

/**
 * Lengthens an attribute or the element type of an object or collection type at once
 * (immediate cleansing); the change is cascaded to the tables that use the type.
 */
public class ModifyAttribute {
	private final ConnectionInfo m_connInfo;
	private final String m_type;

	public ModifyAttribute(ConnectionInfo connInfo, String owner, String typeName) {
		m_connInfo = connInfo;
		// Owner and type name are wrapped in double quotes as given, so they are matched
		// case-exact.
		m_type = "\"" + owner + "\".\"" + typeName + "\"";
	}

	/** Lengthens the attribute to newLength bytes (semantic 0) or characters (semantic 1). */
	public boolean lengthenAttrbute(String attributeName, String type, int semantic, int newLength) throws SQLException {
		SQLUtil.getInstance().execute(m_connInfo, "ALTER TYPE " + m_type + " MODIFY ATTRIBUTE (\"" + attributeName
			+ "\" " + typeSpec(type, semantic, newLength) + ") CASCADE");
		// Always returns true; any failure reaches the caller as the SQLException.
		return true;
	}

	/** Lengthens the element type of the collection type. */
	public boolean lengthenElementType(String type, int semantic, int newLength) throws SQLException {
		SQLUtil.getInstance().execute(m_connInfo, "ALTER TYPE " + m_type + " MODIFY ELEMENT TYPE "
			+ typeSpec(type, semantic, newLength) + " CASCADE");
		return true;
	}

	/** The type as written in DDL: VARCHAR2(10 CHAR), RAW(16), CLOB, ... */
	static String typeSpec(String type, int semantic, int length) {
		// Examples: ("VARCHAR2", 1, 10) gives VARCHAR2(10 CHAR), ("RAW", 0, 16) gives RAW(16), and
		// any negative length gives the bare type, such as CLOB. Any semantic other than 1 means
		// BYTE.
		if (length < 0)
			return type;
		if ("RAW".equals(type))
			return type + "(" + length + ")";
		return type + "(" + length + (semantic == 1 ? " CHAR" : " BYTE") + ")";
	}
}
