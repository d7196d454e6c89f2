/*
 * Runs one fixed dictionary query through SQLUtil and returns its rows as maps. The EBS variant
 * reuses the same query text and narrows it by owner.
 */
package oracle.duma.data.cleansing;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;

/**
 * Finds the tables that bulk cleansing to character length semantics applies to: application
 * tables of the repository with CHAR or VARCHAR2 columns of byte length semantics. Each row holds
 * the table's obj#.
 */
public class ColumnBulkCleansing {
	/**
	 * DISTINCT keeps one row per table even when several of its columns qualify. The type# list
	 * keeps CHAR and VARCHAR2, and the test on c.property filters them further.
	 */
	private static final String TABLES = "SELECT DISTINCT dc.obj# FROM system.dum$columns dc, system.dum$tables dt, "
		+ "sys.col$ c, sys.obj$ o WHERE dt.obj# = dc.obj# AND dt.dictionary = 0 AND c.obj# = dc.obj# "
		+ "AND c.intcol# = dc.intcol# AND c.type# IN (1, 96) AND BITAND(c.property, 8388608) = 0 AND o.obj# = dc.obj#";

	private final ConnectionInfo m_connInfo;

	public ColumnBulkCleansing(ConnectionInfo connInfo) {
		m_connInfo = connInfo;
	}

	public List<Map<String, Object>> getTablesForBulkCleansing() throws SQLException {
		return SQLUtil.getInstance().executeReturnArrayList(m_connInfo, TABLES);
	}

	/** The same, without the tables of the schemas of an E-Business Suite installation. */
	public List<Map<String, Object>> getTablesForBulkCleansingOutofEBS() throws SQLException {
		// Appending works because TABLES ends inside its WHERE clause. The added subquery reads
		// applsys.fnd_application, so this form runs only where that table can be read.
		return SQLUtil.getInstance().executeReturnArrayList(m_connInfo, TABLES
			+ " AND o.owner# NOT IN (SELECT u.user# FROM sys.user$ u WHERE u.name IN ('APPS', 'APPLSYS') "
			+ "OR u.name IN (SELECT application_short_name FROM applsys.fnd_application))");
	}
}
