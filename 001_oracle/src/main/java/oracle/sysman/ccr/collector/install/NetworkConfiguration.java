package oracle.sysman.ccr.collector.install;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;
import HTTPClient.ParseException;
import HTTPClient.ProtocolNotSuppException;
import HTTPClient.URI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.net.ssl.SSLPeerUnverifiedException;

import oracle.sysman.ccr.collector.util.TestConfig;
import oracle.sysman.ccr.collector.util.UplinkHomeConfig;
import oracle.sysman.ccr.collector.util.UplinkSystemConfig;
import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.common.ConfigWriter;
import oracle.sysman.ccr.common.TestMap;
import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.common.network.EndPoint;
import oracle.sysman.ccr.netmgr.EndPointAddr;
import oracle.sysman.ccr.netmgr.SSLInitializationException;
import oracle.sysman.ccr.ocmSDK.common.FileSpec;
import oracle.sysman.ccr.util.Host;
import oracle.sysman.ccr.util.OCMProxySpec;
import oracle.sysman.ccr.util.OCMProxySpecException;
import oracle.sysman.ccr.util.crypt.OCMCrypt;
import oracle.sysman.ccr.util.crypt.OCMEncryptedObject;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * NetworkConfiguration.java
 *
 * This class encapsulates all parameters governing network access:
 * <listing><il>mySupport host/port
 * <li>proxy host/port
 * <li>proxy user/password
 * <li>http proxy connectable state
 * </il>
 * </listing>
 *
 * @see ConfigurationResponseInfo
 **/
public class NetworkConfiguration extends ConfigurationResponseInfo implements AuthorizationPrompter
{
  /**
   * Transient, so it is not serialized and stays null after deserialization until setRepeaterURI,
   * resetRepeaterURI or declineRepeater assigns it. getIsRepeater and getEndPointString
   * dereference it.
   */
  private transient EndPointAddr m_endPointAddr; 
  /**
   * Changing this value makes previously serialized instances unreadable.
   */
  static private final long serialVersionUID = 879263700195084067L;

  /**
   * Host value that setProxyHost treats as disconnected mode instead of validating it.
   */
  public static final String NO_PROXY = "NONE";

  /** default proxy port number */
  static private final int DEFAULT_PROXY_PORT = 80;

  /** default http connection timeout value (15 seconds) */
  static private final int SEC_15 = 15000;

  /** max port number */
  static private final int MAX_PORT_NUMBER = 65535;

  /** when used as the URI String for a Repeater API call, indicates local collection mode */
  static final String NO_REPEATER = "NONE";

  /** this variable will be true only when the proxy is explicitly set to none,
      e.g. in disconnected mode */
  private boolean m_bProxyNONE = false;

  /** proxy host value set in configuration file*/
  private String m_strHost = "";

  /** proxy port number set in configuration file*/
  private int m_nPort = DEFAULT_PROXY_PORT;

  /** proxy authentication user name*/
  private String m_strUsername = null;

  /** proxy authentication password*/
  private transient byte[] m_arrayChPwd = null;

  public static final String PROXY_HOST = "http.proxyHost";
  public static final String PROXY_PORT = "http.proxyPort";
  public static final String PROXY_USER = "http.proxyUser";
  public static final String PROXY_PWD = "http.proxyPassword";

  private static final String PROXY_PASSWORD_BYTEARRAY = "proxy.passwordbytearray";

  /** Following seed will be used to generate DES key for encrypting proxy password */ 
  public static final String PROXY_SEED = "ccr.proxypswd.seed";

  /** Following seed will be used to generate AES key for encrypting proxy password */
  public static final String PROXY_SEED_V2 = "ccr.proxypswd.seed.v2";

  /** DES seed of the encrypted proxy password -- stored in config file */
  private String m_strProxySeed = null;

  /**
   * AES seed, stored under PROXY_SEED_V2; preferred over the DES seed when both exist.
   */
  private String m_strProxySeed_v2 = null;
  /** the encrypted proxy password as String from OCMCrypt.encrypt() -- stored in config file */
  private String m_strProxyPwdObfuscated = null;
  /**
   * Written as "true" to the disconnected writer when m_bProxyNONE is set.
   */
  public static final String DISCONNECTED = "ccr.disconnected";

  static private RE s_emctlRegExp;
  static private RE s_emctlRegExp1;
  static private RE s_emctlRegExp2;

  /** default http client connect timeout */
  static private int s_nDefaultConnectionTimeout;
  
  /**
   * Status code used as a switch label in validateEndPoint.
   */
  public static final int HTTP_INTERNAL_ERROR = 500;

  /** Subtest constants for disabling the ability to create an endpoint */
  private static final String SUBTEST_NO_DIRECT_CONNECTION = "noDirectConnection";
  
  /** Subtest constants for disabling the ability to create an endpoint when proxy is required */
  private static final String SUBTEST_PROXY_REQD = "proxyreqd";

  /**
   * Holds the Class once loaded, so the logger and test-map initialisers share a single loadClass
   * call.
   */
  static Class networkConfigurationClass;

  /** Logging facility */
  private static Logger s_logger = Logger.getInstance( (networkConfigurationClass == null) ? (networkConfigurationClass = loadClass("oracle.sysman.ccr.collector.install.NetworkConfiguration")) : networkConfigurationClass);


  /** Sub test map for testing*/
  private static TestMap s_testMap = null;
  static
  {
    Config cfg = null;
    try
    {
       // If the test configuration cannot be read, cfg stays null and the TestMap is built with
       // it.
       cfg = TestConfig.getInstance();
    }
    catch(IOException e)
    {
      //squiesce exception as we will just ignore in that event
    }
    s_testMap = new TestMap((networkConfigurationClass == null) ? (networkConfigurationClass = loadClass("oracle.sysman.ccr.collector.install.NetworkConfiguration")) : networkConfigurationClass, cfg);
  }
  /** target repeater URI (may be direct or via mySupport), nominally configured, but can also be set directly or in disconnected mode for initial configuration purposes.*/
  private String m_strRepeaterURI = null;

 // ==========================================================

  static
  {
    // Initialize default connection timeout
    s_nDefaultConnectionTimeout = HTTPConnection.getDefaultConnectionTimeout();

    // Initialize regular expressions
    try
    {
      s_emctlRegExp = new RE(".*(http.*)/em/upload");
      s_emctlRegExp1 = new RE(".*(http.*)/empbs/upload");
      s_emctlRegExp2 = new RE("^(.*):(.*)$");
    }
    catch (RESyntaxException e)
    {
      // No special action required
    }
  }
  /**
   * Constructs an instance using the configured OCM service endpoint.
   */
   public NetworkConfiguration()
   {
     try 
     {
       m_endPointAddr = UplinkSystemConfig.getOCMServiceEndPoint();
     }
     catch(ParseException e)
     { 
       // ParseException is wrapped so the constructor declares no checked exception.
       throw new RuntimeException("HTTPClient.ParseException: " + e.getMessage());
     }

     if(s_logger.isDebugEnabled())
     {
       s_logger.debug("EndPoint configured as: "+m_endPointAddr.getURI() + " is_repeater = "+m_endPointAddr.getIsRepeater());
     }

     // start with empty proxy information
     resetProxyInformation();

     // Registered through a static call; the instance passed answers proxy authorization requests
     // through getUsernamePassword.
     EndPoint.setAuthorizationHandler(this);
   }

