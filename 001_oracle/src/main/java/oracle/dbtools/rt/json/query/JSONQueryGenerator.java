/*
 * Serves a query's rows as a JSON document under the resource generator type "json/query".
 * QueryGeneratorBase supplies the request, the page's offset and the row iterator, and
 * toRepresentation passes them unchanged to a JSONRepresentation. This generator passes false to
 * that representation and true to its base class. JSONSingleItemGenerator passes the opposite
 * values to both.
 */
package oracle.dbtools.rt.json.query;

import java.io.IOException;
import java.util.Iterator;

import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.service.model.Property;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.query.QueryGeneratorBase;
import oracle.dbtools.rt.resource.generator.ResourceGenerator;
import oracle.dbtools.rt.web.RequestEntity;

/**
 * Generates the rows of a query, a page at a time, as the items of a JSON document.
 */
@Service(properties = { @Property(name = "oracle.dbtools.rt.web.ResourceGenerator", value = JSONQueryGenerator.JSON_QUERY_TYPE) })
public class JSONQueryGenerator extends QueryGeneratorBase implements ResourceGenerator {

    public JSONQueryGenerator() {
        super(true);
    }

    @Override
    protected Entity toRepresentation(RequestEntity request, long pageOffset, Iterator<ResultRow> rows) throws IOException {
        return rep.toRepresentation(request, pageOffset, rows);
    }

    // One representation per generator, built once and used for every call to toRepresentation.
    private final JSONRepresentation rep = new JSONRepresentation(false);

    // The same constant names the type in the @Service property above, so the registration and any
    // code referring to it share one value.
    public static final String JSON_QUERY_TYPE = "json/query";
}
