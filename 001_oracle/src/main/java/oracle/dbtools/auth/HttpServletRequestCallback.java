/*
 * Provides an empty slot that a callback handler fills with the current servlet request.
 * getRequest returns null until setRequest has been called.
 */
package oracle.dbtools.auth;

import javax.security.auth.callback.Callback;
import javax.servlet.http.HttpServletRequest;

/**
 * Asks for the servlet request being authenticated.
 */
public class HttpServletRequestCallback implements Callback {

    public HttpServletRequest getRequest() {
        return request;
    }

    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    private HttpServletRequest request;
}
