/*
 * Specializes the item handler for tenant entities keyed by TenantIdentifier. Access decisions
 * come from a TenantEntityAuthorizationPolicy built around the given TenantEntityAccess. Id text
 * from the path is parsed by the caller's tenant, so the same text can resolve differently for
 * different tenants. PUT saves the body through the injected storage in UPDATE mode under the
 * loaded entity's id. Loading the item, rendering GET and supplying the reader are left to
 * subclasses, and DELETE keeps the default rejection.
 */
package oracle.dbtools.rt.resource.collection.tenants;

import java.io.InputStream;

import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.TreeReader;
import oracle.dbtools.rt.home.StoreMode;
import oracle.dbtools.rt.home.tenants.TenantEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityAccess;
import oracle.dbtools.rt.home.tenants.TenantEntityAuthorizationPolicy;
import oracle.dbtools.rt.home.tenants.TenantEntityTreeStorage;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.home.tenants.TenantIdentifiers;
import oracle.dbtools.rt.resource.collection.CollectionUriTemplates;
import oracle.dbtools.rt.resource.collection.ItemRequestHandler;
import oracle.dbtools.rt.tenants.TenantPrincipal;
import oracle.dbtools.rt.web.ContentType;

public abstract class TenantEntityItemRequestHandler<T extends TenantEntity>
extends ItemRequestHandler<TenantIdentifier, T>
{
     // Members ===========================================================

    @Reference
    private TenantEntityTreeStorage storage;


     // Constructors ======================================================

    protected TenantEntityItemRequestHandler(
            final CollectionUriTemplates uriTemplates,
            final TenantEntityAccess entityAccess,
            final ContentType... acceptable)
    {
        // The authorization policy is created here from entityAccess, so subclasses pass only the
        // access object and not a policy.
        super(uriTemplates, new TenantEntityAuthorizationPolicy<>(entityAccess), acceptable);
    }


     // Operations ========================================================

    protected abstract TreeReader<TenantEntity> entityGraphReader();


     // Method Overrides ==================================================

    @Override
    protected TenantIdentifier id(final CompoundPrincipal principal, final String idValue)
    {
        // The tenant is taken from the caller's principal and then parses the raw id text.
        final TenantPrincipal tenant = TenantPrincipal.tenant(principal);
        return tenant.valueOf(idValue);
    }


    @Override
    protected void put(
            final CompoundPrincipal principal,
            final T existing,
            final ContentType contentType,
            final InputStream content)
    {
        // Unlike the collection create, the raw body stream and the reader are handed to storage
        // together. Storage does the parsing, and the update targets the id of the entity that the
        // base class already loaded and authorized.
        storage.store(
            principal,
            existing.id(),
            content,
            entityGraphReader(),
            StoreMode.UPDATE);
    }


    @Override
    protected String string(final CompoundPrincipal principal, final TenantIdentifier id)
    {
        // Uses the same principal-dependent rendering as the tenant collection handler, so the PUT
        // location matches the POST location form.
        return TenantIdentifiers.string(principal, id);
    }
}
