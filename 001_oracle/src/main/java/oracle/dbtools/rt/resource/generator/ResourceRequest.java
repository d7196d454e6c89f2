/*
 * A read-only view used by generators. content is the query or PL/SQL text, parameters feed the
 * binds and paging, and request supplies the principal and path.
 */
package oracle.dbtools.rt.resource.generator;

import java.util.Map;

import oracle.dbtools.rt.web.RequestEntity;

/**
 * What a generator works from: the handler's source, the values bound to its parameters, and the
 * request.
 */
public interface ResourceRequest {

    String content();

    /** The values of the source's parameters by name, with {@code page_size}, {@code page_offset}, {@code row_offset} and {@code row_count}. */
    Map<String, Object> parameters();

    RequestEntity request();
}
