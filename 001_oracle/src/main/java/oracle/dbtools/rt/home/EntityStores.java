/*
 * Finds the EntityStorage service registered for an entity class and forwards each call to it.
 * Every lookup goes through ServiceLocator with the ExistingEntity.ENTITY_TYPE property set to the
 * class's fully qualified name. A class whose name has no registration becomes an internal server
 * error.
 */
package oracle.dbtools.rt.home;

import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.web.WebException;

/**
 * Stores entities using underlying persistence services.
 */
public class EntityStores<PK, T extends GenericEntity<PK>> {
    public Iterable<PK> childIds(Transaction txn, CompoundPrincipal principal, Class<? extends GenericEntity<PK>> type , PK id) {
        EntityStorage<PK, ? extends GenericEntity<PK>> storage = storage(type);
        return storage.childIds(txn, principal, id);
    }
    
    public void delete(Transaction txn, CompoundPrincipal principal, Class<? extends GenericEntity<PK>> type, PK entityId) {
        EntityStorage<PK, ? extends GenericEntity<PK>> storage = storage(type);
        storage.delete(txn, principal, entityId);
    }
    
    public void deleteChildren(Transaction txn, CompoundPrincipal principal, Class<? extends GenericEntity<PK>> type,
                               PK entityId) {
        EntityStorage<PK, ? extends GenericEntity<PK>> storage = storage(type);
        storage.deleteChildren(txn, principal, entityId);
    }
    
    /**
     * Uses the storage registered for the requested class, not for the class of whatever it
     * returns.
     */
    public T entity(Transaction txn, CompoundPrincipal principal, Class<? extends T> type, PK entityId) {
        EntityStorage<PK, T> storage = typedStorage(type);
        return storage.entity(txn, principal, entityId);
    }
    
    public Transaction newTransaction(CompoundPrincipal principal, T instance) {
        return storage(instance).newTransaction(principal);
    }
    
    /**
     * Storage is chosen from the instance's runtime class, and the result is cast back to the
     * caller's subtype.
     */
    public <E extends T> E store(StoreMode storeMode, Transaction txn, CompoundPrincipal principal, E instance) {
        return (E)storage((T)instance).store(storeMode, txn, principal, instance);
    }
    
    private <E extends GenericEntity<PK>> EntityStorage<PK, E> storage(Class<E> type) {
        EntityStorage<PK, E> storage =
            ServiceLocator.acquire(EntityStorage.class, ExistingEntity.ENTITY_TYPE, type.getName());
        // A class with no registered storage fails here rather than with a null pointer in the
        // caller.
        if (storage == null) {
            throw WebException.internalError(new IllegalStateException("No Service found to store instance of: " + type));
        }
        return storage;
    }
    
    private EntityStorage<PK, T> typedStorage(Class<? extends T> type) {
        EntityStorage<PK, T> storage =
            ServiceLocator.acquire(EntityStorage.class, ExistingEntity.ENTITY_TYPE, type.getName());
        if (storage == null) {
            throw WebException.internalError(new IllegalStateException("No Service found to store instance of: " + type));
        }
        return storage;
    }
    
    private EntityStorage<PK, T> storage(T instance) {
        // getClass gives the concrete class, so the lookup key is that class's name, not a
        // declared supertype.
        Class<? extends T> type = (Class<? extends T>)instance.getClass();
        EntityStorage<PK, T> storage = typedStorage(type);
        return storage;
    }
}
