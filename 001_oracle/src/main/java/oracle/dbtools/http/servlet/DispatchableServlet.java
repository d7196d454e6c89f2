/*
 * Implementations are listed to the entry point by class name; it calls canDispatch on each, where
 * CANNOT_DISPATCH means never chosen, then calls service on the winner.
 */
package oracle.dbtools.http.servlet;

import javax.servlet.Servlet;
import javax.servlet.ServletRequest;

import oracle.dbtools.dispatch.DispatchScore;

/**
 * A servlet that the entry point may hand a request to: it scores each request, and the servlet
 * scoring highest serves it; the score is then in the request attribute {@value #SCORE}.
 */
public interface DispatchableServlet extends Servlet {

    DispatchScore canDispatch(ServletRequest request);

    String SCORE = "oracle.dbtools.http.servlet.dispatch.score";
}
