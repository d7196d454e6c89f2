/*
 * Renders query rows as a streamed JSON entity. The formatting options come from the request's
 * Accept formatting parameters. In multi-row mode with paging, pagination and filtering links are
 * built into a row, resolved against the request base and rendered as properties that come before
 * "items". Data rows have their "$" hyperlinks resolved against the document base, and the body is
 * produced lazily by a JSONQueryStream with the chosen content type header.
 */
package oracle.dbtools.rt.json.query;

import java.io.IOException;
import java.util.Iterator;

import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.util.Iterators;
import oracle.dbtools.json.JSONObject;
import oracle.dbtools.json.JSONOptions;
import oracle.dbtools.json.JSONProperty;
import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.filtering.Filtering;
import oracle.dbtools.rt.paging.Pagination;
import oracle.dbtools.rt.query.ResultRowRepresentation;
import oracle.dbtools.rt.web.AcceptFormatting;
import oracle.dbtools.rt.web.ContentType;
import oracle.dbtools.rt.web.ContentTypes;
import oracle.dbtools.rt.web.HttpHeader;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.Requests;
import oracle.dbtools.rt.web.WebException;

/**
 * JSON query representation.
 * 
 **/
public class JSONRepresentation implements ResultRowRepresentation {

    public JSONRepresentation(boolean firstRowOnly) {
        // Uses the standard JSON content type.
        this(firstRowOnly, ContentTypes.JSON);
    }

    public JSONRepresentation(boolean firstRowOnly, ContentType contentType) {
        this.firstRowOnly = firstRowOnly;
        this.contentType = contentType;
    }

    @Override
    public Entity toRepresentation(RequestEntity request, long pageOffset, Iterator<ResultRow> rows) throws IOException {
        AcceptFormatting contentFormatting = AcceptFormatting.contentFormatting(request);
        JSONOptions options = JSONOptions.configure(contentFormatting.parameters());
        // An empty first-row result is reported as not found before any output is produced.
        if (firstRowOnly && !rows.hasNext()) {
            throw WebException.notFound();
        }
        Iterable<JSONProperty> pageLinks = null;
        // A pageOffset of -1 means no paging, so no page links are built. A null pagination row
        // also leaves pageLinks null.
        if (!firstRowOnly && pageOffset != -1) {
            ResultRow pagination = Pagination.hyperlinks(request.path(), pageOffset, rows);
            if (pagination != null) {
                ResultRow withFiltering = Filtering.hyperlinks(request, pagination);
                // Page links resolve against request.base(), while data rows resolve against the
                // document base. The single wrapped row is taken with next().
                pageLinks = pageLinks(options, HyperLinks.hyperlink(request.base(), Iterators.iterator(withFiltering)).next());
            }
        }
        Iterator<ResultRow> hyperlinked = HyperLinks.hyperlink(Requests.documentBase(request), rows);
        // Nothing is rendered yet; rows are read only as the entity's stream is consumed.
        return Entities.entity(new JSONQueryStream(hyperlinked, options, firstRowOnly, pageLinks), Entities.headers(HttpHeader.CONTENT_TYPE, contentType));
    }

    // Internal operations.

    private Iterable<JSONProperty> pageLinks(JSONOptions options, ResultRow hyperlinks) {
        // The built object serves directly as the iterable of properties that is written before
        // "items".
        return (JSONObject) JSONQueryStream.toJson(options, hyperlinks).build();
    }

    // Fields.

    private final ContentType contentType;
    private final boolean firstRowOnly;

}
