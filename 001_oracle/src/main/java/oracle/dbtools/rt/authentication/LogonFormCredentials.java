/*
 * Answers the name, password and servlet-request callbacks of a sign-on from a URL-encoded form
 * body. The body is read and parsed on the first field lookup and kept in form, so later callbacks
 * reuse it. An instance therefore serves the one request it was made with. Any other callback type
 * throws UnsupportedCallbackException.
 */
package oracle.dbtools.rt.authentication;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import oracle.dbtools.auth.HttpServletRequestCallback;
import oracle.dbtools.rt.web.RequestEntity;

/**
 * The credentials of the sign-on form: its {@code j_username} and {@code j_password} fields, read
 * from the body of the request (which the request entity has taken from the servlet request).
 */
final class LogonFormCredentials implements CallbackHandler {

    LogonFormCredentials(RequestEntity request) {
        this.request = request;
    }

    @Override
    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        for (Callback callback : callbacks) {
            if (callback instanceof NameCallback) {
                ((NameCallback)callback).setName(field("j_username"));
            } else if (callback instanceof PasswordCallback) {
                // An absent field gives a null password rather than an empty one.
                String password = field("j_password");
                ((PasswordCallback)callback).setPassword(password == null ? null : password.toCharArray());
            } else if (callback instanceof HttpServletRequestCallback) {
                ((HttpServletRequestCallback)callback).setRequest(request.servletRequest());
            } else {
                throw new UnsupportedCallbackException(callback);
            }
        }
    }

    /** The value of the form field {@code name} ({@code application/x-www-form-urlencoded}), or null. */
    private String field(String name) throws IOException {
        // The body stream can be read only once, so the parsed form is cached and never rebuilt.
        if (form == null) {
            form = new HashMap<>();
            InputStream body = request.body();
            // A missing body parses as empty text, so every field is then null. The bytes are read
            // as ASCII, and percent escapes are decoded as UTF-8 below.
            String text = body == null ? "" : new String(body.readAllBytes(), StandardCharsets.US_ASCII);
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs without '=' or with an empty name are skipped. For a repeated name the
                // last value wins, so a=1&a=2 gives a = 2.
                if (eq > 0) {
                    // URLDecoder also turns '+' into a space, so j_password=a+b yields "a b". A
                    // malformed escape throws IllegalArgumentException.
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return form.get(name);
    }

    private final RequestEntity request;
    /**
     * Null until the first lookup; after that it holds every parsed field.
     */
    private Map<String, String> form;
}
