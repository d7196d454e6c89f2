/*
 * Queries the dependency view once for each given name and gathers every dependent object into one
 * list of TableDependency.
 */
package oracle.duma.data.cleansing;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;

/**
 * Finds the objects that depend on tables or types, given by their full names (OWNER.NAME,
 * quoted or not).
 */
public class TableDependencyUtil {
	private final ConnectionInfo m_connInfo;
	private final Set<String> m_fullNames;

	public TableDependencyUtil(ConnectionInfo connInfo, Set<String> fullNames) {
		m_connInfo = connInfo;
		m_fullNames = fullNames;
	}

	public List<TableDependency> queryDependencies() throws SQLException {
		List<TableDependency> result = new ArrayList<TableDependency>();
		for (String fullName : m_fullNames) {
			// All double quotes are removed and case is kept. A quoted mixed-case name is
			// therefore matched as written, and an unquoted one must already be in dictionary
			// case.
			String name = fullName.replace("\"", "");
			int dot = name.indexOf('.');
			// Without a dot only the name is bound, so objects of that name under any owner match.
			// Otherwise the split is at the first dot, owner then name, matching the placeholders.
			List<Object> params = dot < 0 ? new ArrayList<Object>(Arrays.asList(name))
				: new ArrayList<Object>(Arrays.asList(name.substring(0, dot), name.substring(dot + 1)));
			List<Map<String, Object>> rows = SQLUtil.getInstance().executeReturnArrayList(m_connInfo,
				"SELECT owner, name, type, dependency_type FROM dba_dependencies WHERE "
				+ (dot < 0 ? "" : "referenced_owner = ? AND ") + "referenced_name = ? ORDER BY owner, name", params);
			for (Map<String, Object> row : rows) {
				result.add(new TableDependency((String) row.get("OWNER"), (String) row.get("NAME"),
				                               (String) row.get("TYPE"), (String) row.get("DEPENDENCY_TYPE")));
			}
		}
		return result;
	}
}
