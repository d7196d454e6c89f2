/*
 * A single-method contract, registered under a handler kind such as "plsql/block" or
 * "resource/lob", that turns a ResourceRequest into an Entity.
 */
package oracle.dbtools.rt.resource.generator;

import java.io.IOException;

import oracle.dbtools.rt.entity.Entity;

/**
 * Makes the answer of a resource handler from its source, e.g. JSON from the rows of a query. A
 * generator is a service that carries the property {@code oracle.dbtools.rt.web.ResourceGenerator}
 * naming the kind of handler it serves.
 */
public interface ResourceGenerator {
    Entity generate(ResourceRequest request) throws IOException;
}
