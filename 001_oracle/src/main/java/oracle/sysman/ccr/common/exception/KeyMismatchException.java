/*
 * Collector exception that carries only a message; callers can catch it apart from other
 * CCRExceptions.
 */
package oracle.sysman.ccr.common.exception;

public class KeyMismatchException extends CCRException {
    public KeyMismatchException(String message) {
        super(message);
    }
}
