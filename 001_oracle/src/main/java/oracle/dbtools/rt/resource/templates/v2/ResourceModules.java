/*
 * Exposes resource modules as a registered service that forwards every storage and lookup call,
 * unchanged, to an injected ResourceModulesProvider. It adds one operation of its own: exporting a
 * module's content. The registration publishes it as ResourceModules, ExistingEntity and
 * EntityStorage, with a property naming ResourceModule as the entity type it handles. content
 * builds a new ResourceModuleWriter from the provider, templates and handlers references on every
 * call, so no writer state is shared between exports.
 */
package oracle.dbtools.rt.resource.templates.v2;

import java.io.IOException;
import java.io.InputStream;

import oracle.dbtools.common.service.model.Property;
import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.EntityStorage;
import oracle.dbtools.rt.home.ExistingEntity;
import oracle.dbtools.rt.home.StoreMode;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.web.WebException;

/**
 * The property value pairs the ExistingEntity registration with the ResourceModule class name, so
 * entity lookups for that class reach this service.
 */
@Service(
	provides = {
		ResourceModules.class, 
		ExistingEntity.class,
		EntityStorage.class, 
	},
	properties = {
		@Property(
			name="oracle.dbtools.rt.home.ExistingEntity",
			value="oracle.dbtools.rt.resource.templates.v2.ResourceModule"),
	}
)
public class ResourceModules implements ResourceModulesProvider {

	@Reference
	private ResourceHandlers handlers;
	
	// This reference has the same interface the class implements, and every persistence method
	// below hands its arguments to it unchanged.
	@Reference
	private ResourceModulesProvider provider;
	
	@Reference
	private ResourceTemplates templates;
	
	//-------------------------------------------------------------------------- 
	// 
	// Methods
	//     
	//-------------------------------------------------------------------------- 
	
	@Override
	public Iterable<TenantIdentifier> childIds(Transaction txn, CompoundPrincipal principal, TenantIdentifier id) {
		return provider.childIds(txn, principal, id);
	}
	
	/**
	 * Returns the exported content for the specified resource module.
	 *
	 * @param principal The principal.
	 * @param existing The resource module.
	 * 
	 * @return The exported content of the resource module.
	 */
	
	public InputStream content(CompoundPrincipal principal, ResourceModule existing) {
		try {
			// A writer is built per call from the three injected references, so concurrent exports
			// do not share a writer.
			return new ResourceModuleWriter(provider, templates, handlers).content(principal, existing);
		} catch( IOException e ) {
			// IOException is turned into the web layer's internal-error exception, so callers such
			// as the zip export in ResourceModulesService need not declare it.
			throw WebException.internalError(e);
		} 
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
	public Iterable<ResourceModule> entities(Transaction txn, CompoundPrincipal principal) {
		return provider.entities(txn, principal);
	}
	
	@Override
	public ResourceModule entity(Transaction txn, CompoundPrincipal principal, TenantIdentifier entityId) {
		return provider.entity(txn, principal, entityId);
	}

	@Override
	public ResourceModule exists(Transaction txn, CompoundPrincipal principal, ResourceModule instance) {
		return provider.exists(txn, principal, instance);
	}

	@Override
	public Transaction newTransaction(CompoundPrincipal principal) {
		return provider.newTransaction(principal);
	}
	
	@Override
	public ResourceModule store(StoreMode storeMode, Transaction txn, CompoundPrincipal principal, ResourceModule instance) {
		return provider.store(storeMode, txn, principal, instance);
	}
	
	// modules is the only operation beyond the inherited storage contract; the zip export uses it
	// to list what goes into the archive.
	@Override
	public Iterable<ResourceModule> modules(Transaction txn, CompoundPrincipal principal) {
		return provider.modules(txn, principal);
	}

	
}
