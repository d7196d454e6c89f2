package oracle.dbtools.rt.config.setup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.dbtools.plugin.api.cmdline.CommandDispatcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StaticResourcesTest {

    /** The README's command, run in a folder of the test's own, where it writes the war. */
    @Test
    void staticWritesTheWarWithItsDescriptors(@TempDir Path dir) throws Exception {
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                                       System.getProperty("java.class.path"), CommandDispatcher.class.getName(), "static",
                                       "--context-path", "imgs/", "/opt/images")
            .directory(dir.toFile()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.waitFor(), out);
        Map<String, String> entries = new HashMap<>();
        try (ZipFile zip = new ZipFile(dir.resolve("imgs.war").toFile())) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                entries.put(entry.getName(), new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        assertEquals(3, entries.size(), entries.keySet().toString());
        assertTrue(entries.get("WEB-INF/web.xml").contains("<param-value>/opt/images</param-value>"));
        assertTrue(entries.get("WEB-INF/weblogic.xml").contains("<context-root>/imgs</context-root>"));
        assertTrue(entries.get("WEB-INF/sun-web.xml").contains("dir=/opt/images"));
    }
}
