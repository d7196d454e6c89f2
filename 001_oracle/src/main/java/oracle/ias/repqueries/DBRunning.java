/*
 * Reports whether an Oracle database answers at a given host, port and service by trying a thin
 * JDBC login with a random eight-character password. performQuery reads its inputs through
 * retItem, builds the connection URL and returns Boolean true if the connection opens or if the
 * failure text holds one of three ORA codes, and false otherwise. main runs the same probe against
 * a connect string taken from a system property, then prints the URL and the result.
 */
package oracle.ias.repqueries;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Random;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class DBRunning implements OiilQuery{

    public Object performQuery(Vector inputs)
                       throws OiilQueryException {
	
	    inputs.elements();

		String host = (String)retItem (inputs, "Host");
		String port = (String)retItem (inputs, "Port");
		String serviceName = (String)retItem (inputs,"ServiceName");
		String dbUser = (String)retItem (inputs,"dbUser");
		// A null, empty or whitespace-only user falls back to PORTAL, so the URL always has a user
		// part.
		if (dbUser == null || dbUser.trim().equals(""))
			dbUser = "PORTAL";

	    Connection conn = null;
	    boolean returnValue = false;
	    
	    try {
	    	String driverClass = "oracle.jdbc.driver.OracleDriver";
			Class.forName(driverClass);

			// throwaway password; the login is only used to see whether the database answers
			String pwd = getRandomValue();
	 		// For example, user PORTAL, host db1, port 1521 and service orcl give
	 		// jdbc:oracle:thin:PORTAL/<pwd>@//db1:1521/orcl; a null host, port or service is
	 		// appended by StringBuffer as the text null.
	 		String url = new StringBuffer("jdbc:oracle:thin:").append(dbUser).append("/").append(pwd).append("@//").append(host).append(":").append(port).append("/").append(serviceName).toString();
	   	conn = DriverManager.getConnection(url);
	   	returnValue = true; 			
	    } catch (Exception ex) {
	      // these errors can only come from a running database
	      int index1017 = ex.toString().indexOf("ORA-01017");
	      int index28030 = ex.toString().indexOf("ORA-28030");
	      int index28000 = ex.toString().indexOf("ORA-28000");
	      // Any other exception, such as the driver class not loading or the host not answering,
	      // leaves returnValue false.
	      if (index1017>=0 || index28030>=0 || index28000>=0 )
	     	  returnValue = true;
	  } 
	    
	 	return (new Boolean(returnValue));
    } //end performQuery

	Object retItem (Vector inputs, String param) {
		// Returns null when no input element matches param; callers cast the stored object to
		// String.
		int pos = OiixVectorOps.vectIndexOf (inputs, param);
		if (pos == -1) return null;
		OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(pos);
		return aie.getObject();
	}
  
  public static String getRandomValue() {
		int length = 8;  
		Random random = new Random();
		StringBuffer strBuffer = new StringBuffer();
		// setLength fills the buffer with eight null chars so that setCharAt can overwrite
		// positions 0 to 7.
		strBuffer.setLength(length);
		char ch = ' ';
		// The first char is always an uppercase letter, A to Z.
		ch = (char)(65 + random.nextInt(26));
		strBuffer.setCharAt(0,ch);
		for (int i=1;i<length;i++) {
			// Each of the other seven chars is an uppercase letter, a lowercase letter or a digit,
			// with about one chance in three each, giving strings such as Kq7Ba02z.
			double p = random.nextDouble();
				if(p<0.333333){
					int r = random.nextInt(26);
					ch = (char) (65 + r);
				}else if (p < 0.666666){
					int r = random.nextInt(26);
					ch = (char) (97 + r);
				}else{
					int r = random.nextInt(10);
					ch = (char) (48 + r);
				}
			strBuffer.setCharAt(i,ch);
		}//end for loop
		return strBuffer.toString();
	}//end getRandomValue()
  
  public static void main(String args[]) {
		Vector inputs = new Vector();
		boolean returnValue = false;
    // The connect string has the form host:port/service and is appended after @// in the URL.
    String connString = System.getProperty("repqueries.db", "dbhost.example:1521/service.example");
    String user = args[0];
    if (user == null || user.trim().equals(""))
		user = "PORTAL";
    
    try {
		String driverClass = "oracle.jdbc.driver.OracleDriver";
		Class.forName(driverClass);

		String pwd = getRandomValue();
		String url = new StringBuffer("jdbc:oracle:thin:").append(user).append("/").append(pwd).append("@//").append(connString).toString();
    System.out.println(url);
		DriverManager.getConnection(url);
		returnValue = true; 			
    } catch (Exception ex) {
    		int index1017 = ex.toString().indexOf("ORA-01017");
    		int index28030 = ex.toString().indexOf("ORA-28030");
    		int index28000 = ex.toString().indexOf("ORA-28000");
    	  if (index1017>=0 || index28030>=0 || index28000>=0 )
       	  returnValue = true;
    	  System.out.println(ex);
	    } 
		
		System.out.println("return value: "+returnValue);
	}


  
}
