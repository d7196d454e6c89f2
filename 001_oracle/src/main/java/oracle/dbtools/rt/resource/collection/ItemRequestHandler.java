/*
 * Provides the base for a single-item REST resource that answers GET, PUT and DELETE on the item
 * URI template under the secure REST service configuration. Each of the three final handlers first
 * decodes the "id" variable from the request path and converts it with the subclass id. It then
 * loads the item with the subclass existing, which yields not-found when that returns null, and
 * asks the authorization policy for the caller's access. GET needs read access and returns what
 * the subclass process builds. PUT and DELETE need write access and call overridable hooks that by
 * default throw method-not-allowed, so a subclass opts in to each by overriding it.
 */
package oracle.dbtools.rt.resource.collection;

import java.io.IOException;
import java.io.InputStream;
import java.security.Principal;
import java.util.Arrays;
import java.util.Map;

import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.authentication.SecurityConfigs;
import oracle.dbtools.rt.authorization.AuthorizationPolicy;
import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.home.GenericEntity;
import oracle.dbtools.rt.uri.URITemplate;
import oracle.dbtools.rt.web.ContentType;
import oracle.dbtools.rt.web.HttpMethod;
import oracle.dbtools.rt.web.HttpResources;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.RequestHandler;
import oracle.dbtools.rt.web.RequestHandlerMetaData;
import oracle.dbtools.rt.web.Requests;
import oracle.dbtools.rt.web.WebException;

public abstract class ItemRequestHandler<PK, T extends GenericEntity<PK>>
extends RequestHandler
{
     // Constructors ======================================================

    protected ItemRequestHandler(
            final CollectionUriTemplates uriTemplates,
            final AuthorizationPolicy<T> authorizationPolicy,
            final ContentType... acceptable)
    {
        // metadata is static because it runs inside the super call, before the template, policy
        // and content-type fields are assigned.
        super(metadata(uriTemplates));
        this.template = uriTemplates.item();
        this.authorizationPolicy = authorizationPolicy;
        this.relativeTemplate = uriTemplates.relativeItem();
        this.acceptable = acceptable;
    }


     // Object Methods ====================================================

    @Override
    public String toString()
    {
        return "ItemRequestHandler [template=" + template + ", authorizationPolicy=" + authorizationPolicy + ", acceptable=" + Arrays.toString(acceptable) + "]";
    }


     // Operations ========================================================

    protected void delete(final CompoundPrincipal principal, final T existing)
    {
        // Default hook that rejects DELETE. Subclasses that support deletion override this, not
        // the final request handler.
        throw methodNotAllowed(HttpMethod.DELETE);
    }

    /**
     * Declared final so the order lookup, then authorize, then delete always holds. A missing item
     * yields not-found before any authorization check.
     */
    @Override
    protected final Entity delete(final RequestEntity request)
    throws IOException
    {
        final CompoundPrincipal principal = request.principal();
        final T existing = existing(request);
        final AuthorizationPolicy.Access access = authorize(principal, existing);
        if (AuthorizationPolicy.Access.writeAccess(access))
        {
            delete(principal, existing);
            // ### TODO: Location header?
            return HttpResources.NO_CONTENT;
        }
        // Reached whenever the access value does not grant write access, including when the item
        // exists but the caller may only read it.
        throw WebException.notAuthorized();
    }

    /**
     * Returns null when no item has this key, which the private existing turns into not-found.
     */
    protected abstract T existing(CompoundPrincipal principal, PK id);


    @Override
    protected final Entity get(final RequestEntity request)
    throws IOException
    {
        final CompoundPrincipal principal = request.principal();
        final T existing = existing(request);
        final AuthorizationPolicy.Access access = authorize(principal, existing);
        final boolean readAccess = AuthorizationPolicy.Access.readAccess(access);
        if (readAccess)
            return process(principal, existing);
        throw WebException.notAuthorized();
    }

    /**
     * Parses the raw "id" text taken from the path. It receives null when the path decoding yields
     * no "id" entry.
     */
    protected abstract PK id(CompoundPrincipal principal, String idValue);


    @Override
    @Deprecated
    protected final Entity post(final RequestEntity request)
    throws IOException
    {
        // Final and deprecated so subclasses cannot enable POST on an item. The request goes
        // straight to the superclass handling, and POST is not among the methods listed in
        // metadata.
        return super.post(request);
    }

    /**
     * Builds the GET response for an item that exists and that the caller may read.
     */
    protected abstract Entity process(CompoundPrincipal principal, T existing);


    protected void put(final CompoundPrincipal principal, final T existing, final ContentType contentType, final InputStream body)
    {
        // Default hook that rejects PUT. Overriding it enables updates through the final put
        // handler.
        throw methodNotAllowed(HttpMethod.PUT);
    }

    @Override
    protected final Entity put(final RequestEntity request)
    throws IOException
    {
        final CompoundPrincipal principal = request.principal();
        final T existing = existing(request);
        final AuthorizationPolicy.Access access = authorize(principal, existing);
        if (AuthorizationPolicy.Access.writeAccess(access))
        {
            // The content type is checked only after authorization, so a caller without write
            // access gets not-authorized whatever type they send.
            Requests.acceptable(request.contentType(), acceptable);
            put(principal, existing, request.contentType(), request.body());
            // The location is rebuilt from existing.id() and rendered by string, not copied from
            // the path text, so it reflects the stored key.
            final String location = relativeTemplate.encode("id", string(principal, existing.id()));
            // The response has a null body; only the forwarding header to the item's relative URI
            // is set.
            return Entities.entity(null, Entities.headers("X-APEX-FORWARD", location));
        }
        throw WebException.notAuthorized();
    }


     // Internal Operations ===============================================

    protected String string(final CompoundPrincipal principal, final PK id)
    {
        return id.toString();
    }


     // Helper Methods ====================================================

    private AuthorizationPolicy.Access authorize(final Principal principal, final T existing)
    {
        // Passes the caller and the loaded item to the configured policy, so the decision can
        // depend on the item itself.
        return authorizationPolicy.authorize(principal, existing);
    }

    private T existing(final RequestEntity request)
    {
        final CompoundPrincipal principal = request.principal();
        final PK id = id(request);
        final T existing = existing(principal, id);
        if (existing == null)
            throw WebException.notFound();
        return existing;
    }

    private PK id(final RequestEntity request)
    {
        // Decoding uses the absolute item template, while responses encode locations with the
        // relative one.
        final Map<String, String> params = template.decode(request.path());
        final String text = params.get("id");
        final PK id = id(request.principal(), text);
        return id;
    }


     // Static Methods ====================================================

    private static RequestHandlerMetaData metadata(final CollectionUriTemplates uriTemplates)
    {
        return RequestHandlerMetaData.builder(
            uriTemplates.item(), HttpMethod.GET, HttpMethod.PUT, HttpMethod.DELETE)
            .securityConfig(SecurityConfigs.SECURE_REST_SERVICE)
            .build();
    }


     // Members ===========================================================

    private final ContentType[] acceptable;

    /**
     * The policy decides read and write access per item for GET, PUT and DELETE.
     */
    private final AuthorizationPolicy<T> authorizationPolicy;

    /**
     * Used only to encode the location returned by PUT.
     */
    private final URITemplate relativeTemplate;

    /**
     * Used to decode incoming paths; it is also the URI registered in metadata.
     */
    private final URITemplate template;
}
