/*
 * Installs native-code libraries for a named bundle: it creates a SQL function bound to the server
 * Installer.run method and calls it with the bundle name. Unlike the other drivers it overrides
 * cleanup with a no-op and rethrows install failures, which main turns into exit status 1.
 */
package oracle.jaccelerator.client;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class InstallDLL extends JDBCDriver
{
  /**
   * Default bundle when no argument is given; the first extra argument replaces it.
   */
  String bundleName = "project";

  public InstallDLL(String[] argv)
  {
    this.argv = argv;                 
  }

  protected void getArgsCustom()
  {
    if (hasMoreArgs(1))
      bundleName = getArg();
  }

  public static void main(String[] argv)
  {
    try {
      new InstallDLL(argv).run();
    } catch (Exception exc) {
      System.err.println(" got error   "+exc);
      System.exit(1);
    }
  }

  void cleanup(Connection conn)
  {
  }

  public void doit() throws Exception
  {
    cleanup(conn);
    conn.setAutoCommit(false);



    Statement st = conn.createStatement ();

    ResultSet rs;
    rs = null;
    String sql;

    try {

      sql =  " "+
 " create or replace "+
      "     function jaccelerator_install_dlls (bundle VARCHAR2) "+
      "       return VARCHAR2 as "+
      "       language java name "+
    "        'oracle.jaccelerator.server.Installer.run(java.lang.String) return java.lang.String';";


      System.out.println(sql);

      st.execute(sql);

      // the bundle name is passed as a bind variable
      PreparedStatement ps = conn.prepareStatement(
        "declare len number := length(jaccelerator_install_dlls(?));"+
        " begin null; end;");
      try {
        ps.setString(1, bundleName);
        ps.execute();
      } finally {
        ps.close();
      }

    } catch (Exception exc) {
      System.out.println(" got error in install  "+ exc);
      // Rethrowing lets main report the error and exit with status 1.
      throw exc;
    } finally {
      if (rs != null){
         rs.close();
      }
      if (st != null){
         st.close();
      }
    }
  }
}