  /**
   * Copy Constructor
   */
  NetworkConfiguration(NetworkConfiguration nw)
  {
    // primitives
    m_bProxyNONE = nw.m_bProxyNONE;
    // Empty strings in nw are not copied, so the copy keeps this class's initial values: "" for
    // the host and null for the others. An empty username becomes null.
    m_nPort = nw.m_nPort;

    //strings
    if(nw.m_strHost != null && nw.m_strHost.length() > 0)
    m_strHost = new String(nw.m_strHost);

    if(nw.m_strUsername != null && nw.m_strUsername.length() > 0)
    m_strUsername = new String(nw.m_strUsername);

    if(nw.m_strProxySeed != null && nw.m_strProxySeed.length() > 0)
    m_strProxySeed = new String(nw.m_strProxySeed);

    if(nw.m_strProxySeed_v2 != null && nw.m_strProxySeed_v2.length() > 0)
    m_strProxySeed_v2 = new String(nw.m_strProxySeed_v2);

    if(nw.m_strProxyPwdObfuscated != null && nw.m_strProxyPwdObfuscated.length() > 0)
    m_strProxyPwdObfuscated = new String(nw.m_strProxyPwdObfuscated);

    if(nw.m_strRepeaterURI != null && nw.m_strRepeaterURI.length() > 0)
    m_strRepeaterURI = new String(nw.m_strRepeaterURI);

    // The password bytes are copied from nw, so a password set through setProxyCreds is carried
    // over. Only when nw has none are they rebuilt by decrypting the copied ciphertext; on
    // decryption failure they stay null.
    if (nw.m_arrayChPwd != null)
      m_arrayChPwd = (byte[])nw.m_arrayChPwd.clone();
    OCMCrypt ocmCrypt = new OCMCrypt();

    if (m_arrayChPwd == null && m_strProxyPwdObfuscated != null)
    {
      try
      {
        String passwd = ocmCrypt.decrypt(m_strProxyPwdObfuscated, m_strProxySeed,m_strProxySeed_v2);
        m_arrayChPwd = passwd.getBytes();
      }
      catch(GeneralSecurityException  gsException)
      {
        if(s_logger.isDebugEnabled())
        {
          s_logger.debug("Error while decrypting the proxy password");
        }
      }
    }


    try
    {
      if(m_strRepeaterURI != null && !m_strRepeaterURI.equals(NO_REPEATER))
      {
        m_endPointAddr = new EndPointAddr(m_strRepeaterURI, true);
      }
      else
      {
        m_endPointAddr = UplinkSystemConfig.getOCMServiceEndPoint();
      }
    }
    catch(ParseException e)
    { 
      throw new RuntimeException(e.getMessage());
    }

    if(s_logger.isDebugEnabled())
    {
      s_logger.debug("EndPoint configured as: "+m_endPointAddr.getURI() + " is_repeater = "+m_endPointAddr.getIsRepeater());
    }

    EndPoint.setAuthorizationHandler(this);
  }

  /**
   * Constructs an instance of <code>NetworkConfiguration</code> from properties  supplied in
   * properties (stored in system configuration).
   *
   * @param   props - properties which contain the configuration data.
   */
  public NetworkConfiguration(Properties props)
  {
    //reading from Properties and obtaining the system property..
    String strEndPoint       = props.getProperty("ccr.endpoint");
    String strIsRepeater     = props.getProperty("ccr.endpoint.is_repeater");
    
    String strProxyUser      = props.getProperty(PROXY_USER);
    String strProxyPwd       = props.getProperty(PROXY_PWD);
    String strProxyHost      = props.getProperty(PROXY_HOST);
    String strProxyPort      = props.getProperty(PROXY_PORT);
    String strProxySeed      = props.getProperty(PROXY_SEED);
    String strProxySeed_v2   = props.getProperty(PROXY_SEED_V2);
    
    // reset all configuration information
    this.resetProxyInformation();
    
    // reset proxy
    m_nPort = DEFAULT_PROXY_PORT;
    // If the port is missing or rejected by setProxyPort, m_nPort stays DEFAULT_PROXY_PORT, the
    // port that addConfigurationProperties leaves out of the saved configuration.
    if(strProxyPort != null && strProxyPort.length() != 0)
    {
      try
      {        
         setProxyPort(Integer.parseInt(strProxyPort));
      }
      catch(Throwable t)
      {
        // an unparsable or out of range port is ignored
      }
    }
    m_strHost="";

    /* not using an exception here, because a valid, but unfulfilled proxy configuration isn't an 
       error--it's a connection state */
    if(strProxyHost != null && strProxyHost.length() != 0)
    {
      try
      {
       // This runs after the port is parsed, so a host of NO_PROXY goes through setNoProxy and
       // resets the port to DEFAULT_PROXY_PORT, discarding the parsed value.
       setProxyHost(strProxyHost);
      }
      catch(UnknownHostException uhe)
      {
        // an invalid proxy host is ignored
      }
    }
    // Seeds and ciphertext are read only when a user is configured; otherwise they stay null.
    if(strProxyUser != null && strProxyUser.length() != 0)
    {
      m_strProxySeed = (strProxySeed !=null && strProxySeed.length() != 0) ? strProxySeed : null;
      m_strProxySeed_v2 = (strProxySeed_v2 !=null && strProxySeed_v2.length() != 0) ? strProxySeed_v2: null;
      m_strProxyPwdObfuscated = (strProxyPwd !=null && strProxyPwd.length() != 0) ? strProxyPwd:null;


      // Without ciphertext, or if decryption fails, the password is this non-null one-byte
      // placeholder. A configured user therefore never leaves m_arrayChPwd null here, and
      // requiresProxyPwd returns false.
      byte[] proxyPwBArray = { 0 };
      OCMCrypt ocmCrypt = new OCMCrypt();

      if (m_strProxyPwdObfuscated != null)
      {
        try
        {
          String passwd = ocmCrypt.decrypt(m_strProxyPwdObfuscated, m_strProxySeed,m_strProxySeed_v2);
          proxyPwBArray = passwd.getBytes();
        }
        catch(GeneralSecurityException  gsException)
        {
          if(s_logger.isDebugEnabled())
          {
            s_logger.debug("Error while decrypting the proxy password");
          }
        }
        
      }

      setProxyCreds(strProxyUser, proxyPwBArray);
    }
    
    // Checked after the credentials so that disconnected mode wins: setProxyCreds above clears
    // m_bProxyNONE, and this sets it again.
    if ( UplinkHomeConfig.isDisconnected())
    {
      m_bProxyNONE = true;
    }

    // Any is_repeater value other than "false" (case-insensitive), such as "TRUE" or "yes", makes
    // ccr.endpoint the repeater URI. An absent value gives null and the configured service
    // endpoint.
    m_strRepeaterURI = (strIsRepeater != null && !strIsRepeater.equalsIgnoreCase("false"))?strEndPoint:null;
    try
    {
      // NO_REPEATER selects the service endpoint just as null does, but stays in m_strRepeaterURI,
      // where verboseDisplay and testConnection can tell the two apart.
      if(m_strRepeaterURI != null && !m_strRepeaterURI.equals(NO_REPEATER))
      {
        m_endPointAddr = new EndPointAddr(m_strRepeaterURI, true);
      }
      else
      {
        m_endPointAddr = UplinkSystemConfig.getOCMServiceEndPoint();
      }
    }
    catch(ParseException e)
    { 
      throw new RuntimeException(e.getMessage());
    }

    if(s_logger.isDebugEnabled())
    {
      s_logger.debug("EndPoint configured as: "+m_endPointAddr.getURI() + " is_repeater = "+m_endPointAddr.getIsRepeater());
    }

    EndPoint.setAuthorizationHandler(this);
  }
  /**
   * Sets the proxy host to the given <code>String</code>.
   * @param   hostname proxy hostname or IP address in String form to be set
   * @throws UnknownHostException   if hostname imparting proxy host is invalid
   */
  public void setProxyHost(String hostname) throws UnknownHostException    
  {
    // hostname must be non-null. The comparison with NO_PROXY is case-sensitive, so only "NONE"
    // switches to disconnected mode.
    if(hostname.equals(NO_PROXY))
    {
      setNoProxy();
    }
    else if(! Host.isValidHostname(hostname))
    {
       throw new UnknownHostException(s_msgBundle.getMessage(ConfigResponseMsgID.ERR_UNKNOWN_PROXY_HOST, false, new String[]{hostname}));
    }
    else
    {
      m_bProxyNONE = false;
      m_strHost = hostname;
    }
  }
  
