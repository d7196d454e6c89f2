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
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      exchange.sendResponseHeaders("/ok".equals(exchange.getRequestURI().getPath()) ? 200 : 404, -1);
      exchange.close();
    });
    server.start();
    String base = "http://127.0.0.1:" + server.getAddress().getPort();
    int closedPort;
    try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")))
    {
      closedPort = s.getLocalPort();
    }
    try
    {
      ProxyOptions direct = new ProxyOptions();
      new HttpPing(direct, new URL(base + "/ok"), 2000).ping();

      HttpPing.PingFailedException notFound =
        assertThrows(HttpPing.PingFailedException.class, () -> new HttpPing(direct, new URL(base + "/none"), 2000).ping());
      assertEquals(404, notFound.getHttpResponseCode());
      assertEquals("Unable to connect", notFound.getMessage());
      assertTrue(notFound.getDetails().contains("127.0.0.1"), notFound.getDetails());

      HttpPing.PingFailedException refused =
        assertThrows(HttpPing.PingFailedException.class,
                     () -> new HttpPing(direct, new URL("http://127.0.0.1:" + closedPort + "/"), 2000).ping());
      assertEquals(-1, refused.getHttpResponseCode());
      assertNotNull(refused.getCause());
    }
    finally
    {
      server.stop(0);
    }
  }
}
