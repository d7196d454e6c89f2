/*
 * Base for command-line JDBC clients: run() opens a connection from the first three arguments or a
 * default OCI8 account, lets getArgsCustom() consume further arguments, calls doit() howMany
 * times, then runs cleanup() and closes the connection. Arguments are consumed in order through
 * the shared argv/argvIdx cursor, so a subclass reads its own arguments only after run() has taken
 * the connection arguments. Exceptions from connecting, argument parsing or doit() are reported
 * through showError rather than propagated. The static helpers open output files, creating parent
 * directories on demand, and copy streams to the end.
 */
package oracle.jaccelerator.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class JDBCDriver {

	/**
	 * Command-line arguments; argvIdx is the index of the next one getArg() will return.
	 */
	String[] argv;

	int argvIdx;

	public void show(String x) {
		if (verbose)
			System.out.println("-- " + x);
	}

	public void showError(Exception e, String s) {
		System.err.println("error in: " + s + " :" + e);
		e.printStackTrace(System.err);
	}

	public void showError(Exception e) {
		showError(e, "oracle.jaccelerator.client.JDBCDriver");
	}

	// ==================== args ======================================

	String className = "java/lang/String";

	String classSchemaName = "SYS";

	String user;

	int howMany = 1;

	boolean createWrappers = true;

	boolean verbose = true;

	Connection conn;

	/**
	 * True when at least n unread arguments remain, e.g. with 5 arguments and argvIdx 2,
	 * hasMoreArgs(3) holds and hasMoreArgs(4) does not.
	 */
	boolean hasMoreArgs(int n) {
		return (argvIdx + n <= argv.length);
	}

	String getArg() {
		return argv[argvIdx++];
	}

	/**
	 * Hook called in run()'s finally block just before the connection is closed; empty here.
	 */
	void cleanup(Connection conn) {
	}

	// ============================================================

	public void run() {
		try {
			Class.forName("oracle.jdbc.OracleDriver");
			if (hasMoreArgs(3)) {
				String connectString = getArg();
				user = getArg();
				String password = getArg();
				// With "-u..." in the user slot, the third argument holds name and password split
				// at the first slash, e.g. "u1/p1" gives user "u1" and password "p1"; without a
				// slash substring throws and the catch below reports it.
				if (user.startsWith("-u")) {
					int slashIdx = password.indexOf('/');
					user = password.substring(0, slashIdx);
					password = password.substring(slashIdx + 1);
				}
				conn = ConnectionFactory.getConnection(connectString, user,
						password);
			} else {
				user = "scott";
				conn = DriverManager.getConnection("jdbc:oracle:oci8:@",
						user, "tiger");
				System.out.println("-- conn default: " + conn);
			}
			// Custom arguments start after the three connection arguments, or at the first
			// argument when fewer than three were given.
			getArgsCustom();
			for (int i = 0; i < howMany; i++)
				doit();
		} catch (Exception e) {
			showError(e);
		} finally {
			if (conn != null)
				try {
					cleanup(conn);
					conn.close();
				} catch (SQLException e) {
					showError(e);
				}
		}
	}

	/** Override this function for adding more cmd args */
	protected void getArgsCustom() {
		getArgsCustomDefault();
	}

	/**
	 * Optional positional arguments, each read only if present: class name, schema, repeat count,
	 * create-wrappers flag, verbose flag. A non-numeric count throws and ends run(); a flag
	 * becomes true only for the text "true" in any letter case.
	 */
	protected void getArgsCustomDefault() {
		if (hasMoreArgs(1))
			className = getArg();
		if (hasMoreArgs(1))
			classSchemaName = getArg();
		if (hasMoreArgs(1))
			howMany = new Integer(getArg()).intValue();
		if (hasMoreArgs(1))
			createWrappers = new Boolean(getArg()).booleanValue();
		if (hasMoreArgs(1))
			verbose = new Boolean(getArg()).booleanValue();
	}

	// shell to override:

	public void doit() throws Exception {

	}

	// ============================================================
	// utils
	// ============================================================

	static FileOutputStream openFileStream(String file) throws IOException {
		// If the first open fails, the parent directories are created and the open is retried
		// once; a second failure becomes an Error rather than an IOException.
		try {
			return new FileOutputStream(file);
		} catch (IOException e) {
			try {
				(new File((new File(file)).getParent())).mkdirs();
				return new FileOutputStream(file);
			} catch (IOException e2) {
				throw new Error("Can't open output file " + file);
			}
		}
	}

	/**
	 * Copies until read returns end of stream, then closes the output; the input is left open for
	 * the caller.
	 */
	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int count = in.read(buffer); count > 0; count = in.read(buffer))
			out.write(buffer, 0, count);
		out.close();
	}

	static void copy(Reader r, Writer w) throws IOException {
		char[] buffer = new char[8192];
		for (int count = r.read(buffer); count > 0; count = r.read(buffer))
			w.write(buffer, 0, count);
		w.close();
	}

}
