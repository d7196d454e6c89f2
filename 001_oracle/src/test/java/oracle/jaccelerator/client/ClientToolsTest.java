package oracle.jaccelerator.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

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
}
