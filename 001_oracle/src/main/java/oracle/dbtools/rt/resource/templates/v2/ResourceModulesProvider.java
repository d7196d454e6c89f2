/*
 * Storage contract for resource modules: the inherited tenant entity storage and existence checks,
 * plus modules, which lists the modules a principal can see within a transaction.
 */
package oracle.dbtools.rt.resource.templates.v2;

import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.ExistingEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityStorage;

public interface ResourceModulesProvider 
		extends 
			ExistingEntity<ResourceModule>, 
			TenantEntityStorage<ResourceModule> {
	
	public Iterable<ResourceModule> modules(Transaction txn, CompoundPrincipal principal);
	
}
