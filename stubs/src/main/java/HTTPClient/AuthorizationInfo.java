// Stand-in for HTTPClient.AuthorizationInfo of the HTTPClient library: Basic credentials kept per host, port and context.
package HTTPClient;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

public class AuthorizationInfo {
    private static final List s_infos = new ArrayList();

    private final String m_host;
    private final int m_port;
    private final String m_realm;
    private final Object m_context;
    private final String m_cookie;

    AuthorizationInfo(String host, int port, String realm, Object context, String cookie) {
        m_host = host;
        m_port = port;
        m_realm = realm;
        m_context = context;
        m_cookie = cookie;
    }

    public static synchronized void addBasicAuthorization(String host, int port, String realm, String user,
                                                          String password, Object context) {
        String cookie = Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        s_infos.add(0, new AuthorizationInfo(host, port, realm, context, cookie));
    }

    /** Drops every credential kept for the context. */
    public static synchronized void removeAuthorization(Object context) {
        for (Iterator it = s_infos.iterator(); it.hasNext(); ) {
            AuthorizationInfo info = (AuthorizationInfo) it.next();
            if (info.m_context == null ? context == null : info.m_context.equals(context))
                it.remove();
        }
    }

    /** The Basic header value kept for host and port in the context, or null. */
    static synchronized String basicHeader(String host, int port, Object context) {
        for (Iterator it = s_infos.iterator(); it.hasNext(); ) {
            AuthorizationInfo info = (AuthorizationInfo) it.next();
            // The realm is stored but never compared here, so credentials added under any realm
            // are sent to every request for that host, port and context; the library picks
            // credentials by the realm of the server's challenge.
            if (info.m_host.equalsIgnoreCase(host) && info.m_port == port
                && (info.m_context == null ? context == null : info.m_context.equals(context)))
                return "Basic " + info.m_cookie;
        }
        return null;
    }
}
