/*
 * Tests NetworkConfiguration's connection checks against an UploadServiceStandIn on a free
 * loopback port, and its parsing of proxy specifications. The collector home written in setup
 * points ccr.endpoint at that service. Because it changes JVM-wide system properties, it is
 * restored after all tests, together with stopping the service.
 */
package oracle.sysman.ccr.collector.install;

import static org.junit.jupiter.api.Assertions.*;

import java.net.UnknownHostException;
import java.nio.file.Path;
import java.util.Properties;

import oracle.sysman.ccr.netmgr.CollectorHome;
import oracle.sysman.ccr.netmgr.UploadServiceStandIn;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Connection tests and proxy settings against the upload service stand-in on 127.0.0.1. */
class NetworkConfigurationTest {
    @TempDir
    static Path dir;
    static UploadServiceStandIn service;
    static String endpoint;

    @BeforeAll
    static void home() throws Exception {
        service = new UploadServiceStandIn(0, "secret");
        endpoint = "http://127.0.0.1:" + service.getPort();
        // The home is written before any test, so the static connection refresh reads this
        // endpoint.
        CollectorHome.write(dir, service.getPort());
    }

    @AfterAll
    static void stop() {
        service.stop();
        CollectorHome.restore();
    }

    @Test
    void configuredEndPointIsReachable() throws Exception {
        assertTrue(NetworkConfiguration.testExtendedConnectionRefresh().booleanValue());
        // The last recorded request shows the path that the check used.
        assertEquals("/empbs/upload", service.requests.get(service.requests.size() - 1).path);
    }

    @Test
    void repeaterWithoutItsTestPathIsRefused() {
        Properties p = new Properties();
        p.setProperty("ccr.endpoint", endpoint);
        // Marked as a repeater, the endpoint is probed on a test path that the service answers
        // with 404, and this becomes an InvalidRepeaterException.
        p.setProperty("ccr.endpoint.is_repeater", "true");
        InvalidRepeaterException e = assertThrows(InvalidRepeaterException.class,
                                                  new NetworkConfiguration(p)::testExtendedConnection);
        assertTrue(e.getMessage().contains("404"), e.getMessage());
    }

    @Test
    void proxySpecifications() throws Exception {
        NetworkConfiguration nc = new NetworkConfiguration(new Properties());
        // A specification of the form user@host:port is split into the http.proxyHost,
        // http.proxyPort and http.proxyUser properties.
        nc.setProxySpecification("scott@proxy.example.com:3128");
        Properties p = nc.populateProxyProperties();
        assertEquals("proxy.example.com", p.getProperty("http.proxyHost"));
        assertEquals("3128", p.getProperty("http.proxyPort"));
        assertEquals("scott", p.getProperty("http.proxyUser"));

        nc.setProxySpecification("NONE");
        // With NONE set, testConnection returns null.
        assertNull(nc.testConnection());
        // Bad specifications fail in setProxySpecification itself: a port above 65535, a host that
        // cannot be resolved, and an empty user part.
        assertThrows(InvalidValueException.class, () -> nc.setProxySpecification("proxy.example.com:70000"));
        assertThrows(UnknownHostException.class, () -> nc.setProxySpecification("bad_host!"));
        assertThrows(java.text.ParseException.class, () -> nc.setProxySpecification("@proxy"));
    }
}