 /**
   * Method to set proxy to none-->Connection State for Disconnected
   */
  public void setNoProxy()
  {
    this.resetProxyInformation();
    m_bProxyNONE = true;
  }
  /**
   * Sets the proxy port number to the given <code>int</code>.
   * @param   port proxy port number to be set in the range 1 to 65535
   * @throws InvalidValueException if proxy port number is not within the specified range
   */
  public void setProxyPort(int port) throws InvalidValueException
  {
    // Accepts 1 to 65535 inclusive; 0 and 65536 are rejected.
    if(port <= 0 || port > MAX_PORT_NUMBER)
      throw new InvalidValueException(ConfigResponseMsgID.INVALID_PROXY_PORT);
    
    // Setting a port, host or credentials leaves disconnected mode.
    m_bProxyNONE = false;
    m_nPort = port;
  }

  /**
   * Sets the proxy user name and proxy password to the given values.
   * @param   username proxy user name
   * @param   passwordBArray proxy password in byte array
   */
  public void setProxyCreds(String username, byte[] passwordBArray)
  {
    m_bProxyNONE = false;
    m_strUsername = username;
    m_arrayChPwd = passwordBArray;
  }

  /**
   * Package protector accessible method to set proxy password
   * @param passwordBArray proxy password in byte array
   */
  void setProxyCreds(byte[] passwordBArray)
  {
    // Keeps the current username; only the password changes.
    m_bProxyNONE = false;
    m_arrayChPwd = passwordBArray;
  }

  /**
   * Returns proxy connection details in the given String array
   * registered with system background properties.
   *
   * @param  aProxyInfo caller allocated String array length of six
   *                    to return proxy properties
   */
  public static void getProxyInfo(String[] aProxyInfo)
  {
    // Get latest configuration values
    UplinkSystemConfig.reload();
    // Reloads first so the latest file contents are used. Constructing nCfg also registers it
    // through EndPoint.setAuthorizationHandler.
    NetworkConfiguration nCfg =
                    new NetworkConfiguration(UplinkSystemConfig.getInstance().getProperties());

    // Only populate the array if the proxy is not set to none.
    if (nCfg.m_bProxyNONE)
      return;

    // aProxyInfo needs at least six slots. In disconnected mode it is left as the caller passed
    // it.
    aProxyInfo[0] = nCfg.m_strHost;
    aProxyInfo[1] = String.valueOf(nCfg.m_nPort);
    aProxyInfo[2] = nCfg.m_strUsername;
    aProxyInfo[3] = nCfg.m_strProxyPwdObfuscated;
    aProxyInfo[4] = nCfg.m_strProxySeed;
    aProxyInfo[5] = nCfg.m_strProxySeed_v2;
  }

  /**
   * REset the proxy information in one place,
   * use when proxy information are empty */
  public void resetProxyInformation()
  {
    // Seeds, ciphertext and the repeater URI are left unchanged.
    m_strHost = "";
    m_nPort = DEFAULT_PROXY_PORT;
    m_strUsername = null;
    m_arrayChPwd = null;
    m_bProxyNONE = false;
  }

  /**
   * Utility method to configure proxy    
   * @param   proxySpec proxy and port spec as specified per HTTPClient.getProxyServer()
   *                    validation/parsing rules.
   * @throws  java.text.ParseException in cases of invalid or incoherent proxy specification.
   */
  void setProxySpecification(String proxySpec)
                throws InvalidValueException, java.text.ParseException,
                    UnknownHostException
  {
    // use our validation and parse routines
    OCMProxySpec oProxySpec = new OCMProxySpec();
    try
    {
      oProxySpec.validateAndParse(proxySpec);
    }
    catch(OCMProxySpecException pse)
    {
      switch (pse.getRetCode())
      {
        // Return code 1 is a malformed specification, 2 an invalid host and 3 an invalid port. Any
        // other code is reported as malformed.
        case 1:
          throw new java.text.ParseException(s_msgBundle.getMessage(
                                        ConfigResponseMsgID.INVALID_PROXY_SPECIFICATION, false), 0);
        case 2:
          throw new UnknownHostException(s_msgBundle.getMessage(ConfigResponseMsgID.ERR_UNKNOWN_PROXY_HOST,
                                       false, new String[]{pse.getParsedValue()}));
        case 3:
          throw new InvalidValueException((ConfigResponseMsgID.INVALID_PROXY_PORT));
        default:
          throw new java.text.ParseException(s_msgBundle.getMessage(
                                        ConfigResponseMsgID.INVALID_PROXY_SPECIFICATION, false), 0);
      }
    }

    // Host and port below are overwritten even when the specification is NONE.
    m_bProxyNONE = oProxySpec.isProxyNone();

    // if validation passed we have a good spec
    m_nPort = oProxySpec.getProxyPort();
    m_strHost = oProxySpec.getProxyHost();
    if (s_logger.isDebugEnabled())
      s_logger.debug("Proxy host set to: " + m_strHost);
    m_strUsername = oProxySpec.getProxyUser();
    if (m_strUsername != null)
    {
      m_strUsername = m_strUsername.trim();
      if (s_logger.isDebugEnabled())
        s_logger.debug("Proxy username specified with value of: " + m_strUsername);
    }
    if (s_logger.isDebugEnabled())
    {
      s_logger.debug("Connection properties will be: " + populateProxyProperties());
    }

    // always reset Characters array
    m_arrayChPwd = null;
  }

  /**
   * Utility method to determine if password is required to completely define
   * a proxy configuration.
   *
   * @return  true if a password is 'required'.
   */
  public boolean requiresProxyPwd()
  {
    boolean bRC = false;

    // A blank username such as "  " never requires a password.
    if (m_strUsername != null && m_strUsername.trim().length() > 0 &&
                               m_arrayChPwd == null)
      bRC = true;

    return bRC;
  }

  /**
   * Sets the Repeater URI after validating it and points the endpoint at it.
   *
   * @param   repeaterURI   Support hub URI
   */
  public void setRepeaterURI(URI repeaterURI) throws InvalidValueException
  {
    // pass to the static method
    if (validateRepeaterURI(repeaterURI))
    {
      m_strRepeaterURI = repeaterURI.toExternalForm();

      try
      {
        m_endPointAddr = new EndPointAddr(m_strRepeaterURI, true);
      }
      catch(ParseException e)
      { 
        throw new RuntimeException(e.getMessage());
      }
      
      if(s_logger.isDebugEnabled())
      {
        s_logger.debug("EndPoint set to: "+m_endPointAddr.getURI() + " is_repeater = "+m_endPointAddr.getIsRepeater());
      }
    }
  }

