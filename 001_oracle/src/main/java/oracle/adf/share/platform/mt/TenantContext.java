/*
 * An abstract view of the current request's tenant, partition, top-level directory, service UUID
 * and global flag; subclasses supply each value.
 */
package oracle.adf.share.platform.mt;

import java.util.UUID;

/**
 * The tenant and service that the current request runs for.
 */
public abstract class TenantContext {
  public abstract Tenant getCurrentTenant();

  public abstract String getTopLevelDir();

  public abstract String getCurrentPartitionName();

  public abstract UUID getServiceUUID();

  public abstract boolean isGlobal();
}
