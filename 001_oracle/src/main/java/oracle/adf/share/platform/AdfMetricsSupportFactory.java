/*
 * Builds a new metrics support object on every call by delegating to
 * AdfServerPlatformSupportFactory, whose result therefore serves as an AdfMetricsSupport.
 */
package oracle.adf.share.platform;

import oracle.jrf.PortabilityLayerException;

/**
 * The metrics support is the running platform's support object.
 */
public class AdfMetricsSupportFactory extends AdfPlatformSupportFactory {
  public AdfMetricsSupport getSupportInstance() throws PortabilityLayerException {
    return new AdfServerPlatformSupportFactory().getSupportInstance();
  }
}
