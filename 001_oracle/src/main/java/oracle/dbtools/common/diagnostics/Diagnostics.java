/*
 * Finds or creates the diagnostic context stored on a request.
 */
package oracle.dbtools.common.diagnostics;

import javax.servlet.http.HttpServletRequest;

import oracle.dbtools.apex.statistics.Statistics;
import oracle.dbtools.common.service.model.Service;

/**
 * The diagnostic context of each request, kept in a request attribute; its messages go to the
 * runtime's log statistics.
 */
@Service
public class Diagnostics {

    public DiagnosticContext diagnosticContext(HttpServletRequest request) {
        // This form never creates a context, so it returns DISABLED until some caller has created
        // one.
        return diagnosticContext(request, false);
    }

    public DiagnosticContext diagnosticContext(final HttpServletRequest request, boolean create) {
        Object existing = request.getAttribute(ATTRIBUTE);
        if (existing instanceof DiagnosticContext) {
            return (DiagnosticContext)existing;
        }
        if (!create) {
            return DiagnosticContext.DISABLED;
        }
        // The method and URI are captured once at creation and prefixed to every message, as in
        // "GET /x: message".
        final String target = request.getMethod() + " " + request.getRequestURI();
        DiagnosticContext context = new DiagnosticContext() {
            @Override
            public void log(CharSequence message) {
                Statistics.getInstance().log(target + ": " + message);
            }
        };
        // Storing the context on the request makes later calls for the same request return this
        // same instance.
        request.setAttribute(ATTRIBUTE, context);
        return context;
    }

    private static final String ATTRIBUTE = "oracle.dbtools.common.diagnostics.context";
}
