/*
 * Tests OuiTestComms' connection and registration checks, and a diagnostic send through
 * UploadConnection, against an UploadServiceStandIn started once with csi-1 as its accepted
 * credential. Setup writes a collector home that points at the service and sets CCR.endPoint to
 * it. Teardown stops the service and restores all three system properties.
 */
package oracle.sysman.ccr.netmgr;

import static org.junit.jupiter.api.Assertions.*;

import HTTPClient.URI;

import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The installer's connection and credentials checks, and a diagnostic request, against the service stand-in. */
class OuiTestCommsTest {
    @TempDir
    static Path dir;
    static UploadServiceStandIn service;
    static String endPoint;

    @BeforeAll
    static void start() throws Exception {
        service = new UploadServiceStandIn(0, "csi-1");
        CollectorHome.write(dir, service.getPort());
        // The previous CCR.endPoint is kept so that teardown can restore it or clear it.
        endPoint = System.setProperty("CCR.endPoint", "http://127.0.0.1:" + service.getPort());
    }

    @AfterAll
    static void stop() {
        service.stop();
        CollectorHome.restore();
        CollectorHome.restore("CCR.endPoint", endPoint);
    }

    @Test
    void credentialsAreCheckedAndAFailureIsReported() throws Exception {
        OuiTestComms.testConnect(new Properties());
        // csi-1 matches the credential the service was started with, so registration succeeds;
        // another value is refused with 401 and invalid credentials.
        OuiTestComms.testRegister("csi-1", "me@example.com", "/oh", new Properties());
        NetworkException e = assertThrows(NetworkException.class,
            () -> OuiTestComms.testRegister("wrong", "me@example.com", "/oh", new Properties()));
        assertTrue(e.getMessage().contains("401") && e.getMessage().contains("invalid credentials"), e.getMessage());
    }

    @Test
    void diagnosticRequestGetsASession() throws Exception {
        UploadConnection c = new UploadConnection(new URI("http://127.0.0.1:" + service.getPort()), "host1", "/oh",
            "/state", "42", "key1", "SR1", "pkg.zip", 3, "digest", false);
        UploadRequest r = new UploadRequest();
        r.prepareUploadRequest(new byte[] { 1, 2, 3, 4 }, 3, 0, 60);
        DiagnosticResponse resp = c.send("upload", r, null);
        assertTrue(resp.isSuccessful());
        assertNotNull(resp.getSessionID());
        // The last recorded request is the one this send produced.
        UploadServiceStandIn.Request sent = service.requests.get(service.requests.size() - 1);
        // The body is XML whose Chunk element carries the payload, and the registration key goes
        // in the X-orcl-regkey header.
        assertTrue(new String(sent.body).contains(">AQID</Chunk>"), new String(sent.body));
        assertEquals("key1", sent.headers.get("X-orcl-regkey").get(0));
        // The constructor itself rejects an empty registration key with KeyMismatchException.
        assertThrows(oracle.sysman.ccr.common.exception.KeyMismatchException.class, () -> new UploadConnection(
            new URI("http://127.0.0.1:1"), "h", "/oh", "/s", "1", "", "SR1", "p", 1, "d", false));
    }
}
