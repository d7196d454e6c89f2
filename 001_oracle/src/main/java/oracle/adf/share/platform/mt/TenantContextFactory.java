/*
 * Chooses, on first getInstance call, a JRF-backed or ADF tenant context factory and shares that
 * single instance.
 */
package oracle.adf.share.platform.mt;

import oracle.adfinternal.share.platform.mt.ADFTenantContextFactory;
import oracle.adfinternal.share.platform.mt.jrf.JRFTenantContextFactory;

public abstract class TenantContextFactory {

  private static class InstanceHolder {

    /**
     * The choice follows MTHelper's multitenancy flag, so it is fixed once the holder class is
     * initialized.
     */
    private static final TenantContextFactory instance =
      MTHelper.getMultitenancyEnabled()
      ? new JRFTenantContextFactory()
      : new ADFTenantContextFactory();
  }

  public final static TenantContextFactory getInstance() {
    return InstanceHolder.instance;
  }

  public abstract TenantContext getTenantContext();
}
