/*
 * Decides a tenant's access to one entity, in order. An unknown principal comes first, then an
 * entity with no id, then an internal entity, then ownership. The constructor's setting only
 * matters for internal entities.
 */
package oracle.dbtools.rt.home.tenants;

import java.security.Principal;

import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.authorization.AuthorizationPolicy;
import oracle.dbtools.rt.tenants.TenantPrincipal;

/**
 * A tenant may read and write its own entities, and read those of the internal tenant where
 * {@link TenantEntityAccess#READ_INTERNAL} allows it; a principal of no tenant is unknown.
 */
public class TenantEntityAuthorizationPolicy<T extends TenantEntity> implements AuthorizationPolicy<T> {

    public TenantEntityAuthorizationPolicy(TenantEntityAccess access) {
        this.access = access;
    }

    @Override
    public Access authorize(Principal principal, T entity) {
        // A principal that is not compound yields null, and hasTenant then decides.
        TenantPrincipal tenant = principal instanceof CompoundPrincipal ? TenantPrincipal.tenant((CompoundPrincipal)principal) : null;
        if (!TenantPrincipal.hasTenant(tenant)) {
            return Access.PRINCIPAL_UNKNOWN;
        }
        TenantIdentifier id = entity.id();
        if (id == null) {
            // An entity with no id gets full access.
            return Access.READ_WRITE;
        }
        if (id.isInternal()) {
            // Internal entities are never writable; they are readable only under READ_INTERNAL.
            return access == TenantEntityAccess.READ_INTERNAL ? Access.READ : Access.NONE;
        }
        // The entity's tenant id must equal the principal's tenant id, otherwise access is NONE.
        return tenant.id().equals(id.tenantId()) ? Access.READ_WRITE : Access.NONE;
    }

    private final TenantEntityAccess access;
}
