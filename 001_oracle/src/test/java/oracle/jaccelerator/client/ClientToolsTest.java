package oracle.jaccelerator.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientToolsTest
{
  @Test
  void clientToolReportsAFailedConnection()
  {
    PrintStream err = System.err;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setErr(new PrintStream(buffer, true));
    try
    {
      new ShowDllsTable(new String[] {"jdbc:oracle:thin:@127.0.0.1:1:none", "scott", "tiger"}).run();
    }
    finally
    {
      System.setErr(err);
    }
    String out = buffer.toString();
    assertTrue(out.startsWith("error in: oracle.jaccelerator.client.JDBCDriver :java."), out);
    assertFalse(out.contains("# Deployment History"), out);
  }

  /** In a JVM of its own, where nothing loads the driver class first: the driver registers itself. */
  @Test
  void uploadStopsAtTheDriversConnectRefusal(@TempDir Path dir) throws Exception
  {
    Path jar = Files.write(dir.resolve("app.jar"), new byte[] {1});
    Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                                   System.getProperty("java.class.path"), Upload.class.getName(), "-thin", "-user",
                                   "scott/tiger@127.0.0.1:1:none", jar.toString()).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes());
    assertEquals(0, p.waitFor());
    assertTrue(out.contains("loadjava: could not connect to jdbc:oracle:thin:@127.0.0.1:1:none: No database server"), out);
  }
}
