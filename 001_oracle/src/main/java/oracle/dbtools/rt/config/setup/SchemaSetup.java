/*
 * Decides whether the database schema must be installed, upgraded or left alone, and records that
 * decision in the shared installParams map under "installer". schemaParams builds an instance that
 * logs on as the public user and reads the installed schema version. On a bad-credential error it
 * falls back to a SYSDBA logon, and it prompts for tablespaces when no version is found. install
 * later reads the same map: "install" or "upgrade" runs a CommandProvider made by the Factory,
 * "skip" logs a warning, and any other value logs the version. The map is mutated throughout, so
 * schemaParams must run before install for a decision to exist.
 */
package oracle.dbtools.rt.config.setup;

import static oracle.dbtools.common.stmt.ParameterAccess.OUT;
import static oracle.dbtools.common.util.Maps.builder;
import static oracle.dbtools.common.util.NullOrEmpty.nullOrEmpty;
import static oracle.dbtools.rt.config.setup.SetupMessages.format;
import static oracle.dbtools.rt.config.setup.SetupMessages.getString;

import java.io.Console;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;
import java.util.regex.Pattern;

import oracle.dbtools.common.di.Factory;
import oracle.dbtools.common.install.UpgradeVersions;
import oracle.dbtools.common.stmt.Statement;
import oracle.dbtools.common.stmt.StatementBuilder;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.Log;
import oracle.dbtools.common.util.Passwords;
import oracle.dbtools.plugin.api.cmdline.CommandProvider;

class SchemaSetup {

	/**
	 * Fills installParams in place with "installer", "schema.version", "db.url", sys credentials
	 * and tablespace keys, prompting through the console where needed.
	 */
	static void schemaParams(Console console, File war, Map<String, String> installParams) throws Exception {
		//populate information regarding existing schema information, like version
		new SchemaSetup(installParams).addSchemaParams(console, war);
	}

	/**
	 * Acts on the decision left in installParams; an empty map or a missing "installer" value
	 * makes this a silent no-op.
	 */
	static void install(Map<String, String> installParams,  Class<?> provider,Factory factory) throws Exception {
		if (nullOrEmpty(installParams)) {
			return;
		}
		String installer = installParams.get("installer");
		if(nullOrEmpty(installer)) {
			return;
		} 
		
		if(installer.equals("install") || installer.equals("upgrade")){
			Class<CommandProvider> type = (Class<CommandProvider>) provider; 
	        CommandProvider installProvider = factory.newInstance(type);
	        // The whole installParams map is handed to the provider under the single key
	        // "install.params", so the provider reads the same settings, including the sys
	        // credentials stored by verifyDBAUserConnection.
	        @SuppressWarnings({"unchecked", "rawtypes"}) Map<String,Object> requiredValues = (Map) builder().add("install.params",  installParams).build();
	        installProvider.execute(requiredValues);
	        return;
		} else if(installer.equals("skip")) {
			LOG.warning(getString("CANNOT_CONNECT_DB"));
		} else {
			LOG.info(format("SCHEMA_VERSION", installParams.get("product.name"), installParams.get("schema.version")));
		}
		
	}

	/**
	 * Simple mode is the default: it applies when "install.type" is missing, empty or
	 * "install.simple"; any other value selects advanced mode, which prompts even for keys that
	 * already have values and requires a console.
	 */
	private SchemaSetup(Map<String, String> installParams) {
		this.installParams = installParams;
		
		String installType = installParams.get("install.type");
        if(nullOrEmpty(installType) || installType.equals("install.simple"))
        	isSimpleInstall = true;
        else
      	  isSimpleInstall = false;
    }

	/**
	 * getSchemaVersion runs first because it sets "installer"; a "skip" result stops here, so no
	 * version or tablespace keys are stored.
	 */
	private void addSchemaParams(Console console, File war) throws Exception {
		String schemaVersion = getSchemaVersion(console, war);  	
		
		String installer = installParams.get("installer");
		if(!nullOrEmpty(installer) && installer.equals("skip"))
			return;
		
		// The stored version may be null or "", and both count as no schema in the check below.
		installParams.put("schema.version", schemaVersion);
		
		// Only a missing schema needs tablespaces: the metadata schema defaults to SYSAUX and
		// TEMP, the public user to USERS and TEMP.
		if(nullOrEmpty(schemaVersion)) {
			//no ORDS schema version was found
			final String schemaNotExist = "\n" + getString("DB_SCHEMA_NOT_EXIST") + "\n\n"; 
		    LOG.info(schemaNotExist);
			//get the schema tablespace information
			retrieveSettingValue(console,  "schema.tablespace.default", TABLESPACE, SYSAUX, false, getString("DEFAULT_TBS"), "ORDS_METADATA");
			retrieveSettingValue(console,  "schema.tablespace.temp", TABLESPACE, TEMP, false, getString("TEMPORARY_TBS"),"ORDS_METADATA");
			retrieveSettingValue(console,  "user.tablespace.default", TABLESPACE, USERS, false, getString("DEFAULT_TBS"), "ORDS_PUBLIC_USER");
			retrieveSettingValue(console,  "user.tablespace.temp", TABLESPACE, TEMP, false, getString("TEMPORARY_TBS"),"ORDS_PUBLIC_USER");
		}
	}

