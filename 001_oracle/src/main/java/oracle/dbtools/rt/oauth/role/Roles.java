/*
 * Exposes role storage as a service by forwarding each storage and lookup call, with its arguments
 * unchanged, to the RolesProvider in the provider field. No method adds logic of its own, so
 * results, nulls and exceptions are whatever the provider yields. Transactions come from
 * newTransaction and are passed back into the other calls.
 */
package oracle.dbtools.rt.oauth.role;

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
 * Registers one instance under three types, and the property ties the ExistingEntity registration
 * to the Role entity by its class name.
 */
@Service(provides= {Roles.class, EntityStorage.class, ExistingEntity.class},
		properties= {@Property(name="oracle.dbtools.rt.home.ExistingEntity", value="oracle.dbtools.rt.oauth.role.Role")})
public class Roles implements RolesProvider {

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
	public Iterable<Role> entities(Transaction txn, CompoundPrincipal principal) {
		return provider.entities(txn, principal);
	}

	@Override
	public Role entity(Transaction txn, CompoundPrincipal principal,
			TenantIdentifier entityId) {
		return provider.entity(txn, principal, entityId);
	}

	@Override
	public Role exists(Transaction txn, CompoundPrincipal principal,
			Role instance) {
		return provider.exists(txn, principal, instance);
	}

	@Override
	public Transaction newTransaction(CompoundPrincipal principal) {
		return provider.newTransaction(principal);
	}

	@Override
	public Role store(StoreMode storeMode, Transaction txn,
			CompoundPrincipal principal, Role instance) {
		return provider.store(storeMode, txn, principal, instance);
	}
	
	// Nothing in this class assigns this field, so it must be set through @Reference before any
	// call; every method reads it, so a null here makes each call throw a NullPointerException.
	@Reference
	private RolesProvider provider;
}
