/*
 * Fixed relative paths. Every metadata file name is built from PATCH_CONFIG_DIR and "/", so
 * INVENTORY_XML is "etc/config/inventory.xml".
 */
package oracle.glcm.opatch.common.impl;

/**
 * Where a patch keeps its metadata, relative to the patch directory.
 */
public class Constants {

    public static final String PATH = "/";

    /**
     * Also compared against the "/"-joined relative paths built during hashing, so its form must
     * match theirs.
     */
    public static final String PATCH_CONFIG_DIR = "etc/config";

    public static final String INVENTORY_XML = PATCH_CONFIG_DIR + PATH + "inventory.xml";

    public static final String ACTIONS_XML = PATCH_CONFIG_DIR + PATH + "actions.xml";

    public static final String CHECKSUM_XML = PATCH_CONFIG_DIR + PATH + "checksum.xml";

    public static final String COMPOSITE_XML = PATCH_CONFIG_DIR + PATH + "composite.xml";
}
