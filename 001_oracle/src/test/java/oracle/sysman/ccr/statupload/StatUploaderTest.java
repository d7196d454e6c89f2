/*
 * Runs StatUploader as a separate JVM against an UploadServiceStandIn on a local port and checks
 * what that service recorded. The test lays out an install home whose ccr.properties points
 * ccr.endpoint at that port, passes the home and registration values through CCR_* environment
 * variables, and then inspects the first POST the service received. The service is stopped in
 * finally, so a failed assertion does not leave it running.
 */
package oracle.sysman.ccr.statupload;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import oracle.sysman.ccr.netmgr.UploadServiceStandIn;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The statistics upload command against the service stand-in on 127.0.0.1 that ccr.endpoint names. */
class StatUploaderTest {
    @TempDir
    Path dir;

    @Test
    void uploadReachesTheServiceWhole() throws Exception {
        // The service is created with port 0, and the port it actually uses is read back with
        // getPort to build the endpoint.
        UploadServiceStandIn service = new UploadServiceStandIn(0, "secret");
        try {
            File defaults = dir.resolve("oh/ccr/config/default").toFile();
            defaults.mkdirs();
            Files.writeString(new File(defaults, "ccr.properties").toPath(),
                              "ccr.endpoint=http://127.0.0.1:" + service.getPort() + "\n");
            Files.writeString(new File(defaults, "collector.properties").toPath(), "ccr.autoupdate=false\n");
            // There are 10001 bytes because byte i is 'a' + i % 26, so bytes 0, 26 and 52 are all
            // 'a'; the length is one past 10000, so a body that was cut or padded at the end fails
            // the whole-array comparison.
            byte[] stats = new byte[10001];
            for (int i = 0; i < stats.length; i++)
                stats[i] = (byte) ('a' + i % 26);
            File file = dir.resolve("stats.xml").toFile();
            Files.write(file.toPath(), stats);

            // The child process uses the same java binary and class path as the test, so
            // StatUploader's main runs with the test's classes; the stats file path is its only
            // argument.
            ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), StatUploader.class.getName(), file.getPath());
            Map<String, String> env = pb.environment();
            env.put("CCR_OH", dir.resolve("oh").toString());
            // CCR_CONFIG_HOME points at a state folder that is separate from the oh tree holding
            // the default configuration.
            env.put("CCR_CONFIG_HOME", dir.resolve("state").toString());
            env.put("CCR_HOST", "host1");
            env.put("CCR_ORGID", "42");
            env.put("CCR_TARGETGUID", "GUID1");
            env.put("CCR_REGTYPE", "OCM");
            env.put("CCR_REGKEY", "key1");
            assertEquals(0, pb.inheritIO().start().waitFor());

            // Only the first POST is checked. Requests with other methods are ignored, and
            // orElseThrow fails the test if no POST arrived.
            UploadServiceStandIn.Request post = service.requests.stream().filter(r -> r.method.equals("POST"))
                .findFirst().orElseThrow();
            assertArrayEquals(stats, post.body);
            assertEquals("GUID1", post.headers.get("X-orcl-targetguid").get(0));
            // The success status is expected in the request path, not in a header.
            assertTrue(post.path.contains("X-ORCL-STATUS=SUCCESS"), post.path);
        } finally {
            service.stop();
        }
    }
}
