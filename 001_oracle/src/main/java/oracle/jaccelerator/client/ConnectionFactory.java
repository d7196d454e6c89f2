/*
 * Opens JDBC connections after normalising user and password strings. A trailing " as sysdba" is
 * dropped from the password, any "@suffix" in it is moved onto the URL, and user INTERNAL or SYS
 * becomes "sys as sysdba". The two-argument overload uses the OCI URL.
 */
package oracle.jaccelerator.client;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnectionFactory
{
  public static String connectionString = "jdbc:oracle:oci8:@";
  public static String  thinConnectionString = "jdbc:oracle:thin:@";

  public static Connection  getConnection(String s, String u, String p) throws Exception
  {
    Class.forName ("oracle.jdbc.OracleDriver");


    // Only matches after the first character; e.g. "pw as sysdba" becomes "pw".
    int i = p.indexOf(" as sysdba");
    if (i > 0)
      p = p.substring(0, i);

    String ss = s;
    // E.g. with the thin URL and password "pw@host:1521:db", the URL becomes
    // "jdbc:oracle:thin:@host:1521:db" and the password "pw".
    int j = p.indexOf("@");
    
    if (j > 0){
      ss += p.substring(j+1); //  jdbc:oracle:thin@host:port:db
      p = p.substring(0, j);
    }
      
    // INTERNAL is first mapped to sys, so the next check turns it into "sys as sysdba"; both
    // checks ignore case.
    if (u.toUpperCase().equals("INTERNAL")) {u = "sys"; };
    if (u.toUpperCase().equals("SYS")) { u= "sys as sysdba"; }

    System.out.println("-- connString: "+ss);

    return DriverManager.getConnection (ss, u, p);
  }

  public static Connection  getConnection(String u, String p) throws Exception
  {
     return getConnection(connectionString, u, p);
  }

  public static void closeConnection(Object o) throws SQLException
  {
     if (o != null)((Connection) o).close();
  }
}
