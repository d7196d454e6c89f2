/*
 * Serves a query as a single JSON item under the type "json/query;type=single". It works the same
 * way as JSONQueryGenerator: rows, offset and request go unchanged to a JSONRepresentation. Here
 * the representation is given true and the base class false, the reverse of the multi-row
 * generator.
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
 * Generates the first row of a query as a JSON object; no row is 404.
 */
@Service(properties = { @Property(name = "oracle.dbtools.rt.web.ResourceGenerator", value = JSONSingleItemGenerator.JSON_SINGLE_TYPE) })
public class JSONSingleItemGenerator extends QueryGeneratorBase implements ResourceGenerator {

    public JSONSingleItemGenerator() {
        super(false);
    }

    @Override
    protected Entity toRepresentation(RequestEntity request, long pageOffset, Iterator<ResultRow> rows) throws IOException {
        return rep.toRepresentation(request, pageOffset, rows);
    }

    // Built with true, the flag that sets this representation apart from the one
    // JSONQueryGenerator builds.
    private final JSONRepresentation rep = new JSONRepresentation(true);

    public static final String JSON_SINGLE_TYPE = "json/query;type=single";
}
