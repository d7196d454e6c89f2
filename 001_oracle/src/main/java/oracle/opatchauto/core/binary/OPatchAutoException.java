/*
 * Checked exception with only a message, and no error ID or cause.
 */
package oracle.opatchauto.core.binary;

/**
 * A target that opatchauto cannot patch, such as a missing Oracle home.
 */
public class OPatchAutoException extends Exception {

    public OPatchAutoException(String message) {
        super(message);
    }
}
