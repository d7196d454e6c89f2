/*
 * Registers a SQL function bound to a server-side Java method that returns a string, calls it once
 * from dual and prints the result. Any failure is only printed, and the statement is closed in
 * every case.
 */
package oracle.jaccelerator.client;

import java.sql.ResultSet;
import java.sql.Statement;

public class DumpTransitiveClosure extends JDBCDriver
{
  public static void main(String[] args)
  {
    new DumpTransitiveClosure(args).run();
  }
  
  public DumpTransitiveClosure(String[] args)
  {
    argv = args;
  }

  public void doit() throws Exception
  {
    
    Statement st = conn.createStatement();

    try {
      ResultSet rs;
      rs = null;
      
      String sql = 

      "create or replace function jaccelerator_dump_tc"+
        " return VARCHAR2"+
        " as"+
        " language java"+
        " name "+
 "'oracle.jaccelerator.server.ClassDumper.run() return java.lang.String'"+
        ";";

      System.out.println(sql);
      st.execute(sql);      
      
      // Unquoted identifiers are case-insensitive, so this uppercase name calls the function just
      // created.
      sql = "select JACCELERATOR_DUMP_TC from dual";

show(sql);        
      rs = st.executeQuery(sql);

      if (rs.next())
      {
        String cn = rs.getString(1);
        
        show("-- result:   "+cn);
      }
      
    } catch (Exception exc) {
      show(" got error   "+exc);
    } finally {
      if (st != null)st.close();
    }
  }    
}
