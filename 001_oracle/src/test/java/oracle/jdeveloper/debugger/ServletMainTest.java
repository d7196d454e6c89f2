/*
 * Tests ServletMain in child JVMs that it talks to over fixed loopback ports: 7070 serves HTTP and
 * 7071 takes control lines. Each test starts the process, retries its requests until the server
 * answers, checks the WebAppRunner.html page written under the root directory, and stops the
 * server by sending "7071" on the control port, expecting exit status 0. Because the ports are
 * fixed, nothing else may hold them while these tests run. Every child is destroyed in finally so
 * a failed test leaves no server behind.
 */
package oracle.jdeveloper.debugger;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs ServletMain in a JVM of its own, since it ends with System.exit. */
class ServletMainTest
{
  /**
   * It is public and static so the child JVM can create it from its class name.
   */
  public static class Hello extends HttpServlet
  {
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
    {
      // Echoing the query string shows that the parameters passed at start reach the servlet.
      resp.getWriter().print("hello " + req.getQueryString());
    }
  }

  @TempDir
  Path root;

  private Process start(String... args) throws IOException
  {
    // Headless mode lets the child run without a display.
    List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
                                               "-cp", System.getProperty("java.class.path"), ServletMain.class.getName()));
    cmd.addAll(List.of(args));
    return new ProcessBuilder(cmd).inheritIO().start();
  }

  private static String get(String path) throws Exception
  {
    // A refused connection before the server is up throws IOException; the loop retries every 200
    // ms and gives up after 102 attempts, about 20 seconds.
    for (int i = 0; ; i++)
    {
      try
      {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:7070" + path).openConnection();
        // Error statuses carry their body on the error stream, because getInputStream throws for
        // them.
        try (InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream())
        {
          return c.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
      }
      catch (IOException e)
      {
        if (i > 100) throw e;
        Thread.sleep(200);
      }
    }
  }

  private static void control(String line) throws Exception
  {
    for (int i = 0; ; i++)
    {
      try (Socket s = new Socket("127.0.0.1", 7071))
      {
        new PrintStream(s.getOutputStream(), true).println(line);
        // Waits until the server writes a byte or closes the socket, so the line has been received
        // before this returns.
        s.getInputStream().read();
        return;
      }
      catch (IOException e)
      {
        if (i > 100) throw e;
        Thread.sleep(200);
      }
    }
  }

  private static void shutDown(Process p) throws Exception
  {
    // The line "7071" stops the server, while other lines such as "ping" leave it running.
    control("7071");
    assertTrue(p.waitFor(30, TimeUnit.SECONDS));
    assertEquals(0, p.exitValue());
  }

  private String runnerPage() throws IOException
  {
    return Files.readString(root.resolve("WebAppRunner.html"));
  }

  @Test
  void servletAnswersUntilTheControlPortStopsIt() throws Exception
  {
    Process p = start(Hello.class.getName(), root.toString(), "a=1");
    try
    {
      assertEquals("200 hello a=1", get("/servlets/servlet?a=1"));
      assertTrue(runnerPage().contains(":7070/servlets/servlet?a=1\">" + Hello.class.getName() + "</a>"));
      shutDown(p);
      // Binding 7070 succeeds only if the stopped server released the port; otherwise this throws.
      new ServerSocket(7070).close();
    }
    finally
    {
      p.destroyForcibly();
    }
  }

  @Test
  void pageRunsFromTheRootAndANewRunStopsTheOldOne() throws Exception
  {
    Files.writeString(root.resolve("start.html"), "<p>start</p>");
    Files.writeString(root.resolve("sum.jsp"), "<%= 1 + Integer.parseInt(request.getParameter(\"n\")) %>");
    Process p = start("/sum.jsp", root.toString(), "n=2");
    try
    {
      assertEquals("200 3", get("/sum.jsp?n=2").trim());
      assertTrue(runnerPage().contains(":7070/sum.jsp?n=2'\""));
      // This also waits until the control port is up before the second run starts.
      control("ping");  // other lines leave the server running
      // a second run asks the first to stop through the control port, then takes the port over
      Process q = start("/start.html", root.toString());
      try
      {
        // The first process has to exit once the second run asks it to stop.
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        assertEquals("200 <p>start</p>", get("/start.html"));
        shutDown(q);
      }
      finally
      {
        q.destroyForcibly();
      }
    }
    finally
    {
      p.destroyForcibly();
    }
  }

  @Test
  void controlPortTakenEndsWithAFailureStatus() throws Exception
  {
    // Holding 7071 keeps the child from opening its control port, which must end the child with
    // status 1.
    try (ServerSocket taken = new ServerSocket(7071))
    {
      Process p = start(Hello.class.getName(), root.toString());
      try
      {
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        assertEquals(1, p.exitValue());
      }
      finally
      {
        p.destroyForcibly();
      }
    }
  }

  @Test
  void portTakenByAnotherProcessGivesTheErrorPage() throws Exception
  {
    try (ServerSocket taken = new ServerSocket(7070))
    {
      Process p = start(Hello.class.getName(), root.toString());
      try
      {
        // The ping waits until the child is up, so the runner page has been written before it is
        // read.
        control("ping");
        assertTrue(runnerPage().contains("Server Port:  7070 is in use by another process"));
        shutDown(p);
      }
      finally
      {
        p.destroyForcibly();
      }
    }
  }
}
