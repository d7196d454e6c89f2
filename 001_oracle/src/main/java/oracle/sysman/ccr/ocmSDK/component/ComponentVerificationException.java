/*
 * A CCRException subtype built from a message, and optionally with the failure that led to it kept
 * as the cause.
 */
package oracle.sysman.ccr.ocmSDK.component;

import oracle.sysman.ccr.common.exception.CCRException;

/** A component package whose signature or signer does not verify. */
public class ComponentVerificationException extends CCRException {
    public ComponentVerificationException(String message) {
        super(message);
    }

    public ComponentVerificationException(String message, Throwable cause) {
        super(message, cause);
    }
}
