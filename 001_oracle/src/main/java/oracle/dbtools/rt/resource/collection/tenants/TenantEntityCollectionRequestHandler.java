/*
 * Specializes the collection handler for tenant entities keyed by TenantIdentifier. POST bodies
 * are parsed by the subclass-supplied entityGraphReader into a TenantEntity, which the injected
 * storage saves in CREATE mode and answers with the new identifier. The base class turns that
 * identifier into the location header, rendering it through TenantIdentifiers with the caller's
 * principal. Supplying the transaction and items for GET is left to subclasses.
 */
package oracle.dbtools.rt.resource.collection.tenants;

import java.io.IOException;
import java.io.InputStream;

import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.TreeReader;
import oracle.dbtools.rt.home.StoreMode;
import oracle.dbtools.rt.home.tenants.TenantEntity;
import oracle.dbtools.rt.home.tenants.TenantEntityTreeStorage;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.home.tenants.TenantIdentifiers;
import oracle.dbtools.rt.resource.collection.CollectionRequestHandler;
import oracle.dbtools.rt.resource.collection.CollectionUriTemplates;
import oracle.dbtools.rt.web.ContentType;
import oracle.dbtools.rt.web.WebException;

public abstract class TenantEntityCollectionRequestHandler
extends CollectionRequestHandler<TenantIdentifier>
{
     // Members ===========================================================

    @Reference
    TenantEntityTreeStorage storage;


     // Constructors ======================================================

    protected TenantEntityCollectionRequestHandler(
            final CollectionUriTemplates uriTemplates,
            final ContentType... acceptable)
    {
        super(uriTemplates, acceptable);
    }


     // Operations ========================================================

    @Override
    protected TenantIdentifier create(final CompoundPrincipal principal, final InputStream content)
    {
        try
        {
            // The key argument is null because the entity is new, and the storage returns the
            // identifier under which it was created.
            return storage.store(
                principal,
                null,
                entityGraphReader().read(principal, content),
                StoreMode.CREATE);
        }
        catch (final IOException e)
        {
            // An IOException while reading the body surfaces as an internal error rather than
            // propagating to the caller.
            throw WebException.internalError(e); // ### TODO: Handling?
        }
    }

    /**
     * Supplies the reader that turns a request body into a TenantEntity for the principal.
     */
    protected abstract TreeReader<TenantEntity> entityGraphReader();


     // Method Overrides ==================================================

    @Override
    protected String string(final CompoundPrincipal principal, final TenantIdentifier id)
    {
        // Rendering depends on the principal as well as the identifier, so location URIs are built
        // per caller.
        return TenantIdentifiers.string(principal, id);
    }
}
