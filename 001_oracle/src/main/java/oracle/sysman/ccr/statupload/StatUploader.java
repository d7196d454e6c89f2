/*
 * Command-line tool that uploads one file, with a status string, through
 * OCMEndPoint.sendStattoDiagServer. main reads CCR_* and AGENTHOME environment variables into
 * static fields and checks the required ones. It then builds the endpoint: for "OCM" registration
 * the address comes from reloaded uplink configuration, otherwise from the agent's first repeater
 * endpoint and its proxy settings. getEnvVariables must run before getOCMEndPoint because both
 * share the static fields, and the process ends through System.exit on every path except a missing
 * file argument.
 */
package oracle.sysman.ccr.statupload;

import HTTPClient.URI;

import java.io.File;
import java.net.URL;
import java.util.Properties;

import oracle.sysman.ccr.collector.install.ConfigResponse;
import oracle.sysman.ccr.collector.install.NetworkConfiguration;
import oracle.sysman.ccr.collector.install.ProxyInfo;
import oracle.sysman.ccr.collector.install.RepeaterEndPoint;
import oracle.sysman.ccr.collector.util.UplinkHomeConfig;
import oracle.sysman.ccr.collector.util.UplinkSystemConfig;
import oracle.sysman.ccr.netmgr.EndPoint;
import oracle.sysman.ccr.netmgr.EndPointAddr;
import oracle.sysman.ccr.netmgr.OCMEndPoint;

public class StatUploader {
    /**
     * Each field is null when its environment variable is unset.
     */
    private static String oracleHome = null;
    private static String oracleConfigHome = null;
    private static String host = null;
    private static String orgId = null;
    private static String targetGuid = null;
    private static String regType = null;
    private static String regKey = null;
    private static String isProxy = null;
    private static String metricName = null;
    private static String agentHome = null;
    private static String ccrConfigHome = null;
    /**
     * Set by getOCMEndPoint and read by main; any failure while building it exits the process, so
     * main never reaches the upload with it still null.
     */
    private static OCMEndPoint liveLinkServer = null;
    
    private static void getEnvVariables(){
        oracleHome = System.getenv("CCR_OH");
        oracleConfigHome = System.getenv("CCR_OCH");
        host = System.getenv("CCR_HOST");
        orgId =  System.getenv("CCR_ORGID");
        targetGuid = System.getenv("CCR_TARGETGUID");
        regType = System.getenv("CCR_REGTYPE");
        regKey = System.getenv("CCR_REGKEY");
        isProxy = System.getenv("CCR_ISPROXY");
        metricName = System.getenv("CCR_METRIC");
        agentHome = System.getenv("AGENTHOME");
        ccrConfigHome = System.getenv("CCR_CONFIG_HOME");
    }
    
    private static void getOCMEndPoint() {
    	
        EndPoint endPoint = null;
        EndPointAddr endPointAddr = null;
        Properties proxyProps = null;
        try {
        	
        	// Initialize OCMEndpoint
        	System.out.println("Initinlize OCMEndPoint");
        	OCMEndPoint.init();
        	
        	// The comparison ignores case, and any value other than "OCM" takes the repeater path.
        	if("OCM".equalsIgnoreCase(regType)){
        		// These properties are set before the reloads so the reloaded configuration can
        		// see them; ccrConfigHome is not validated in main, so an unset CCR_CONFIG_HOME
        		// makes setProperty throw NullPointerException, which the catch below turns into
        		// exit code 1.
        		System.setProperty("ORACLE_HOME", oracleHome);
            	System.setProperty("CCR_CONFIG_HOME", ccrConfigHome);
            	// do we need to reload for every thing ? please check
            	UplinkHomeConfig.reload();
            	UplinkSystemConfig.reload();
        	    endPoint = new EndPoint(UplinkSystemConfig.getOCMServiceEndPoint());
        	}else{
        		
                endPointAddr = getEndpointAddr();
                proxyProps = getProxyProps();
                endPoint = new EndPoint(endPointAddr, proxyProps);
        	}
            liveLinkServer = new OCMEndPoint(endPoint);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Could not create CCR endpoint with Support Hub");
            System.exit(1);
        }
    }
    
