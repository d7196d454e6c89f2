/*
 * Runs the static command in a separate JVM on a folder holding two files, then opens the war it
 * writes, checks its entries and serves it from an embedded Jetty to fetch each file over HTTP.
 * The child uses the test's own java.home and class path. Its working directory is the temporary
 * folder, so the war lands there. Jetty binds to a loopback address on a port the system picks.
 */
package oracle.dbtools.rt.config.setup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.dbtools.plugin.api.cmdline.CommandDispatcher;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StaticResourcesTest {

    /** The README's command, run in a folder of the test's own, where it writes the war. */
    @Test
    void staticWritesAWarThatServesTheFilesOfTheFolder(@TempDir File dir) throws Exception {
        File folder = new File(dir, "site");
        folder.mkdir();
        Files.write(new File(folder, "a.css").toPath(), "p { }".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "b.txt").toPath(), "b".getBytes(StandardCharsets.UTF_8));
        // The context path is given as "imgs/"; the assertions below expect the war to be named
        // imgs.war and its context root to be /imgs.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                                       System.getProperty("java.class.path"), CommandDispatcher.class.getName(), "static",
                                       "--context-path", "imgs/", folder.getPath())
            .directory(dir).redirectErrorStream(true).start();
        // The output is read before waitFor so a full pipe cannot stall the child, and stderr is
        // merged so a failure message shows everything.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.waitFor(), out);
        File war = new File(dir, "imgs.war");
        Map<String, String> entries = new HashMap<>();
        try (ZipFile zip = new ZipFile(war)) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                entries.put(entry.getName(), new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        // Exactly three entries: the site's files are not copied in, since sun-web.xml points at
        // the folder by its path through dir=.
        assertEquals(3, entries.size(), entries.keySet().toString());
        assertTrue(entries.get("WEB-INF/weblogic.xml").contains("<context-root>/imgs</context-root>"));
        assertTrue(entries.get("WEB-INF/sun-web.xml").contains("dir=" + folder.getPath()));
        // Port 0 lets the system choose a free port; the real one is read from the first connector
        // once the server has started.
        Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
        try {
            server.setHandler(new WebAppContext(war.getPath(), "/imgs"));
            server.start();
            String base = "http://127.0.0.1:" + ((ServerConnector)server.getConnectors()[0]).getLocalPort() + "/imgs/";
            HttpClient client = HttpClient.newHttpClient();
            HttpResponse<String> css = client.send(HttpRequest.newBuilder(URI.create(base + "a.css")).build(), HttpResponse.BodyHandlers.ofString());
            assertEquals("p { }", css.body());
            // The whole header must equal text/css, so a charset suffix on the stylesheet's type
            // would fail the test.
            assertEquals("text/css", css.headers().firstValue("Content-Type").orElse(null));
            assertEquals("b", client.send(HttpRequest.newBuilder(URI.create(base + "b.txt")).build(), HttpResponse.BodyHandlers.ofString()).body());
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running.
            server.stop();
        }
    }
}
