/*
 * Declares the same toRepresentation signature as QueryGeneratorBase. It keeps the same -1
 * convention for unpaged rows.
 */
package oracle.dbtools.rt.query;

import java.io.IOException;
import java.util.Iterator;

import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.web.RequestEntity;

/**
 * Writes rows in a format; {@code pageOffset} is -1 when the rows are not paged.
 */
public interface ResultRowRepresentation {
    Entity toRepresentation(RequestEntity request, long pageOffset, Iterator<ResultRow> rows) throws IOException;
}
