package oracle.dbtools.rt.authentication;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import oracle.dbtools.auth.HttpServletRequestCallback;
import oracle.dbtools.rt.web.RequestEntity;

/**
 * The credentials of the sign-on form: its {@code j_username} and {@code j_password} fields.
 */
final class LogonFormCredentials implements CallbackHandler {

    LogonFormCredentials(RequestEntity request) {
        this.request = request;
    }

    @Override
    public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
        for (Callback callback : callbacks) {
            if (callback instanceof NameCallback) {
                ((NameCallback)callback).setName(request.servletRequest().getParameter("j_username"));
            } else if (callback instanceof PasswordCallback) {
                String password = request.servletRequest().getParameter("j_password");
                ((PasswordCallback)callback).setPassword(password == null ? null : password.toCharArray());
            } else if (callback instanceof HttpServletRequestCallback) {
                ((HttpServletRequestCallback)callback).setRequest(request.servletRequest());
            } else {
                throw new UnsupportedCallbackException(callback);
            }
        }
    }

    private final RequestEntity request;
}
