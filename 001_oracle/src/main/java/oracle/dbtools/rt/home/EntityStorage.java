package oracle.dbtools.rt.home;

import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;

/**
 * Per-type persistence service, found by ExistingEntity.ENTITY_TYPE with the entity's class name.
 */
public interface EntityStorage<PK, T extends GenericEntity<PK>> {
    
    /**
     * Returns transaction in which entities will be stored.
     * @param principal Principal associated with newly created entity.
     * @return Transaction within which to store entities.
     */
    Transaction newTransaction(CompoundPrincipal principal);
    
    /**
     * The returned entity's id is what callers use afterwards, not the argument's.
     */
    T store(StoreMode storeMode, Transaction txn, CompoundPrincipal principal, T entity);
    
    T entity(Transaction txn, CompoundPrincipal principal, PK id);
    
    Iterable<PK> childIds(Transaction txn, CompoundPrincipal principal, PK id);
    
    void deleteChildren(Transaction txn, CompoundPrincipal principal, PK parentId);
    
    void delete(Transaction txn, CompoundPrincipal principal, PK id);
}
