/*
 * Checked collector exception that carries only a message; OCMEndPoint.authenticateUser turns it
 * into a NetworkException.
 */
package oracle.sysman.ccr.common.exception.network;

import oracle.sysman.ccr.common.exception.CCRException;

public class InvalidResponseException extends CCRException {
    public InvalidResponseException(String message) {
        super(message);
    }
}
