/*
 * Exposes scope storage as a service by forwarding each call, with its arguments unchanged, to the
 * ScopesProvider in the provider field. Besides the generic entity storage calls it passes through
 * two scope lookups, by name and as a full listing. No method adds logic, so results and failures
 * are the provider's own.
 */
package oracle.dbtools.rt.oauth.scope;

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
 * Registers one instance under three types, with the property tying the ExistingEntity
 * registration to the Scope entity by its class name.
 */
@Service(provides= {Scopes.class, EntityStorage.class, ExistingEntity.class},
		properties= {@Property(name="oracle.dbtools.rt.home.ExistingEntity", value="oracle.dbtools.rt.oauth.scope.Scope")})
public class Scopes implements ScopesProvider {

	// Any result for an unknown name, null or otherwise, comes straight from the provider.
	@Override
	public Scope byScopeName(Transaction txn, CompoundPrincipal principal,
			String name) {
		return provider.byScopeName(txn, principal, name);
	}

	@Override
	public Iterable<TenantIdentifier> childIds(Transaction txn,
			CompoundPrincipal principal, TenantIdentifier id) {
		return provider.childIds(txn, principal, id);
	}

	@Override
	public void delete(Transaction txn, CompoundPrincipal principal,
			TenantIdentifier entityId) {
		provider.delete(txn, principal, entityId);
	}

	@Override
	public void deleteChildren(Transaction txn,
			CompoundPrincipal principal, TenantIdentifier entityId) {
		provider.deleteChildren(txn, principal, entityId);
	}

	@Override
	public Iterable<Scope> entities(Transaction txn, CompoundPrincipal principal) {
		return provider.entities(txn, principal);
	}

	@Override
	public Scope entity(Transaction txn, CompoundPrincipal principal,
			TenantIdentifier entityId) {
		return provider.entity(txn, principal, entityId);
	}

	@Override
	public Scope exists(Transaction txn, CompoundPrincipal principal,
			Scope instance) {
		return provider.exists(txn, principal, instance);
	}

	@Override
	public Transaction newTransaction(CompoundPrincipal principal) {
		return provider.newTransaction(principal);
	}

	// Kept apart from entities because the provider interface declares both, though here each
	// simply forwards.
	@Override
	public Iterable<Scope> scopes(Transaction txn, CompoundPrincipal principal) {
		return provider.scopes(txn, principal);
	}

	@Override
	public Scope store(StoreMode storeMode, Transaction txn,
			CompoundPrincipal principal, Scope instance) {
		return provider.store(storeMode, txn, principal, instance);
	}

	// Nothing here assigns this field, so it must be set through @Reference before any call; each
	// method dereferences it directly.
	@Reference
	private ScopesProvider provider;
}
