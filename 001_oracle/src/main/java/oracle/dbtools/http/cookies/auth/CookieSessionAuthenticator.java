/*
 * Turns the session cookie of a request into an authentication result. The request is fetched
 * through the callback handler, and the cookie's value is looked up in Sessions. A principal found
 * there becomes the valid result. Only the case of a cookie without a live session is logged.
 */
package oracle.dbtools.http.cookies.auth;

import java.security.Principal;

import javax.security.auth.callback.CallbackHandler;

import oracle.dbtools.auth.AuthenticationResult;
import oracle.dbtools.auth.Authenticator;
import oracle.dbtools.auth.AuthenticatorBase;
import oracle.dbtools.auth.HttpServletRequestCallback;
import oracle.dbtools.auth.challenges.Challenges;
import oracle.dbtools.auth.sessions.Sessions;
import oracle.dbtools.http.cookies.HttpCookiesProvider;
import oracle.dbtools.plugin.api.logging.Log;

/**
 * Authenticates a request by the session that its cookie {@value #COOKIE} names: no cookie is
 * UNKNOWN, a cookie that names no live session is INVALID.
 */
public class CookieSessionAuthenticator extends AuthenticatorBase implements Authenticator {

    public CookieSessionAuthenticator(Log log, Sessions sessions, HttpCookiesProvider cookies) {
        this.log = log;
        this.sessions = sessions;
        this.cookies = cookies;
    }

    @Override
    public AuthenticationResult authenticate(CallbackHandler callbackHandler) {
        HttpServletRequestCallback request = new HttpServletRequestCallback();
        // The request is read from the callback only after the handler has been asked to fill it
        // here.
        callback(callbackHandler, request);
        String token = cookies.cookie(request.getRequest(), COOKIE);
        // A missing cookie is not treated as a failure, so the result stays unknown and no
        // challenge is chosen.
        if (token == null) {
            return AuthenticationResult.unknown();
        }
        Principal user = sessions.session(token);
        if (user == null) {
            // Only the cookie name goes to the log, never the token value it carried.
            log.fine("No live session for the cookie " + COOKIE);
            return AuthenticationResult.invalid(Challenges.NO_CHALLENGE);
        }
        return AuthenticationResult.valid(user);
    }

    public static final String COOKIE = "rt_session";

    private final Log log;
    private final Sessions sessions;
    private final HttpCookiesProvider cookies;
}
