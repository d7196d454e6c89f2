package oracle.adf.share.platform;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adf.share.common.ClassUtils;
import oracle.adf.share.logging.ADFLoggerODLHelper;
import oracle.jrf.Application;
import oracle.jrf.ApplicationIdentifier;
import oracle.jrf.PortConfig;
import oracle.jrf.PortabilityLayerException;
import oracle.jrf.ServerPlatformSupport;
import oracle.jrf.i18n.JRFMessageBundleHelper;

/**
 * Implement ServerPlatformSupport underlying mechanism for available
 * AS servers
 */
public abstract class AdfServerPlatformSupport
  extends AdfAbstractSupport
{
  public static final String CLUSTER_UNKNOWN = "cluster_unknown";
  private static final Logger logger =
    Logger.getLogger(AdfServerPlatformSupport.class.getName());

  public AdfServerPlatformSupport()
  {
    super();
  }

  /**
   * Unlike the other delegating queries, a PortabilityLayerException from
   * getConcretePlatformSupport propagates here instead of being logged.
   */
  public String getClusterName() throws PortabilityLayerException
  {
    Object svrcomp = getConcretePlatformSupport();
    if ( svrcomp != null )
    {
      return ((ServerPlatformSupport)svrcomp).getClusterName();
    }

    throw new UnknownPlatformException(JRFMessageBundleHelper.msg.getString("JRF-10027"));
  }

  /**
   * return an empty <strong>checksum</strong>; platforms that support checksums
   * override this method.
   */
  public byte[] getCheckSum(String algorithm, byte[] data) throws Exception
  {
    // Empty array, never null, so callers can test the length.
    return new byte[0];
  }

  /**
   * An abstract method that must be implemented by specific platform  subclasses to support
   * concrete platform invocation.
   * @return the concrete platform support object, or null if there is none
   */
  protected abstract Object getConcretePlatformSupport() throws PortabilityLayerException;

  /**
   * Pattern shared by the delegating methods below. A failure to obtain the concrete support is
   * logged by its message only and then treated like null, so the caller gets
   * UnknownPlatformException rather than the original cause. The concrete object must implement
   * ServerPlatformSupport or the cast fails. Because this method declares no throws clause,
   * UnknownPlatformException is unchecked.
   */
  public String getPlatformName()
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      return ((ServerPlatformSupport)svrcomp).getPlatformName();
    }

    throw new UnknownPlatformException(JRFMessageBundleHelper.msg.getString("JRF-10015"));
  }

  @Deprecated
  public ApplicationIdentifier getApplicationIdentifier() throws PortabilityLayerException
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      return ((ServerPlatformSupport)svrcomp).getApplicationIdentifier();
    }

    throw new UnknownPlatformException(JRFMessageBundleHelper.msg.getString("JRF-10015"));
  }

  public Application getApplication() throws PortabilityLayerException
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      return ((ServerPlatformSupport)svrcomp).getApplication();
    }

    throw new UnknownPlatformException(JRFMessageBundleHelper.msg.getString("JRF-10015"));
  }

  /**
   * Obtain native database connection to Oracle database from datasource wrapped oracle connection
   * @param datasourceJdbcConnection, oracle connection wrapped by datasource
   * @return oracle native jdbc connection, or datasourceJdbcConnection if failed to unwrapper
   */
  public Connection getNativeDBConnection(Connection datasourceJdbcConnection,
                                          Class targetUnwrapClass)
  {

    try
    {
      // The default class is loaded even when a target class is given. If that load fails, the
      // catch below returns the input unchanged.
      ClassLoader cl = ClassUtils.getClassLoader(AdfServerPlatformSupport.class);
      Class localUnwrapClass = cl.loadClass("oracle.jdbc.OracleConnection");

      // unless a target unwrapper class has been specified, use default one
      if ( targetUnwrapClass != null )
      {
        localUnwrapClass = targetUnwrapClass;
      }

      //
      // First, test whether the connection is wrappable for the OracleConnection
      // interface.  If it is, then unwrap the OracleConnection.  This approach
      // uses reflection so that compilations of application classes do not
      // cause compilation errors.
      //
      java.lang.reflect.Method meth1 =
        datasourceJdbcConnection.getClass().getMethod("isWrapperFor", Class.class);
      // A null result fails on unboxing. That failure, and any other, including a null connection,
      // ends in the catch below.
      Boolean isWrappable = (Boolean)meth1.invoke(datasourceJdbcConnection, localUnwrapClass);
      if ( !isWrappable )
      {
        // the datasource does not support JDBC unwrapping.  Return the
        // connection as-is.
        return datasourceJdbcConnection;
      }
      //
      // Now that we know the connection is wrappable as an OracleConnection,
      // we can have confidence that we can unwrap the OracleConnection interface
      // from the wrapping connection.
      //
      java.lang.reflect.Method meth2 =
        datasourceJdbcConnection.getClass().getMethod("unwrap", Class.class);

      // If the target class is not a Connection the cast fails, and the input connection is
      // returned instead.
      return (Connection)meth2.invoke(datasourceJdbcConnection, localUnwrapClass);
    }
    catch (Throwable e)
    {
      // Every Throwable, Errors included, is logged as a warning and the original connection is
      // returned. A null input comes back as null.
      logger.log(Level.WARNING, e.getMessage(), e);
    }
    return datasourceJdbcConnection;
  }

  public String[] getSupportedPlatformNames()
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      // The concrete support must return a non-null array. GlassFish is appended last, so a list
      // of three names becomes four.
      String[] pms = ((ServerPlatformSupport)svrcomp).getSupportedPlatformNames();
      int len = pms.length;
      String[] platforms = new String[len + 1];
      System.arraycopy(pms, 0, platforms, 0, len);
      platforms[len] = PLATFORM_TYPE.GLASSFISH_PLATFORM.toString();
      return platforms;
    }

    // Without concrete support, this fixed list of four platforms is returned.
    return new String []
    {
      PLATFORM_TYPE.WEBLOGIC_PLATFORM.toString(), PLATFORM_TYPE.WEBSPHERE_PLATFORM.toString(),
      PLATFORM_TYPE.JBOSS_PLATFORM.toString(), PLATFORM_TYPE.GLASSFISH_PLATFORM.toString()
    };
  }

  /**
   * Get the AdminServer  running on the machine
   * @return The AdminServer that is running on this machine.
   * @exception PortabilityLayerException A Portability Layer Exception occured
   */
  public String getAdminServerName() throws PortabilityLayerException
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      return ((ServerPlatformSupport)svrcomp).getAdminServerName();
    }

    throw new UnknownPlatformException(JRFMessageBundleHelper.msg.getString("JRF-10015"));
  }

  /**
   * Gets the name of the Application server.
   * @return The name of the Application server.
   * @exception PortabilityLayerException A Portability Layer Exception occured
   */
  public String getServerName() throws PortabilityLayerException
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      return ((ServerPlatformSupport)svrcomp).getServerName();
    }

    throw new UnknownPlatformException(JRFMessageBundleHelper.msg.getString("JRF-10015"));
  }

  /**
   * Gets the path location of the application server's  log directory.
   * @return The path of the Application server's log directory.
   * @exception PortabilityLayerException A Portability Layer Exception occured
   */
  public String getServerLogPath() throws PortabilityLayerException
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      return ((ServerPlatformSupport)svrcomp).getServerLogPath();
    }

    throw new UnknownPlatformException(JRFMessageBundleHelper.msg.getString("JRF-10015"));
  }

  /**
   * Is this an AdminServer or Managed server.
   * @return true if this is an AdminServer
   * @exception PortabilityLayerException A Portability Layer Exception occured
   */
  public boolean isAdminServer() throws PortabilityLayerException
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      return ((ServerPlatformSupport)svrcomp).isAdminServer();
    }

    // With no concrete support this answers false instead of throwing, unlike the String-valued
    // queries.
    return false;
  }

  public static boolean isWebLogic()
  {
    // Reads the property directly, with no privileged block. Under a SecurityManager that denies
    // the read, this throws SecurityException; AdfServerPlatformUtil has privileged variants.
    return System.getProperty("weblogic.Name") != null;
  }

  public static boolean isWebSphere()
  {
    return (System.getProperty("was.install.root") != null ||
            System.getProperty("server.root") != null);
  }
  
  /**
   * test whether it is in WebSphere network deployment mode
   * @return true if it is in WAS ND mode
   */
  public boolean isWebSphereND()
  {
    if (isWebSphere())
    {
       try
       {
         // The class is looked up by name, so it need not be on the classpath. isND must be static
         // because it is invoked with no target. A missing class, a failing call, or a null result
         // all answer false.
         Class<?> clazz=Class.forName("oracle.jrf.was.WasServerPlatformSupport");
         Method method = clazz.getMethod("isND");
         return (Boolean) method.invoke(null);
      }
      catch (Exception e)
      {
        return false;
      }
    }
    return false;
  }

  /**
   * test whether it is in WebSphere appserver mode
   * @return true if it is in WAS but not in ND mode
   */
  public boolean isWebSphereAS()
  {
    if (isWebSphere()){
    try
    {
      // isWebSphereND already handles its own exceptions, so this simply negates it when running
      // on WebSphere.
      return !isWebSphereND();
    }
    catch (Exception e)
    {
      return false;
    }
    } 
    return false;
  }
  
  
  public static boolean isJBoss()
  {
    return System.getProperty("jboss.home.dir") != null;
  }

  public static boolean isJEE()
  {
    boolean isjee = false;
    // Probes short-circuit in this order, and only the combined boolean is returned.
    isjee = isWebLogic() || isWebSphere() || isTomcat() || isJBoss() || isGlassFish();
    return isjee;
  }

  public static boolean isGlassFish()
  {
    return System.getProperty("glassfish.version") != null;
  }

  public static boolean isTomcat()
  {
    // A JVM with glassfish.version set is not reported as Tomcat, even when catalina properties
    // are present.
    return (System.getProperty("catalina.home") != null || System.getProperty("catalina.base") != null) &&
                                                         System.getProperty("glassfish.version") == null;
  }

  /**
   * This method returns the configuration directory for a specified
   * server
   * @param domainName the domain name
   * @param serverName the server name
   * @return the configuration directory
   * @exception PortabilityLayerException a portability layer Exception
   *                                      has occurred
   */
  public String getServerConfigDirectory(String domainName,
                                         String serverName) throws PortabilityLayerException
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      return ((ServerPlatformSupport)svrcomp).getServerConfigDirectory(domainName, serverName);
    }

    throw new UnknownPlatformException(JRFMessageBundleHelper.msg.getString("JRF-10015"));
  }

  /**
   * Gets the configuration directory in the application server .
   * @return The configuration directory in the application server.
   * @exception PortabilityLayerException A Portability Layer Exception occured
   */
  public String getDomainConfigDirectory() throws PortabilityLayerException
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      return ((ServerPlatformSupport)svrcomp).getDomainConfigDirectory();
    }

    throw new UnknownPlatformException(JRFMessageBundleHelper.msg.getString("JRF-10015"));
  }

  /**
   * Gets the configuration path location of the current application server
   * @return The configuration path location of the current application server
   * @exception PortabilityLayerException A Portability Layer Exception occured
   */
  public String getServerConfigDirectory() throws PortabilityLayerException
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      return ((ServerPlatformSupport)svrcomp).getServerConfigDirectory();
    }

    throw new UnknownPlatformException(JRFMessageBundleHelper.msg.getString("JRF-10015"));
  }

  /**
   * Gets the domain name which the current Application server belongs to
   * @return The name domain to which the currant Application server belongs
   * @exception PortabilityLayerException A Portability Layer Exception occured
   */
  public String getDomainName() throws PortabilityLayerException
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      return ((ServerPlatformSupport)svrcomp).getDomainName();
    }

    throw new UnknownPlatformException(JRFMessageBundleHelper.msg.getString("JRF-10015"));

  }

  /**
   * Gets the port configuration for this Application server
   * @return The port configuration for this Application server
   * @exception PortabilityLayerException A Portability Layer Exception occured
   */
  public PortConfig getPortConfig() throws PortabilityLayerException
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      return ((ServerPlatformSupport)svrcomp).getPortConfig();
    }

    throw new UnknownPlatformException(JRFMessageBundleHelper.msg.getString("JRF-10015"));
  }

  /**
   * Gets the port configuration for the server corresponding to  supplied
   * server ID
   * @param serverId
   * @return The port configuration for that Application server
   * @exception PortabilityLayerException A Portability Layer Exception occured
   */
  public PortConfig getPortConfig(String serverId) throws PortabilityLayerException
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      return ((ServerPlatformSupport)svrcomp).getPortConfig(serverId);
    }

    throw new UnknownPlatformException(JRFMessageBundleHelper.msg.getString("JRF-10015"));
  }

  /**
   * Check if this device has server optimization enabled
   * @return boolean <code>true</code> if optimization is enabled
   */
  public boolean isExalogicOptimizationsEnabled()
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      // Same fallback as isAdminServer: no concrete support means false.
      return ((ServerPlatformSupport)svrcomp).isExalogicOptimizationsEnabled();
    }

    return false;
  }

  /**
   * Gets the full path to the root location of the current Oracle Common home
   * @return The full path to the root location of the current Oracle Common home
   * @exception PortabilityLayerException A Portability Layer Exception occured
   */
  public String getCommonComponentsHome() throws PortabilityLayerException
  {
    Object svrcomp = null;
    try
    {
      svrcomp = getConcretePlatformSupport();
    }
    catch (PortabilityLayerException e)
    {
      logger.severe(e.getMessage());
    }

    if ( svrcomp != null )
    {
      return ((ServerPlatformSupport)svrcomp).getCommonComponentsHome();
    }

    // This is oracle.jrf.UnknownPlatformException, a different type from the same-package
    // UnknownPlatformException thrown elsewhere in this class. A catch for one does not catch the
    // other.
    throw new oracle.jrf.UnknownPlatformException(JRFMessageBundleHelper.msg.getString("JRF-10015"));
  }

  /**
   * Intentionally empty at this level; AdfNoServerPlatformSupport overrides it.
   */
  public void setSupplementalAttributes ()
  {
            //no operation right now
  }

   /**
    * Each logging call below builds a new ADFLoggerODLHelper and calls its PS variant. Nothing is
    * cached between calls.
    */
   public void begin(String loggerName, String actionName, HashMap<String, String> contextData) {
     ADFLoggerODLHelper helper = new ADFLoggerODLHelper();
     helper.beginPS(loggerName, actionName, contextData);
   } 

   public void beginNode(String loggerName, Level level, String actionName, Map<String, String> contextData, String methodName){
     ADFLoggerODLHelper helper = new ADFLoggerODLHelper();
     helper.beginNodePS(loggerName, level, actionName, contextData, methodName);
   } 

   public void addContextData(String loggerName, String actionName, HashMap<String, String> contextData){
     ADFLoggerODLHelper helper = new ADFLoggerODLHelper();
     helper.addContextDataPS(loggerName, actionName, contextData);
   }

    public void addMessageToRequest(String loggerName, Level level, String actionName, 
                                 Map<String, String> contextData, String MessageTag, String methodName, Throwable thrown) {
     ADFLoggerODLHelper helper = new ADFLoggerODLHelper();
     helper.addMessageToRequestPS(loggerName, level, actionName, contextData, MessageTag, methodName, thrown);
   }

   public void endNode(String loggerName, Level level, String actionName){
     ADFLoggerODLHelper helper = new ADFLoggerODLHelper();
     helper.endNodePS(loggerName, level, actionName);
   }

     public void LogRelativeADFRequest(String loggerName, String ecid){
      ADFLoggerODLHelper helper = new ADFLoggerODLHelper();
      helper.LogRelativeADFRequest(loggerName, ecid);
    }
}
