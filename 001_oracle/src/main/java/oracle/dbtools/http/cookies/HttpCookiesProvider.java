/*
 * Looks up a request cookie by exact, case-sensitive name and returns the first match's value; a
 * null request or one without cookies gives null.
 */
package oracle.dbtools.http.cookies;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * The cookies of requests.
 */
public class HttpCookiesProvider {

    /** The value of the cookie {@code name} of {@code request}, or null. */
    public String cookie(HttpServletRequest request, String name) {
        // getCookies returns null when the request carries no cookies, hence the check below.
        Cookie[] cookies = request == null ? null : request.getCookies();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                if (name.equals(cookie.getName())) {
                    return cookie.getValue();
                }
            }
        }
        return null;
    }
}
