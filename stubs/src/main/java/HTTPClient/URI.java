// Stand-in for HTTPClient.URI of the HTTPClient library: an absolute http(s) URI, over java.net.URI.
package HTTPClient;

import java.net.URISyntaxException;
import java.net.URL;

public class URI {
    private final java.net.URI m_uri;

    public URI(String uri) throws ParseException {
        try {
            m_uri = new java.net.URI(uri);
        } catch (URISyntaxException e) {
            throw new ParseException(e.getMessage());
        }
        if (m_uri.getScheme() == null)
            throw new ParseException("no scheme in " + uri);
    }

    public URI(URL url) throws ParseException {
        this(url.toExternalForm());
    }

    public URI(String scheme, String host, int port, String path) throws ParseException {
        try {
            m_uri = new java.net.URI(scheme, null, host, port, path, null, null);
        } catch (URISyntaxException e) {
            throw new ParseException(e.getMessage());
        }
    }

    public String getScheme() {
        return m_uri.getScheme();
    }

    public String getHost() {
        return m_uri.getHost();
    }

    /** The port given, or -1 when none is. */
    public int getPort() {
        return m_uri.getPort();
    }

    /** The path with its query, as written ("" when the URI has neither). */
    public String getPathAndQuery() {
        String path = m_uri.getRawPath() == null ? "" : m_uri.getRawPath();
        return m_uri.getRawQuery() == null ? path : path + "?" + m_uri.getRawQuery();
    }

    public String toExternalForm() {
        return m_uri.toString();
    }

    public String toString() {
        return toExternalForm();
    }
}
