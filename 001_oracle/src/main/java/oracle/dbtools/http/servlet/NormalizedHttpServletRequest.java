/*
 * Only getPathInfo is replaced, and its value is computed once in the constructor; the servlet
 * path, the URI and the rest come unchanged from the wrapped request.
 */
package oracle.dbtools.http.servlet;

import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A request whose path has its empty, {@code .} and {@code ..} segments resolved, so that
 * {@code a//b/./c/../d} is served as {@code a/b/d}.
 */
public class NormalizedHttpServletRequest extends HttpServletRequestWrapper {

    public NormalizedHttpServletRequest(HttpServletRequest request) {
        super(request);
        this.pathInfo = normalize(request.getPathInfo());
    }

    @Override
    public String getPathInfo() {
        return pathInfo;
    }

    static String normalize(String path) {
        if (path == null) {
            return null;
        }
        String collapsed = path.replaceAll("/{2,}", "/");
        try {
            String normalized = new URI(null, null, collapsed, null).normalize().getPath();
            // When a .. would climb above the root, as /a/../../b resolving to /../b, the merged
            // but unresolved /a/../../b is kept; a syntax error also keeps the merged path.
            return normalized.startsWith("/..") ? collapsed : normalized;
        } catch (URISyntaxException e) {
            return collapsed;
        }
    }

    private final String pathInfo;
}
