/*
 * Holds relative paths, written with forward slashes, that are resolved against a patch directory;
 * EngSystemPatchGenerator uses BUNDLE_XML to find and test a system patch.
 */
package oracle.opatchauto.core.patchanalyzer;

/**
 * Where a patch keeps its metadata, relative to the patch directory.
 */
public class PatchingConstants {

    public static final String INVENTORY_XML = "etc/config/inventory.xml";

    public static final String COMPOSITE_XML = "etc/config/composite.xml";

    /** The system patch description, at the top of a system patch. */
    public static final String BUNDLE_XML = "bundle.xml";
}
