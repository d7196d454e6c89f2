/*
 * A one-off patch built from its directory. The constructor loads inventory.xml, plus actions.xml
 * and checksum.xml when present, and most getters forward to the inventory. Hashing runs
 * calculateHash over the patch directory, with the function and the expected value taken from the
 * inventory's fvalue entry. A bare instance registers with PatchFactoryImpl when the class loads,
 * and the factory calls its createPatch.
 */
package oracle.glcm.opatch.common.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.glcm.opatch.common.api.InvalidPatchMetadataException;
import oracle.glcm.opatch.common.api.Patch;
import oracle.glcm.opatch.common.api.PatchActions;
import oracle.glcm.opatch.common.api.PatchAutomation;
import oracle.glcm.opatch.common.api.PatchChecksum;
import oracle.glcm.opatch.common.api.PatchDeployArtifact;
import oracle.glcm.opatch.common.api.PatchInventory;
import oracle.glcm.opatch.common.api.PatchMetadataLoadingException;
import oracle.glcm.opatch.common.api.PatchMetadataWritingException;
import oracle.glcm.opatch.common.api.PatchNotFoundException;
import oracle.glcm.opatch.common.api.PatchType;
import oracle.glcm.opatch.common.api.SystemPatchBundle;

/**
 * A one-off patch: a directory with etc/config/inventory.xml, and actions.xml and checksum.xml when it has
 * them.
 */
public class SingletonPatch extends AbstractPatch {

    /**
     * Set only by the public constructor; the registration instance leaves all four fields null.
     */
    private String patchLocation;
    private PatchInventoryImpl inventory;
    private PatchActionsImpl actions;
    private PatchChecksumImpl checksum;

    static {
        // Runs when the class is initialised, which PatchFactoryImpl's static block forces with
        // Class.forName.
        new PatchFactoryImpl().registerPatch(PatchType.SINGLETON_PATCH, new SingletonPatch());
    }

    /**
     * Used only for the registration instance in the static block.
     */
    private SingletonPatch() {
    }

    public SingletonPatch(String patchLoc)
        throws PatchNotFoundException, PatchMetadataLoadingException, InvalidPatchMetadataException {
        // Checked first, so a directory without an inventory is reported as not a patch rather
        // than as unreadable metadata.
        if (!new File(patchLoc, Constants.INVENTORY_XML).isFile()) {
            throw new PatchNotFoundException("No " + Constants.INVENTORY_XML + " in " + patchLoc);
        }
        patchLocation = patchLoc;
        inventory = new PatchInventoryImpl(patchLoc + Constants.PATH + Constants.INVENTORY_XML);
        // A parsed inventory without a direct patch_id child is rejected: the file reads but is
        // unusable.
        if (inventory.getPatchId() == null) {
            throw new InvalidPatchMetadataException("No patch_id in the inventory of " + patchLoc);
        }
        // actions.xml and checksum.xml are optional; their fields stay null when missing, and the
        // getters and cloneMetadata test for that.
        if (new File(patchLoc, Constants.ACTIONS_XML).isFile()) {
            actions = new PatchActionsImpl(patchLoc + Constants.PATH + Constants.ACTIONS_XML);
        }
        if (new File(patchLoc, Constants.CHECKSUM_XML).isFile()) {
            checksum = new PatchChecksumImpl(patchLoc + Constants.PATH + Constants.CHECKSUM_XML);
        }
    }

    @Override
    protected AbstractPatch createPatch(String patchLoc)
        throws PatchNotFoundException, PatchMetadataLoadingException, InvalidPatchMetadataException {
        // Called on the registration instance; the result is a separate patch with its own files
        // loaded.
        return new SingletonPatch(patchLoc);
    }

    public PatchType getPatchType() {
        return PatchType.SINGLETON_PATCH;
    }

    public String getPatchId() {
        return inventory.getPatchId();
    }

    public String getPatchUpi() {
        return inventory.getPatchUpid();
    }

    public String getPatchDescription() {
        return inventory.getPatchDescription();
    }

    public List<PatchInventory.Component> getComponents() {
        return inventory.getComponents();
    }

    public List<PatchDeployArtifact> getPatchDeployArtifacts() {
        // A one-off reports no deploy artifacts, automations or sub-patches; each call returns a
        // new empty list.
        return new ArrayList<PatchDeployArtifact>();
    }

    public List<PatchInventory> getPatchInventories() {
        // An immutable one-element list; adding to it throws UnsupportedOperationException.
        return Collections.<PatchInventory>singletonList(inventory);
    }

    /** Writes the metadata files into the destination's etc/config. */
    public void cloneMetadata(String destDirectory) throws PatchMetadataWritingException {
        // The inventory is always written, the optional files only when they were loaded, so the
        // copy holds the same set of metadata files as the source.
        inventory.saveToDir(destDirectory);
        if (actions != null) {
            actions.saveToDir(destDirectory);
        }
        if (checksum != null) {
            checksum.saveToDir(destDirectory);
        }
    }

    public List<Patch> getSubPatches() {
        return new ArrayList<Patch>();
    }

    public String createHash() {
        // With no sub-patches, calculateHash digests patchLocation itself; the fvalue entry's
        // function attribute names the digest, such as SHA-256.
        return calculateHash(inventory.getFvalue().getFunction(), patchLocation, getSubPatches());
    }

    public boolean verifyHash() {
        // An exact string comparison against the lower-case hex from calculateHash, so a stored
        // value written in upper case does not verify.
        return createHash().equals(inventory.getFvalue().getValue());
    }

    public List<PatchActions> getActions() {
        return actions == null ? new ArrayList<PatchActions>() : Collections.<PatchActions>singletonList(actions);
    }

    public List<PatchChecksum> getChecksums() {
        return checksum == null ? new ArrayList<PatchChecksum>() : Collections.<PatchChecksum>singletonList(checksum);
    }

    public List<PatchAutomation> getAutomations() {
        return new ArrayList<PatchAutomation>();
    }

    public List<String> getOrderedSubPatchId() {
        return new ArrayList<String>();
    }

    public String getPatchLocation() {
        return patchLocation;
    }

    public SystemPatchBundle getSystemPatchBundle() {
        return null;
    }
}
