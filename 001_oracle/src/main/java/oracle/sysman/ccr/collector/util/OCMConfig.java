/*
 * Builds on Config by computing the directories from system properties and merging the two
 * override files itself, so that excluded keys can be filtered out.
 */
package oracle.sysman.ccr.collector.util;

import java.io.IOException;
import java.util.HashMap;

import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.util.FileSpec;
import oracle.sysman.ccr.util.UplinkPath;

/**
 * A collector properties file read in three layers, each overriding the one before:
 * the defaults ($CCR_HOME/config/default, $CCR_HOME being $ORACLE_HOME/ccr unless set), the
 * home's user settings (USER_OVERRIDE_PATH, $CCR_HOME/config) and the host's settings
 * (HOST_OVERRIDE_PATH, $CCR_CONFIG_HOME/config, when CCR_CONFIG_HOME is set). The keys of the
 * exclusion map are not taken from the two override layers.
 */
public class OCMConfig extends Config {
    /**
     * Public and static, and rewritten by every construction through defaultPath, so they hold the
     * paths of the last OCMConfig built.
     */
    public static String USER_OVERRIDE_PATH = null;
    public static String HOST_OVERRIDE_PATH = null;

    protected OCMConfig(String fileName, String overrideProperty) throws IOException {
        this(fileName, overrideProperty, null, true);
    }

    protected OCMConfig(String fileName, String overrideProperty, HashMap excluded, boolean useHostOverride)
        throws IOException {
        // defaultPath() runs as the super argument, so both static paths are set before the merges
        // below use them. No userOverridePath is given, which keeps Config from merging
        // unfiltered.
        super(fileName, defaultPath(), null, overrideProperty);
        // When the override property names a file, Config has read only that file, and no layer is
        // added.
        if (overrideProperty != null && System.getProperty(overrideProperty) != null)
            return;
        merge(FileSpec.catfile(new String[] { USER_OVERRIDE_PATH, fileName }), excluded);
        if (useHostOverride && HOST_OVERRIDE_PATH != null)
            merge(FileSpec.catfile(new String[] { HOST_OVERRIDE_PATH, fileName }), excluded);
    }

    /** Works out the three directories from the system properties of this run. */
    private static String defaultPath() {
        // Read as Java system properties, not environment variables; a CCR_CONFIG_HOME of only
        // spaces counts as unset.
        String ccrHome = System.getProperty("CCR_HOME");
        if (ccrHome == null)
            ccrHome = FileSpec.catfile(new String[] { System.getProperty("ORACLE_HOME"), UplinkPath.LIVE_LINK_PATH });
        String stateDir = System.getProperty("CCR_CONFIG_HOME");
        USER_OVERRIDE_PATH = FileSpec.catfile(new String[] { ccrHome, UplinkPath.CONFIG_PATH });
        HOST_OVERRIDE_PATH = (stateDir == null || stateDir.trim().length() == 0) ? null
            : FileSpec.catfile(new String[] { stateDir.trim(), UplinkPath.CONFIG_PATH });
        return FileSpec.catfile(new String[] { USER_OVERRIDE_PATH, "default" });
    }
}