	/**
	 * Outcomes: public logon works and the version is present, so "upgrade" (after checking sys
	 * credentials) or "none"; public logon works with no version, so an exception; bad public
	 * password, so a SYSDBA logon decides "install", "upgrade" or "none"; any other connection
	 * error gives "skip" and null.
	 */
	private String getSchemaVersion(Console console, File war) throws Exception {
		String schemaVer = null;
		boolean failedConn = false, connectedAsSys = false;
		Connection conn = null;
		
		String username = installParams.get("user.name.public");
		String password = installParams.get("user.public.password");
		String url = getDbUrl(installParams);
		
		try {
			String errConnMsg = null;
			try {
				// The stored password may be in the "@"-prefixed encoded form, which getPassword
				// decodes before logon.
				String connPassword = getPassword(password);
				conn = DriverManager.getConnection(url, username, connPassword);
			} catch (SQLException e) {
				errConnMsg = e.getMessage();
				if(conn != null && !conn.isClosed()) {
					conn.close();
				}
				
				// Only a bad-credential error leads to the SYSDBA fallback; every other SQL error
				// ends the check with "skip".
				if(e.getErrorCode() == 1017) {//"ORA-01017: invalid username/password; logon denied"
					failedConn = true;
				} else {// other errors - cannot validate user
					String msg = format("ERR_CONN_FAILED", username, url, errConnMsg);
					LOG.warning(msg);
					installParams.put("installer", "skip");
					return null;
				}
			}
			
			if(failedConn){
				//the public user could not log on, so connect as the SYSDBA user instead
				conn = verifyDBAUserConnection(console, installParams, url, true);//reuse the sys.user and password collected from the user
				
				if(conn == null || (installParams.get("installer") != null && installParams.get("installer").equals("skip"))){
					return null; 
				}
				connectedAsSys = true;
			} 
			//read the installed schema version
			schemaVer = getORDSVersion(conn);
				
			String productVer = installParams.get("product.version");
			
			// Reaching here means the public password was rejected: no version means a fresh
			// install, while an existing version is reported with the original logon error before
			// choosing upgrade or none.
			if(connectedAsSys) {
				if(nullOrEmpty(schemaVer)) {
					installParams.put("installer", "install");
					installParams.put("db.url", url);
				} else {
					String msg = format("ERR_INVALID_PASSWORD", schemaVer, errConnMsg!=null? errConnMsg: "");
					LOG.warning(msg);
					if(UpgradeVersions.isUpgradeRequired(war, schemaVer)){
						installParams.put("installer", "upgrade");
						installParams.put("db.url", url);
					} else {
						installParams.put("installer", "none");
					}
				}	
			} else { //  conn is not null
				// The public user could log on, so the metadata schema exists; an empty version is
				// treated as an inconsistent state and aborts setup.
				if(nullOrEmpty(schemaVer)) {
					throw new Exception(getString("ERR_MD_EXISTS_VERSION_MISSING"));
				} else {
					if(UpgradeVersions.isUpgradeRequired(war, schemaVer)){
						//verify sys user to do the upgrade
						verifyDBAUserConnection(console, installParams, url, false);
						if(installParams.get("installer") == null || !installParams.get("installer").equals("skip")) {
							installParams.put("installer", "upgrade");
							installParams.put("db.url", url);
						} 
					} else {
						installParams.put("installer", "none");
					}
				}
			}
		} finally {
			// Closes whichever connection was opened, public or SYSDBA, on every exit path
			// including the early returns.
			if(conn != null && !conn.isClosed()) {
			    conn.close();
			}
		}
		return schemaVer;
	}

