package oracle.glcm.opatch.common.api;

/**
 * A system patch read from a zip.
 */
public interface SystemPatchZip {
}
