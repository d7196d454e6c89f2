/*
 * A CCRException that is always built with a message and the underlying cause.
 */
package oracle.sysman.ccr.util;

import oracle.sysman.ccr.common.exception.CCRException;

public class TrustedKeystoreException extends CCRException {
    public TrustedKeystoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
