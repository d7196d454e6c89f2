/*
 * Works on one table whose quoted name and object id are fixed at construction.
 * generatePrePostStepSQLs produces the statement pairs that executePrePostStepSQLs runs, with step
 * 0 before the change and step 1 after it. migrate records the quoted names and a count of
 * completed statements in fields, and migrateRecovery reads those fields to undo exactly the steps
 * that ran. Those fields describe a single migration, so one instance tracks only one migration at
 * a time.
 */
package oracle.duma.data.cleansing;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.duma.data.common.CLOBProperties;
import oracle.duma.data.common.Column;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.util.DMULogger;

/**
 * Modifies columns of one table at once (immediate cleansing): lengthens them, or migrates them
 * to another type through a temporary column: the new column DUM$<name>$<intcol#> is added and
 * filled, the old one is renamed to DUM$O$<name>$<intcol#>, the new one takes the name and the
 * old one is dropped (the steps DatabaseRecovery undoes after a crash). Functional indexes on the
 * columns are made unusable before and rebuilt after.
 */
public class ModifyColumn {
	private final ConnectionInfo m_connInfo;
	private final String m_table;
	private final BigDecimal m_tableId;
	/** The steps of the running migration that are done: its names, then how far it came. */
	private String m_migName, m_migTemp, m_migHidden;
	/**
	 * Counts the statements of migrate that succeeded, from 0 to 5; recovery undoes steps
	 * according to this count.
	 */
	private int m_migStep;

	public ModifyColumn(ConnectionInfo connInfo, String owner, String tableName, BigDecimal tableId) {
		m_connInfo = connInfo;
		m_table = quote(owner) + "." + quote(tableName);
		m_tableId = tableId;
	}