    /**
     * Returns "" rather than null when no version can be read, so callers test with nullOrEmpty.
     */
    public String getORDSVersion(Connection conn) throws Exception {
		
		String schemaVer = getORDSVersionFromView(conn);
		return schemaVer;
	}

	/**
	 * Runs GET_VERSION_STMT with one VARCHAR out parameter; a null or empty result and error 6550
	 * both yield "", while other SQL errors are logged and rethrown.
	 */
	private String getORDSVersionFromView(Connection conn) throws Exception  {

		java.sql.CallableStatement callStmt = null;
		try {
            final String sql = StatementBuilder.encode(GET_VERSION_STMT);
	        callStmt = conn.prepareCall(sql);
		    callStmt.registerOutParameter(1, Types.VARCHAR);
		    callStmt.execute();
		    String version = callStmt.getString(1);
		    if(nullOrEmpty(version)) 
		    	return "";
		    return version;			
		} catch (SQLException e) {
			//When ORDS_METADATA.ORDS_VERSION does not exist -> PLS-00201: identifier 'ORDS_METADATA.ORDS_VERSION' must 
		    //be declared
		    if(e.getErrorCode() == 6550){
		    	return "";
		    } else {
		        LOG.warning(e.getMessage());
		        throw e;
		    }
		    
		} finally {
		    // Releases the statement on success, the early "" return and the rethrow alike.
		    Closeables.close(callStmt);
		}
	} 
	
	/**
	 * Reads three out parameters in order: registered flag, version, status. Returns "" when not
	 * registered. A registered entry must have status "VALID", in any case, and a version matching
	 * validateVersion, or an exception carrying both values is thrown.
	 */
	private String getORDSVersionFromRegistry(Connection conn) throws Exception {
		
		//get the version from the database registry, if exists
	    java.sql.CallableStatement callStmt = null;
		try {
	        final String sql = StatementBuilder.encode(GET_REGISTRY_STMT);
	        callStmt = conn.prepareCall(sql);
		    callStmt.registerOutParameter(1, Types.VARCHAR);
		    callStmt.registerOutParameter(2, Types.VARCHAR);
		    callStmt.registerOutParameter(3, Types.VARCHAR);
		    callStmt.execute();
		    // parseBoolean is true only for "true" in any case, which the PL/SQL block sets when
		    // the registry lists the component.
		    boolean isRegistered = Boolean.parseBoolean(callStmt.getString(1));
		    String registryVersion = callStmt.getString(2);
		    String registryStatus = callStmt.getString(3);
		    if(!isRegistered){
		    	return "";
		    }
		    
		    if(nullOrEmpty(registryStatus) || !registryStatus.equalsIgnoreCase("VALID") || !validateVersion(registryVersion)){
		    	String msg = format("ERR_REGISTRY_VERSION_STATUS", registryVersion, registryStatus);
		    	throw new Exception(msg);
		    } else {
		    	return registryVersion;
		    }
		    
		} catch (SQLException e) {
		    LOG.warning(e.getMessage());
		    throw e;
		} finally {
		    Closeables.close(callStmt);
		}
	}

	/**
	 * A leading "@" marks the encoded form: it is stripped and decoded with Passwords.comingIn;
	 * null or plain values are returned unchanged. This pairs with the "@" plus Passwords.goingOut
	 * form that verifyDBAUserConnection stores.
	 */
	private static String getPassword(String value) {
		if (value != null && value.startsWith("@")) {
			// stored in encoded form
			value = value.substring(1);
			value = Passwords.comingIn(value);
		}
		return value;
	}
	
	/**
	 * Only a name equal to "SYS" ignoring case gets the suffix: "sys" becomes "sys AS SYSDBA",
	 * while "SYSTEM" is left unchanged.
	 */
	private static String getUsername(String username) {
		if(username.toUpperCase().equals(SYS) && !username.toUpperCase().endsWith(AS_SYSDBA))
			return username + AS_SYSDBA;
		return username;
	}

