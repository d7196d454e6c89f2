/*
 * Checked exception for a location that holds no recognisable patch.
 */
package oracle.glcm.opatch.common.api;

/**
 * No patch at the given location.
 */
public class PatchNotFoundException extends Exception {

    public PatchNotFoundException(String message) {
        super(message);
    }
}
