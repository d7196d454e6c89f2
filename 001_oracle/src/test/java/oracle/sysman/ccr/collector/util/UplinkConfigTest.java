/*
 * Builds three layers of collector.properties and two layers of ccr.properties under temporary
 * ORACLE_HOME and CCR_CONFIG_HOME directories, and reloads UplinkHomeConfig and UplinkSystemConfig
 * once. The tests then check precedence, exclusion, writing and proxy-password encryption. The two
 * system properties are JVM-wide, so their old values are saved in setup and given back after all
 * tests. The last test instead runs OutOfPlaceUpgradeClient in a child JVM with its own settings.
 */
package oracle.sysman.ccr.collector.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.common.ConfigWriter;
import oracle.sysman.ccr.netmgr.CollectorHome;
import oracle.sysman.ccr.util.crypt.OCMCrypt;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The collector's layered configuration files under ORACLE_HOME/ccr and CCR_CONFIG_HOME, and its writers. */
class UplinkConfigTest {
    @TempDir
    static Path dir;
    static File defaults, user, host;
    static String oracleHome, configHome;

    @BeforeAll
    static void homes() throws IOException {
        File oh = dir.resolve("oh").toFile(), state = dir.resolve("state").toFile();
        // defaults lies inside user, so making defaults also creates user; host is the config
        // folder of the state directory.
        defaults = new File(oh, "ccr/config/default");
        user = new File(oh, "ccr/config");
        host = new File(state, "config");
        defaults.mkdirs();
        host.mkdirs();
        // setProperty returns the previous value, or null, which restore later puts back or
        // clears.
        oracleHome = System.setProperty("ORACLE_HOME", oh.getPath());
        configHome = System.setProperty("CCR_CONFIG_HOME", state.getPath());
        // Key a is set only in defaults, b in defaults and user, and c in all three, so each key
        // reveals which layer wins.
        write(new File(defaults, "collector.properties"), "a=default\nb=default\nc=default\n");
        write(new File(user, "collector.properties"), "b=user\nc=user\n");
        write(new File(host, "collector.properties"), "c=host\n");
        write(new File(defaults, "ccr.properties"), "ccr.endpoint=http://127.0.0.1:1/\n");
        write(new File(user, "ccr.properties"), "ccr.endpoint=http://127.0.0.1:2/\nccr.endpoint.is_repeater=true\n");
        // Both configs are reloaded after the files exist so that they read these homes.
        UplinkHomeConfig.reload();
        UplinkSystemConfig.reload();
    }

    @AfterAll
    static void restore() {
        CollectorHome.restore("ORACLE_HOME", oracleHome);
        CollectorHome.restore("CCR_CONFIG_HOME", configHome);
    }

    static void write(File f, String text) throws IOException {
        // ISO-8859-1 is the encoding that Properties.load assumes for byte streams.
        Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
    }

    @Test
    void hostOverridesUserOverridesDefault() {
        Config c = UplinkHomeConfig.getInstance();
        assertEquals("default", c.getProperty("a"));
        assertEquals("user", c.getProperty("b"));
        assertEquals("host", c.getProperty("c"));
    }

    @Test
    void excludedPropertiesFallBackToTheDefaults() throws Exception {
        // The map's keys name the properties to exclude; its values are not used here.
        java.util.HashMap excluded = new java.util.HashMap();
        excluded.put("ccr.endpoint", null);
        excluded.put("ccr.endpoint.is_repeater", null);
        UplinkSystemConfig.reloadExcludingProps(excluded);
        // With both user settings excluded, the endpoint falls back to the default on port 1 and
        // is not a repeater; a plain reload brings the user layer back.
        assertEquals("http://127.0.0.1:1/", UplinkSystemConfig.getOCMServiceEndPoint().getEndPointString());
        assertFalse(UplinkSystemConfig.getOCMServiceEndPoint().getIsRepeater());
        UplinkSystemConfig.reload();
        assertTrue(UplinkSystemConfig.getOCMServiceEndPoint().getIsRepeater());
    }

    @Test
    void homeWriterSavesIntoTheHostFile() throws Exception {
        ConfigWriter w = UplinkHomeConfigWriter.getInstance();
        // The new key is visible through UplinkHomeConfig right away and is saved to the host file
        // next to the existing c=host.
        w.setProperty("d", "written");
        w.persistProperties();
        assertEquals("written", UplinkHomeConfig.getInstance().getProperty("d"));
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(new File(host, "collector.properties"))) {
            p.load(in);
        }
        assertEquals("written", p.getProperty("d"));
        assertEquals("host", p.getProperty("c"));
    }

    @Test
    void systemWriterEncryptsTheProxyPassword() throws Exception {
        // The password is written in plain text to the host layer; after the reload the config
        // returns a different value, which decrypts back with the seed stored under
        // ccr.proxypswd.seed.v2.
        write(new File(host, "ccr.properties"), "http.proxyPassword=secret\n");
        UplinkSystemConfig.reload();
        ConfigWriter w = UplinkSystemConfigWriter.getInstance();
        Config c = UplinkSystemConfig.getInstance();
        String cipher = c.getProperty("http.proxyPassword");
        assertNotEquals("secret", cipher);
        assertEquals("secret", new OCMCrypt().decrypt(cipher, null, c.getProperty("ccr.proxypswd.seed.v2")));
        // saving another setting later keeps the password encrypted
        w.setProperty("http.proxyUser", "bob");
        w.persistProperties();
        c = UplinkSystemConfig.getInstance();
        assertEquals("secret", new OCMCrypt().decrypt(c.getProperty("http.proxyPassword"), null, c.getProperty("ccr.proxypswd.seed.v2")));
    }

    @Test
    void outOfPlaceUpgradeRecordAndMissingInfoFile() throws Exception {
        File info = dir.resolve("upgrade.properties").toFile();
        // The info file carries the old host and home, which the client writes as OLD_HOST and
        // OLD_ORACLE_HOME attributes under the state's config folder.
        write(info, "ccr.old_host=oldhost\nccr.old_oracle_home=/old/oh\n");
        File state = dir.resolve("upstate").toFile();
        assertEquals(0, run(info.getPath(), state.getPath()));
        String xml = new String(Files.readAllBytes(new File(state, "config/out_of_place_upgrade_properties.xml").toPath()));
        assertTrue(xml.contains("OLD_HOST=\"oldhost\"") && xml.contains("OLD_ORACLE_HOME=\"/old/oh\""), xml);
        // An info file that does not exist makes the client exit with a non-zero status.
        assertNotEquals(0, run(dir.resolve("missing.properties").toString(), state.getPath()));
    }

    static int run(String info, String state) throws Exception {
        // The child inherits the test's console, so its messages show there, and only its exit
        // status is returned.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), "-DOUT_OF_PLACE_UPGRADE_INFO=" + info,
            "-DCCR_CONFIG_HOME=" + state, OutOfPlaceUpgradeClient.class.getName()).inheritIO().start();
        return p.waitFor();
    }
}