	private boolean validateVersion(String version){
		if(!nullOrEmpty(version)) {
			// Three groups of one or two digits, then three groups of any length; for example
			// "18.4.0.354.1002.1" matches but "18.4.0" does not.
			String pattern = "\\d{1,2}\\.\\d{1,2}\\.\\d{1,2}\\.[\\d]+\\.[\\d]+\\.[\\d]+";
			boolean matches = Pattern.matches(pattern, version);
			return matches;
		} else {
			return false;
		}
	}
    /**
     * With a console, prompts in advanced mode or when the value is missing and stores the answer.
     * Non-password settings first get a default: the existing value, else defaultValue. The shared
     * Setting object is re-defaulted on each call. Without a console, advanced mode throws; simple
     * mode throws naming the key when the value is missing, else returns it as is.
     */
    private String retrieveSettingValue(Console console, String key, Setting setting, String defaultValue, boolean isPassword, String...msgArgs) throws Exception {
    	String val = installParams.get(key);
    	
    	if(console != null){
        	if(!isSimpleInstall || nullOrEmpty(val)){
        		if(!isPassword) {
    				String defVal = nullOrEmpty(val) ?  defaultValue :val;
    				setting.setDefaultValue(defVal);
    			}
    			val = setting.prompt(console, msgArgs);
    			installParams.put(key, val);
        	}
    	} else {
        	if(!isSimpleInstall)
                throw new Exception(getString("ERR_NO_CONSOLE_ADVANCED"));
            else if(nullOrEmpty(val))
            	throw new Exception(format("ERR_MISSING_VALUE_SIMPLE", key));
    	}
    	return val;
    }


	public static String getDbUrl (Map<String,String> installParams) {
    	String hostName = installParams.get("db.hostname");
    	String port = installParams.get("db.port");
    	String sid = installParams.get("db.sid");
    	String serviceName = installParams.get("db.servicename");
    	String driverType = "thin";
    	String url;
    	// A service name takes precedence: host db1, port 1521, service pdb1 gives
    	// "jdbc:oracle:thin:@//db1:1521/pdb1"; otherwise SID orcl gives
    	// "jdbc:oracle:thin:@db1:1521:orcl".
    	if (!nullOrEmpty(serviceName)) {
      	  url = "jdbc:oracle:" + driverType + ":@//" + hostName + ":" + port + "/" + serviceName;
    	} else {
      	 url =  "jdbc:oracle:" + driverType + ":@" + hostName + ":" + port + ":" + sid;
    	}
    	return url;
    }

