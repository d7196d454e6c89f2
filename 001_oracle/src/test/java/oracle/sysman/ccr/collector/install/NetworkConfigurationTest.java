/*
 * Exercises NetworkConfiguration's connection checks and proxy handling over local HTTP. One
 * UploadServiceStandIn, started once with a collector home written for its port in a temporary
 * directory, serves the endpoint checks. One test runs its own HttpServer to see which credentials
 * reach a server's challenge, and the rest parse, populate and copy proxy settings.
 */
package oracle.sysman.ccr.collector.install;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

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
        // The port actually in use is read back with getPort, so the endpoint and the written home
        // both point at it.
        service = new UploadServiceStandIn(0, "secret");
        endpoint = "http://127.0.0.1:" + service.getPort();
        CollectorHome.write(dir, service.getPort());
    }

    @AfterAll
    static void stop() {
        service.stop();
        // restore is paired with the CollectorHome.write done in home().
        CollectorHome.restore();
    }

    @Test
    void configuredEndPointIsReachable() throws Exception {
        // No properties are given here, so the endpoint comes from the home written before all
        // tests; the service's last request must be to the upload path.
        assertTrue(NetworkConfiguration.testExtendedConnectionRefresh().booleanValue());
        assertEquals("/empbs/upload", service.requests.get(service.requests.size() - 1).path);
    }

    @Test
    void repeaterWithoutItsTestPathIsRefused() {
        Properties p = new Properties();
        p.setProperty("ccr.endpoint", endpoint);
        // Marked as a repeater, the endpoint must answer a repeater check that this service does
        // not serve, and the 404 must show in the message.
        p.setProperty("ccr.endpoint.is_repeater", "true");
        InvalidRepeaterException e = assertThrows(InvalidRepeaterException.class,
                                                  new NetworkConfiguration(p)::testExtendedConnection);
        assertTrue(e.getMessage().contains("404"), e.getMessage());
    }

    @Test
    void proxySpecifications() throws Exception {
        NetworkConfiguration nc = new NetworkConfiguration(new Properties());
        // A user@host:port specification is split into the standard http.proxyHost, http.proxyPort
        // and http.proxyUser properties.
        nc.setProxySpecification("scott@proxy.example.com:3128");
        Properties p = nc.populateProxyProperties();
        assertEquals("proxy.example.com", p.getProperty("http.proxyHost"));
        assertEquals("3128", p.getProperty("http.proxyPort"));
        assertEquals("scott", p.getProperty("http.proxyUser"));

        nc.setProxySpecification("NONE");
        // NONE turns the proxy off, and testConnection then gives null.
        assertNull(nc.testConnection());
        // 70000 is above 65535, the largest TCP port.
        assertThrows(InvalidValueException.class, () -> nc.setProxySpecification("proxy.example.com:70000"));
        assertThrows(UnknownHostException.class, () -> nc.setProxySpecification("bad_host!"));
        // An empty user part before @ is a parse error.
        assertThrows(java.text.ParseException.class, () -> nc.setProxySpecification("@proxy"));
    }

    @Test
    void serverChallengeGetsNoProxyCredentials() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        CopyOnWriteArrayList<String> auth = new CopyOnWriteArrayList<>();
        // Records each request's Authorization header ("null" when absent) and answers with a 401
        // Basic challenge only when there was none.
        server.createContext("/", ex -> {
            auth.add(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
            ex.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"hub\"");
            ex.sendResponseHeaders(auth.get(auth.size() - 1).equals("null") ? 401 : 200, -1);
            ex.close();
        });
        server.start();
        try {
            Properties p = new Properties();
            p.setProperty("ccr.endpoint", "http://127.0.0.1:" + server.getAddress().getPort());
            p.setProperty("ccr.endpoint.is_repeater", "true");
            NetworkConfiguration nc = new NetworkConfiguration(p);
            nc.setProxyCreds("scott", "tiger".getBytes());
            assertThrows(InvalidRepeaterException.class, nc::testExtendedConnection);
            // Only proxy credentials are set and the challenge comes from the server, so exactly
            // one request, without Authorization, may arrive, and the repeater check fails.
            assertEquals(List.of("null"), auth);
        } finally {
            // stop(0) closes the server at once instead of waiting for exchanges to finish.
            server.stop(0);
        }
    }

    @Test
    void savedProxyOnDefaultPortKeepsIt() {
        Properties p = new Properties();
        p.setProperty("http.proxyHost", "proxy.example.com");
        Properties proxy = new NetworkConfiguration(p).populateProxyProperties();
        assertEquals("proxy.example.com", proxy.getProperty("http.proxyHost"));
        // With only a host saved, no port is filled in.
        assertNull(proxy.getProperty("http.proxyPort"));
    }

    @Test
    void copyKeepsNewProxyPassword() {
        Properties p = new Properties();
        p.setProperty("http.proxyHost", "proxy.example.com");
        NetworkConfiguration nc = new NetworkConfiguration(p);
        nc.setProxyCreds("scott", "tiger".getBytes());
        // The copy constructor carries over the credentials set on the original, not only its
        // saved properties.
        assertEquals("tiger", new NetworkConfiguration(nc).getUsernamePassword(null, true).getValue());
    }
}
