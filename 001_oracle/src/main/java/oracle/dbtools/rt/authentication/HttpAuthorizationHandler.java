package oracle.dbtools.rt.authentication;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.servlet.http.HttpSession;

import oracle.dbtools.auth.HeaderCallback;
import oracle.dbtools.auth.HttpServletRequestCallback;
import oracle.dbtools.rt.entity.EntityHeader;
import oracle.dbtools.rt.session.ServletSessionCallback;
import oracle.dbtools.rt.web.RequestEntity;

/**
 * Answers the callbacks of authenticators from a request: the servlet request, its headers
 * ({@code X-APEX-PATH} is the request's path) and its session attributes.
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
                if ("X-APEX-PATH".equalsIgnoreCase(header.getName())) {
                    header.setValue(request.path());
                } else {
                    EntityHeader value = request.headers().header(header.getName());
                    header.setValue(value == null ? null : value.value());
                }
            } else if (callback instanceof ServletSessionCallback) {
                ServletSessionCallback session = (ServletSessionCallback)callback;
                HttpSession existing = request.servletRequest().getSession(false);
                session.setAttribute(existing == null ? null : existing.getAttribute(session.getName()));
            } else {
                throw new UnsupportedCallbackException(callback);
            }
        }
    }

    private final RequestEntity request;
}
