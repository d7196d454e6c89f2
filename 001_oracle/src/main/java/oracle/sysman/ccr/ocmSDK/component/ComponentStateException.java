/*
 * A CCRException subtype built from a message alone, with no cause attached.
 */
package oracle.sysman.ccr.ocmSDK.component;

import oracle.sysman.ccr.common.exception.CCRException;

/** A component asked for a state it does not hold. */
public class ComponentStateException extends CCRException {
    public ComponentStateException(String message) {
        super(message);
    }
}
