/*
 * Supplies the current tenant's id and name to the TenantInfo base class. Each lookup asks the
 * platform TenantContextFactory, obtained once into a static field, for the current context.
 * Either value is null when the factory, the context or the tenant is missing.
 */
package oracle.adfinternal.share.mt;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.platform.mt.Tenant;
import oracle.adf.share.platform.mt.TenantContext;
import oracle.adf.share.platform.mt.TenantContextFactory;
import oracle.adf.share.security.TenantInfo;

public class PlatformTenantInfo extends TenantInfo {

  private final static ADFLogger logger = ADFLogger.createADFLogger(PlatformTenantInfo.class);
  private static final TenantContextFactory factory = TenantContextFactory.getInstance();

  public PlatformTenantInfo() {
    super();
  }


  @Override
  protected String internalGetTenantId()
  {
    Tenant tenant = getCurrentTenant();
    return (tenant != null) ? tenant.getTenantId() : null;
  }

  @Override
  protected String internalGetTenantName()
  {
    Tenant tenant = getCurrentTenant();
    return (tenant != null) ? tenant.getTenantName() : null;
  }
  
  /**
   * Get current tenant from the Tenant context via the TenantContextFactory
   * @return the current Tenant
   */
  private Tenant getCurrentTenant() {
    // A missing factory is logged, when severe logging is enabled, on every lookup rather than
    // once, and the lookup still continues and returns null.
    if (factory == null && logger.isSevere())
      logger.severe("No TenantContextFactory");
    TenantContext tenantContext = (factory != null) ? factory.getTenantContext() : null;
    return (tenantContext != null) ? tenantContext.getCurrentTenant() : null;
  }
}
