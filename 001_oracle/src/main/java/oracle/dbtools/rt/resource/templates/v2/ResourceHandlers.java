/*
 * Registers handler storage as a service under three interfaces and forwards every call, with its
 * arguments unchanged, to an injected ResourceHandlersProvider. No method adds checks or state of
 * its own, so the behaviour on missing ids, null transactions or failures is whatever the provider
 * does.
 */
package oracle.dbtools.rt.resource.templates.v2;

import oracle.dbtools.common.service.model.Property;
import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.EntityStorage;
import oracle.dbtools.rt.home.ExistingEntity;
import oracle.dbtools.rt.home.StoreMode;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;

/**
 * The property names ResourceHandler as the entity type this ExistingEntity service covers.
 */
@Service(
    provides={ResourceHandlers.class, ExistingEntity.class, EntityStorage.class},
    properties={@Property(name="oracle.dbtools.rt.home.ExistingEntity", value="oracle.dbtools.rt.resource.templates.v2.ResourceHandler")}
)
public class ResourceHandlers implements ResourceHandlersProvider {

    @Override
    public Iterable<TenantIdentifier> childIds(Transaction txn, CompoundPrincipal principal, TenantIdentifier id) {
        return provider.childIds(txn, principal, id);
    }

    @Override
    public void delete(Transaction txn, CompoundPrincipal principal, TenantIdentifier entityId) {
        provider.delete(txn, principal, entityId);
    }

    @Override
    public void deleteChildren(
        Transaction txn,
        CompoundPrincipal principal,
        TenantIdentifier entityId) {
        provider.deleteChildren(txn, principal, entityId);
    }

    @Override
    public Iterable<ResourceHandler> entities(
        Transaction txn,
        CompoundPrincipal principal) {
        return provider.entities(txn, principal);
    }

    @Override
    public ResourceHandler entity(
        Transaction txn,
        CompoundPrincipal principal,
        TenantIdentifier entityId) {
        return provider.entity(txn, principal, entityId);
    }

    @Override
    public ResourceHandler exists(
        Transaction txn,
        CompoundPrincipal principal,
        ResourceHandler instance) {
        return provider.exists(txn, principal, instance);
    }

    // Transactions come from the same provider that performs the operations taking them.
    @Override
    public Transaction newTransaction(CompoundPrincipal principal) {
        return provider.newTransaction(principal);
    }

    @Override
    public ResourceHandler store(
        StoreMode storeMode,
        Transaction txn,
        CompoundPrincipal principal,
        ResourceHandler instance) {
        return provider.store(storeMode, txn, principal, instance);
    }

    // Injected by the service framework; every method dereferences it, so a call before injection
    // fails with NullPointerException.
    @Reference
    private ResourceHandlersProvider provider;
    
}
