/*
 * The two patch kinds, each the key of one registered instance in PatchFactoryImpl.
 */
package oracle.glcm.opatch.common.api;

/**
 * The kinds of patch a PatchFactory creates.
 */
public enum PatchType {
    SINGLETON_PATCH,
    COMPOSITE_PATCH
}
