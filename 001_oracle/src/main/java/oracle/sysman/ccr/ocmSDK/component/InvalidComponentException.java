/*
 * A CCRException subtype built from a message, and optionally with the lower-level failure kept as
 * its cause, so callers can see why the package was rejected.
 */
package oracle.sysman.ccr.ocmSDK.component;

import oracle.sysman.ccr.common.exception.CCRException;

/** A component package that cannot be used: missing, unreadable, or with an incomplete or foreign manifest. */
public class InvalidComponentException extends CCRException {
    public InvalidComponentException(String message) {
        super(message);
    }

    public InvalidComponentException(String message, Throwable cause) {
        super(message, cause);
    }
}
