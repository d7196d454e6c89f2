/*
 * Exposes an object's URI template so that URITemplates.choose can pick the object for a path.
 */
package oracle.dbtools.rt.uri;

/**
 * Something addressed by a URI template.
 */
public interface HasURITemplate {
    URITemplate uriTemplate();
}
