/*
 * Holds static helpers that test identifiers for the internal tenant, filter entities, and render
 * identifiers for a principal's tenant.
 */
package oracle.dbtools.rt.home.tenants;

import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.tenants.TenantPrincipal;

/**
 * Helpers of tenant identifiers.
 */
public abstract class TenantIdentifiers {

    public static boolean isInternal(TenantIdentifier id) {
        // A null id is not internal.
        return id != null && id.isInternal();
    }

    /** The entities of {@code entities} that are not the internal tenant's. */
    public static <T extends TenantEntity> Iterable<T> removeInternal(Iterable<T> entities) {
        // A new list in the source order; entities with a null id are kept.
        List<T> kept = new ArrayList<>();
        for (T entity : entities) {
            if (!isInternal(entity.id())) {
                kept.add(entity);
            }
        }
        return kept;
    }

    /** The text of {@code id} in a URI, as the tenant of {@code principal} writes it. */
    public static String string(CompoundPrincipal principal, TenantIdentifier id) {
        TenantPrincipal tenant = TenantPrincipal.tenant(principal);
        // Without a tenant the identifier's own toString is used.
        return tenant == null ? id.toString() : tenant.string(id);
    }
}
