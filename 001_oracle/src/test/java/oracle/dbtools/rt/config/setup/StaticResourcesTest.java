package oracle.dbtools.rt.config.setup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.dbtools.plugin.api.cmdline.CommandDispatcher;

import org.junit.jupiter.api.Test;

class StaticResourcesTest {

    @Test
    void staticWritesTheWarWithItsDescriptors() throws Exception {
        File war = new File("imgs.war");
        try {
            assertEquals(0, CommandDispatcher.run(System.out, "static", "--context-path", "imgs/", "/opt/images"));
            Map<String, String> entries = new HashMap<>();
            try (ZipFile zip = new ZipFile(war)) {
                for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                    entries.put(entry.getName(), new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            assertEquals(3, entries.size(), entries.keySet().toString());
            assertTrue(entries.get("WEB-INF/web.xml").contains("<param-value>/opt/images</param-value>"));
            assertTrue(entries.get("WEB-INF/weblogic.xml").contains("<context-root>/imgs</context-root>"));
            assertTrue(entries.get("WEB-INF/sun-web.xml").contains("dir=/opt/images"));
        } finally {
            war.delete();
        }
    }

    @Test
    void noCommandListsTheDocumentedOnes() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(1, CommandDispatcher.run(new PrintStream(out, true, "UTF-8")));
        assertTrue(out.toString("UTF-8").contains("static\tCreate a web application archive (war) that serves static resources"));
    }
}
