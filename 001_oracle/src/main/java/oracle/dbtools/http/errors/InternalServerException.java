/*
 * Answers 500 with no reasons; the cause's own message becomes the exception message and so the
 * message field of the JSON body.
 */
package oracle.dbtools.http.errors;

import java.util.Collections;

import javax.servlet.http.HttpServletResponse;

/**
 * An unexpected failure: answered 500.
 */
public class InternalServerException extends ServletResponseException {

    public InternalServerException(Throwable cause) {
        super(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, cause, Collections.<Reason>emptyList());
    }

    private static final long serialVersionUID = 1L;
}
