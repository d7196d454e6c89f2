package oracle.dbtools.rt.home;

import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.tenants.TenantPrincipal;

/**
 * Finds tenants by name.
 */
public interface TenantsProvider {

    /** The tenant named {@code tenantName}, or null when there is none. */
    TenantPrincipal tenant(CompoundPrincipal principal, String tenantName);
}
