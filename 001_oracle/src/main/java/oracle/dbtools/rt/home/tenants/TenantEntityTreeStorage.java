/*
 * Service-annotated tree storage for tenant entities. Its one method re-declares the inherited
 * typed lookup and passes every argument unchanged to EntityTreeStorageBase.
 */
package oracle.dbtools.rt.home.tenants;

import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.EntityTreeStorageBase;

@Service
public class TenantEntityTreeStorage extends
        EntityTreeStorageBase<TenantIdentifier, TenantEntity> {

    /**
     * Adds no behaviour: results, nulls and exceptions are exactly those of the base
     * implementation.
     */
    public TenantEntity entity(Transaction txn, CompoundPrincipal principal,
            TenantIdentifier entityId, Class<? extends TenantEntity> type) {
        return super.entity(txn, principal, entityId, type);
    }
}
