/*
 * Builds a new logging support object on every call by delegating to
 * AdfServerPlatformSupportFactory, whose result therefore serves as an AdfLoggingSupport.
 */
package oracle.adf.share.platform;

import oracle.jrf.PortabilityLayerException;

/**
 * The logging support is the running platform's support object.
 */
public class AdfLoggingSupportFactory extends AdfPlatformSupportFactory {
  public AdfLoggingSupport getSupportInstance() throws PortabilityLayerException {
    return new AdfServerPlatformSupportFactory().getSupportInstance();
  }
}
