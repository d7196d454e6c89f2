/*
 * Lets one platform object implement both support interfaces; a concrete subclass must supply
 * every method of both.
 */
package oracle.adf.share.platform;

/**
 * Base of the platform support objects, which serve both as logging and as metrics support.
 */
public abstract class AdfAbstractSupport implements AdfLoggingSupport, AdfMetricsSupport {
  /**
   * The application server platforms that ADF knows.
   */
  public enum PLATFORM_TYPE {
    WEBLOGIC_PLATFORM, WEBSPHERE_PLATFORM, JBOSS_PLATFORM, GLASSFISH_PLATFORM
  }
}
