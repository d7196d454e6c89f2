/*
 * A CCRException subtype built from a message alone; the message is the only detail it carries.
 */
package oracle.sysman.ccr.ocmSDK.component;

import oracle.sysman.ccr.common.exception.CCRException;

/** A component version text that does not parse. */
public class InvalidComponentVersionException extends CCRException {
    public InvalidComponentVersionException(String message) {
        super(message);
    }
}
