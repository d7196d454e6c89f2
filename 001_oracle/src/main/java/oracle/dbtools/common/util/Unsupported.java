/*
 * Always throws UnsupportedOperationException with no message, for operations a type declines.
 */
package oracle.dbtools.common.util;

/**
 * Reports an operation that a type does not support.
 */
public final class Unsupported {
    public static void unsupported() throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }
}
