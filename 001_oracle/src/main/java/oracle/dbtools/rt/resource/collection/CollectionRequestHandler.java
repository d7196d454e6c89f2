/*
 * Provides the base for a REST collection resource that answers GET and POST on the collection URI
 * template under the secure REST service security configuration. GET asks the subclass for a
 * transaction and for feed items read within it, maps each item through FeedItemTransform into a
 * JSON representation, and passes the transaction on with the returned entity. POST checks the
 * body's content type, lets the subclass store the body and return the new key, and answers with
 * an empty body plus headers carrying the item's relative URI and the 201 status code. Subclasses
 * supply create, transaction and items, and may override string to change how keys appear in that
 * URI.
 */
package oracle.dbtools.rt.resource.collection;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Iterators;
import oracle.dbtools.common.util.StreamCopy;
import oracle.dbtools.rt.authentication.SecurityConfigs;
import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.json.query.JSONRepresentation;
import oracle.dbtools.rt.validation.Validator;
import oracle.dbtools.rt.web.ContentType;
import oracle.dbtools.rt.web.HttpMethod;
import oracle.dbtools.rt.web.HttpStatusCode;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.RequestHandler;
import oracle.dbtools.rt.web.RequestHandlerMetaData;
import oracle.dbtools.rt.web.Requests;

public abstract class CollectionRequestHandler<PK>
extends RequestHandler
{
     // Members ===========================================================

    @Reference
    protected Validator validator;


     // Constructors ======================================================

    protected CollectionRequestHandler(
            final CollectionUriTemplates uriTemplates,
            final ContentType... acceptable)
    {
        // metadata is static and takes the templates as an argument because it runs inside the
        // super call, before this constructor assigns any field.
        super(metadata(uriTemplates));
        this.uriTemplates = uriTemplates;
        this.acceptable = acceptable;
    }


     // Static Methods ====================================================

    private static RequestHandlerMetaData metadata(final CollectionUriTemplates uriTemplates)
    {
        return RequestHandlerMetaData.builder(
            uriTemplates.collection(), HttpMethod.GET, HttpMethod.POST)
            .securityConfig(SecurityConfigs.SECURE_REST_SERVICE)
            .build();
    }


     // Operations ========================================================

    protected String create(final CompoundPrincipal principal, final ContentType contentType, final InputStream content)
    throws IOException
    {
        // The content type is checked against the constructor's acceptable list before the
        // subclass create runs.
        Requests.acceptable(contentType, acceptable);
        final PK id = create(principal, content);
        String location = null;
        // A null key from the subclass leaves the location null, and that null becomes the value
        // of the forwarding header that post builds.
        if (id != null)
            location = location(principal, uriTemplates, id);
        return location;
    }

    /**
     * Stores an entity built from the request body and returns its new key, or null when there is
     * none.
     */
    protected abstract PK create(CompoundPrincipal principal, InputStream content);

    /**
     * Must not return null; get throws IllegalStateException when it does.
     */
    protected abstract Transaction transaction(CompoundPrincipal principal);


    @Override
    protected Entity get(final RequestEntity request)
    throws IOException
    {
        final CompoundPrincipal principal = request.principal();
        final Transaction txn = transaction(principal);
        if (txn == null)
            throw new IllegalStateException();
        // handedOver records who owns the transaction. It stays false if items or toRepresentation
        // throws, so the finally block closes the transaction and nothing leaks. Once alsoClose
        // has received the transaction together with the entity, the flag is true and the finally
        // block leaves the transaction open.
        boolean handedOver = false;
        try
        {
            final JSONRepresentation rep = new JSONRepresentation(false);
            final Iterator<FeedItem> items = items(txn, request);
            final Entity entity = alsoClose(rep.toRepresentation(request, -1, 
                Iterators.transform(items, FeedItemTransform.INSTANCE)), txn);
            handedOver = true;
            return entity;
        }
        finally
        {
            if (!handedOver)
                txn.close();
        }
    }

    /**
     * The iterator is read using the transaction passed in, which get keeps open until alsoClose
     * has taken it.
     */
    protected abstract Iterator<FeedItem> items(Transaction txn, RequestEntity request);


    @Override
    protected Entity post(final RequestEntity request)
    throws IOException
    {
        // Content type, body and principal all come from the request, and the resulting location
        // goes into the 201-style response built by created.
        final String location = create(request.principal(), request.contentType(), request.body());
        return created(location);
    }


     // Internal Operations ===============================================

    protected String string(final CompoundPrincipal principal, final PK id)
    {
        // Default rendering of a key in the item URI. It is only reached with a non-null key,
        // because create skips location when the key is null.
        return id.toString();
    }

    /**
     * The status travels as a header value, not as the response status. With CREATED it is the
     * text "201", next to the forwarding header that holds the location.
     */
    private Entity created(final String location)
    {
        // ### TODO: Content?
        return Entities.entity(
            StreamCopy.emptyStream(), Entities.headers(
                "X-APEX-FORWARD", location,
                "X-APEX-STATUS-CODE", Integer.toString(HttpStatusCode.CREATED.statusCode()) ));
    }

    private String location(final CompoundPrincipal principal, final CollectionUriTemplates uriTemplates, final PK id)
    {
        // Fills the "id" variable of the relative item template with the rendered key. For
        // example, a key 42 with the default string is encoded as "42".
        return uriTemplates.relativeItem().encode("id", string(principal, id));
    }


     // Members ===========================================================

    private final ContentType[] acceptable;

    private final CollectionUriTemplates uriTemplates;
}
