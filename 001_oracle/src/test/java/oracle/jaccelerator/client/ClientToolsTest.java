package oracle.jaccelerator.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ClientToolsTest
{
  /** Each tool's main reads the connection ("-u" user/password@database) and stops at the driver's refusal. */
  @ParameterizedTest
  @ValueSource(classes = {ShowDllsTable.class, InstallDLL.class, FindPackageClasses.class, DumpTransitiveClosure.class})
  void clientToolReportsAFailedConnection(Class<?> tool) throws Exception
  {
    // Both streams are saved and standard error is pointed at the capture, so the messages land in
    // one text in the order they were printed.
    PrintStream out = System.out, err = System.err;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    System.setErr(System.out);
    try
    {
      // The cast to Object passes the String array as main's single argument instead of spreading
      // it as varargs.
      tool.getMethod("main", String[].class)
          .invoke(null, (Object) new String[] {"jdbc:oracle:thin:@", "-u", "scott/tiger@127.0.0.1:1:none"});
    }
    finally
    {
      System.setOut(out);
      System.setErr(err);
    }
    assertTrue(buffer.toString().startsWith("-- connString: jdbc:oracle:thin:@127.0.0.1:1:none\nerror in: "
                                            + "oracle.jaccelerator.client.JDBCDriver :java.sql.SQLException: No database "
                                            + "server: cannot connect to jdbc:oracle:thin:@127.0.0.1:1:none\n"), buffer.toString());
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
    // The failed connection must still give exit status 0.
    assertEquals(0, p.waitFor());
    assertTrue(out.contains("loadjava: could not connect to jdbc:oracle:thin:@127.0.0.1:1:none: No database server"), out);
  }
}
