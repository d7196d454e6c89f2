/*
 * Relative path names and the mode switch of the collector.
 */
package oracle.sysman.ccr.util;

/** Paths of the collector, relative to its home ($ORACLE_HOME/ccr) or its state dir (CCR_CONFIG_HOME). */
public class UplinkPath {
    public static final String LIVE_LINK_DIR = "ccr";
    public static final String LIVE_LINK_PATH = LIVE_LINK_DIR;
    public static final String CONFIG_PATH = "config";
    /**
     * Joined with the platform separator, so this is "sysman/config" on Unix.
     */
    public static final String AGENT_CONFIG_PATH = FileSpec.catfile(new String[] { "sysman", CONFIG_PATH });
    /** Set when the collector runs inside a management agent ("grid control" mode). */
    public static final String GC_MODE_PROP = "ccr.gc_mode";

    public static boolean isGCMode() {
        // Boolean.getBoolean is true only when the system property is set to "true", in any case.
        // An unset property, or any other text, means false.
        return Boolean.getBoolean(GC_MODE_PROP);
    }
}
