package oracle.glcm.opatch.common.api;

/**
 * An artifact that a patch deploys.
 */
public interface PatchDeployArtifact {
}
