package oracle.duma.gui.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.duma.data.util.ConnectionInfo;

class ConnectionXMLOperatorTest
{
  @TempDir
  Path dir;
  private String oldUserDir;

  @BeforeEach
  void userDir()
  {
    oldUserDir = System.setProperty("ide.user.dir", dir.toString());
  }

  @AfterEach
  void restore()
  {
    if (oldUserDir == null)
      System.clearProperty("ide.user.dir");
    else
      System.setProperty("ide.user.dir", oldUserDir);
  }

  @Test
  void connectionsAreSavedEditedRemovedAndReadBack()
  {
    ConnectionInfo a = new ConnectionInfo("a", "127.0.0.1", "1521", "orcl", "sys", "secret", true);
    a.setSavePass(true);
    ConnectionInfo b = new ConnectionInfo("b", "127.0.0.1", "1522", "pdb", "system", "hidden", true);
    ConnectionXMLOperator.addConnection2Xml(a);
    ConnectionXMLOperator.addConnection2Xml(b);

    List<ConnectionInfo> read = ConnectionXMLOperator.readConnections();
    assertEquals(List.of(a), read.subList(0, 1));
    // the password of a connection that doesn't save it is not written
    assertNull(read.get(1).getPassword());
    assertEquals("pdb", read.get(1).getDBServiceName());

    ConnectionInfo renamed = new ConnectionInfo("c", "127.0.0.1", "1523", "orcl", "sys", "secret", true);
    renamed.setSavePass(true);
    ConnectionXMLOperator.modifyConnectionInfo(renamed, "a");
    ConnectionXMLOperator.removeConnectionFromXml(b);
    assertEquals(List.of(renamed), ConnectionXMLOperator.readConnections());
  }
}