  /**
   * Validates a repeater URI.
   *
   * @param   repeaterURI    repeater URI
   * @return   true if repeater URI passes validation
   */
  private static boolean validateRepeaterURI(URI repeaterURI) throws InvalidValueException
  {
    // validate the URI Scheme
    String scheme = repeaterURI.getScheme();
    // validateRepeaterURI throws instead of returning false, so the body of setRepeaterURI runs
    // whenever no exception is thrown.
    if (!EndPoint.isValidScheme(scheme))
    {
      throw new InvalidValueException(ConfigResponseMsgID.INVALID_REPEATER_SCHEME);
    }

    String host = repeaterURI.getHost();
    if (host == null || host.equals("") || !Host.isValidHostname(host))
    {
      throw new InvalidValueException(ConfigResponseMsgID.ERR_UNKNOWN_REPEATER_HOST, new String[]{host});
    }

    // validate the Repeater Port
    int port = repeaterURI.getPort();
    // -1 is accepted as no explicit port. Any other value must be 1 to 65535.
    if (port != -1)
    {
      if (port <= 0 || port > MAX_PORT_NUMBER)
      {
        throw new InvalidValueException(ConfigResponseMsgID.INVALID_REPEATER_PORT);
      }
    }

    // validate the Selector
    String sel = repeaterURI.getPathAndQuery();
    // A repeater URI must not carry a path or query; any non-empty one is rejected.
    if (sel != null && sel.length() > 0)
    {
      throw new InvalidValueException(ConfigResponseMsgID.INVALID_REPEATER_PATH);
    }

    if (s_logger.isDebugEnabled())
    {
      StringBuffer aLine = new StringBuffer();
      aLine.append("Support Hub URL - ");
      aLine.append("Scheme:");
      aLine.append(scheme);
      aLine.append(" Host:");
      aLine.append(host);
      aLine.append(" Port:");
      aLine.append(port);

      s_logger.debug(aLine.toString());
    }

    // passed
    return true;
  }

  /**
   * Resets the Repeater URI to null
   */
  public void resetRepeaterURI()
  {
    // Null means use the configured service endpoint. NO_REPEATER, set by declineRepeater, marks a
    // repeater as explicitly declined.
    m_strRepeaterURI = null;

    try
    {
      m_endPointAddr = UplinkSystemConfig.getOCMServiceEndPoint();
    }
    catch(ParseException e)
    { 
      throw new RuntimeException(e.getMessage());
    }

    if(s_logger.isDebugEnabled())
    {
      s_logger.debug("EndPoint reset to: "+m_endPointAddr.getURI() + " is_repeater = "+m_endPointAddr.getIsRepeater());
    }    
  }

  /**
   * Resets the Repeater URI to 'NONE'
   */
  
  public void declineRepeater()
  {
    m_strRepeaterURI=NO_REPEATER;

    // Defaults to false when the property is absent, in which case no reload is needed.
    boolean isRepeater = UplinkSystemConfig.getInstance().getProperty("ccr.endpoint.is_repeater",false);
    
    // if a repeater is configured, reload the config without the endpoint properties
    if (isRepeater)
    {
      if(s_logger.isDebugEnabled())
      {
        s_logger.debug("Reloading UplinkSystemConfig files, without highest level ccr.endpoint* properties");
      }
      
      // Only the keys matter; they name the properties that reloadExcludingProps leaves out.
      HashMap removeEndPointProps = new HashMap();
      removeEndPointProps.put("ccr.endpoint.is_repeater",null);  
      removeEndPointProps.put("ccr.endpoint",null);
      UplinkSystemConfig.reloadExcludingProps(removeEndPointProps);
    }
    
    // The reload above must come first, so that getOCMServiceEndPoint no longer sees the
    // repeater's ccr.endpoint. The endpoint is forced to non-repeater regardless of what the
    // config says.
    try
    {    
      m_endPointAddr = new EndPointAddr(UplinkSystemConfig.getOCMServiceEndPoint().getEndPointString(), false);
    }
    catch(ParseException e)
    { 
      throw new RuntimeException(e.getMessage());
    }

    if(s_logger.isDebugEnabled())
    {
      s_logger.debug("EndPoint set to: "+m_endPointAddr.getURI() + " is_repeater = "+m_endPointAddr.getIsRepeater());
    }
  }

  public boolean getIsRepeater()
  {
     return m_endPointAddr.getIsRepeater();
  }
  
   /**
   * Returns the repeater URI as an unvalidated string
   */
  public String getStrRepeaterURI()
  {
    return m_strRepeaterURI;
  }

  /**
   * Returns the endpoint address as a string
   */
  public String getEndPointString()
  {
    return m_endPointAddr.getEndPointString();
  }

  /**
   * Validates an endpoint which may or may not be a repeater
   *
   * @param ep   Endpoint 
   */
  private static void validateEndPoint(oracle.sysman.ccr.netmgr.EndPoint ep) 
                               throws InvalidRepeaterException, InvalidEndPointException
  {
    // Sends one GET to the endpoint and returns normally only for a status below 300. A null
    // endpoint is rejected before any network call.
    oracle.sysman.ccr.netmgr.EndPoint tcptEP = ep;
    HTTPResponse oResp = null;
    
    if(tcptEP == null)
    {
      throw new InvalidEndPointException(ConfigResponseMsgID.ENDPOINT_URI_IS_NULL);
    }
    
    // Obtain repeater form of test URI.
    
    String uploadPath = "/empbs/upload";
    boolean useRepeater = false;

    // A repeater is probed at its own test path; a direct endpoint is probed at the upload path.
    if(tcptEP.getIsRepeater())
    {
      uploadPath = "/ocmrepeater/testIt";
      useRepeater = true;   
    }
    
    try
    {
        oResp = null;
        oResp = tcptEP.get(uploadPath);
        int statusCode = oResp.getStatusCode();
        if(s_logger.isDebugEnabled())
        {
          s_logger.debug("Returned from the get " + uploadPath + " with a status code of: " + statusCode);
        }
        // Any status below 300, including 1xx and 2xx, counts as success. Everything else maps to
        // a repeater-specific or endpoint-specific exception.
        if(statusCode < 300)
        {
          // success
          return;
        }
        else
        {
          switch (statusCode)
          {
            case 403:
              if(useRepeater)
                throw new InvalidRepeaterException(ConfigResponseMsgID.HTTP_FORBIDDEN_REPEATER);
              else
                throw new InvalidEndPointException(ConfigResponseMsgID.HTTP_FORBIDDEN_ENDPOINT);
            case 404:
              if(useRepeater)
                throw new InvalidRepeaterException(ConfigResponseMsgID.HTTP_NOT_FOUND_REPEATER, new Object[] { new Integer(statusCode) });
              else
                throw new InvalidEndPointException(ConfigResponseMsgID.HTTP_NOT_FOUND_ENDPOINT, new Object[] { new Integer(statusCode) });
            case 407:
              if(useRepeater)
                throw new InvalidRepeaterException(ConfigResponseMsgID.HTTP_PROXY_AUTH);
              else
                throw new InvalidEndPointException(ConfigResponseMsgID.HTTP_PROXY_AUTH);
            case 408:
              if(useRepeater)
                throw new InvalidRepeaterException(ConfigResponseMsgID.HTTP_CLIENT_TIMEOUT_REPEATER);
              else
                throw new InvalidEndPointException(ConfigResponseMsgID.HTTP_CLIENT_TIMEOUT_ENDPOINT);
            case HTTP_INTERNAL_ERROR:
              if(useRepeater)
                throw new InvalidRepeaterException(ConfigResponseMsgID.HTTP_INTERNAL_ERROR_REPEATER,  new Object[] { new Integer(statusCode) });
              else
                throw new InvalidEndPointException(ConfigResponseMsgID.HTTP_INTERNAL_ERROR_ENDPOINT, new Object[] { new Integer(statusCode) });
            case 502:
              if(useRepeater)
                throw new InvalidRepeaterException(ConfigResponseMsgID.HTTP_BAD_GATEWAY_REPEATER, new Object[]{ new Integer(statusCode)});
              else
                throw new InvalidEndPointException(ConfigResponseMsgID.HTTP_BAD_GATEWAY_ENDPOINT, new Object[] { new Integer(statusCode) });
            case 504:
              if(useRepeater)
                throw new  InvalidRepeaterException(ConfigResponseMsgID.HTTP_GATEWAY_TIMEOUT_REPEATER, 
                                                                      new Object[] { tcptEP.getConnectionURL().toExternalForm() });
              else
                throw new  InvalidEndPointException(ConfigResponseMsgID.HTTP_GATEWAY_TIMEOUT_ENDPOINT, 
                                                                      new Object[] { tcptEP.getConnectionURL().toExternalForm() });
            default:
              if(useRepeater)
                throw new InvalidRepeaterException(ConfigResponseMsgID.HTTP_UNKNOWN, 
                                               new Object[] { new Integer(statusCode), oResp.getText() });
              else
                throw new InvalidEndPointException(ConfigResponseMsgID.HTTP_UNKNOWN, 
                                               new Object[] { new Integer(statusCode), oResp.getText() });
          }
        }
    }
    catch(IOException ioe)
    {
      // Matches the message prefix that HTTPClient uses when a proxy rejects the supplied
      // credentials, and maps it to the proxy-authentication message rather than a generic error.
      if(ioe.getMessage().startsWith("Bug in authorization handling: server refused the given info"))
      {
        if(useRepeater)
          throw new InvalidRepeaterException(ConfigResponseMsgID.HTTP_PROXY_AUTH);
        else
          throw new InvalidEndPointException(ConfigResponseMsgID.HTTP_PROXY_AUTH);
      }

      if(useRepeater)
        throw new InvalidRepeaterException(ConfigResponseMsgID.UNEXPECTED_ERR, new Object[] { ioe.getMessage() });
      else
        throw new InvalidEndPointException(ConfigResponseMsgID.UNEXPECTED_ERR, new Object[] { ioe.getMessage() });
    
    }
    catch(ModuleException me)
    {
      if(useRepeater)
        throw new InvalidRepeaterException(ConfigResponseMsgID.UNEXPECTED_ERR, new Object[] { me.getMessage() });
      else
        throw new InvalidEndPointException(ConfigResponseMsgID.UNEXPECTED_ERR, new Object[] { me.getMessage() });
    }
    catch(ParseException pe)
    { 
      if(useRepeater)
        throw new InvalidRepeaterException(ConfigResponseMsgID.UNEXPECTED_ERR, new Object[] { pe.getMessage() });
      else
        throw new InvalidEndPointException(ConfigResponseMsgID.UNEXPECTED_ERR, new Object[] { pe.getMessage() });
    }

  }

