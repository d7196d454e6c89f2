/*
 * Picks a platform support object by testing AdfServerPlatformUtil in a fixed order, and returns a
 * new instance on each call.
 */
package oracle.adf.share.platform;

import oracle.adf.share.platform.glassfish.GlassFishAdfServerPlatformSupport;
import oracle.adf.share.platform.jboss.JbossAdfServerPlatformSupport;
import oracle.adf.share.platform.websphere.WASAdfServerPlatformSupport;
import oracle.jrf.PortabilityLayerException;

/**
 * Makes the support object of the application server that the system properties name
 * (GlassFish, JBoss, WebSphere), or the one for running without a server.
 */
public class AdfServerPlatformSupportFactory extends AdfPlatformSupportFactory {
  public AdfServerPlatformSupport getSupportInstance() throws PortabilityLayerException {
    // The first test that holds wins: GlassFish before JBoss before WebSphere. When none holds,
    // the no-server support is returned, so the result is never null.
    if (AdfServerPlatformUtil.isGlassFish()) {
      return new GlassFishAdfServerPlatformSupport();
    }
    if (AdfServerPlatformUtil.isJBoss()) {
      return new JbossAdfServerPlatformSupport();
    }
    if (AdfServerPlatformUtil.isWebSphere()) {
      return new WASAdfServerPlatformSupport();
    }
    return new AdfNoServerPlatformSupport();
  }
}
