/*
 * Unchecked failure raised when no connection can be had from a pool; the cause is null when no
 * pool exists at all.
 */
package oracle.dbtools.common.jdbc;

/**
 * No connection could be had from a pool: it is not configured, or its database refused.
 */
public class ConnectionPoolException extends RuntimeException {

    public ConnectionPoolException(String message, Throwable cause) {
        super(message, cause);
    }

    private static final long serialVersionUID = 1L;
}
