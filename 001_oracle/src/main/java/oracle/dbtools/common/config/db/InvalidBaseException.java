/*
 * Carries the correct base both as the exception message and as a field, so a caller can send the
 * client there.
 */
package oracle.dbtools.common.config.db;

/**
 * A request addressed the base of a service without its trailing slash; the client is sent to the
 * correct base.
 */
public class InvalidBaseException extends RuntimeException {

    public InvalidBaseException(String correctBase) {
        super(correctBase);
        this.correctBase = correctBase;
    }

    public String correctBase() {
        return correctBase;
    }

    private final String correctBase;

    private static final long serialVersionUID = 1L;
}
