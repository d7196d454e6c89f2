/*
 * Only the default constructor exists, so it carries no message or cause.
 */
package oracle.dbtools.listener.icap;

/**
 * The content scanner found a virus in a request's body.
 */
public class InfectedFileException extends RuntimeException {

    private static final long serialVersionUID = 1L;
}
