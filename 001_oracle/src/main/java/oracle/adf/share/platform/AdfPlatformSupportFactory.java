/*
 * Subclasses override getSupportInstance with a narrower result type and exception.
 */
package oracle.adf.share.platform;

/**
 * Base of the factories of platform support objects.
 */
public abstract class AdfPlatformSupportFactory {
  public abstract Object getSupportInstance() throws Exception;
}
