/*
 * Checks how DBRegistrationInfo sends the agent version to a registration page and turns the
 * key=value reply into dbversion or into an exception. Each register call starts its own
 * HttpServer on a free loopback port, records the request body, answers with the given text, and
 * stops the server whether or not the constructor threw.
 */
package oracle.scheduler.agent;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/** Registration of the agent with a database's registration page, served on 127.0.0.1 by the test. */
class DBRegistrationInfoTest {
    static String register(String answer, AtomicReference<String> request) throws Exception {
        // Port 0 lets the system choose a free port, which is then read back and passed to
        // DBRegistrationInfo as a string.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/remote_scheduler_agent/reg_start", ex -> {
            request.set(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The reply is sent as ISO-8859-1 bytes with its exact length declared, so the client
            // reads a body of fixed length.
            byte[] out = answer.getBytes(StandardCharsets.ISO_8859_1);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        try {
            return new DBRegistrationInfo("127.0.0.1", Integer.toString(server.getAddress().getPort()), 5000).dbversion;
        } finally {
            server.stop(0);
        }
    }

    @Test
    void versionAndErrorsOfTheRegistration() throws Exception {
        AtomicReference<String> request = new AtomicReference<>();
        assertEquals("12.2.0.1", register("DB_VERSION=12.2.0.1\n", request));
        assertEquals("agent_version=" + ExecutionAgent.agentVersion, request.get());
        // An error reply becomes a message joining ERROR-NUM and ERROR-MSG: 27 and bad give
        // "Operation failed: 27 bad".
        Exception e = assertThrows(Exception.class, () -> register("ERROR-NUM=27\nERROR-MSG=bad\n", request));
        assertEquals("Operation failed: 27 bad", e.getMessage());
        // A reply of version 10.1 is rejected as unsupported rather than returned.
        e = assertThrows(Exception.class, () -> register("DB_VERSION=10.1\n", request));
        assertEquals("DB agent registration version is not supported for this agent", e.getMessage());
        e = assertThrows(Exception.class, () -> register("OTHER=1\n", request));
        assertEquals("Property DB_VERSION missing", e.getMessage());
    }
}
