/*
 * Keeps a resource's version apart from its answer, so the version can be checked before any
 * answer is built, as ETags does.
 */
package oracle.dbtools.rt.web;

import java.io.IOException;

import oracle.dbtools.rt.entity.Entity;

/**
 * A resource that a dispatcher found for a request: its current version (its ETag, or null) and
 * its answer.
 */
public interface HttpResource {

    Entity response(RequestEntity request) throws IOException;

    String version();
}