  /**
   * Attempt to construct a ConnectionState with the URL supplied
   *
   * @return the successful connection or null if no connection is established.
   * @throws UnknownHostException if proxy Host is invalid
   * @throws SSLPeerUnverifiedException when mySupport peer cert cannot be verified
   * @throws RuntimeException when serious SSL initialization problem occurs.
   */
  public oracle.sysman.ccr.netmgr.EndPoint testConnection()
                   throws UnknownHostException, SSLPeerUnverifiedException, IOException
  {
    oracle.sysman.ccr.netmgr.EndPoint returnValue = null;
    try
    {
      returnValue = testConnection(true, false);
    }
    catch(InvalidEndPointException e)
    {
      // Unreachable: validate is false, so validateEndPoint, the only source of these exceptions,
      // is never called. They are wrapped only to keep this signature free of them.
      throw new RuntimeException("Unexpected exception thrown from testConnection(), testConnection() called with no repeater validation");    }
    catch(InvalidRepeaterException e)
    {
      throw new RuntimeException("Unexpected exception thrown from testConnection(), testConnection() called with no repeater validation");
    }
    
    return returnValue;
  }

  /**
   * Attempt to construct a ConnectionState with the URL supplied and validate it
   *
   * @return the successful connection or null if no connection is established.
   * @throws UnknownHostException if proxy Host is invalid
   * @throws SSLPeerUnverifiedException when mySupport peer cert cannot be verified
   * @throws RuntimeException when serious SSL initialization problem occurs.
   */
  public oracle.sysman.ccr.netmgr.EndPoint testExtendedConnection()
                   throws UnknownHostException, SSLPeerUnverifiedException, IOException, InvalidEndPointException, InvalidRepeaterException
  {
    return testConnection(true, true);
  }
  
  /**
   * Refresh the configuration properties from uplink and test the connection
   * @return whether a connection could be established for the endpoint address specified in the configuration properties
   */
  public static Boolean testExtendedConnectionRefresh()
                   throws SSLPeerUnverifiedException, UnknownHostException, InvalidEndPointException, InvalidRepeaterException, IOException
  {
    // Get latest configuration values
    UplinkSystemConfig.reload();
    NetworkConfiguration nCfg = new NetworkConfiguration(UplinkSystemConfig.getInstance().getProperties());
    
    oracle.sysman.ccr.netmgr.EndPoint endPoint = nCfg.testExtendedConnection();
    // False when disconnected mode or a subtest suppresses the connection. Validation failures
    // throw rather than return false.
    return new Boolean(endPoint != null);
  }
  
  /**
   * Attempt to construct a ConnectionState with the URL supplied
   *
   * @param subTestEnabled - when true, allow the subtest map to override connection attempt attempts, 
   *                         else disregard the subtest map.
   * @param validate       - when true, validate the endpoint
   * @return the successful connection or null if no connection is established.
   * @throws UnknownHostException if proxy Host is invalid
   * @throws SSLPeerUnverifiedException when mySupport peer cert cannot be verified
   * @throws RuntimeException when serious SSL initialization problem occurs.
   */
  private oracle.sysman.ccr.netmgr.EndPoint testConnection(boolean subTestEnabled, boolean validate)
                   throws UnknownHostException, SSLPeerUnverifiedException, IOException, InvalidEndPointException, InvalidRepeaterException
  {
    oracle.sysman.ccr.netmgr.EndPoint connection = null;
  
    // Determine if the network configuration has a registered connect fail
    if (m_strRepeaterURI == null && subTestEnabled && s_testMap.isUnderTest(SUBTEST_NO_DIRECT_CONNECTION) || m_bProxyNONE || (subTestEnabled && s_testMap.isUnderTest(SUBTEST_PROXY_REQD))) 
    {
      if(s_logger.isDebugEnabled())
      {
        s_logger.debug("Returning a NULL to a testConnnection request. ProxyNone: " + m_bProxyNONE 
                        + ", subTestEnabled: " + subTestEnabled + ", underTest (noDirectConnection): " + s_testMap.isUnderTest(SUBTEST_NO_DIRECT_CONNECTION)   
                        + ", underTest (proxyreqd): " + s_testMap.isUnderTest(SUBTEST_PROXY_REQD));
      }
      return null;
    }
        
    // Create a connection using the network configuration
    connection = connect();
    if(connection == null)
    {
      return null;
    }
    
    if(validate)
    {
      validateEndPoint(connection);
    }
    
    return connection;
  }
  
  /**
   * Attempt to construct a ConnectionState with the URL configured in the networkconfiguration object.
   * This will only try to connect to the url, will not try to validate the url. Validation is done in the testConnection
   * method.
   *
   * @return the EndPoint instance
   * @throws UnknownHostException if proxy Host is invalid
   * @throws SSLPeerUnverifiedException when mySupport peer cert cannot be verified
   * @throws RuntimeException when serious SSL initialization problem occurs.
   */
  private oracle.sysman.ccr.netmgr.EndPoint connect()
                   throws  SSLPeerUnverifiedException, UnknownHostException, IOException
  {
    oracle.sysman.ccr.netmgr.EndPoint tcptEP = null;
    try
    {
      if(m_strHost == null || m_strHost.length() == 0)
      {
        // Clears the process-wide HTTPClient proxy server so that a proxy set for an earlier
        // connection is not reused when this configuration has none.
        HTTPConnection.setProxyServer(null, 0);
        
        if(s_logger.isDebugEnabled())
        {
          s_logger.debug("Proxy host is empty; resetting underlying HTTPConnection proxy settings");
        }
      }

      // These are static HTTPClient settings that apply to every connection in the process. Only
      // the connection timeout is restored in the finally block; the default timeout stays at 15 s
      // after this call.
      HTTPConnection.setDefaultTimeout(SEC_15);
      HTTPConnection.setDefaultConnectionTimeout(SEC_15);

      try 
      { 
        // A constructor never returns null, so this method either returns an endpoint or throws.
        // The setup failures below are rethrown unchecked.
        tcptEP = new oracle.sysman.ccr.netmgr.EndPoint(m_endPointAddr,  populateProxyProperties());
        if(s_logger.isDebugEnabled())
          s_logger.debug("Endpoint created for connection");
      }
      catch(SSLInitializationException ssle) 
      {
        // an Error that this shouldn't be happening. So RuntimeException seems fair
        throw new RuntimeException(ssle.getMessage()); 
      }
      catch(MalformedURLException mue)
      { 
        throw new RuntimeException(mue.getMessage());
      }
      catch(ParseException pe)
      { 
        throw new RuntimeException(pe.getMessage());
      }
      catch(ProtocolNotSuppException pnse)
      {
        throw new RuntimeException(pnse.getMessage());
      }
 
    }
    finally
    {
      // set back the original proxy connection timeout values
      HTTPConnection.setDefaultConnectionTimeout(s_nDefaultConnectionTimeout);
    }

    return tcptEP;
  }

