// Stand-in for the upload service of another product that the collector (oracle.sysman.ccr) sends to.
package oracle.sysman.ccr.netmgr;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in of the upload service the collector talks to, on 127.0.0.1: GET of the upload path
 * answers 200; a posted statistics file is kept; a credentials check succeeds for the password
 * given (else FAILURE, code 401); diagnostic requests get a session. Each request is printed
 * (method, path, size of its body). Run alone:
 * java ... oracle.sysman.ccr.netmgr.UploadServiceStandIn [port] [password].
 */
public class UploadServiceStandIn {
  public static class Request {
    public final String method, path;
    public final Map<String, List<String>> headers;
    public final byte[] body;

    Request(String method, String path, Map<String, List<String>> headers, byte[] body) {
      this.method = method;
      this.path = path;
      this.headers = headers;
      this.body = body;
    }
  }

  public final List<Request> requests = new CopyOnWriteArrayList<>();
  private final HttpServer server;

  public UploadServiceStandIn(int port, String password) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", ex -> handle(ex, password));
    server.start();
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange ex, String password) throws IOException {
    InputStream in = ex.getRequestBody();
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    in.transferTo(body);
    String path = ex.getRequestURI().getPath();
    requests.add(new Request(ex.getRequestMethod(), ex.getRequestURI().toString(), ex.getRequestHeaders(),
                 body.toByteArray()));
    System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body.size() + " bytes");
    int status = 200;
    String answer = "";
    if (path.equals("/emdiag/validate")) {
      String xml = body.toString(StandardCharsets.UTF_8);
      answer = xml.contains("<METALINK_PSWD><![CDATA[" + password + "]]>") ? "<RESPONSE><SUCCESS/></RESPONSE>"
        : "<RESPONSE><FAILURE CODE=\"401\"><MESSAGE>invalid credentials</MESSAGE></FAILURE></RESPONSE>";
    } else if (path.startsWith("/emdiag/")) {
      answer = "<RESPONSE><SUCCESS/><SESSION ID=\"s" + requests.size() + "\"/></RESPONSE>";
    } else if (!path.equals("/empbs/upload")) {
      status = 404;
      answer = "not found";
    }
    byte[] out = answer.getBytes(StandardCharsets.UTF_8);
    ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
    OutputStream os = ex.getResponseBody();
    os.write(out);
    os.close();
  }

  public static void main(String[] args) throws IOException {
    UploadServiceStandIn s = new UploadServiceStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8480,
                              args.length > 1 ? args[1] : "secret");
    System.out.println("upload service stand-in on http://127.0.0.1:" + s.getPort());
  }
}
