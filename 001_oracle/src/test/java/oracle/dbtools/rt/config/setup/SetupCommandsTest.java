/*
 * Drives the database setup commands end to end through the command dispatcher, each against a
 * throwaway folder that holds a settings file and a small war whose web.xml carries a version. run
 * points the config.dir and war system properties at that folder and captures every message logged
 * for SchemaSetup. Afterwards it clears the properties, removes the handler and puts back the
 * global configurations, so one test leaves nothing behind for the next. No database is reachable,
 * yet each command must still exit 0, and each test reads the JDBC URL that was tried from the
 * captured warnings. The last test parses a web.xml directly to check how its version is read.
 */
package oracle.dbtools.rt.config.setup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.dbtools.common.config.Configurations;
import oracle.dbtools.common.config.GlobalConfiguration;
import oracle.dbtools.plugin.api.cmdline.CommandDispatcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The schema commands with a settings file that gives only some of the install settings: they
 * go as far as the connection to the catalog's database, which the driver stand-in refuses.
 */
class SetupCommandsTest {

    @Test
    void setupSavesTheConnectionThatVerifySchemaConnectsTo(@TempDir File dir) throws Exception {
        // An install.simple file that names host, port and service, so the expected URL takes the
        // service form @//host:port/service.
        params(dir, "install.type=install.simple\ndb.hostname=dbhost\ndb.port=1599\ndb.servicename=orclpdb\n"
               + "rest.services.ords.add=true\nuser.public.password=secret\nplsql.gateway.add=false\nrest.services.apex.add=false\n");
        // Only the end of the first warning is compared, so whatever the message says before this
        // text does not matter.
        String refused = "failed: No database server: cannot connect to jdbc:oracle:thin:@//dbhost:1599/orclpdb";
        List<String> warnings = run(dir, "setup");
        assertTrue(warnings.get(0).endsWith(refused), warnings.toString());
        // verify-schema takes the connection from the saved configuration alone
        new File(dir, "params/ords_params.properties").delete();
        warnings = run(dir, "verify-schema");
        assertTrue(warnings.get(0).endsWith(refused), warnings.toString());
    }

    @Test
    void migrateV2ConnectsToTheDatabaseOfTheOldConfiguration(@TempDir File dir) throws Exception {
        new File(dir, "conf/conf").mkdirs();
        // The old configuration gives a SID rather than a service, so the expected URL takes the
        // form host:port:sid instead of //host:port/service.
        write(new File(dir, "conf/defaults.xml"), "db.hostname", "v2host", "db.port", "1600", "db.sid", "v2sid");
        write(new File(dir, "conf/conf/apex.xml"), "db.username", "APEX_PUBLIC_USER");
        // This parameter file names no database; v2host, 1600 and v2sid appear only in
        // defaults.xml.
        params(dir, "install.type=install.simple\nrest.services.ords.add=true\nuser.public.password=pw\n");
        List<String> warnings = run(dir, "migrateV2");
        assertTrue(warnings.get(0).endsWith("failed: No database server: cannot connect to jdbc:oracle:thin:@v2host:1600:v2sid"),
                   warnings.toString());
        // The migration still leaves an apex_pu.xml beside the apex.xml it read, even though its
        // connection failed.
        assertTrue(new File(dir, "conf/conf/apex_pu.xml").exists());
    }

    @Test
    void uninstallConnectsAsSysdbaToTheDatabaseOfItsParameterFile(@TempDir File dir) throws Exception {
        // sys.user and sys.password give the SYSDBA login; the whole warning list is compared
        // below, so uninstall must log exactly this one message.
        params(dir, "file.creator=sqldev\ndb.hostname=dbhost\ndb.port=1599\ndb.servicename=orclpdb\nsys.user=SYS\nsys.password=pw\n");
        List<String> warnings = run(dir, "uninstall");
        String url = "jdbc:oracle:thin:@//dbhost:1599/orclpdb";
        assertEquals(List.of("Connection as SYS AS SYSDBA to " + url + " failed: No database server: cannot connect to " + url),
                     warnings);
    }

    @Test
    void theWarsVersionIsReadWithoutItsExternalEntities(@TempDir File dir) throws Exception {
        File version = new File(dir, "version.txt");
        Files.write(version.toPath(), "9.9".getBytes(StandardCharsets.UTF_8));
        // The DOCTYPE declares an external entity v that points at version.txt; if v were
        // expanded, 3.0&v; would read 3.09.9.
        String webXml = "<!DOCTYPE web-app [<!ENTITY v SYSTEM \"" + version.toURI() + "\">]>"
                        + "<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\"><context-param><param-name>version</param-name>"
                        + "<param-value>3.0&v;</param-value></context-param></web-app>";
        // Only 3.0 comes back: the entity reference adds nothing to the value.
        assertEquals("3.0", InstallParams.getVersion(new ByteArrayInputStream(webXml.getBytes(StandardCharsets.UTF_8))));
    }

    /** Runs {@code command} on the settings folder {@code dir/conf}; the warnings of the schema steps. */
    private static List<String> run(File dir, String command) throws Exception {
        // Rebuilt on each call as a war holding only WEB-INF/web.xml with a version context-param,
        // and handed to the command through the war property.
        File war = new File(dir, "ords.war");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(war))) {
            zip.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
            zip.write(("<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\"><context-param><param-name>version</param-name>"
                       + "<param-value>3.0.12.263.15.32</param-value></context-param></web-app>").getBytes(StandardCharsets.UTF_8));
        }
        List<String> warnings = new ArrayList<>();
        // Only records logged for SchemaSetup's class name are collected; getMessage gives each
        // one's raw message, before any parameters are filled in.
        Logger log = Logger.getLogger(SchemaSetup.class.getName());
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                warnings.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Saved before the command can replace the global configurations, and put back in finally.
        Configurations previous = GlobalConfiguration.configurations();
        log.addHandler(handler);
        System.setProperty("config.dir", new File(dir, "conf").getPath());
        System.setProperty("war", war.getPath());
        try {
            assertEquals(0, CommandDispatcher.run(System.out, command));
        } finally {
            // Cleared, not restored, so any value these properties held before the test is lost as
            // well.
            System.clearProperty("config.dir");
            System.clearProperty("war");
            log.removeHandler(handler);
            GlobalConfiguration.configurations(previous);
        }
        return warnings;
    }

    private static void params(File dir, String text) throws Exception {
        new File(dir, "params").mkdirs();
        Files.write(new File(dir, "params/ords_params.properties").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static void write(File file, String... pairs) throws Exception {
        Properties p = new Properties();
        // The pairs alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            p.setProperty(pairs[i], pairs[i + 1]);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            p.storeToXML(out, null);
        }
    }
}
