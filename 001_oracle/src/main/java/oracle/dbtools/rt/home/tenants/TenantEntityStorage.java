package oracle.dbtools.rt.home.tenants;

import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.EntityStorage;

/**
 * Storage for entities keyed by TenantIdentifier, with a listing of everything the principal may
 * see.
 */
public interface TenantEntityStorage<T extends TenantEntity> extends
        EntityStorage<TenantIdentifier, T> {

    /**
     * Returns all the tenant's entities in a service.
     * 
     * @param txn
     *            the transaction control. <i>Can be <code>null</code></i>.
     * @param principal
     *            the principal making the request. <i>Cannot be
     *            <code>null</code></i>.
     * @return all the tenant's entities. <i>Can be <code>null</code></i>.
     */
    Iterable<T> entities(Transaction txn, CompoundPrincipal principal);
}
