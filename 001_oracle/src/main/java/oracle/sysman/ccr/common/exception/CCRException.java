package oracle.sysman.ccr.common.exception;

/**
 * Base of the collector's checked exceptions; a wrapped cause is kept for the callers that unwrap it.
 */
public class CCRException extends Exception {
    public CCRException(String message) {
        super(message);
    }

    public CCRException(String message, Throwable cause) {
        super(message, cause);
    }
}
