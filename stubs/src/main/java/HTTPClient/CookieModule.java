// Stand-in for HTTPClient.CookieModule of the HTTPClient library: the cookies every connection sends and keeps.
package HTTPClient;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class CookieModule {
    static final CookieManager s_cookies = new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);

    /** With no handler (null) every cookie is accepted; otherwise only those of the server asked. */
    public static void setCookiePolicyHandler(Object handler) {
        // Only whether a handler is set counts in this stub: the handler itself is never asked
        // about any cookie, unlike the library, which lets the handler accept or reject each one.
        s_cookies.setCookiePolicy(handler == null ? CookiePolicy.ACCEPT_ALL : CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
}
