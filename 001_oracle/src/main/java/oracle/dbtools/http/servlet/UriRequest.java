/*
 * Wraps a request to derive URIs from it; getBaseURI rebuilds the address up to and including the
 * servlet path, always ending in a slash. When there is no path info, the request URL, which has
 * no query, is the base.
 */
package oracle.dbtools.http.servlet;

import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.http.HttpServletRequest;

import oracle.dbtools.common.util.URIs;

/**
 * The URIs of a servlet request.
 */
public final class UriRequest {

    private UriRequest(HttpServletRequest request) {
        this.request = request;
    }

    public static UriRequest uriRequest(HttpServletRequest request) {
        return new UriRequest(request);
    }

    /** The base of the servlet: {@code scheme://host:port/context/servlet/}. */
    public URI getBaseURI() {
        StringBuffer url = request.getRequestURL();
        String path = request.getPathInfo();
        String base;
        if (path == null) {
            base = url.toString();
        } else {
            String root = url.substring(0, url.length() - request.getRequestURI().length());
            try {
                // The servlet path comes back decoded, so it is quoted again through URI before it
                // is joined.
                base = root + request.getContextPath()
                        + new URI(null, null, request.getServletPath(), null).toASCIIString();
            } catch (URISyntaxException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return URIs.create(base.endsWith("/") ? base : base + "/");
    }

    private final HttpServletRequest request;
}
