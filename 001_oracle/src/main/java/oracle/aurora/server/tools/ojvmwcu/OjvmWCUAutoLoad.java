/*
 * Loads the generated client jar and PL/SQL wrappers into a database once generation has finished.
 * doAutomatedProcedure first runs questionnaire, which asks on the console for the user if
 * missing, the password, and the SID or service if neither is set. loadClientJar then builds a
 * loadjava command for LoadJavaMain.serverMain. Finally createWrappers sends each PL/SQL block
 * from webServiceWrapperContents over JDBC. The shared input parameters object is both read and
 * written by the prompts, so questionnaire must run before the two loading steps.
 */
package oracle.aurora.server.tools.ojvmwcu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.aurora.server.tools.loadjava.LoadJavaMain;

public class OjvmWCUAutoLoad {
	/**
	 * Ends in "-u " so that "user/password@..." can be appended directly; with verbose on it reads
	 * "-v -t -r -u ".
	 */
	private String loadJavaStartStr = "";
	OjvmWCUInputParameters inpPar = null;
	/**
	 * Stays empty until questionnaire fills it from the console.
	 */
	private String password;
	

	public OjvmWCUAutoLoad(OjvmWCUInputParameters inp){
		password = "";
		this.inpPar = inp;
		this.loadJavaStartStr = "-t -r -u ";
		if(inpPar.OjvmWCUVerbose){
			this.loadJavaStartStr = "-v " + this.loadJavaStartStr;
		}
	}
	
	
	/**
	 * We have all the required information to load into the DB
	 * Just needs the Authentication for DB access
	 * @throws OjvmWCUException 
	 */
	public void doAutomatedProcedure() throws OjvmWCUException{
	
		questionnaire();
		
		loadClientJar(inpPar.user, password);
		
		//Create Wrappers
		createWrappers(inpPar.user, password);
	}
	
	/**
	 * Closing this reader also closes System.in, so no later console read can succeed in the same
	 * run.
	 */
	private void questionnaire() throws OjvmWCUException{
		InputStreamReader isr = new InputStreamReader(System.in);
		BufferedReader inputFromUser = new BufferedReader(isr);
		
		//Know the WebService User
		if(inpPar.user.equals("")){
			System.out.println("Enter WebServiceUserName : ");
			// noDefaultVal is true here, so empty lines re-prompt until a name is typed.
			inpPar.user = getStringValue(inputFromUser, true, "");
		}
		
		System.out.println("Enter Password for " + inpPar.user + ": ");
		password = promptForPassword(inputFromUser);
		
		//Know the Oracle SID
		getDBRelatedOptions(inputFromUser);
		
		try{
			inputFromUser.close();
			isr.close();
		}catch(Exception ex){
			throw new OjvmWCUException(2, "Cannot Close Reader", inpPar, ex);
		}
	}
	
	public void getDBRelatedOptions(BufferedReader inputFromUser) throws OjvmWCUException {
		// Asks only when neither a service nor a SID was given. The default 2 goes unused because
		// noDefaultVal is true. Any number other than 1 selects SID.
		if(inpPar.oraServ.equals("") && inpPar.oraSID.equals("")){
			System.out.println("  1. Service \n  2. SID \n Enter Option [2] :");
			int opt = getIntValue(inputFromUser, true, 2);
			if(opt == 1){
				System.out.println("Enter Oracle Service : ");
				inpPar.oraServ = getStringValue(inputFromUser, true, "");
			}
			else{
				System.out.println("Enter Oracle SID : ");
				inpPar.oraSID = getStringValue(inputFromUser, true, "");
			}
		}
	}
	
