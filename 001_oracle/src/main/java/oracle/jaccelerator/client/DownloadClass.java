/*
 * Fetches one stored Java class from the database and writes its bytes to a .class file, either
 * from the command line or from an existing connection. When asked, it first creates two SQL
 * functions: one exports the class into a temporary BLOB through dbms_java, the other returns a
 * digest from a Java stored method. doit then selects both in one query, logs the digest and
 * copies the BLOB to directory + className + ".class". run, cleanup, copy, show and the argument
 * fields come from JDBCDriver.
 */
package oracle.jaccelerator.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import oracle.jdbc.OracleResultSet;

public class DownloadClass extends JDBCDriver
{
  public static void main(String[] args)
  {
    new DownloadClass(args).run();
  }

  public DownloadClass(String[] args)
  {
    argv = args;
  }

  /**
   * Builds an instance around an existing connection for one class; howMany and verbose are set
   * here rather than from arguments.
   */
  public DownloadClass(Object con, String n, String sn, String dir,
    boolean w)
  {
    conn = (Connection) con;

    className = n;
    classSchemaName = sn;

    createWrappers = w;
    directory = dir;
    howMany = 1;
    verbose = true;
  }

  /**
   * Static, so the value set by the constructor changes the target directory for every instance;
   * the default is "classes" plus the platform separator.
   */
  static String directory = "classes"+File.separator;

  /**
   * Creates or replaces both SQL functions that doit queries, then commits; the statement is
   * closed even if a DDL execution fails.
   */
  public void createWrapperFunctions() throws Exception
  {
    Statement st = conn.createStatement();
    try {
      String sql;
      // The PL/SQL function allocates a session-duration temporary BLOB, fills it with the class
      // bytes and returns it.
      sql =

      "create or replace function jaccelerator_get_class_bits" +
      " (n varchar2, s varchar2)" +
      " return blob" +
      " as" +
      " myb blob;" +
      " begin" +
      " dbms_lob.createtemporary(myb, TRUE, DBMS_LOB.SESSION);" +
      " dbms_java.export_class(n, s, myb);" +
      " return myb;" +
      " end;";

      show(sql);
      st.execute(sql);


      // Wraps a Java stored method so the digest can be selected next to the class bits.
      sql =

      "create or replace function jaccelerator_get_class_digest" +
      " (n varchar2, s varchar2)" +
      " return varchar2" +
      " as" +
      " language java" +
      " name " +
"'oracle.jaccelerator.server.ClassProperties.digest(java.lang.String, java.lang.String) return java.lang.String'"+
      ";";

      show(sql);
      st.execute(sql);
    } finally {
      if (st != null)
        st.close();
    }

    System.out.println("-- createWrapperFunctions  commit");
    conn.commit();
  }


  public void doit() throws Exception
  {
    cleanup(conn);
    // With auto-commit off, work is committed explicitly at the end.
    conn.setAutoCommit(false);
    String sql;
    PreparedStatement st = null;

    try {
      ResultSet rs;
      rs = null;

      if (createWrappers)
        createWrapperFunctions();

      // class and schema names are passed as bind variables
      sql =
        "select "+
        "jaccelerator_get_class_bits(?, ?), "+
        "jaccelerator_get_class_digest(?, ?)"+
        " from dual";

        show(sql);
      st = conn.prepareStatement(sql);
      // Each function takes (class name, schema), so the pair is bound twice, once for each call.
      st.setString(1, className);
      st.setString(2, classSchemaName);
      st.setString(3, className);
      st.setString(4, classSchemaName);
      rs = st.executeQuery();

      // With no row, no file is created and nothing is written.
      if (rs.next())
      {
        Blob b = ((OracleResultSet) rs).getBlob(1);
        String d = ((OracleResultSet) rs).getString(2);

        show("digest: "+d);
        InputStream instr =   b.getBinaryStream();

        // E.g. class Foo with the default directory goes to classes/Foo.class on a platform whose
        // separator is "/".
        FileOutputStream ostr = openFileStream(directory+className+".class");
        copy(instr, ostr);
        ostr.close();
      }
      rs.close();
System.out.println("-- DownloadClass.doit commit");
      conn.commit();
    } catch (Exception exc) {
      // Errors are reported here rather than rethrown, so callers of doit do not see the failure.
      showError(exc, "DownloadClass");

    } finally {
      if (st != null)
         st.close();
    }
  }
}
