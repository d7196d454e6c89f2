/*
 * Checked exception for metadata files that cannot be saved.
 */
package oracle.glcm.opatch.common.api;

/**
 * Patch metadata that cannot be written.
 */
public class PatchMetadataWritingException extends Exception {

    public PatchMetadataWritingException(String message) {
        super(message);
    }
}