  /**
   * Method to get proxy configuration parameters
   *
   * @return Properties containing proxy configuration parameters
   */
  public Properties populateProxyProperties()
  {
        // Host and user are set only when connected and a host is present. The port is emitted
        // whenever it differs from 80, even with no host or in disconnected mode; for example,
        // host "" and port 3128 give only http.proxyPort=3128. The password is never included; it
        // is supplied through getUsernamePassword.
        Properties props = new Properties();
        if ( ! m_bProxyNONE  && m_strHost != null && m_strHost.length() > 0 )
          {
            props.put(PROXY_HOST, m_strHost);
            if ( m_strUsername != null)
              props.put(PROXY_USER, m_strUsername);      
          }
        if ( m_nPort != DEFAULT_PROXY_PORT)
          props.put(PROXY_PORT, Integer.toString(m_nPort));		
        return props;
  }
  
    /**
   * @return ConnectionState object which can be used to obtain data from the mySupport location,
   *         or null if the connection fails or cannot be validated.
   */
  public oracle.sysman.ccr.netmgr.EndPoint getConnection()
  {
    // Subtests are ignored and the endpoint is validated. Validation failures and IOExceptions,
    // including UnknownHostException and SSLPeerUnverifiedException, which are IOExceptions, yield
    // null. RuntimeExceptions from connect still propagate.
    oracle.sysman.ccr.netmgr.EndPoint returnValue = null;
    try
    {
      returnValue = testConnection(false, true);
    }
    catch(InvalidEndPointException e)
    {
      returnValue = null;
    }
    catch(InvalidRepeaterException e)
    {
      returnValue = null;
    }
    catch(IOException e)
    {
      returnValue = null;
    }
    
    return returnValue;
  }

  /**
   * Attempt to construct a ConnectionState to the Proxy
   *
   * @return the successful connection or null if no connection is established.
   * @throws ConnectionException if there is a problem which will preclude the functionality of
   * a mixed connectable state (notably a proxy requirement) being met.
   */
  public oracle.sysman.ccr.netmgr.EndPoint testProxyConnection() throws ConnectionException
  {
    // Ignores the subtest map. Validation exceptions propagate. Of the IOExceptions, only a proxy
    // credential rejection is reported; any other yields null.
    oracle.sysman.ccr.netmgr.EndPoint returnValue = null;

    // first check the proxy settings before testing the connection
    if (m_bProxyNONE)
    {
      // return with a null return value
      return returnValue;
    }
    try
    {
        returnValue = connect();
        if(returnValue != null)
        {
          validateEndPoint(returnValue);
        }
    }
    catch(IOException oe)
    {
      returnValue = null;
   
      if(oe.getMessage().startsWith("Bug in authorization handling: server refused the given info"))
        throw new InvalidEndPointException(ConfigResponseMsgID.HTTP_PROXY_AUTH);

    }

    return returnValue;
  }

    /**
     * Supplies the proxy credentials when authorization is requested.
     */
    public NVPair getUsernamePassword( AuthorizationInfo authInfo, boolean forProxy )
    {     
      NVPair returnValue = null;

      if(s_logger.isDebugEnabled())
        s_logger.debug("Proxy Authorization being requested");
            
      // Null offers no credentials. These are the proxy's credentials, so a server's challenge
      // (forProxy false) gets none; authInfo is not consulted.
      if(!forProxy || m_strUsername == null || m_arrayChPwd == null)
      {
        returnValue = null;
      }
      else
      {
        if(s_logger.isDebugEnabled())
          s_logger.debug(getClass().getName() + " returning proxy credentials (" + m_strUsername + ", ******)");
        // Decodes with the platform default charset, the same one getBytes used when the password
        // was decrypted.
        returnValue = new NVPair(m_strUsername, new String(m_arrayChPwd));
      }

      return returnValue;
    }

  /**
   * Returns something sensible to log as debug information.
   * The proxy password is masked.
   */
  Vector verboseDisplay ()
  {

    Vector aVector = new Vector();
    // Report the state
    String buf = s_msgBundle.getMessage(m_bProxyNONE ?
                                    ConfigResponseMsgID.VERBOSE_NET_STATE_DISCONNECTED : ConfigResponseMsgID.VERBOSE_NET_STATE_CONNECTED, false);
    aVector.add(s_msgBundle.getMessage(ConfigResponseMsgID.VERBOSE_NET_CONNSTATE, false, new String[]{buf}));

    if(!m_bProxyNONE)
    {
      // Report the proxy values
      StringBuffer proxyBuf = new StringBuffer();
      if (m_strUsername != null && m_strUsername.length() > 0)
      {
        proxyBuf.append(m_strUsername);
        proxyBuf.append("/");
        proxyBuf.append("********");
        proxyBuf.append("@");
      }
      if (m_strHost != null && m_strHost.length() > 0)
      {
        proxyBuf.append(m_strHost);

        if (m_nPort != DEFAULT_PROXY_PORT)
          proxyBuf.append(":" + m_nPort);
      }
      if (proxyBuf.length() == 0)
        proxyBuf.append(s_msgBundle.getMessage(ConfigResponseMsgID.VERBOSE_NET_PROXY_UNSPECIFIED, false));
      aVector.add(s_msgBundle.getMessage(ConfigResponseMsgID.VERBOSE_NET_PROXY_CONFIG, false, new String[]{proxyBuf.toString()}));
    }

    // Report the repeater values
    if (m_strRepeaterURI != null)
    {
      buf = m_strRepeaterURI;
      if (m_strRepeaterURI.equals(NO_REPEATER))
      {
        buf = s_msgBundle.getMessage(ConfigResponseMsgID.VERBOSE_REPEATER_DISABLED, false);
      }
      aVector.add(s_msgBundle.getMessage(ConfigResponseMsgID.VERBOSE_REPEATER_CONFIG, false, new String[]{buf}));
    }
    return aVector;
  }
  
  public boolean isDisconnectedNetConfig()
  {
    return this.m_bProxyNONE;
  } 

  /**
   * Runs before defaultWriteObject so the fresh ciphertext and its seed are the values written.
   * The password bytes are transient and never written. Every call generates a new key. Only the
   * seed field matching the algorithm used is assigned; the other keeps its old value.
   * m_arrayChPwd must be non-null whenever a non-blank username is set, or new String(byte[])
   * throws NullPointerException.
   */
  private void writeObject(java.io.ObjectOutputStream out)
                throws IOException
  {
    //if the user name is non null then obfuscate the proxy password
    if(m_strUsername != null && m_strUsername.trim().length() >0)
    {
      OCMCrypt ocmCrypt = new OCMCrypt();
      OCMEncryptedObject encryptObject=null;

      String strKey = ocmCrypt.genOCMProxyKey();
      encryptObject = ocmCrypt.encrypt((new String(m_arrayChPwd)),strKey);
      
      m_strProxyPwdObfuscated = encryptObject.getencryptData();
      if(encryptObject.getencryptMechanism() == OCMEncryptedObject.getAesAlg())
      {
         m_strProxySeed_v2 = strKey;
      }
      else if (encryptObject.getencryptMechanism() == OCMEncryptedObject.getDesAlg())
      {
         m_strProxySeed = strKey;
      }
    }

    out.defaultWriteObject();
  }

