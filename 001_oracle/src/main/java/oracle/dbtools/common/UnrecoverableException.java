/*
 * Funnels failures into one unchecked type through two factory methods. The constructor is
 * protected, so instances come from these factories or from subclasses.
 */
package oracle.dbtools.common;

/**
 * A failure that the caller cannot recover from, wrapping its cause or a translatable message.
 */
public class UnrecoverableException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    protected UnrecoverableException(String message, Throwable cause) {
        super(message, cause);
    }

    public static UnrecoverableException unrecoverable(Throwable cause) {
        // An exception that is already unrecoverable is returned as is, so wrapping twice never
        // nests it.
        if (cause instanceof UnrecoverableException) {
            return (UnrecoverableException) cause;
        }
        return new UnrecoverableException(cause == null ? null : cause.getMessage(), cause);
    }

    public static UnrecoverableException unrecoverable(TranslatableMessage message) {
        return new UnrecoverableException(message.toString(), null);
    }
}
