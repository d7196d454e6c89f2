/*
 * Asks the database which classes to compile natively and saves the answer locally. With wrappers
 * enabled it first creates a SQL function bound to the server Java method named by finderClassName
 * and finderMethodName, plus a PL/SQL wrapper that hands that function a temporary BLOB and
 * returns it. doit calls the wrapper, copies the BLOB into classAttributesListFileName and times
 * both phases, then writes each status and class pair from jaccelerator$status to stderr, stdout
 * or a named file. The connection is closed at the end of doit whether or not it succeeds.
 */
package oracle.jaccelerator.client;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import oracle.sql.BLOB;

public class FindClassesToNcomp extends JDBCDriver
{

  public static void main(String[] args)
  {
    new FindClassesToNcomp(args).run();
  }
  
  public FindClassesToNcomp(String[] args)
  {
    argv = args;
  }

  /**
   * Has no default; it must be set by getArgsCustom or the constructor before wrappers are
   * created.
   */
  String finderClassName;
  String finderMethodName =  "increment";
  /**
   * "stderr" and "stdout" select the console streams; any other value is used as an output file
   * name.
   */
  String finderOutSreamName = "stderr";

  /**
   * Optional positional arguments, in order: finder class, finder method, output stream name; each
   * one that is missing keeps its current value.
   */
  protected void getArgsCustom()
  {
    if (hasMoreArgs(1))
      finderClassName = getArg();

    if (hasMoreArgs(1))
      finderMethodName = getArg();

    if (hasMoreArgs(1))
      finderOutSreamName = getArg();
  }

  /**
   * A null cl keeps the default list file name; the finder method and output stream keep their
   * defaults.
   */
  public FindClassesToNcomp(Object con, String cl, 
    boolean w, String fn)
  {
    conn = (Connection) con;
    
    createWrappers = w;
    
    if (cl != null)
      classAttributesListFileName = cl;
      
    finderClassName = fn;
    
    howMany = 1;
    verbose = true;
  }
  
  String classAttributesListFileName = "exact_class_list.txt";
  
  String[] classes;
  
  public String[] getClasses()
  {
    return classes;
  }
  
  public void doit() throws Exception
  {
    Statement st = conn.createStatement();
  
    try {
      if (createWrappers)
      {
        String sql;

        // The Java method receives the BLOB to fill and returns a string, which the wrapper below
        // stores but does not return.
        sql = 
        
        "create or replace function jaccelerator___find_class_list"+
        " (b blob)"+
        " return VARCHAR2"+
        " as "+
        " language java"+
        " name "+
 "'oracle.jaccelerator.server." + finderClassName + "." + finderMethodName + "(oracle.sql.BLOB) return java.lang.String'"+
        ";";

        show(sql);
        st.execute(sql);        

        // res holds up to 100 characters; only the BLOB filled by the Java call goes back to the
        // client.
        sql =

        "create or replace function jaccelerator_find_class_list" +
        " return blob" +
        " as" +
        " myb blob;" +
        " res varchar2(100);"+
        " begin" +
        " dbms_lob.createtemporary(myb, TRUE, DBMS_LOB.SESSION);  " +   
        " res := jaccelerator___find_class_list(myb);"+
        " return myb;" +
        " end;";

        show(sql);
        st.execute(sql);
      }
      
      // This first timing covers only the server-side computation behind the call.
      long st0 = System.currentTimeMillis();
      
      String sql;

      // JDBC escape syntax for a function call; the BLOB result is bound as out parameter 1.
      sql = "{ ? = call jaccelerator_find_class_list() }";

      show(sql);
      
      CallableStatement cs = conn.prepareCall(sql);
      cs.registerOutParameter(1, java.sql.Types.BLOB);
      cs.execute();

      long st1 = System.currentTimeMillis();
      System.out.println("-- Minimal ncomp class list computation took "+(st1 -st0)+" msec");
 
      st0 = System.currentTimeMillis();

      // The result is read as an oracle.sql.BLOB so its stream can be copied into the class list
      // file.
      InputStream instr =   ((BLOB) cs.getObject(1)).getBinaryStream();
      
      FileOutputStream ostr = openFileStream(classAttributesListFileName);
	
      copy(instr, ostr);


      ostr.close();

      cs.close();
      
      st1 = System.currentTimeMillis();
      System.out.println("-- Minimal ncomp class list transport and dump took "+(st1 -st0)+" msec");
      
      sql = "select status, class_name "+
                " from jaccelerator$status";      
      
      ResultSet rs = st.executeQuery(sql);

      // E.g. "stdout" writes to System.out, while "found.txt" opens that file through
      // openFileStream.
      PrintWriter pw = 
        finderOutSreamName.equals("stderr") ? 
          new PrintWriter(System.err):
          finderOutSreamName.equals("stdout") ? 
              new PrintWriter(System.out) : 
          new PrintWriter(openFileStream(finderOutSreamName));

      pw.println();
      pw.println("#");
      pw.println("# this list is produced by query");
      pw.println("#   "+sql+";");
      pw.println("#");
      try {
        while (rs.next())
        {
          // Each row becomes "STATUS CLASS_NAME", with blanks trimmed from both columns.
          pw.println(rs.getString(1).trim()+" "+rs.getString(2).trim());
        }
      } finally {
        // Closing pw flushes the rows and also closes the wrapped stream, including System.err or
        // System.out in the console cases.
        if (rs != null)
          rs.close();
	
	if (pw != null)
	  pw.close();
      }
      
    } catch (Exception exc) {
      showError(exc, "FindClassesToNcomp");
    } finally {
      if (st != null){
         st.close();
      }

      // Runs in finally, so the connection, including one passed to the constructor, is closed
      // after every call to doit.
      conn.close();
    }   
  }
}
