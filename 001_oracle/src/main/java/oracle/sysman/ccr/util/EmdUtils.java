package oracle.sysman.ccr.util;

public class EmdUtils 
{
    public static String createCcrEmdURL(String hostName, String oracleHome, String emdHome,
    		int orgId, boolean useTokenInPath) 
    {
    	// Use https as the default protocol
    	return createCcrEmdURL(hostName, oracleHome, emdHome, "https", orgId, useTokenInPath);
    }	
    
    static String createCcrEmdURL(String hostName, String oracleHome, String emdHome, String protocol,
    		int orgId, boolean useTokenInPath) 
    {
    	// Build protocol://host:0 followed by the EMD home path (or the oracle home when
    	// the EMD home is not set) and then the orgId or its replacement token.
    	String baseServletURL = protocol + "://" + hostName + ":0";
    	
    	String url = null;
    	
    	if(emdHome != null && !emdHome.equals("NONE") && emdHome.length() != 0) {
    		url = baseServletURL + EmdUtils.processEMDHomePathForWin(emdHome);
    	}else {
    		url = baseServletURL + EmdUtils.processEMDHomePathForWin(oracleHome);
    	}
    	
    	// token would be replaced later
    	String _orgValue = useTokenInPath ? "__ORACLE_CCR_ORGID_REPLACEMENT_TOKEN__" : Integer.toString(orgId);
    	
    	url = url+"/"+_orgValue;

    	return url;
    }
    
    /**
     * Colons become underscores and backslashes become slashes so a Windows path fits in a URL
     * path. null passes through unchanged.
     */
    private static String processEMDHomePathForWin(String instanceHome) 
    {
       	if(instanceHome != null) { 
      		instanceHome = instanceHome.replace(':', '_');
      		instanceHome = instanceHome.replace('\\', '/');
      		if (!instanceHome.startsWith("/")) {
      			instanceHome = "/" + instanceHome;
      		}
      	}
       	
       	return instanceHome;
    }
}
