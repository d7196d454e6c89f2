/*
 * Keeps the request copier, the authorization and the paging services given to its constructor in
 * final fields for subclasses; the entry point's container can provide all three, since it
 * registers these classes.
 */
package oracle.dbtools.http.servlet;

import javax.servlet.http.HttpServlet;

import oracle.dbtools.http.auth.RequestAuthorization;
import oracle.dbtools.http.resource.pagination.PaginatedRequests;

/**
 * Base of the dispatchable servlets, with the services they share.
 */
public abstract class DispatchableServletBase extends HttpServlet {

    protected DispatchableServletBase(HttpRequests requests, RequestAuthorization auth, PaginatedRequests pagination) {
        this.requests = requests;
        this.auth = auth;
        this.pagination = pagination;
    }

    protected final HttpRequests requests;
    protected final RequestAuthorization auth;
    protected final PaginatedRequests pagination;

    private static final long serialVersionUID = 1L;
}
