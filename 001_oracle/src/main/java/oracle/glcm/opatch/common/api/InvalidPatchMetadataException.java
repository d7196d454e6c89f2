/*
 * Thrown when metadata reads but lacks something a patch needs, such as a patch_id.
 */
package oracle.glcm.opatch.common.api;

/**
 * Patch metadata that is read but does not hold what a patch needs.
 */
public class InvalidPatchMetadataException extends Exception {

    public InvalidPatchMetadataException(String message) {
        super(message);
    }
}