	/**
	 * Execute any sql statement without any return
	 * @param userName
	 * @param password
	 * @param plsqlCode
	 * @return
	 * @throws OjvmWCUException 
	 */
	public Boolean executeSqlStatementUpdate(String userName, String password, String plsqlCode) throws OjvmWCUException {
		try {
			Class.forName("oracle.jdbc.driver.OracleDriver");
		} catch (ClassNotFoundException ex) {
			OjvmWCUException e = new OjvmWCUException(12, inpPar, ex);
			throw e;
		}
	
		Connection con = null;
		String conStr = "jdbc:oracle:thin:@";
	
		// A SID gives host:port:SID, e.g. host db1, port 1521 and SID orcl give
		// jdbc:oracle:thin:@db1:1521:orcl. Otherwise the //host:port/service form is used. SID
		// wins when both are set.
		if(!inpPar.oraSID.equalsIgnoreCase("")){
			conStr += inpPar.dbhost+":"+inpPar.dbport+":"+inpPar.oraSID;
		}
		else{
			conStr += "//"+inpPar.dbhost+":"+inpPar.dbport+"/"+inpPar.oraServ;
		}
		
		try {
			// Each call opens its own connection, so one connection is made per PL/SQL block.
			con = DriverManager.getConnection(conStr, userName, password);
		} catch (SQLException ex) {
			OjvmWCUException e = new OjvmWCUException(13, inpPar, ex);
			throw e;
		}
		try {
			Statement plsqlExecute = con.createStatement();
			plsqlExecute.execute(plsqlCode);
			
			plsqlExecute.close();
			con.close();
		} catch(SQLException ex){
			String mess = "";
			// Only error 2303 gets an explanatory message; other SQL errors carry an empty extra
			// message.
			if(ex.getErrorCode() == 2303){
				mess = "Cannot drop or replace a type with type or table dependents\n"+
				"1. If you are running OjvmWCU for the second time\n"+
				"\tPlease clean up the Database using the <web-service name>_cleanup_wrapper.sql and try again\n"+
				"2. Your Database already have some of the types which are being defined by OjvmWCU\n"+
				"\tPlease change the web-service name so that OjvmWCU modifies the names accordingly";
			}
			OjvmWCUException e = new OjvmWCUException(13, mess, inpPar, ex);
			throw e;
		}
		return true;
	}
	
	/**
	 * Loads the jar file using LoadJavaMain.serverMain
	 * @param dbConnectionString
	 * @return
	 * @throws OjvmWCUException
	 */
	private Boolean loadJavaClasses(String dbConnectionString) throws OjvmWCUException {
		// The jar name follows the credential string after one space, e.g. "-t -r -u
		// user/pw@db1:1521:orcl client.jar".
		String loadjavaCommand = dbConnectionString+" "+inpPar.jarFileName;
		try{
			LoadJavaMain.serverMain(loadjavaCommand);
		}catch(Exception ex){
			throw new OjvmWCUException(14, inpPar, ex);
		}
		return true;
	}
	
	/**
	 * Loads Client Stub Java classes as a part of a Jar file
	 * to Oracle Database using the bundled LoadJava Tool
	 * @throws OjvmWCUException 
	 * @return 
	 */
	private Boolean loadClientJar(String webserviceUser, String webserviceUserPassword) throws OjvmWCUException{
		// Yields "<flags>user/password@host:port", then appends ":SID" or "/service" by the same
		// rule as the JDBC URL.
		String loadJavaDbConnectionString = loadJavaStartStr+webserviceUser+"/"+webserviceUserPassword 
				+ "@" + inpPar.dbhost + ":" + inpPar.dbport;    			
    	
		String verbosePrint = "";
    	if(!inpPar.oraSID.equalsIgnoreCase("")){
    		loadJavaDbConnectionString += ":" +inpPar.oraSID;
    		verbosePrint = inpPar.oraSID;
    	}
    	else{
    		loadJavaDbConnectionString += "/" + inpPar.oraServ;
    		verbosePrint = inpPar.oraServ;
    	}
    	if(inpPar.OjvmWCUVerbose){
    		inpPar.OWCULogger.info("Loading Classes to "+ verbosePrint+" @"+inpPar.dbhost+":"+inpPar.dbport);
    	}
    	loadJavaClasses(loadJavaDbConnectionString);
		return true;
	}
	
