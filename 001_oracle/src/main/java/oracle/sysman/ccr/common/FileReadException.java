/*
 * Checked collector exception that carries only a message, so callers can catch file read failures
 * on their own.
 */
package oracle.sysman.ccr.common;

import oracle.sysman.ccr.common.exception.CCRException;

public class FileReadException extends CCRException {
    public FileReadException(String message) {
        super(message);
    }
}
