package oracle.dbtools.rt.home;

import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;

/**
 * Looks up an already stored entity matching the given instance.
 * 
 */
public interface ExistingEntity<T extends GenericEntity<?>> {
    /**
     * Service property key; its value is the entity class name, and EntityStorage services use it
     * too.
     */
    final String ENTITY_TYPE = "oracle.dbtools.rt.home.ExistingEntity";
    
    T exists(Transaction txn, CompoundPrincipal principal, T instance);
}
