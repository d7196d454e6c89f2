/*
 * Decides whether a request path belongs to something; URITemplate and composed matchers supply
 * this test.
 */
package oracle.dbtools.rt.uri;

/**
 * Recognises request paths.
 */
public interface PathMatcher {
    boolean matches(String path);
}
