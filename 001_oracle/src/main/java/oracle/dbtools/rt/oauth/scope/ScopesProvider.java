/*
 * Adds two scope lookups, scopes and byScopeName, to the existence and tenant storage contracts
 * for Scope entities, and redeclares entities with a Scope return type.
 */
package oracle.dbtools.rt.oauth.scope;

import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.ExistingEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityStorage;

public interface ScopesProvider extends ExistingEntity<Scope>, 
	TenantEntityStorage<Scope> {

	@Override
	Iterable<Scope> 				entities(Transaction tx, CompoundPrincipal principal);

	Iterable<Scope> scopes(Transaction txn,
			CompoundPrincipal principal);

	Scope byScopeName(Transaction txn, CompoundPrincipal principal,
			String name);
}
