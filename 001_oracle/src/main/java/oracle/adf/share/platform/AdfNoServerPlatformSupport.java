/*
 * Stands in for the server platform when the code runs outside any application server. Nearly
 * every server query throws UnknownPlatformException with a message from the platform resource
 * bundle, because there is no concrete platform object to ask. Checksums go to
 * AdfGenericPlatformSecurityUtil instead of the parent's empty result. The logging hooks swap the
 * parent's ODL helper for ADFLoggerHelper and call its NPS variants.
 */
package oracle.adf.share.platform;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLoggerHelper;
import oracle.adf.share.logging.ADFLoggerUtil;
import oracle.adf.share.platform.resources.ADFPlatformMessageBundle;
import oracle.jrf.Application;
import oracle.jrf.ApplicationIdentifier;
import oracle.jrf.PortConfig;
import oracle.jrf.PortabilityLayerException;

public class AdfNoServerPlatformSupport
  extends AdfServerPlatformSupport
{
  /**
   * Loaded once per instance, so a missing bundle makes the constructor fail with
   * MissingResourceException before any method can run.
   */
  ResourceBundle platformRes =
      ResourceBundle.getBundle(ADFPlatformMessageBundle.class.getName());

  public AdfNoServerPlatformSupport()
  {
    super();
  }

  public String getClusterName() throws PortabilityLayerException
  {
    // Uses the OPERATION_NOT_SUPPORTED key, while every other query here uses
    // PLATFORM_NOT_SUPPORT.
    throw new UnknownPlatformException(platformRes.getString("OPERATION_NOT_SUPPORTED"));
  }

  public Object getConcretePlatformSupport() throws PortabilityLayerException
  {
    // Null means there is no concrete platform object, which is why each query that would need one
    // is overridden to throw instead of delegating.
    return null;
  }

  public byte[] getCheckSum(String algorithm, byte[] data) throws Exception
  {
    // Overrides the parent, which returns a zero-length array.
    return AdfGenericPlatformSecurityUtil.getCheckSum(algorithm, data);
  }

  public String getPlatformName()
  {
    // There is no throws clause here, so UnknownPlatformException must be unchecked and can reach
    // callers that don't expect it.
    throw new UnknownPlatformException(platformRes.getString("PLATFORM_NOT_SUPPORT"));
  }

  public ApplicationIdentifier getApplicationIdentifier() throws PortabilityLayerException
  {
    throw new UnknownPlatformException(platformRes.getString("PLATFORM_NOT_SUPPORT"));
  }

  public Application getApplication() throws PortabilityLayerException
  {
    throw new UnknownPlatformException(platformRes.getString("PLATFORM_NOT_SUPPORT"));
  }


  public String[] getSupportedPlatformNames()
  {
    // The parent falls back to a fixed list of four platform names when it has no concrete object;
    // this version throws instead.
    throw new UnknownPlatformException(platformRes.getString("PLATFORM_NOT_SUPPORT"));
  }

  public String getAdminServerName() throws PortabilityLayerException
  {
    throw new UnknownPlatformException(platformRes.getString("PLATFORM_NOT_SUPPORT"));
  }

  public String getServerName() throws PortabilityLayerException
  {
    throw new UnknownPlatformException(platformRes.getString("PLATFORM_NOT_SUPPORT"));
  }

  public String getServerLogPath() throws PortabilityLayerException
  {
    throw new UnknownPlatformException(platformRes.getString("PLATFORM_NOT_SUPPORT"));
  }

  public boolean isAdminServer() throws PortabilityLayerException
  {
    // The parent returns false when it has no concrete object; here the call throws.
    throw new UnknownPlatformException(platformRes.getString("PLATFORM_NOT_SUPPORT"));
  }

  /**
   * Static, so it hides rather than overrides the parent's isJEE. A call made through
   * AdfServerPlatformSupport still runs the system-property checks.
   */
  public static boolean isJEE()
  {
    return false;
  }

  public String getServerConfigDirectory(String domainName,
                                         String serverName) throws PortabilityLayerException
  {
    throw new UnknownPlatformException(platformRes.getString("PLATFORM_NOT_SUPPORT"));
  }

  public String getDomainConfigDirectory() throws PortabilityLayerException
  {
    throw new UnknownPlatformException(platformRes.getString("PLATFORM_NOT_SUPPORT"));
  }

  public String getServerConfigDirectory() throws PortabilityLayerException
  {
    throw new UnknownPlatformException(platformRes.getString("PLATFORM_NOT_SUPPORT"));
  }

  public String getDomainName() throws PortabilityLayerException
  {
    throw new UnknownPlatformException(platformRes.getString("PLATFORM_NOT_SUPPORT"));
  }

  public PortConfig getPortConfig() throws PortabilityLayerException
  {
    throw new UnknownPlatformException(platformRes.getString("PLATFORM_NOT_SUPPORT"));
  }

  public PortConfig getPortConfig(String serverId) throws PortabilityLayerException
  {
    throw new UnknownPlatformException(platformRes.getString("PLATFORM_NOT_SUPPORT"));
  }

  public String getCommonComponentsHome() throws PortabilityLayerException
  {
    throw new UnknownPlatformException(platformRes.getString("PLATFORM_NOT_SUPPORT"));
  }

  public boolean isExalogicOptimizationsEnabled()
  {
    // Returns false like the parent's null branch, so callers can probe this flag without catching
    // an exception.
    return false;
  }

  public void setSupplementalAttributes ()
  {
    // Replaces the parent's no-op.
    ADFLoggerUtil.setSupplementalAttributes();
  }
  
   public void begin(String loggerName, String actionName, HashMap<String, String> contextData) {
     // A new helper is built on every call, and this class keeps no logging state. Any link
     // between begin, beginNode and endNode must be kept outside these instances.
     ADFLoggerHelper helper = new ADFLoggerHelper();
     helper.beginNPS(loggerName, actionName, contextData);
   } 

   public void beginNode(String loggerName, Level level, String actionName, Map<String, String> contextData, String methodName){
     ADFLoggerHelper helper = new ADFLoggerHelper();     
     helper.beginNodeNPS(loggerName, level, actionName, contextData, methodName);
    } 

   public void addContextData(String loggerName, String actionName, HashMap<String, String> contextData){
     ADFLoggerHelper helper = new ADFLoggerHelper();  
     helper.addContextDataNPS(loggerName,actionName, contextData);  
   }

   public void addMessageToRequest(String loggerName, Level level, String actionName, 
                                  Map<String, String> contextData, String MessageTag, String methodName, Throwable thrown) {
      ADFLoggerHelper helper = new ADFLoggerHelper();
      helper.addRequestMessageNPS(loggerName, level, actionName, contextData, MessageTag, methodName, thrown);
   }

   public void endNode(String loggerName, Level level, String actionName){
     ADFLoggerHelper helper = new ADFLoggerHelper();
     helper.endNodeNPS(loggerName, level, actionName);
   }

   public void LogRelativeADFRequest(String loggerName, String ecid){
      ADFLoggerHelper helper = new ADFLoggerHelper();
      // Keeps the same method name as the parent's ODL helper call rather than an NPS variant.
      helper.LogRelativeADFRequest(loggerName, ecid);
    }
  
}
