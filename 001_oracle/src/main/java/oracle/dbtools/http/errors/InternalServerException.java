package oracle.dbtools.http.errors;

import java.util.Collections;

/**
 * An unexpected failure: answered 500.
 */
public class InternalServerException extends ServletResponseException {

    public InternalServerException(Throwable cause) {
        super(500, cause, Collections.<Reason>emptyList());
    }

    private static final long serialVersionUID = 1L;
}