	private Boolean createWrappers(String webserviceUser, String webserviceUserPassword) throws OjvmWCUException{
		if(inpPar.OjvmWCUVerbose){
    		inpPar.OWCULogger.info("Creating Wrappers for Web Service "+ inpPar.nameOfWebService);
    	}
		
		String plsqlCodeWrapper = "";
		// Lines accumulate until one starts with "/". That line sends the collected block and
		// starts a new one; the "/" line itself is never sent.
		for(int j=0; j<inpPar.webServiceWrapperContents.size(); j++){
			//A line starting with "/" ends the current PL/SQL block
			if(!inpPar.webServiceWrapperContents.get(j).startsWith("/")){
				plsqlCodeWrapper += inpPar.webServiceWrapperContents.get(j) + "\n";
			} else{
				executeSqlStatementUpdate(webserviceUser, webserviceUserPassword, plsqlCodeWrapper);
				plsqlCodeWrapper = "";
			}
		}
		// What remains is the text after the last "/" line, which is logged but not executed.
		inpPar.OWCULogger.info(plsqlCodeWrapper);
		return true;
	}
	
	/**
	 * With noDefaultVal false, an empty line returns defaultVal. With true, empty lines re-prompt.
	 * Non-numeric input throws NumberFormatException.
	 */
	private int getIntValue(BufferedReader in, Boolean noDefaultVal, int defaultVal) throws OjvmWCUException{
		String inpFromUser = "";
		
		if(!noDefaultVal){
			try{
				inpFromUser = in.readLine();
			} catch (IOException ex){
				OjvmWCUException e = new OjvmWCUException(inpPar, ex);
				throw e;
			}
			if(!inpFromUser.equalsIgnoreCase("")){
				return Integer.parseInt(inpFromUser);
			}
			return defaultVal;
		}
		//If defaultVal Not Found..
		while(true){
			inpFromUser = "";
			try{
				inpFromUser = in.readLine();
			} catch (IOException ex){
				OjvmWCUException e = new OjvmWCUException(inpPar, ex);
				throw e;
			}
			if(!inpFromUser.equalsIgnoreCase("")){
				return Integer.parseInt(inpFromUser);
			}
			else{
				System.out.println("There is no default Value for this Option");
				System.out.println("Please enter any option");
			}
		}
	}
	
	private String getStringValue(BufferedReader in, Boolean noDefaultVal, String defaultVal) throws OjvmWCUException{
		String inpFromUser = "";
		
		if(!noDefaultVal){
			try{
				inpFromUser = in.readLine();
			}catch (IOException ex){
				OjvmWCUException e = new OjvmWCUException(inpPar, ex);
				throw e;
			}
			if(!inpFromUser.equalsIgnoreCase("")){
				return inpFromUser;
			}
			return defaultVal;
		}
		
		//If defaultVal Not Found..
		while(true){
			try{
				inpFromUser = in.readLine();
			}catch (IOException ex){
				OjvmWCUException e = new OjvmWCUException(inpPar, ex);
				throw e;
			}
			if(!inpFromUser.equalsIgnoreCase("")){
				return inpFromUser;
			}
			else{
				System.out.println("There is no default Value for this Option");
				System.out.println("Please enter any option");
			}
		}
	}
	
	/**
	 * Masking is switched on just before the blocking read, and stopThread ends the helper's loop
	 * after it. An IOException is swallowed, leaving the empty string. "\b \b" erases the last
	 * printed character.
	 */
	private String promptForPassword(BufferedReader in){
		String password= "";
		HidePasswordFromCommandLine hideThread = new HidePasswordFromCommandLine();
		hideThread.start();
		
		System.out.println("\nPassword:");
		System.out.print(" ");
		hideThread.hideInput = true;
		try{
			password = in.readLine();
			hideThread.stopThread=true;
		}
		catch (Exception e) {
		}
		System.out.print("\b \b");
		return password;
	}
	
	//Overwrites the typed characters with '*' while the password is read
	class HidePasswordFromCommandLine extends Thread{
		boolean stopThread =false;
		boolean hideInput = false;
		boolean shortMomentGone =false;
		/**
		 * After a 500 ms pause, prints backspace and '*' about every millisecond while hideInput
		 * is set, until stopThread is true.
		 */
		public void run(){
			try {
				sleep(500);    					    					
			}catch (InterruptedException e1) {
			
			} 
			shortMomentGone=true;
			while (!stopThread) {
				if (hideInput) {
					System.out.print("\b*");
				}
				try {
					sleep(1);    					    					
				}catch (InterruptedException e) {
				
				}	
			}
		}
	}
}
