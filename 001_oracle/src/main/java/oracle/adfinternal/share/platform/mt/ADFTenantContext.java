/*
 * Base tenant context that reports no tenant. Each getter declared here returns null and isGlobal
 * returns false, so a subclass overrides only the values it can supply.
 */
package oracle.adfinternal.share.platform.mt;

import java.util.UUID;

import oracle.adf.share.platform.mt.Tenant;
import oracle.adf.share.platform.mt.TenantContext;

public abstract class ADFTenantContext extends TenantContext {

  public Tenant getCurrentTenant() { return null; }
  public String getTopLevelDir() { return null; }
  public String getCurrentPartitionName() { return null; }
  public java.util.UUID getServiceUUID() { return null; }
  public boolean isGlobal() { return false; }
}
