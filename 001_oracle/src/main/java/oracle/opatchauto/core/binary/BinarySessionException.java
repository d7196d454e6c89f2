/*
 * Checked exception that carries an int error ID next to its message; the ID is fixed at
 * construction and read back by getErrorID.
 */
package oracle.opatchauto.core.binary;

/**
 * A failed binary patching session; the error ID (a BinarySessionErrorID value) is the command's exit code.
 */
public class BinarySessionException extends Exception {

    private final int errorID;

    public BinarySessionException(int errorID, String message) {
        super(message);
        this.errorID = errorID;
    }

    public int getErrorID() {
        return errorID;
    }
}
