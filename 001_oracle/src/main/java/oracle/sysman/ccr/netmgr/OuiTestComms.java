package oracle.sysman.ccr.netmgr;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.NVPair;
import HTTPClient.ParseException;
import HTTPClient.URI;

import java.util.Iterator;
import java.util.Properties;

import oracle.sysman.ccr.common.exception.CCRException;

import org.apache.log4j.PropertyConfigurator;

/**
 * Static testing methods for Oracle Universal Installer
 */
public final class OuiTestComms implements AuthorizationPrompter
{

	private final static String CORPORATE_ENDPOINT  = "https://ccr.example";
	private final static String CCR_ENDPOINT_PROPERTY = "CCR.endPoint";
	private final static String CCR_PROXY_USER = "http.proxyUser";
	private final static String CCR_PROXY_PASSWORD = "http.proxyPassword";

	/**
	 * This field is shared and static. connect overwrites it, and getUsernamePassword reads it, so
	 * credentials always come from the props of the latest connect.
	 */
	private static Properties m_httpConnectionProperties = new Properties();
	
	static {
		// Setup the logger for testing
		Properties props = new Properties();
		props.put("log4j.appender.Console","org.apache.log4j.ConsoleAppender");
		props.put("log4j.appender.Console.layout","org.apache.log4j.PatternLayout");
		props.put("log4j.appender.Console.layout.ConversionPattern","%d [%t] %-5p - %m%n");
		// The root logger is set to WARN on the console, so debug output from the network classes
		// stays hidden.
		props.put("log4j.rootCategory", "WARN, Console");
		PropertyConfigurator.configure(props);

		// ensure the ocm truststore gets loaded
		System.setProperty("ocm.keystore_resource", "true");
		System.setProperty("ocm.countrymap_resource", "true");
	}
    
    public static void main(String[] args)
    {
		Properties props = new Properties();
        try {

			// initialize proxy...
			String proxy = System.getProperty("http.proxyHost");
			if (proxy != null) {
				props.put("http.proxyHost", proxy);
			}
			String port = System.getProperty("http.proxyPort");
			if (port != null) {
				props.put("http.proxyPort", port);
			}
			String proxyUser = System.getProperty("http.proxyUser");
			if (proxyUser != null) {
				props.put("http.proxyUser", proxyUser);
			}
			String proxyPwd = System.getProperty("http.proxyPassword");
			if (proxyPwd != null) {
				props.put("http.proxyPassword", proxyPwd);
			}

        	// try connecting...
        	System.out.println("Testing connection");
        	testConnect(props);
        	
        	// try registering...
        	System.out.println("Testing registration");
        	String csi = System.getProperty("CSI");
	    	String metalink = System.getProperty("METALINK");
	    	String oracleHome = System.getProperty("ORACLE_HOME");
	    	// The connection test has already run before this check exits with status 1.
	    	if(csi == null || metalink == null || oracleHome == null) {
	    		System.err.println("CSI, METALINK and ORACLE_HOME are required System Properties.");
	    		System.exit(1);
	    	}
        	// Registration is given all system properties rather than props, so proxy settings
        	// reach it as system properties.
        	testRegister(csi, 
        		metalink,
        		oracleHome,
        		System.getProperties());
        	
        } catch( CCRException e ) {

			System.err.println(formatExceptionChain(e));
        	System.exit(1);
        }
    }
    
    /** 
     * Format the exception chain, one message per line.
     *  
     * @param e 
     * @return String buffer containing exception chain
     */
    public static StringBuffer formatExceptionChain(CCRException e) {

		// Messages are joined by newlines, with no trailing newline.
		Iterator iter = e.formatExceptionChain().iterator();
		StringBuffer rv = new StringBuffer();
		while (iter.hasNext()) {
			String msg = (String)iter.next();
			rv.append(msg);				

			if (iter.hasNext()) {
				rv.append("\n");
			}
		}
		return rv;
	}

	/**
	 * Test the network connection to OCM.
	 * @throws NetworkException
	 */
	public static void testConnect(Properties props) throws NetworkException {

		// connect does not use its xml argument, so the empty string has no effect.
		connect("/empbs/upload", "", props);
	}


	private static OCMEndPoint connect(String ep_path, String xml, Properties props) throws NetworkException {

		m_httpConnectionProperties = props;
		// A new prompter is installed on every call, but the credentials it returns come from the
		// static properties.
		oracle.sysman.ccr.common.network.EndPoint.setAuthorizationHandler(new OuiTestComms());

		// See if there's an endpoint override
		String endPointString = System.getProperty(CCR_ENDPOINT_PROPERTY);
		// if no endpoint available use default
		if (endPointString == null) {
			endPointString = CORPORATE_ENDPOINT;
		}

		URI endpoint = null;
		try {
			URI testPoint = new URI(endPointString);
			// Only the scheme, host and port of the endpoint string are kept. Its own path is
			// replaced by ep_path.
			endpoint = new URI(testPoint.getScheme(), 
			testPoint.getHost(),
			testPoint.getPort(),
			ep_path);
		} catch (ParseException e) {
			// This is unchecked, so it escapes the CCRException handler in main.
			throw new RuntimeException("Unable to construct URI for " + endPointString);
		}
		// Create the endpoint using the given connection properties
		return new OCMEndPoint(endpoint, m_httpConnectionProperties);
	}

	/**
	 * Register with given CSI, password and version
	 * @param username
	 * @param passwd
	 * @param version
	 * @param oracleHome
	 * @throws NetworkException
	 */
	public static void testRegister(String username, String passwd, 
			int version, String oracleHome, Properties props) throws NetworkException {

		// ignore version for OCM!
		testRegister(username, passwd, oracleHome, props);
	}

	public static void testRegister(String username, String passwd, 
			String oracleHome, Properties props) throws NetworkException {

		// An empty path gives an endpoint of bare scheme, host and port. oracleHome lands in the
		// unused xml argument.
		OCMEndPoint endPoint = connect("", oracleHome, props);
		endPoint.authenticateUser(passwd, username);
	}

	/**
	 * Called by HTTPClient whenever it encounters a 401 or 407 response.
	 * A proxy's request (407) is answered with the proxy username and
	 * password from the connection properties
	 */
	public NVPair getUsernamePassword(AuthorizationInfo authInfo, boolean forProxy)
	{
		// Returns null unless both user and password are set, and to a server's (not the proxy's)
		// request.
		NVPair credentials = null;
		String userName = m_httpConnectionProperties.getProperty(CCR_PROXY_USER);
		String password = m_httpConnectionProperties.getProperty(CCR_PROXY_PASSWORD);

		if (forProxy && userName != null && password != null) {
			credentials = new NVPair(userName, password);
		}
		return credentials;
	}
}