	private static String quote(String name) {
		// Doubling embedded quotes keeps a name such as A"B a single identifier, written "A""B".
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/**
	 * For each functional index on the columns, the statement before the modification (index
	 * unusable) and after it (index rebuilt).
	 */
	public List<String[]> generatePrePostStepSQLs(List<Column> columns) throws SQLException {
		List<String[]> sqls = new ArrayList<String[]>();
		for (Column column : columns) {
			List<Object> params = new ArrayList<Object>();
			params.add(m_tableId);
			params.add(column.getInterColumnNum());
			// Finds the indexes of this table that depend on the column through sys.icoldep$,
			// filtered on index type and property. DISTINCT merges repeated rows within one
			// column, but an index on two listed columns is found twice, so it is made unusable
			// and rebuilt twice.
			List<Map<String, Object>> rows = SQLUtil.getInstance().executeReturnArrayList(m_connInfo,
				"SELECT DISTINCT iu.name OWNER, io.name INDEX_NAME FROM sys.ind$ i, sys.obj$ io, sys.user$ iu, sys.icoldep$ icd "
				+ "WHERE i.bo# = ? AND icd.intcol# = ? AND icd.obj# = i.obj# AND icd.bo# = i.bo# AND i.obj# = io.obj# "
				+ "AND io.owner# = iu.user# AND i.type# != 9 AND BITAND(i.property, 16) != 0", params);
			for (Map<String, Object> row : rows) {
				String index = quote((String) row.get("OWNER")) + "." + quote((String) row.get("INDEX_NAME"));
				sqls.add(new String[] { "ALTER INDEX " + index + " UNUSABLE", "ALTER INDEX " + index + " REBUILD" });
			}
		}
		return sqls;
	}

	/** Runs the statements of a step: 0 before the modification, 1 after it. */
	public void executePrePostStepSQLs(List<String[]> sqls, int step) throws SQLException {
		for (String[] sql : sqls)
			SQLUtil.getInstance().execute(m_connInfo, sql[step]);
	}

	/** Lengthens a VARCHAR2, CHAR or RAW column to newLength bytes (semantic 0) or characters (1). */
	public void lengthen(Column column, String name, String type, int semantic, int newLength) throws SQLException {
		SQLUtil.getInstance().execute(m_connInfo, "ALTER TABLE " + m_table + " MODIFY (" + quote(name) + " "
			+ ModifyAttribute.typeSpec(type, semantic, newLength) + ")");
	}

	/** Migrates the column to a type that takes no length (LONG RAW). */
	public void migrate(String name, BigDecimal intcol, String sourceType, String targetType, Column column)
		throws SQLException {
		// Lengths of -1 make typeSpec give the bare type, and null properties add no LOB clause.
		migrate(name, intcol, sourceType, targetType, -1, -1, column, null);
	}

	/**
	 * Migrates the column to the target type (of newLength bytes or characters, -1: none), a CLOB
	 * stored as the properties say (none: the default). The work is committed.
	 */
	public void migrate(String name, BigDecimal intcol, String sourceType, String targetType, int semantic,
	                    int newLength, Column column, CLOBProperties clobProperties) throws SQLException {
		// The name is cut to 15 characters before the intcol# suffix. For example,
		// CUSTOMER_ADDRESS_LINE with intcol# 7 gives the temporary column DUM$CUSTOMER_ADDRES$7
		// and the hidden column DUM$O$CUSTOMER_ADDRES$7.
		String base = (name.length() < 15 ? name : name.substring(0, 15)) + "$" + intcol.intValue();
		m_migName = quote(name);
		m_migTemp = quote("DUM$" + base);
		m_migHidden = quote("DUM$O$" + base);
		m_migStep = 0;
		// The properties object is appended by its string form, after LOB followed by the
		// temporary column.
		String lob = clobProperties == null ? "" : " LOB (" + m_migTemp + ") " + clobProperties;
		execute("ALTER TABLE " + m_table + " ADD (" + m_migTemp + " " + ModifyAttribute.typeSpec(targetType, semantic, newLength) + ")" + lob);
		execute("UPDATE " + m_table + " SET " + m_migTemp + " = " + m_migName);
		execute("ALTER TABLE " + m_table + " RENAME COLUMN " + m_migName + " TO " + m_migHidden);
		execute("ALTER TABLE " + m_table + " RENAME COLUMN " + m_migTemp + " TO " + m_migName);
		execute("ALTER TABLE " + m_table + " DROP COLUMN " + m_migHidden);
		SQLUtil.getInstance().commit(m_connInfo);
		// Cleared only after the commit succeeds, so a failure anywhere above leaves the names in
		// place for migrateRecovery.
		m_migName = null;
	}

	private void execute(String sql) throws SQLException {
		SQLUtil.getInstance().execute(m_connInfo, sql);
		// Incremented only after the statement returns, so a statement that fails is not counted
		// as done.
		m_migStep++;
	}

	/**
	 * Puts the table back as it was before a migration that failed part way. A failure of the
	 * recovery itself is logged.
	 */
	public void migrateRecovery() {
		// There is nothing to undo unless a migrate failed and no recovery has run since.
		if (m_migName == null)
			return;
		try {
			SQLUtil.getInstance().rollback(m_connInfo);
			// Steps are undone in reverse order. After step 4, the new column holds the name and
			// is renamed back to the temporary name. After step 3, the old column gets its name
			// back. After step 1, the temporary column is dropped. For example, a failure in the
			// UPDATE leaves the count at 1, so only the added column is dropped.
			if (m_migStep >= 4)
				SQLUtil.getInstance().execute(m_connInfo, "ALTER TABLE " + m_table + " RENAME COLUMN " + m_migName + " TO " + m_migTemp);
			if (m_migStep >= 3)
				SQLUtil.getInstance().execute(m_connInfo, "ALTER TABLE " + m_table + " RENAME COLUMN " + m_migHidden + " TO " + m_migName);
			if (m_migStep >= 1)
				SQLUtil.getInstance().execute(m_connInfo, "ALTER TABLE " + m_table + " DROP COLUMN " + m_migTemp);
		} catch (SQLException e) {
			// A failed undo step is logged and the remaining steps are skipped. m_migName is
			// cleared anyway, so a second call does nothing.
			DMULogger.getLogger(ModifyColumn.class.getName()).logException(Level.SEVERE, e);
		}
		m_migName = null;
	}
}
