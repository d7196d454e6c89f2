/*
 * Runs three of the collector's main classes, each in a child JVM with the test's classpath and a
 * temporary working directory. Each test then checks the child's combined output or the files it
 * left there. The run helper builds the command, reads all output, waits for exit, and fails the
 * test on a non-zero status, showing the output.
 */
package oracle.sysman.ccr;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import oracle.sysman.ccr.collector.util.AgentConfig;
import oracle.sysman.ccr.common.network.EndPoint;
import oracle.sysman.ccr.common.network.httplog.HTTPThreadLogger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The collector's jobs that start on their own, each in a JVM of its own whose working directory is the test's. */
class CollectorJobsTest {
    @TempDir
    Path dir;

    /**
     * The -D properties are placed before the class name so that the child JVM reads them as
     * options and not as program arguments.
     */
    private String run(Class<?> main, String... properties) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
                                                   System.getProperty("java.class.path")));
        cmd.addAll(List.of(properties));
        cmd.add(main.getName());
        // Standard error is merged into standard output so that a single read sees everything the
        // child prints.
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
        // The output is read to its end before waitFor, so a child cannot block on a full pipe
        // while the test waits.
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), out);
        return out;
    }

    @Test
    void agentConfigReadsTheStateFolderOverTheAgentsFile() throws Exception {
        Files.createDirectories(dir.resolve("sysman/config"));
        Files.createDirectories(dir.resolve("config"));
        // Both files set EMD_URL; the value in config/emd.properties must win, while
        // REPOSITORY_URL, set only under sysman/config, still shows.
        Files.writeString(dir.resolve("sysman/config/emd.properties"), "EMD_URL=https://a:1/emd\nREPOSITORY_URL=r\n");
        Files.writeString(dir.resolve("config/emd.properties"), "EMD_URL=https://b:2/emd\n");
        String out = run(AgentConfig.class, "-DCCR_CONFIG_HOME=" + dir);
        assertTrue(out.contains("EMD_URL=https://b:2/emd\n") && out.contains("REPOSITORY_URL=r\n"), out);
    }

    @Test
    void endPointConnectsToTheServiceOfItsSetting() throws Exception {
        // A backlog of one on a free loopback port; the child is pointed at it through
        // ocm.endpoint.
        try (ServerSocket service = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            String out = run(EndPoint.class, "-Docm.endpoint=http://127.0.0.1:" + service.getLocalPort());
            // The child has already exited by now, so its connection waits in the backlog; accept
            // gives up after five seconds if none was made.
            service.setSoTimeout(5000);
            service.accept().close();
            assertFalse(out.contains("Exception"), out);
        }
    }

    @Test
    void httpThreadLoggerStartsTheLogOfItsThread() throws Exception {
        run(HTTPThreadLogger.class);
        Path log;
        try (var files = Files.list(dir)) {
            // The log's name is known only by pattern, so the first HTTPLog_*.log in the directory
            // is taken.
            log = files.filter(f -> f.getFileName().toString().matches("HTTPLog_.*\\.log")).findFirst().orElseThrow();
        }
        assertTrue(Files.readString(log).matches("(?s).*Logger started for the thread .*main.* using Custom logging.*"));
    }
}
