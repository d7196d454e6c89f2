/*
 * Carries an HTTP status and a list of reasons from the point where a request fails to the point
 * where the answer is written. The constructor copies the reasons into its own list and takes the
 * cause's message as its message. service then writes the status, the JSON content type and a body
 * built with JSONBuilder and rendered through JSONFormatter.
 */
package oracle.dbtools.http.errors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.json.JSONBuilder;
import oracle.dbtools.json.JSONFormatter;
import oracle.dbtools.json.JSONOptions;
import oracle.dbtools.json.JSONValue;

/**
 * A failure that knows the answer to give: its status, and a JSON body of its message and
 * reasons.
 */
public class ServletResponseException extends RuntimeException {

    public ServletResponseException(int statusCode, Throwable cause, Iterable<Reason> reasons) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.statusCode = statusCode;
        for (Reason reason : reasons) {
            this.reasons.add(reason);
        }
    }

    public int statusCode() {
        return statusCode;
    }

    /** Writes the answer; true when it was written. */
    public boolean service(ServletRequest request, ServletResponse response) throws ServletException, IOException {
        HttpServletResponse resp = (HttpServletResponse)response;
        // Once the response is committed the status can no longer change, so nothing is written
        // and false tells the caller.
        if (resp.isCommitted()) {
            return false;
        }
        resp.setStatus(statusCode);
        resp.setContentType("application/json");
        // Content type and encoding are set before getWriter is called, because the writer's
        // encoding is fixed when it is obtained.
        resp.setCharacterEncoding("UTF-8");
        List<JSONValue<?>> items = new ArrayList<>();
        for (Reason reason : reasons) {
            items.add(JSONBuilder.o(JSONOptions.DEFAULT_JSON_OPTIONS).p("target", reason.target())
                .p("message", String.valueOf(reason.reason())).build());
        }
        // For a 404 without cause or reasons the body is {"code":404,"message":null,"reasons":[]}.
        JSONBuilder body = JSONBuilder.o(JSONOptions.DEFAULT_JSON_OPTIONS).p("code", statusCode)
            .p("message", getMessage()).p("reasons", JSONBuilder.a(JSONOptions.DEFAULT_JSON_OPTIONS, items));
        StringBuilder text = new StringBuilder();
        JSONBuilder.render(new JSONFormatter(text), JSONOptions.DEFAULT_JSON_OPTIONS, body.build());
        resp.getWriter().write(text.toString());
        resp.getWriter().flush();
        return true;
    }

    private final int statusCode;
    private final List<Reason> reasons = new ArrayList<>();

    private static final long serialVersionUID = 1L;
}
