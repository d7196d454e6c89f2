/*
 * Lists the classes directly inside one package of one schema, using dbms_java.longname to get
 * full slash-separated names. Package and schema come from the arguments or the constructor, and
 * the schema is uppercased before the query compares it with OWNER. doit prints an import line for
 * each class and stores the names in classes for getClasses.
 */
package oracle.jaccelerator.client;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Stack;

public class FindPackageClasses extends JDBCDriver
{

  public static void main(String[] args)
  {
    new FindPackageClasses(args).run();
  }
  
  public FindPackageClasses(String[] args)
  {
    argv = args;
  }

  public FindPackageClasses(Object con, String cl, 
    String sn,
    boolean exclude)
  {
    conn = (Connection) con;
  
    howMany = 1;

    verbose = true;
    
    packageName = cl;
    // sn must not be null; uppercasing makes it match OWNER in the exact comparison the query
    // makes.
    packageSchemaName = sn.toUpperCase();
    
    excludeInvalidClasses = exclude;
  }
  
  String packageName = "java/lang";
  String packageSchemaName = "SYS";
   
  String[] classes;
  
  boolean excludeInvalidClasses;
  
   
  public String[] getClasses()
  {
    return classes;
  }

  /**
   * Argument forms are "pkg [schema] [verbose]" or "schema:pkg [verbose]"; e.g. "sys:java/lang"
   * gives schema SYS and package java/lang.
   */
  protected void getArgsCustom()
  {
    if (hasMoreArgs(1))
      packageName = getArg();

    int schemaIndex = packageName.indexOf(':');

    if (schemaIndex >= 0)  // handle schema in package name
    {
      // 'sys:foo/bar/baz'
      packageSchemaName = packageName.substring(0, schemaIndex);
      packageName = packageName.substring(schemaIndex + 1);
    }
    else if (hasMoreArgs(1)) // handle schema in separate arg
      packageSchemaName = getArg();

    packageSchemaName = packageSchemaName.toUpperCase();

    // Only "true", in any case, parses to true; any other value turns verbose off.
    if (hasMoreArgs(1))
      verbose = new Boolean(getArg()).booleanValue();
  }

  public void doit() throws Exception
  {
    PreparedStatement st = null;
  
    try {
      String sql;

      // The two LIKE patterns keep names one level below the package: for java/lang,
      // java/lang/String matches "java/lang/%" but not "java/lang/%/%", while
      // java/lang/ref/Reference matches both and is dropped.
      sql =
      "select dbms_java.longname(OBJECT_NAME) from all_objects where "+ 
      "OWNER = ? and OBJECT_TYPE = 'JAVA CLASS' " + 
      (excludeInvalidClasses ? "and STATUS = 'VALID' ":"") +
      "and dbms_java.longname(OBJECT_NAME) like ? || '/%' " +
      "and dbms_java.longname(OBJECT_NAME) not like ? || '/%/%'"; // get leaf classes only 
      
      show(sql);
            
      st = conn.prepareStatement(sql);
      st.setString(1, packageSchemaName);
      st.setString(2, packageName);
      st.setString(3, packageName);

      ResultSet rs = st.executeQuery();
      
      // copyInto copies from the bottom of the stack, so classes keeps the order in which the rows
      // arrived.
      Stack classStack = new Stack();      

      while (rs.next())
      {
          String n = rs.getString(1); 
	  
          System.out.println("import "+n.replace('/', '.')+";");  

	  classStack.push(n);
      }
      
      rs.close();
      
      classes = new String[classStack.size()];
      
      classStack.copyInto(classes);
            
    }
    catch (Exception exc) {
      // On failure, classes is left as it was before this call and the error is only reported.
      showError(exc, "FindPackageClasses");
    } finally {
      if (st != null){
         st.close();
      }
    }   
  }
}