	/**
	 * True only when the session's privileges return exactly "SYSDBA"; SQL errors propagate to the
	 * retry handling in verifyDBAUserConnection.
	 */
	private static boolean hasSysDBAPrivilege(Connection conn) throws SQLException {
		// Check the sys user's privilege 
	    java.sql.CallableStatement callStmt = null;
	    try {
	        final String sql = StatementBuilder.encode(GET_SYSDBA_PRIV_STMT);
	        callStmt = conn.prepareCall(sql);
		    callStmt.registerOutParameter(1, Types.VARCHAR);
		    callStmt.execute();
		    String sysDbaPriv = callStmt.getString(1);
		    
		    if(nullOrEmpty(sysDbaPriv) || !sysDbaPriv.equals("SYSDBA")) 
		    	return false;
		    else
		    	return true;
		} finally {
		    Closeables.close(callStmt);
		}
	}
	
	
	/**
	 * Collects sys credentials from the map or the console and retries logon until a SYSDBA
	 * session is obtained. On success it stores "sys.user" with its suffix and the encoded
	 * password. Failures, including exceptions, set "installer" to "skip" and return null. The
	 * connection is returned open only when stayConnected is true, and the caller must then close
	 * it.
	 */
	public static Connection verifyDBAUserConnection(Console console, Map<String,String> installParams, String url, boolean stayConnected) {
		//check if the sys user/pwd is valid
		String installType = installParams.get("install.type");
        boolean isSimpleInstall = true;
        if(nullOrEmpty(installType) || installType.equals("install.simple"))
        	isSimpleInstall = true;
        else
    	  isSimpleInstall = false;
		Connection conn = null;
		try {
        	String username = installParams.get("sys.user");
        	String password = installParams.get("sys.password");        	
        	if(console != null){
        		// If either credential is missing, both are prompted for, so the password always
        		// matches the prompted user.
        		if(nullOrEmpty(username) || nullOrEmpty(password)){
        			LOG.console("\n" + getString("INFO_SYS_LOGIN") + "\n\n");
    				username = SYS_USER.prompt(console);
    				password = PASSWORD.prompt(console, username);
        		}            		
        	} else {
            	if(!isSimpleInstall) {
                  throw new Exception(getString("ERR_NO_CONSOLE_ADVANCED"));
            	} else {//SIMPLE Install
	               StringBuilder sb = null;
				   // Builds the list of missing keys for the error, for example "sys.user,
				   // sys.password" when both are absent.
				   if(nullOrEmpty(username) && sb==null)
					   sb = new StringBuilder("sys.user");
				   if(nullOrEmpty(password)){
					   if(sb==null)
						   sb = new StringBuilder("sys.password");
					   else
						   sb.append(", ").append("sys.password");
				   }
                   if(sb != null){
                      throw new Exception(format("ERR_MISSING_VALUE_SIMPLE", sb.toString()));
                   }
            	}
        	}
        	
            boolean connectedAsSys = false;
            // Limits are 2 extra password attempts per user and 4 rejected users; the loop exits
            // when connected or a limit is passed.
            int totalInvalidPwd = 0, totalInvalidUsr = 0;
            while(true) {
               	if(connectedAsSys || totalInvalidPwd>MAX_INVALID_PW_ALLOWED || totalInvalidUsr>MAX_INVALID_USR_ALLOWED) {
               		break;
               	}
    			String connUsername = null;
    			String errMsg = null;
    			boolean validPriv = false;
				try {
					connUsername = getUsername(username);
					String connPassword = getPassword(password);
					conn = DriverManager.getConnection(url, connUsername, connPassword);
					validPriv = hasSysDBAPrivilege(conn);
					// Logon succeeded without SYSDBA: the password counter restarts for the next
					// user and both values are prompted again.
					if(!validPriv){						
						if(totalInvalidPwd>0) {
							totalInvalidPwd = 0;
						}
	                	totalInvalidUsr++;
						if(errMsg==null) {
							errMsg = getString("ERR_INVALID_SYSDBA_USER") + "\n";
						}
	                    console.printf("%s ", errMsg);
	        			username = SYS_USER.prompt(console);
	        			password = PASSWORD.prompt(console, username);
					} else {
						// The stored user includes any " AS SYSDBA" suffix, and the password is
						// encoded once, keeping an already "@"-prefixed value as is.
						connectedAsSys = true;
						installParams.put("sys.user", connUsername);
						if(!password.startsWith("@"))
							password = "@"+Passwords.goingOut(password);
						installParams.put("sys.password", password);
					}
				} catch (SQLException e) {
					// Retries need a console: a wrong password allows totalInvalidPwd to reach 2,
					// so a third failure for one user falls through to "skip"; errors 1031 or 1403
					// prompt for a new user.
					boolean tryAgain = false;
	    			if(console != null) {
			    		if(e.getErrorCode() == 1017 && totalInvalidPwd +1 <= MAX_INVALID_PW_ALLOWED) {
				    			tryAgain = true;
				    			errMsg = e.getMessage() + getString("TRY_AGAIN");
			                    console.printf("%s ", errMsg);
			                    totalInvalidPwd++;
	                			password = PASSWORD.prompt(console, username);
			    		} else if(e.getErrorCode() == 1031 || (e.getErrorCode() == 1403 && totalInvalidUsr + 1<= MAX_INVALID_USR_ALLOWED)) {
		    					//the user lacks the required privilege
				    			tryAgain = true;
				    			errMsg = e.getMessage() + getString("ERR_INVALID_SYSDBA_USER") + "\n";
			                    console.printf("%s ", errMsg);
			                    username = SYS_USER.prompt(console);
				                password = PASSWORD.prompt(console, username);
				                totalInvalidUsr++;
			    		}
	    			}
	    			
	    			// No retry was possible, because there is no console, another error code or an
	    			// exhausted limit, so the connection is closed and the check ends with "skip".
	    			if(!tryAgain){
	                	errMsg = format("ERR_CONN_FAILED", connUsername, url, e.getMessage());
	                    LOG.warning(errMsg);
	                    try {        					
	    				    if(conn != null && !conn.isClosed()) {
	    				    	conn.close(); 
	    				    	conn = null;
	    				    }
	    				} catch (Exception ex) { 
	    				   LOG.warning(ex.getMessage());
	    				}
	                    installParams.put("installer", "skip");
	                    return null; 
	    			}
	            		
				}
            }

			// A "installer" value set earlier is preserved; otherwise "skip" is recorded with a
			// message naming the exhausted limit.
			if(!connectedAsSys && nullOrEmpty(installParams.get("installer"))){
				installParams.put("installer", "skip");
				if(totalInvalidPwd > MAX_INVALID_PW_ALLOWED) {
				  LOG.info(getString("MAX_RETRY_PASSWD_ALLOWED"));
				} else if(totalInvalidUsr > MAX_INVALID_USR_ALLOWED) {
			       LOG.info(getString("MAX_RETRY_USER_ALLOWED"));
				}
			}
		} catch (Exception e) { 
			installParams.put("installer", "skip");
			try {        					
			    if(conn != null && !conn.isClosed()) {
			    	conn.close(); 
			    	conn = null;
			    }
			} catch (Exception ex) { 
			   LOG.warning(ex.getMessage());
			}
			LOG.warning(e.getMessage());
			installParams.put("installer", "skip");
			LOG.warning(e.getMessage());
		} finally {
			// Without stayConnected every connection is closed here, so callers then get null.
			try {        					
			    if(!stayConnected  && (conn != null && !conn.isClosed())) {
			    	conn.close(); 
			    	conn = null;
			    }
			} catch (Exception ex) { 
				LOG.warning(ex.getMessage());
			}
		}
		return conn;
	}