  private void readObject(java.io.ObjectInputStream in)
    throws IOException, ClassNotFoundException
    {
    OCMCrypt ocmCrypt = new OCMCrypt();

    // Fields must be read before the ciphertext can be decrypted. Unlike the constructors, which
    // only log, a decryption failure here fails deserialization with an IOException.
    // m_endPointAddr is transient and is not rebuilt here, so it is null until a repeater setter
    // assigns it.
    in.defaultReadObject();
    //decrypt the proxy password from the deserialized ciphertext
    try
    {
      if(m_strProxyPwdObfuscated != null)
      {
         String passwd = ocmCrypt.decrypt(m_strProxyPwdObfuscated, m_strProxySeed, m_strProxySeed_v2);
         m_arrayChPwd = passwd.getBytes();
      }

    } catch(GeneralSecurityException  gsException)
    {
      throw new IOException("Error while decrypting password" + gsException );
    }
  }

  void addConfigurationProperties(ConfigWriter aConfigWriter, ConfigWriter aDisconnectedConfigWriter)
  {
    // In disconnected mode only the flag goes to the disconnected writer and no proxy keys are
    // written; the repeater URI below is still written.
    if(m_bProxyNONE)
    {
      aDisconnectedConfigWriter.setProperty(DISCONNECTED, new Boolean(true).toString());
    }
    //only add other parts if a proxy host is set
    else if (m_strHost.trim().length() > 0)
    {    
      aConfigWriter.setProperty(PROXY_HOST, m_strHost.trim());

      // Ports of 0 or less, or 80, are not written; a missing key means the default port.
      if (m_nPort > 0 && m_nPort != DEFAULT_PROXY_PORT)
        aConfigWriter.setProperty(PROXY_PORT, Integer.toString(m_nPort));

      //write proxy username and password
      if (m_strUsername != null && m_strUsername.trim().length() > 0)
      {
        aConfigWriter.setProperty(PROXY_USER, m_strUsername);
      
        //if a seed already exists, write it together with the existing ciphertext
        if( m_strProxySeed_v2 != null && m_strProxySeed_v2.length()>0)
        {
          aConfigWriter.setProperty(PROXY_SEED_V2,m_strProxySeed_v2);
      
          //If the proxy ciphertext is not null
          if( m_strProxyPwdObfuscated != null && m_strProxyPwdObfuscated.length()>0)
          {
            //Add the properties to the systemconfig but only if ciphertext/seed exists
            aConfigWriter.setProperty(PROXY_PWD,m_strProxyPwdObfuscated);        
          }
        }
        else if ( m_strProxySeed != null && m_strProxySeed.length()>0)
        {
          aConfigWriter.setProperty(PROXY_SEED,m_strProxySeed);
      
          //If the proxy ciphertext is not null
          if( m_strProxyPwdObfuscated != null && m_strProxyPwdObfuscated.length()>0)
          {
             //Add the properties to the systemconfig but only if ciphertext/seed exists
             aConfigWriter.setProperty(PROXY_PWD,m_strProxyPwdObfuscated);        
          }
        }
        else
        {
          // No stored seed, so a fresh key and ciphertext are generated on each call. They are
          // written to the config but not kept in the fields. m_arrayChPwd must be non-null here,
          // or new String(byte[]) throws NullPointerException.
          OCMCrypt ocmCrypt = new OCMCrypt();
          OCMEncryptedObject encryptObject=null;

          String strKey = ocmCrypt.genOCMProxyKey();
          encryptObject = ocmCrypt.encrypt((new String(m_arrayChPwd)),strKey);

          String encyryptPass =encryptObject.getencryptData();

          if(encryptObject.getencryptMechanism() == OCMEncryptedObject.getAesAlg())
          {
             if (s_logger.isDebugEnabled())
              s_logger.debug("AES key " + PROXY_SEED_V2 + " is being stored here");
          
            // Only one seed key may remain in the file. Writing the AES seed removes any DES seed,
            // and the branch below does the reverse.
            aConfigWriter.setProperty(PROXY_SEED_V2,strKey);
            // if any DES proxy_seed exists, need to remove it from config file
            if (aConfigWriter.propertyValue(PROXY_SEED) != null)
                aConfigWriter.removeProperty(PROXY_SEED);
          }
          else if (encryptObject.getencryptMechanism() == OCMEncryptedObject.getDesAlg())
          {
             if (s_logger.isDebugEnabled())
              s_logger.debug("DES key " + PROXY_SEED + " is being stored here");
            aConfigWriter.setProperty(PROXY_SEED,strKey);
            // if any AES proxy_seed exists, need to remove it from config file
            if (aConfigWriter.propertyValue(PROXY_SEED_V2) != null)
                aConfigWriter.removeProperty(PROXY_SEED_V2);
          }

          if ( encyryptPass!= null )
          {
            aConfigWriter.setProperty(PROXY_PWD,encyryptPass);        
          }
        }
      }
    }

    //add repeater URL if present
    if (m_strRepeaterURI != null && !m_strRepeaterURI.equals(NO_REPEATER))
    {
      aConfigWriter.setProperty("ccr.endpoint", m_strRepeaterURI);
      aConfigWriter.setProperty("ccr.endpoint.is_repeater", Boolean.TRUE.toString());
    }
  }

  static void filterConfigurationProperties(ConfigWriter aConfigWriter, ConfigWriter aDisconnectedConfigWriter, ConfigurationResponseInfo configObj)
  {
    NetworkConfiguration networkConfig = null;
    if(configObj instanceof NetworkConfiguration)
    {
      networkConfig = (NetworkConfiguration)configObj;
    }
    // before finalizing the object, remove existing properties and replace them with the object's current configuration
    aDisconnectedConfigWriter.removeProperty(DISCONNECTED);
    aConfigWriter.removeProperty(PROXY_SEED_V2);
    aConfigWriter.removeProperty(PROXY_SEED);
    aConfigWriter.removeProperty(PROXY_HOST);
    aConfigWriter.removeProperty(PROXY_PORT);
    aConfigWriter.removeProperty(PROXY_USER);
    aConfigWriter.removeProperty(PROXY_PWD);

    
    //remove the repeater endpoint properties from the system config when a repeater is configured
    String isRepeaterValueFromSystemConfig =aConfigWriter.propertyValue("ccr.endpoint.is_repeater");
    // Boolean.valueOf is true only for "true", ignoring case. configObj must be a
    // NetworkConfiguration whenever the writer holds is_repeater=true, since networkConfig is
    // dereferenced here. The endpoint keys are removed only if this object has a repeater URI,
    // including NO_REPEATER.
    if((isRepeaterValueFromSystemConfig!=null)&&(Boolean.valueOf(isRepeaterValueFromSystemConfig))&&(networkConfig.m_strRepeaterURI !=null))
    {
      if (s_logger.isDebugEnabled()) 
       s_logger.debug("The System Config indicates a repeater property."
                    +"Removing the endpoint and the is_repeater properties.");
      
        aConfigWriter.removeProperty("ccr.endpoint.is_repeater");
        aConfigWriter.removeProperty("ccr.endpoint");
    }
  }



