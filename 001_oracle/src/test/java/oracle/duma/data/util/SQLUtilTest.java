/*
 * Tests SQLUtil on proxy connections: a call with an OUT parameter, a failing call, reconnecting
 * after a connection's settings change, and the event raised when a statement cannot reach its
 * database. concatConnection returns a Connection whose prepareCall always hands back one
 * statement proxy, and that proxy records every bind in the caller's map keyed by parameter index.
 * The test can then inspect what SQLUtil bound. The event test registers a handler on the global
 * EventDispatcher and must unregister it so later tests do not see its calls.
 */
package oracle.duma.data.util;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.event.EventID;
import oracle.jdbc.OracleCallableStatement;

import org.junit.jupiter.api.Test;

class SQLUtilTest
{
  /**
   * A connection of the test whose calls run one function, "{ ? = call concat(?, ?) }": the OUT
   * parameter gets the two IN values joined, a NULL IN value counts as "".
   */
  private static Connection concatConnection(Map<Integer, Object> binds) {
    // The statement records OUT registrations as "OUT:" plus the type, and IN values as they are
    // bound. execute fails unless index 1 was registered as VARCHAR, and it stores its result in
    // slot 0, which getString reads back.
    OracleCallableStatement cs = (OracleCallableStatement) Proxy.newProxyInstance(
      SQLUtilTest.class.getClassLoader(), new Class<?>[] { OracleCallableStatement.class }, (p, m, a) -> {
        switch (m.getName()) {
        case "registerOutParameter": binds.put((Integer) a[0], "OUT:" + a[1]); return null;
        case "setString": binds.put((Integer) a[0], a[1]); return null;
        case "setNull": binds.put((Integer) a[0], null); return null;
        case "execute":
          if (!("OUT:" + Types.VARCHAR).equals(binds.get(1)))
            throw new SQLException("ORA-06550: OUT parameter not registered");
          // Worked: index 2 holds "DUM$" and index 3 holds null, so slot 0 becomes "DUM$" + "" =
          // "DUM$".
          binds.put(0, (binds.get(2) == null ? "" : binds.get(2)) + "" + (binds.get(3) == null ? "" : binds.get(3)));
          return true;
        case "getString": return binds.get(0);
        default: return null;
        }
      });
    // Every Connection method except prepareCall returns null.
    return (Connection) Proxy.newProxyInstance(SQLUtilTest.class.getClassLoader(),
      new Class<?>[] { Connection.class }, (p, m, a) -> m.getName().equals("prepareCall") ? cs : null);
  }

  @Test
  void bindsInValuesAndReadsTheOutParameter() throws Exception {
    Map<Integer, Object> binds = new HashMap<>();
    // The leading CallOutParameter makes index 1 the OUT parameter, so "DUM$" and "" are bound at
    // indexes 2 and 3.
    List<Object> params = new ArrayList<Object>(Arrays.asList(new CallOutParameter(Types.VARCHAR), "DUM$", ""));
    Object value = SQLUtil.getInstance().executeReturnOneValue(concatConnection(binds),
      "{ ? = call concat(?, ?) }", params, Types.VARCHAR, 1, 1);
    assertEquals("DUM$", value);
    // The key must be present with a null value, meaning setNull was called rather than
    // setString("").
    assertTrue(binds.containsKey(3) && binds.get(3) == null, "the empty string is bound as NULL");
  }

  @Test
  void aFailingCallReachesTheCaller() {
    // With no CallOutParameter, index 1 is never registered as OUT, so execute throws and the
    // SQLException must reach the caller unchanged.
    List<Object> params = new ArrayList<Object>(Arrays.asList("a", "b"));
    assertThrows(SQLException.class, () -> SQLUtil.getInstance().executeReturnOneValue(
      concatConnection(new HashMap<>()), "{ call concat(?, ?) }", params, Types.VARCHAR, 1, 1));
  }

  @Test
  void aConnectionWhoseSettingsChangedOpensOnTheNewOnes() {
    // the driver stand-in has no server: each connect fails, naming the URL of the data source it was made from
    ConnectionInfo info = new ConnectionInfo("moved", "127.0.0.1", "1521", "orcl", "system", "pw", false);
    // The first connect fails, and its message carries the host and port the URL was built from.
    SQLException first = assertThrows(SQLException.class, () -> SQLUtil.getInstance().getConnection(info));
    assertTrue(first.getMessage().contains("(HOST=127.0.0.1)(PORT=1521)"), first.getMessage());
    // The name is the same but the port differs; the second failure naming 1522 shows the earlier
    // settings were not reused.
    ConnectionInfo moved = new ConnectionInfo("moved", "127.0.0.1", "1522", "orcl", "system", "pw", false);
    SQLException second = assertThrows(SQLException.class, () -> SQLUtil.getInstance().getConnection(moved));
    assertTrue(second.getMessage().contains("(HOST=127.0.0.1)(PORT=1522)"), second.getMessage());
  }

  @Test
  void aStatementOnAnUnreachableDatabaseReportsTheMainConnectionDead() throws Exception {
    // Collects the id of every event the dispatcher hands to this handler, in order.
    List<EventID> events = new ArrayList<>();
    EventHandler handler = e -> { events.add(e.getEventID()); return 0; };
    EventDispatcher.getInstance().registerHandler(handler);
    try {
      ConnectionInfo info = new ConnectionInfo("gone", "127.0.0.1", "1", "orcl", "system", "pw", true);
      List<Object> params = new ArrayList<Object>(Arrays.asList(1));
      assertThrows(SQLException.class,
        () -> SQLUtil.getInstance().execute(info, "UPDATE system.dum$sessions SET processing_state = ?", params));
      // Waits until everything already queued on the Swing event thread has run, so an event
      // delivered there is counted before the check.
      SwingUtilities.invokeAndWait(() -> { });
      assertEquals(Arrays.asList(EventID.MAIN_CONNECTION_DEAD), events);
    } finally {
      // In finally, so a failed assertion still removes the handler from the shared dispatcher.
      EventDispatcher.getInstance().unregisterHandler(handler);
    }
  }
}
