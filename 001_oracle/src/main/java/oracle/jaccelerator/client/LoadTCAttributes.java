/*
 * Fetches a class-attribute listing produced inside the database and writes it to a local file.
 * When createWrappers is set, doit() first defines two SQL functions: one bound to the Java method
 * run(BLOB) of oracle.jaccelerator.server.<rootsClassName>, and one that creates a session
 * temporary BLOB, has the first function fill it, and returns it. Selecting the second function
 * from dual then yields that BLOB, which is streamed into classAttributesListFileName.
 */
package oracle.jaccelerator.client;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import oracle.jdbc.OracleResultSet;

/**
 * Load the classes attributes from the database
 * 
 */

public class LoadTCAttributes extends JDBCDriver {

	public static void main(String argv[]) {
		new LoadTCAttributes(argv).run();
	}

	String rootsClassName;

	public LoadTCAttributes(String[] argv) {
		this.argv = argv;
	}

	/**
	 * Used when embedded in another tool: takes an existing connection, so doit() is called
	 * directly instead of run(); a null fileName keeps the default file name.
	 */
	public LoadTCAttributes(Object oConn, String fileName,
			boolean createWrappers, String rootsClassName) {
		this.conn = (Connection) oConn;
		this.createWrappers = createWrappers;
		if (fileName != null)
			this.classAttributesListFileName = fileName;
		this.rootsClassName = rootsClassName;
		this.howMany = 1;
		this.verbose = true;
	}

	String classAttributesListFileName = "class_attributes.txt";

	public void doit() throws Exception {
		Statement stmt = conn.createStatement();
		try {
			if (createWrappers) {
				String sql;
				sql = "create or replace function jaccelerator_tc_attrs_to_blob (b blob) return VARCHAR2 as  language java name 'oracle.jaccelerator.server."
						+ rootsClassName + ".run(oracle.sql.BLOB) return java.lang.String';";
				show(sql);
				stmt.execute(sql);
				sql = "create or replace function jaccelerator_tc_attrs return blob as myb blob; res varchar2(100); begin dbms_lob.createtemporary(myb, TRUE, DBMS_LOB.SESSION); res := jaccelerator_tc_attrs_to_blob(myb); return myb; end;";
				show(sql);
				stmt.execute(sql);
			}
			
			long t1,tl,tl2,t2;
			ResultSet rs;

			// Query time is reported separately from the time spent streaming the BLOB to disk.
			t1 = System.currentTimeMillis();
			{
			
				String sql;
				sql = "select jaccelerator_tc_attrs from dual";
				show(sql);
	
				rs = stmt.executeQuery(sql);
			}
			
			tl = System.currentTimeMillis();
			System.out.println("-- TC computation took "+(tl-t1)+" msec");

			tl2 = System.currentTimeMillis();
			if (rs.next()) {
				InputStream in = ((OracleResultSet) rs).getBlob(1).getBinaryStream();
				FileOutputStream out = openFileStream(classAttributesListFileName);
				copy(in, out);
				out.close();
			}
			rs.close();
			t2 = System.currentTimeMillis();
			System.out.println("-- TC transport and dump took "+(t2-tl2)+" msec");

		} catch (Exception e) {
			// Errors are printed and not rethrown; the statement is still closed in the finally
			// block.
			showError(e, "LoadTCAttributes");
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

}