	/**
	 * Only the first repeater endpoint returned for the agent home is used, wrapped in an
	 * EndPointAddr with an empty name.
	 */
	private static EndPointAddr getEndpointAddr() {
        EndPointAddr rep_link_addr = null;
        try {
        	System.out.println("getting repeater endpoint from agent" + agentHome);
            RepeaterEndPoint[] repEndPointAddrs = NetworkConfiguration.getRepeaterEndPoints(new String[] { agentHome });
            System.out.println("got some endpoit lets check");
            // An empty array or a null first entry falls through to the exit below.
            if (repEndPointAddrs.length > 0 && repEndPointAddrs[0] != null) {
                URL repUrl = repEndPointAddrs[0].getConnectionURL();
                System.out.println("got repeater endpoint " + repUrl.toString());
                rep_link_addr = new EndPointAddr("", true, new URI(repUrl));
                return rep_link_addr;
            }   
        } catch (Exception e) {
            System.out.println("Could not retrive Support Hub endpoiint because of exception " + e.getMessage());
            e.printStackTrace();
        }
        // Reached both when no endpoint was found and after an exception, so either case exits
        // with code 1; the return is never executed because System.exit does not return normally.
        System.exit(1); // executing this line means we are not able to get ccr endpoint correctly
        return rep_link_addr;
    }

	/**
	 * Returns an empty Properties when the agent has no proxy info or no proxy host. The port is
	 * added only alongside a host, so host "p" with a null port yields just http.proxyHost=p.
	 */
	private static Properties getProxyProps() {
		System.out.println("getting proxy details from agent" + agentHome);
        Properties proxyProps = new Properties();
        ProxyInfo proxyInfo = NetworkConfiguration.getProxyInfoForAgent(agentHome);
        if (proxyInfo != null) {
            String proxyHost = proxyInfo.getProxyHost();
            String proxyPort = proxyInfo.getProxyPort();
            if (proxyHost != null) {
                proxyProps.setProperty("http.proxyHost", proxyHost);
                if (proxyPort != null) {
                    proxyProps.setProperty("http.proxyPort", proxyPort);
                }
            }
        }
        return proxyProps;
    }
		
	public static void main(String[] args) {
		
		ConfigResponse.init();
		// args[0] is the file path; an optional args[1] overrides the status.
		String uplodFile = args.length > 0 ? args[0] : null;
		String status = "SUCCESS";
		
		// A missing or empty file name returns normally instead of calling System.exit, so the
		// process ends with code 0.
		if(uplodFile == null || uplodFile.equalsIgnoreCase("")){
			System.out.println("invalid input: file name required");
			return;
		}
		if(args.length > 1){
			status = args[1];
			// An empty second argument falls back to "SUCCESS".
			if(status == null || status.equalsIgnoreCase("")){
				status = "SUCCESS";
			}
		}
		
		getEnvVariables();
		System.out.println("received Environments, " + 
				"oracleHome " + oracleHome +
				", host "+ host + 
				", orgId  " +  orgId + 
				", targetGuid " + targetGuid +
				", regType "+ regType +
				", isProxy " + isProxy +
				", oracleConfigHome " + oracleConfigHome +
				", metricName " + metricName);
		// regKey is required here even though it is not printed above; metricName, isProxy,
		// oracleConfigHome, agentHome and ccrConfigHome may be absent.
		if(oracleHome == null || oracleHome.equalsIgnoreCase("") ||
				host == null || host.equalsIgnoreCase("") ||
				orgId == null || orgId.equalsIgnoreCase("") ||  
				targetGuid == null || targetGuid.equalsIgnoreCase("") ||
				regType == null || regType.equalsIgnoreCase("")||
				regKey == null || regKey.equalsIgnoreCase("")){
			System.out.println("Invalid upload param");
			System.exit(1);
		}
		
		try{
			boolean isProxyBool = false;
			// Only "true" in any letter case sets the flag; values such as "yes" or "1" leave it
			// false.
			if(isProxy != null && isProxy.equalsIgnoreCase("TRUE")){
				isProxyBool =true;
			}
		
			getOCMEndPoint();
			System.out.println("Got CCR endpoint to upload");
			File file = new File(uplodFile);
			// The file is checked only after the endpoint is built, so a missing file still goes
			// through endpoint setup before exiting with 1.
			if (file.exists()){
				System.out.println("Uploading the file...");
				liveLinkServer.sendStattoDiagServer(file, oracleHome,  oracleConfigHome, host, orgId, targetGuid, regType, regKey,  metricName, isProxyBool, status);
				System.out.println("Upload Successful");
				System.exit(0);
			}else{
				System.out.println("Upload file doesnt exists");
				System.exit(1);
			}
		}catch (Exception ex){
			System.out.println("Upload failed with following exception: " + ex.getMessage());
			ex.printStackTrace();
			System.exit(1);
		}
  }
}
