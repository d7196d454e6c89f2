/*
 * Checked exception for metadata files that fail to open or parse.
 */
package oracle.glcm.opatch.common.api;

/**
 * Patch metadata that cannot be read.
 */
public class PatchMetadataLoadingException extends Exception {

    public PatchMetadataLoadingException(String message) {
        super(message);
    }
}
