/*
 * Checked collector exception that carries only a message, so callers can catch file write
 * failures on their own.
 */
package oracle.sysman.ccr.common;

import oracle.sysman.ccr.common.exception.CCRException;

public class FileWriteException extends CCRException {
    public FileWriteException(String message) {
        super(message);
    }
}
