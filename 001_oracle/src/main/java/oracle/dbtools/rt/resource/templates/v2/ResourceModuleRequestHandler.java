/*
 * Exposes a single resource module as an HTTP resource under the templates URI, scoped to the
 * calling tenant. The inherited item handler drives each request. These overrides load the module,
 * serialize it with a templates media type header, read incoming module graphs through
 * ResourceModuleReader, and delete modules.
 */
package oracle.dbtools.rt.resource.templates.v2;

import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.TreeReader;
import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.home.tenants.TenantEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityAccess;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.resource.collection.tenants.TenantEntityItemRequestHandler;
import oracle.dbtools.rt.validation.Validator;
import oracle.dbtools.rt.web.HttpHeader;
import oracle.dbtools.rt.web.ResourceDispatcher;

@Service(provides=ResourceDispatcher.class)
public class ResourceModuleRequestHandler extends TenantEntityItemRequestHandler<ResourceModule> {

    public ResourceModuleRequestHandler() {
        // The template URI, per-tenant access and media type are fixed here for the inherited
        // dispatching.
        super(
            ResourceTemplatesProfile.URI_TEMPLATES,
            TenantEntityAccess.TENANT,
            ResourceTemplatesProfile.MEDIA_TYPE);
    }
    
    /**
     * Opens a transaction from the provider just for this delete and closes it in finally, even
     * when the delete throws.
     */
    @Override
    protected void delete(CompoundPrincipal principal, ResourceModule existing) {
        Transaction txn = null;
        
        try {
            txn = provider.newTransaction(principal);
            modules.delete(txn, principal, existing.id());
        }
        finally {
            Closeables.close(txn);
        }
    }
    
    @Override
    protected TreeReader<TenantEntity> entityGraphReader() {
        return new ResourceModuleReader(validator);
    }

    @Override
    protected ResourceModule existing(CompoundPrincipal principal, TenantIdentifier id) {
        // Passes no transaction; how the storage treats a null transaction is up to it.
        return modules.entity(null, principal, id);
    }
    
    /**
     * Wraps the serialized module stream with a Content-Type header set to the templates media
     * type.
     */
    @Override
    protected Entity process(CompoundPrincipal principal, ResourceModule existing) {
        return Entities.entity(
            modules.content(principal, existing),
            Entities.headers(HttpHeader.CONTENT_TYPE, ResourceTemplatesProfile.MEDIA_TYPE));
    }
    
    @Reference
    private ResourceModules modules;
    
    @Reference
    private ResourceModulesProvider provider;
    
    @Reference
    private Validator validator;
}
