/*
 * Prints the deployment history table jaccelerator$dlls to standard error: a header echoing the
 * query, then one line per row with timestamp, status and name, each trimmed and separated by
 * spaces. It uses only the connection arguments, since getArgsCustom and cleanup are overridden as
 * no-ops.
 */
package oracle.jaccelerator.client;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/** show the deployed classes
 * 
 */

public class ShowDllsTable extends JDBCDriver {

	public static void main(String argv[]) {
		try {
			new ShowDllsTable(argv).run();
		} catch (Exception e) {
			System.err.println(" got error   " + e);
			System.exit(1);
		}
	}

	public ShowDllsTable(String[] argv) {
		this.argv = argv;
	}

	String queryString = "select timestamp, status, dll_name "
			+ " from jaccelerator$dlls" + " order by dll_name";

	protected void getArgsCustom() {

	}

	void cleanup(Connection conn) {

	}

	public void doit() throws Exception {
		cleanup(conn);
		conn.setAutoCommit(false);
		Statement stmt = conn.createStatement();
		ResultSet rs = null;
		try {
			System.err.println("# Deployment History, produced by query:");
			System.err.println("# " + queryString);
			rs = stmt.executeQuery(queryString);
			while (rs.next()) {
				String r = rs.getString(1).trim() + " " + rs.getString(2).trim()
						+ " " + rs.getString(3).trim();
				System.err.println(r);
			}
		} catch (Exception ee) {
			// The error is printed here and rethrown to run(), which reports it again through
			// showError.
			System.err.println(" got error in ShowDllsTable " + ee);
			throw ee;
		} finally {
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		}
	}

}
