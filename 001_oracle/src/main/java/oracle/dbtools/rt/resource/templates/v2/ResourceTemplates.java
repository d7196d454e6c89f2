/*
 * Publishes resource template storage as a service that forwards every call, unchanged, to an
 * injected ResourceTemplatesProvider and adds no logic of its own. The registration exposes it as
 * ResourceTemplates, ExistingEntity and EntityStorage, with a property naming ResourceTemplate as
 * the handled entity type. ResourceModules passes it to the module writer when exporting a
 * module's content.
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
 * The property value pairs this ExistingEntity registration with the ResourceTemplate class name,
 * in the same way ResourceModules does for modules.
 */
@Service(
	provides = {
		ResourceTemplates.class, 
		ExistingEntity.class,
		EntityStorage.class, 
	},
	properties = {
		@Property(
			name="oracle.dbtools.rt.home.ExistingEntity",
			value="oracle.dbtools.rt.resource.templates.v2.ResourceTemplate"),
	}
)
public class ResourceTemplates 
		implements ResourceTemplatesProvider {
	
	//-------------------------------------------------------------------------- 
	// 
	// Fields
	//     
	//-------------------------------------------------------------------------- 

	@Reference
	private ResourceTemplatesProvider provider;
	
	//-------------------------------------------------------------------------- 
	// 
	// Methods
	//     
	//-------------------------------------------------------------------------- 
	
	@Override
	public Iterable<TenantIdentifier> childIds(Transaction txn, CompoundPrincipal principal, TenantIdentifier id) {
		return provider.childIds(txn, principal, id);
	}
	
	@Override
	public void delete(Transaction txn, CompoundPrincipal principal, TenantIdentifier entityId) {
		provider.delete(txn, principal, entityId);
	}
	
	@Override
	public void deleteChildren(Transaction txn, CompoundPrincipal principal, TenantIdentifier entityId) {
		provider.deleteChildren(txn, principal, entityId);
	}
	
	@Override
	public Iterable<ResourceTemplate> entities(Transaction txn, CompoundPrincipal principal) {
		return provider.entities(txn, principal);
	}
	
	@Override
	public ResourceTemplate entity(Transaction txn, CompoundPrincipal principal, TenantIdentifier entityId) {
		return provider.entity(txn, principal, entityId);
	}

	@Override
	public ResourceTemplate exists(Transaction txn, CompoundPrincipal principal, ResourceTemplate instance) {
		return provider.exists(txn, principal, instance);
	}

	@Override
	public Transaction newTransaction(CompoundPrincipal principal) {
		// The transaction comes from the provider, and callers pass it back into the other methods
		// here.
		return provider.newTransaction(principal);
	}
	
	@Override
	public ResourceTemplate store(StoreMode storeMode, Transaction txn, CompoundPrincipal principal, ResourceTemplate instance) {
		// storeMode is passed through untouched, so how OVERWRITE and other modes behave is up to
		// the provider.
		return provider.store(storeMode, txn, principal, instance);
	}
	
}
