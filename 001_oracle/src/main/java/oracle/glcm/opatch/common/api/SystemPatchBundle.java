package oracle.glcm.opatch.common.api;

/**
 * The bundle description of a system patch.
 */
public interface SystemPatchBundle {
}
