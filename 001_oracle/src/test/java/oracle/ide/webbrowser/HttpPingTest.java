/*
 * Checks how HttpPing reports success and failure against local HttpServer stubs, with the
 * connection chosen by ProxyOptions. Each test starts an in-process server on a free loopback
 * port, builds a ProxyOptions, pings, and then checks the code, message, details or cause that
 * PingFailedException carries. The finally blocks stop each server so its port and threads are
 * freed. The third test installs the process-wide default Authenticator through
 * AuthenticatorManager and clears it again at the end, so later tests never see it.
 */
package oracle.ide.webbrowser;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;

class HttpPingTest
{
  @Test
  void pingPassesOn200AndFailsOn404AndOnAClosedPort() throws Exception
  {
    // Port 0 lets the system pick any free port; the real port is read back from the server's
    // address to build the base URL.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // Only the path /ok gets 200, and every other path gets 404; a length of -1 sends headers
      // with no body.
      exchange.sendResponseHeaders("/ok".equals(exchange.getRequestURI().getPath()) ? 200 : 404, -1);
      exchange.close();
    });
    server.start();
    String base = "http://127.0.0.1:" + server.getAddress().getPort();
    int closedPort;
    // The port is taken from a socket that the try block closes at once, so a later connect to it
    // is expected to be refused.
    try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")))
    {
      closedPort = s.getLocalPort();
    }
    try
    {
      // A new ProxyOptions is used as a direct connection, since the proxy tests have to call
      // setUseProxy(true) to turn a proxy on.
      ProxyOptions direct = new ProxyOptions();
      // A 200 reply must let ping return without throwing.
      new HttpPing(direct, new URL(base + "/ok"), 2000).ping();

      HttpPing.PingFailedException notFound =
        assertThrows(HttpPing.PingFailedException.class, () -> new HttpPing(direct, new URL(base + "/none"), 2000).ping());
      assertEquals(404, notFound.getHttpResponseCode());
      assertEquals("Unable to connect", notFound.getMessage());
      // The details must name the host, and they are passed as the failure text so that a mismatch
      // shows them.
      assertTrue(notFound.getDetails().contains("127.0.0.1"), notFound.getDetails());

      HttpPing.PingFailedException refused =
        assertThrows(HttpPing.PingFailedException.class,
                     () -> new HttpPing(direct, new URL("http://127.0.0.1:" + closedPort + "/"), 2000).ping());
      // A refused connection has no HTTP status, which shows as -1, and the underlying I/O failure
      // is kept as the cause.
      assertEquals(-1, refused.getHttpResponseCode());
      assertNotNull(refused.getCause());
    }
    finally
    {
      server.stop(0);
    }
  }

  @Test
  void pingGoesThroughTheProxyOfTheOptionsAndTellsWhenItWantsCredentials() throws Exception
  {
    // The handler runs on the server's thread while the test thread reads the list, so a
    // concurrent list is used.
    java.util.List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<String>();
    HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    proxy.createContext("/", exchange -> {
      seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
      // Every request gets 407 (proxy authentication required), so ping has to surface that code
      // and message.
      exchange.sendResponseHeaders(407, -1);
      exchange.close();
    });
    proxy.start();
    try
    {
      ProxyOptions options = new ProxyOptions();
      options.setUseProxy(true);
      options.setProxyHost("127.0.0.1");
      options.setProxyPort(String.valueOf(proxy.getAddress().getPort()));
      HttpPing.PingFailedException e =
        assertThrows(HttpPing.PingFailedException.class,
                     () -> new HttpPing(options, new URL("http://download.vendor.example/index.html"), 2000).ping());
      assertEquals(407, e.getHttpResponseCode());
      assertEquals("A proxy user name and password are required", e.getMessage());
      // Exactly one request must reach the proxy: a HEAD whose request line holds the full
      // absolute URL, so the named host is never contacted directly.
      assertEquals(java.util.List.of("HEAD http://download.vendor.example/index.html"), seen);
      // This assumes http.proxyHost was unset before the test, so ping has to restore the VM's
      // proxy properties after it uses them.
      assertNull(System.getProperty("http.proxyHost"), "the VM's proxy is put back after the ping");
    }
    finally
    {
      proxy.stop(0);
    }
  }

  @Test
  void pingAnswersTheProxyWithTheCredentialsOfTheOptionsAndTellsWhenTheyAreRefused() throws Exception
  {
    java.util.List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<String>();
    HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    proxy.createContext("/", exchange -> {
      // String.valueOf records the text "null" when the header is missing, so unchallenged
      // attempts also show up in seen.
      String credentials = exchange.getRequestHeaders().getFirst("Proxy-Authorization");
      seen.add(String.valueOf(credentials));
      // The Basic challenge prompts the JDK HTTP client to retry through the default
      // Authenticator.
      exchange.getResponseHeaders().add("Proxy-Authenticate", "Basic realm=\"proxy\"");
      // Only the Basic value that matches the password set further down gets 200; any other value
      // or a missing one gets 407 again.
      exchange.sendResponseHeaders("Basic Ym9iOnNlY3JldA==".equals(credentials) ? 200 : 407, -1);
      exchange.close();
    });
    proxy.start();
    // as the browser addin does when the program starts
    AuthenticatorManager.getInstance().initialize();
    try
    {
      ProxyOptions options = new ProxyOptions();
      options.setUseProxy(true);
      options.setProxyHost("127.0.0.1");
      options.setProxyPort(String.valueOf(proxy.getAddress().getPort()));
      options.setUseProxyAuthentication(true);
      options.setProxyUserName("bob");
      options.setProxyPassword("wrong");
      URL url = new URL("http://download.vendor.example/");
      HttpPing.PingFailedException e = assertThrows(HttpPing.PingFailedException.class, () -> new HttpPing(options, url, 2000).ping());
      assertEquals("Proxy user name or password is incorrect", e.getMessage());
      // The header built from the wrong password must have reached the proxy, which shows the
      // credentials came from the options.
      assertTrue(seen.contains("Basic Ym9iOndyb25n"), seen.toString());

      // The same options object is changed, so the second ping has to read the credentials again
      // rather than reuse the refused ones.
      options.setProxyPassword("secret");
      new HttpPing(options, url, 2000).ping();
      assertEquals("Basic Ym9iOnNlY3JldA==", seen.get(seen.size() - 1));
    }
    finally
    {
      proxy.stop(0);
      // Clears the process-wide Authenticator that initialize installed, so the other tests start
      // without one.
      java.net.Authenticator.setDefault(null);
    }
  }
}
