/*
 * A checked exception that carries only a message; no cause is attached.
 */
package oracle.cluster.gridhome.giprov;

/**
 * A grid infrastructure response file that cannot be read, written or used.
 */
public class GIResponseFileHandlerException extends Exception {

    public GIResponseFileHandlerException(String message) {
        super(message);
    }
}
