package oracle.glcm.opatch.common.api;

/**
 * An automation that a patch carries.
 */
public interface PatchAutomation {
}
