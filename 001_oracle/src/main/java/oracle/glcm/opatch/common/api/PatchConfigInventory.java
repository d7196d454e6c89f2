package oracle.glcm.opatch.common.api;

/**
 * The configuration inventory of one patch.
 */
public interface PatchConfigInventory {
}
