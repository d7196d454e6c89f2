/*
 * Splits a request's address into the service base and the path below it.
 */
package oracle.dbtools.rt.web;

/**
 * Where a request is addressed: the base URI of the service, and the path below it (with its
 * query string).
 */
public interface RequestPaths {

    String base();

    String path();
}
