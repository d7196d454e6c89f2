package oracle.adf.share.platform.websphere;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adf.share.common.ClassUtils;
import oracle.adf.share.platform.AdfServerPlatformSupport;
import oracle.adf.share.platform.AdfServerPlatformUtil;
import oracle.jrf.PortabilityLayerException;
import oracle.jrf.ServerPlatformSupport;
import oracle.jrf.i18n.JRFMessageBundleHelper;

/**
 * This class is the WebSphere implementation of {@link oracle.adf.share.platform.AdfServerPlatformSupport },
 * which provides adf metadata the portable platform specific services.
 */
public class WASAdfServerPlatformSupport extends AdfServerPlatformSupport
{
  private final static Logger logger = Logger.getLogger(WASAdfServerPlatformSupport.class.getName());

  protected ServerPlatformSupport svrcomp;
  
  public WASAdfServerPlatformSupport()  throws PortabilityLayerException 
  {
    super();    
    svrcomp = null;
    //this will initialize the svrcomp
    this.getConcretePlatformSupport();
  }

  public Object getConcretePlatformSupport() throws PortabilityLayerException
  {
    // The concrete platform is created only once. A null left by either constructor triggers
    // reflective loading here on the first call.
    if (svrcomp == null) 
    {
        try 
        {
            // Network Deployment and standalone servers each get their own class. Loading by name
            // keeps this class free of a compile-time link to them.
            if (isWebSphereND())
            {
                Class nd = Class.forName("oracle.jrf.was.WasNDJrfInternalPlatform");
                svrcomp =  (ServerPlatformSupport) nd.newInstance();          
            }
            else
            {
                Class ase = Class.forName("oracle.jrf.was.WasASJrfInternalPlatform");
                svrcomp = (ServerPlatformSupport) ase.newInstance();
             }
        } 
        catch(Exception ex) 
        { 
            // Any loading, instantiation or cast failure is rethrown as PortabilityLayerException
            // with the cause attached.
            throw new PortabilityLayerException(JRFMessageBundleHelper.msg.getString("JRF-10021", 
                                                                                    new String[] {ex.getMessage()}), ex);
        }
    }
    return svrcomp;
  }

  /**
   * Skips reflective loading. Passing null defers it to the first getConcretePlatformSupport call.
   */
  public WASAdfServerPlatformSupport(ServerPlatformSupport svr)
  {
    super();
    svrcomp = svr;
  }

  /**
   * Calculates the checksum of the input byte[] using the algorithm given as input.
   * @param algorithm the checksum algorithm to be used to calculate the checksum
   * @param data byte data array to be used to calculate the check sum
   * @return byte array that contains the calculated checksum
   * @throws Exception when the checksum cannot be calculated
   */
  public byte[] getCheckSum(String algorithm, byte[] data) throws Exception 
  {
    return AdfServerPlatformUtil.getCheckSum(algorithm, data);
  }   
  
  public Connection getNativeDBConnection(Connection datasourceJdbcConnection, Class targetUnwrapClass)
  {
    try
    {
        ClassLoader cl = ClassUtils.getClassLoader(WASAdfServerPlatformSupport.class); 
        Class WSJdbcUtilCls = cl.loadClass("com.ibm.ws.rsadapter.jdbc.WSJdbcUtil"); 
        Class WSJdbcConnectionCls = cl.loadClass("com.ibm.ws.rsadapter.jdbc.WSJdbcConnection");
        // Connections not wrapped by WebSphere are returned unchanged.
        if (!WSJdbcConnectionCls.isAssignableFrom(datasourceJdbcConnection.getClass()))
          return datasourceJdbcConnection; 
        Method getNativeConnection = WSJdbcUtilCls.getMethod("getNativeConnection",new Class[] {WSJdbcConnectionCls});
        return (Connection)getNativeConnection.invoke(null,new Object[] {datasourceJdbcConnection});
    }
    catch (Throwable e)
    {
      // Any failure, such as the WebSphere classes being absent, is logged at INFO, and the caller
      // gets back the connection it passed in.
      logger.log(Level.INFO, e.getMessage(), e);
      return datasourceJdbcConnection;       
    }         
  };
  
}
