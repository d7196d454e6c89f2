/*
 * Copies an entity onto a servlet response in a fixed order: status, then headers, then body, and
 * finally a log line with the path and status. The status and headers come first because they
 * cannot be changed once the body has committed the response.
 */
package oracle.dbtools.rt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.Selectors;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.entity.EntityHeader;
import oracle.dbtools.rt.web.ApexHeaders;

/**
 * Writes an answer to a servlet response: the status that its {@code X-APEX-STATUS-CODE} header
 * names (200 when none), its other headers but the runtime's own, and its body.
 */
final class ServletResponses {

    ServletResponses(ServletContext context, HttpServletResponse response) {
        this.context = context;
        this.response = response;
    }

    void sendResponse(String path, Entity entity) throws IOException {
        EntityHeader status = entity.headers().header("X-APEX-STATUS-CODE");
        // The header value is trimmed and then parsed as an integer, so " 404 " gives 404. A value
        // that is not a number throws NumberFormatException.
        response.setStatus(status == null ? HttpServletResponse.SC_OK : Integer.parseInt(status.value().trim()));
        for (String name : entity.headers()) {
            // Names listed in ApexHeaders.ALL are matched without case and are not copied to the
            // client.
            if (!Iterables.contains(Iterables.iterable(ApexHeaders.ALL), Selectors.equalsIgnoreCase(name))) {
                // Each value of a header is added rather than set, so a multi-valued header keeps
                // all of its values.
                for (String value : entity.headers().header(name).values()) {
                    response.addHeader(name, value);
                }
            }
        }
        InputStream body = entity.body();
        // An entity with no body leaves the output stream unopened and the response body empty.
        if (body != null) {
            OutputStream out = response.getOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8192 bytes at a time until read returns -1, then flushes so the bytes reach
            // the client before the log line.
            for (int n; (n = body.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
            out.flush();
        }
        context.log("Answered " + path + " with " + response.getStatus());
    }

    private final ServletContext context;
    private final HttpServletResponse response;
}
