/*
 * Answers authenticator callbacks from one request entity, filling each callback in array order.
 * Headers come from the entity, except X-APEX-PATH. Name and password come from a Basic
 * Authorization header, decoded again for each callback. The principal comes from the entity, and
 * session attributes come from an existing servlet session, never from a new one. An unknown
 * callback type stops the loop with UnsupportedCallbackException, after the callbacks before it
 * are already filled.
 */
package oracle.dbtools.rt.authentication;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.servlet.http.HttpSession;

import oracle.dbtools.auth.HeaderCallback;
import oracle.dbtools.auth.HttpServletRequestCallback;
import oracle.dbtools.rt.entity.EntityHeader;
import oracle.dbtools.rt.oauth.CompoundPrincipalCallback;
import oracle.dbtools.rt.session.ServletSessionCallback;
import oracle.dbtools.rt.web.RequestEntity;

/**
 * Answers the callbacks of authenticators from a request: the servlet request, its headers
 * ({@code X-APEX-PATH} is the request's path), the name and password of its Basic credentials, its
 * principals and its session attributes.
 */
class HttpAuthorizationHandler implements CallbackHandler {

    HttpAuthorizationHandler(RequestEntity request) {
        this.request = request;
    }

    @Override
    public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
        for (Callback callback : callbacks) {
            if (callback instanceof HttpServletRequestCallback) {
                ((HttpServletRequestCallback)callback).setRequest(request.servletRequest());
            } else if (callback instanceof HeaderCallback) {
                HeaderCallback header = (HeaderCallback)callback;
                // X-APEX-PATH is matched without case and always answered with the entity's path,
                // so a header of that name sent with the request is not used.
                if ("X-APEX-PATH".equalsIgnoreCase(header.getName())) {
                    header.setValue(request.path());
                } else {
                    EntityHeader value = request.headers().header(header.getName());
                    // A header the request lacks is answered as null.
                    header.setValue(value == null ? null : value.value());
                }
            } else if (callback instanceof NameCallback) {
                ((NameCallback)callback).setName(basic()[0]);
            } else if (callback instanceof PasswordCallback) {
                // basic() is decoded separately for the name and for the password. Without Basic
                // credentials both are null.
                String password = basic()[1];
                ((PasswordCallback)callback).setPassword(password == null ? null : password.toCharArray());
            } else if (callback instanceof CompoundPrincipalCallback) {
                ((CompoundPrincipalCallback)callback).setPrincipal(request.principal());
            } else if (callback instanceof ServletSessionCallback) {
                ServletSessionCallback session = (ServletSessionCallback)callback;
                // getSession(false) reads without creating a session. With no session, or no such
                // attribute, the callback gets null.
                HttpSession existing = request.servletRequest().getSession(false);
                session.setAttribute(existing == null ? null : existing.getAttribute(session.getName()));
            } else {
                throw new UnsupportedCallbackException(callback);
            }
        }
    }

    /** The name and password of the request's Basic credentials; nulls when it has none. */
    private String[] basic() {
        EntityHeader authorization = request.headers().header("Authorization");
        String value = authorization == null ? null : authorization.value();
        // The scheme is matched without case over six characters, the space included, so "basic "
        // and "BASIC " both match.
        if (value != null && value.regionMatches(true, 0, "Basic ", 0, 6)) {
            // The rest is trimmed, Base64-decoded and read as UTF-8. Text that is not valid Base64
            // makes decode throw IllegalArgumentException.
            String credentials = new String(Base64.getDecoder().decode(value.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = credentials.indexOf(':');
            // Only the first colon splits, so the password may contain colons: "user:a:b" gives
            // the name "user" and the password "a:b". Without a colon, both are null.
            if (colon >= 0) {
                return new String[] { credentials.substring(0, colon), credentials.substring(colon + 1) };
            }
        }
        // A fresh two-element array holds two nulls.
        return new String[2];
    }

    private final RequestEntity request;
}
