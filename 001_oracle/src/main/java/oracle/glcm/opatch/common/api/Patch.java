/*
 * Describes a patch through its metadata (ids, type, components, deploy artifacts, inventories,
 * actions, checksums, automations) and adds operations to copy that metadata into a directory and
 * to create or verify a hash.
 */
package oracle.glcm.opatch.common.api;

import java.util.List;

public interface Patch {

    PatchType getPatchType();

    String getPatchId();

    String getPatchUpi();

    List<PatchInventory.Component> getComponents();

    List<PatchDeployArtifact> getPatchDeployArtifacts();

    List<PatchInventory> getPatchInventories();

    void cloneMetadata(String destDirectory) throws PatchMetadataWritingException;

    /**
     * Sub-patches use this same interface, so one patch can nest others.
     */
    List<Patch> getSubPatches();

    String createHash();

    boolean verifyHash();

    String getPatchDescription();

    List<PatchActions> getActions();

    List<PatchChecksum> getChecksums();

    List<PatchAutomation> getAutomations();

    List<String> getOrderedSubPatchId();

    String getPatchLocation();

    SystemPatchBundle getSystemPatchBundle();
}
