/*
 * Test helper that points this JVM's collector configuration at a temporary home and later puts
 * the previous settings back. write keeps the prior ORACLE_HOME and CCR_CONFIG_HOME in static
 * fields, so restore() undoes the most recent write. A second write before restore would replace
 * the saved values.
 */
package oracle.sysman.ccr.netmgr;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.sysman.ccr.collector.util.UplinkHomeConfig;
import oracle.sysman.ccr.collector.util.UplinkSystemConfig;

/** Test helper: the collector home of the network tests. */
public class CollectorHome {
    /**
     * Values returned by System.setProperty in write; null means the property was unset before.
     */
    private static String oracleHome, configHome;

    /**
     * Writes a collector home under dir whose ccr.properties points at the upload service on
     * 127.0.0.1:port, and makes it the one of this JVM (ORACLE_HOME, CCR_CONFIG_HOME).
     */
    public static void write(Path dir, int port) throws IOException {
        Path defaults = dir.resolve("oh/ccr/config/default");
        Files.createDirectories(defaults);
        Files.writeString(defaults.resolve("ccr.properties"), "ccr.endpoint=http://127.0.0.1:" + port + "\n");
        Files.writeString(defaults.resolve("collector.properties"), "\n");
        // Each setProperty returns the value being replaced, which is kept for restore().
        oracleHome = System.setProperty("ORACLE_HOME", dir.resolve("oh").toString());
        configHome = System.setProperty("CCR_CONFIG_HOME", dir.resolve("state").toString());
        // Both configs are reloaded so that they read this home rather than one loaded earlier.
        UplinkHomeConfig.reload();
        UplinkSystemConfig.reload();
    }

    /** Gives this JVM back the ORACLE_HOME and CCR_CONFIG_HOME that it had before write. */
    public static void restore() {
        restore("ORACLE_HOME", oracleHome);
        restore("CCR_CONFIG_HOME", configHome);
    }

    /** Sets the System property back to the value, or clears it for null. */
    public static void restore(String key, String value) {
        if (value == null)
            System.clearProperty(key);
        else
            System.setProperty(key, value);
    }
}
