package oracle.adf.share.common.util;

import oracle.adf.share.codesharing.audit.annotation.CodeSharingSafe;
import oracle.adf.share.platform.AdfLoggingSupport;
import oracle.adf.share.platform.AdfLoggingSupportFactory;
import oracle.adf.share.platform.AdfMetricsSupport;
import oracle.adf.share.platform.AdfMetricsSupportFactory;
import oracle.adf.share.platform.AdfPlatformSupportFactory;
import oracle.adf.share.platform.AdfServerPlatformSupport;
import oracle.adf.share.platform.AdfServerPlatformSupportFactory;

 /*
 * This is just a helper class, providing static method to create
 * platform related service implementations.
 */
public class AdfPlatformFactoryResolver
{
  /**
   * Static caches shared by every caller and every resolver instance.
   */
  @CodeSharingSafe("MutableStaticField")
  private static AdfServerPlatformSupportFactory spFactory = null;
  @CodeSharingSafe("MutableStaticField")
  private static AdfMetricsSupportFactory msFactory = null;
  @CodeSharingSafe("MutableStaticField")
  private static AdfLoggingSupportFactory lsFactory = null;
  @CodeSharingSafe("MutableStaticField")
  private static  AdfPlatformFactoryResolver resolver = null;
  
  private AdfPlatformFactoryResolver()
  {
  }
  
  /**
   * The resolver itself holds no state. The factories live in static fields, so every instance
   * hands out the same factories.
   */
  protected static AdfPlatformFactoryResolver getInstance()
  {
    if (resolver == null)
    {
      resolver = new AdfPlatformFactoryResolver();
    }
    return resolver;
  }
  
  /*
   * Convenience method for getting an implementation instance of the
   * AdfServerPlatformSupport interface from its factory.
   */
  public static AdfServerPlatformSupport getAdfServerPlatformSupport() throws Exception
  {
    AdfPlatformFactoryResolver resolver = AdfPlatformFactoryResolver.getInstance();
    // The factory result is cast here, so a factory returning another type fails with
    // ClassCastException. Exceptions from getSupportInstance propagate unchanged.
    return (AdfServerPlatformSupport)resolver.getAdfServerPlatformSupportFactory().getSupportInstance();
  }

  /*
   * Convenience method for getting an implementation instance of the
   * AdfMetricsSupport interface from its factory.
   */
  public static AdfMetricsSupport getAdfMetricsSupport() throws Exception
  {
    AdfPlatformFactoryResolver resolver = AdfPlatformFactoryResolver.getInstance();
    return (AdfMetricsSupport)resolver.getAdfMetricsSupportFactory().getSupportInstance();
  }

  /*
   * Convenience method for getting an implementation instance of the
   * AdfLoggingSupport interface from its factory.
   */
  public static AdfLoggingSupport getAdfLoggingSupport() throws Exception
  {
    AdfPlatformFactoryResolver resolver = AdfPlatformFactoryResolver.getInstance();
    return (AdfLoggingSupport)resolver.getAdfLoggingSupportFactory().getSupportInstance();
  }

  // Convenience method for getting a AdfServerPlatformSupportFactory instance
  public AdfPlatformSupportFactory getAdfServerPlatformSupportFactory()
  {
    // Created on first request and reused for all later calls.
    if (spFactory == null)
    {
      spFactory = new AdfServerPlatformSupportFactory();
      return spFactory;
    }
    return spFactory;
  }

  // Convenience method for getting an AdfMetricsSupportFactory instance
  public AdfPlatformSupportFactory getAdfMetricsSupportFactory()
  {
    if (msFactory == null)
    {
      msFactory = new AdfMetricsSupportFactory();
      return msFactory;
    }
    return msFactory;
  }

  // Convenience method for getting an AdfLoggingSupportFactory instance
  public AdfPlatformSupportFactory getAdfLoggingSupportFactory()
  {
    if (lsFactory == null)
    {
      lsFactory = new AdfLoggingSupportFactory();
      return lsFactory;
    }
    return lsFactory;
  }
}
