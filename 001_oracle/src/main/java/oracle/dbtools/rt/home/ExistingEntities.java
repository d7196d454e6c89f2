/*
 * Finds the ExistingEntity service registered under the instance's concrete class name and returns
 * whatever stored entity it reports as matching the instance.
 */
package oracle.dbtools.rt.home;

import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.web.WebException;

/**
 * Check for {@link ExistingEntity} services for a matching entity.
 * @param <T> the entity type to check for.
 */
public class ExistingEntities<PK, T extends GenericEntity<PK>> {
    public <E extends T> E exists(Transaction txn, CompoundPrincipal principal, E instance) {
        Class<E> type = (Class<E>)instance.getClass();
        ExistingEntity<E> checker =
            ServiceLocator.acquire(ExistingEntity.class, ExistingEntity.ENTITY_TYPE, type.getName());
        // An entity class with no registered checker is treated as a server configuration error
        // rather than as no match.
        if (checker == null) {
            throw WebException.internalError(new IllegalStateException("No Service found to check for existing instance of: " +
                                                                       instance));
        }
        return checker.exists(txn, principal, instance);
    }
}