	/**
	 * Returns false when "installer" is "skip" after the check, including a "skip" already present
	 * before the call.
	 */
	public static boolean getSysDbaUserCredentials(Console console, Map<String, String> installParams, String dbURL) {
		
		verifyDBAUserConnection(console, installParams, dbURL, false);
		if(installParams.get("installer") != null && installParams.get("installer").equals("skip")) {
			return false;
		}
		return true;
		
	}
    private static final Log LOG = Log.get(SchemaSetup.class);
    private static final String GET_VERSION_SQL = "declare\n"+
    "curr_version varchar2(25);\n"+
    "begin\n"+
    "  select version into :curr_version from ords_metadata.ords_version;"+
    "end;\n";
	/**
	 * The named parameter matches the :curr_version bind and is registered as OUT, becoming
	 * parameter 1 in the callable statement.
	 */
	private static final Statement GET_VERSION_STMT = StatementBuilder.call()
			.append(GET_VERSION_SQL)
			.parameter("curr_version", String.class, OUT)
			.build();

    private static final String GET_REGISTRY_SQL = "declare\n"+
    "registered varchar2(5) := 'false';\n"+
    "reg_version varchar2(30);\n"+
    "reg_status  varchar2(30);\n"+
    "begin\n" + 
    "  if sys.dbms_registry.is_in_registry('ORDS') then\n"+
    "    :registered := 'true';\n"+
    "  end if;\n" + 
    "  :reg_version := sys.dbms_registry.version('ORDS');\n" + 
    "  :reg_status  := sys.dbms_registry.status('ORDS');\n" + 
    "end;\n"; 
	/**
	 * Parameters are declared in bind order, which getORDSVersionFromRegistry relies on when
	 * reading indexes 1 to 3.
	 */
	private static final Statement GET_REGISTRY_STMT = StatementBuilder.call()
			.append(GET_REGISTRY_SQL)
			.parameter("registered", String.class, OUT)
			.parameter("reg_version", String.class, OUT)
			.parameter("reg_status", String.class, OUT)
			.build();

    
    private static final String GET_SYSDBA_PRIV_SQL = "declare\n"+
    "sysdba_priv varchar2(25);\n"+
    "begin\n"+
    "  select privilege into :sysdba_priv from sys.session_privs where privilege = 'SYSDBA';"+
    "end;\n";
	/**
	 * Yields one OUT value, read by hasSysDBAPrivilege.
	 */
	private static final Statement GET_SYSDBA_PRIV_STMT = StatementBuilder.call()
			.append(GET_SYSDBA_PRIV_SQL)
			.parameter("sysdba_priv", String.class, OUT)
			.build();



	/**
	 * The leading space lets getUsername append this directly to the user name.
	 */
	private static final String AS_SYSDBA = " AS SYSDBA";
	private static final String SYS = "SYS";
	private static final String SYSAUX = "SYSAUX";
	private static final String USERS = "USERS";
	private static final String TEMP = "TEMP";
	/**
	 * USERS is only the initial default; retrieveSettingValue resets the default before each
	 * tablespace prompt.
	 */
	private static final Setting TABLESPACE = Setting.setting("DB_TABLESPACE", null, USERS);
    private static final Setting SYS_USER = Setting.setting("DB_SYS_USER", null, SYS);
    private static final Setting PASSWORD = Setting.setting("DB_PWD", null, null, true);

    private static final int RELEASE_END_NDX = 5;
    /**
     * Compared as "exceeds", so up to 2 password retries and 4 rejected users are tolerated.
     */
    private static final int MAX_INVALID_PW_ALLOWED = 2;
    private static final int MAX_INVALID_USR_ALLOWED = 4;
    

	/**
	 * Shared with callers: every decision and prompted value is written into this map.
	 */
	private final Map<String, String> installParams;
	private final boolean isSimpleInstall;
   
}