  /**
   * Returns ProxyInfo using the emctl command in the case of agent configuration
   *
   * @param   aOracleHome -- string value of the oracle_home of the agent installed
   * @return   the proxy information gleaned from this inspection.
   */
  public static ProxyInfo getProxyInfoForAgent(String aOracleHome)
  {

    ProxyInfo aProxyInfo = null;

    // Check for existence of emctl

    String aFileName = "";

    // Adjust file name and extension according to OS
    if (System.getProperty("os.name").startsWith("Windows"))
    {
      aFileName += ".bat";
    }

    // On Windows the script is emctl.bat. If it does not exist under the home, the method returns
    // null.
    String aEmctlProcessName = FileSpec.catfile(new String[] { aOracleHome, "bin", "emctl" }) + aFileName;

    File aEmctl = new File(aEmctlProcessName);
    if (!aEmctl.exists())
      return null;


    // emctl exists, execute command 'config agent getproxyhostport'

    oracle.sysman.ccr.util.Process aProcess = null;
    try
    {
      StringBuffer aBuffer = new StringBuffer();
      aProcess = oracle.sysman.ccr.util.Process.exec(new String[] {aEmctlProcessName, "config", "agent", "getproxyhostport"}, null, null, null);
      aBuffer.setLength(0);
      // Output is used only on exit status 0. Only the last non-empty line is parsed. A port that
      // is not numeric throws NumberFormatException out of this method, since only IOException and
      // InterruptedException are caught.
      if (aProcess.waitFor(aBuffer) == 0)
      {
        String aStr = aBuffer.toString();

        // Last line contains output from the command
        String aLine = "";
        StringTokenizer aTok = new StringTokenizer(aStr, "\n\r");
        while (aTok.hasMoreTokens())
          aLine = aTok.nextToken();

        if (s_emctlRegExp2.match(aLine))
        {
          aProxyInfo = ProxyInfo.getInstance(s_emctlRegExp2.getParen(1), Integer.parseInt(s_emctlRegExp2.getParen(2)));
        }

      }
    }
    catch (IOException ex)
    {
      ;
    }
    catch(InterruptedException ie)
    {
      ;
    }
    
    return aProxyInfo;
  }

  /**
   * Obtains repeater endpoints (direct and via repository proxy) from
   * local Agents via the 'emctl' command.  EMCTL failures are ignored.
   *
   * @param   aOracleHomes -- string list of the oracle homes of the agents installed
   * @return   the list of repeaterEndpoints gleaned from this inspection.
   */
  public static RepeaterEndPoint[] getRepeaterEndPoints(String[] aOracleHomes)
  {
    Vector aEndpointList = new Vector();

    // Check for existence of emctl

    String aFileName = "";

    // Adjust file name and extension according to OS
    if (System.getProperty("os.name").startsWith("Windows"))
    {
      aFileName += ".bat";
    }

    for (int i = 0; i < aOracleHomes.length; i++)
    {
      String aEmctlProcessName = FileSpec.catfile(new String[] { aOracleHomes[i], "bin", "emctl" }) + aFileName;
  
      File aEmctl = new File(aEmctlProcessName);
      if (!aEmctl.exists())
        continue;
  
      // emctl exists, execute command 'config agent getreposurl'
  
      oracle.sysman.ccr.util.Process aProcess = null;
      try
      {
        StringBuffer aBuffer = new StringBuffer();
        aProcess = oracle.sysman.ccr.util.Process.exec(new String[] {aEmctlProcessName, "config", "agent", "getreposurl"}, null, null, null);
        aBuffer.setLength(0);
        if (aProcess.waitFor(aBuffer) == 0)
        {
          try
          {    
              // Parse output to obtain endpoint address, going with literal endpoint text first...
              String aRepositoryEndpointText = aBuffer.toString();
 
              String aReposURLText = null;
              // The /em/upload form is tried before /empbs/upload. Output matching neither skips
              // this home.
              if (s_emctlRegExp.match(aRepositoryEndpointText))
              {
                aReposURLText = s_emctlRegExp.getParen(1);  // from em/upload
              }
              else if (s_emctlRegExp1.match(aRepositoryEndpointText))
              {
                aReposURLText = s_emctlRegExp1.getParen(1);  // from empbs/upload
              }
    
              // URL must exist in order to use it.
              if (aReposURLText != null)
              {
                EndPointAddr aRepositoryEndpointAddr = new EndPointAddr(aReposURLText, true);
                Properties aProxyProperties = new Properties();
              
                // check to see if there is a proxy and if so then add the proxy-host & port to 
                //to the proxy properties
                
                oracle.sysman.ccr.util.Process aInnerProcess = oracle.sysman.ccr.util.Process.exec(new String[] {aEmctlProcessName, "config", "agent", "getproxyhostport"}, null, null, null);
                // The buffer is reused, so it is cleared before the second command writes to it. A
                // non-zero exit leaves the properties empty, meaning no proxy.
                aBuffer.setLength(0);
                if (aInnerProcess.waitFor(aBuffer) == 0)
                {
                  String aStr = aBuffer.toString();
                  String aLine = "";
                  StringTokenizer tok = new StringTokenizer(aStr, "\n\r");
                  while (tok.hasMoreTokens())
                    aLine = tok.nextToken();
                        //check if host and port are there..
                        if (s_emctlRegExp2.match(aLine))
                        {
                          //add proxy host
                          aProxyProperties.put(NetworkConfiguration.PROXY_HOST,s_emctlRegExp2.getParen(1));

                          //sanity check for proxy port, digit check
                          String strPort =s_emctlRegExp2.getParen(2);

                          // A non-numeric port is turned into UnexpectedException, which skips
                          // only this endpoint.
                          try
                          {
                            Integer.parseInt(strPort);
                          }
                          catch(NumberFormatException nfe)
                          {
                            throw new UnexpectedException(nfe.getMessage());
                          }
                        
                          aProxyProperties.put(NetworkConfiguration.PROXY_PORT,strPort);            
                          
                        }
                    
                }
                
                RepeaterEndPoint aRepeaterEndpoint = new RepeaterEndPoint(
                                         aRepositoryEndpointAddr, aProxyProperties);
    
                // attempt to validate the endpoint
                NetworkConfiguration.validateEndPoint(aRepeaterEndpoint);
                //now if the we get here then we can add the repo endpoint to the list
                aEndpointList.add(aRepeaterEndpoint);   
              }
        
          }
          catch(UnexpectedException ue)
          {
            // invalid proxy port; this endpoint is skipped
          }
          
          catch(InvalidEndPointException iepe)
          {
            // this endpoint is not valid and cannot be used
          }

          catch(InvalidRepeaterException ire)
          {
            // this endpoint is not valid and cannot be used
          }
          catch (ParseException pe)
          {
            // unable to parse endpoint address from emctl; skipped
          }
          catch(SSLInitializationException ssle)
          {
            // SSL initialization failure; this endpoint is skipped
          }
        }
      }
      
      catch (FileNotFoundException fnfe)
      {
        // ignored, continue with the next home
      }
      catch (IOException ioe)
      {
        // failure to invoke the process is ignored
      }
      catch(InterruptedException ie)
      {
        // failure to wait for the process is ignored
      }

    }
    RepeaterEndPoint[] aRepeaterEndPointList = new RepeaterEndPoint[aEndpointList.size()];
    for(int i=0; i < aEndpointList.size(); i++)
    {
      aRepeaterEndPointList[i] = (RepeaterEndPoint)aEndpointList.elementAt(i);
    }
    return aRepeaterEndPointList;

  }

  /**
   * Loads the class with the given name.
   *
   * @param    name the name of the class to load
   * @return   the resulting class object
   */
  static Class loadClass(String name)
  {
    Class returnValue = null;
    try
    {
      returnValue = Class.forName(name);
    }
    catch(ClassNotFoundException cnfe)
    {
      // Converting to an Error makes a missing class fail class initialisation outright.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
    return returnValue;
  }
}
