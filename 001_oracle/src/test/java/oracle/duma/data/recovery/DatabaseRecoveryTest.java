package oracle.duma.data.recovery;

import static oracle.duma.data.util.TestConnections.rows;
import static oracle.duma.data.util.TestConnections.value;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.TestConnections;

import org.junit.jupiter.api.Test;

/** The processing state that the recovery stores in the repository's session trace, and reads back from a crashed one. */
class DatabaseRecoveryTest
{
  private static DatabaseRecovery recovery(String name, Object storedState) throws Exception
  {
    ConnectionInfo info = new ConnectionInfo(name, "127.0.0.1", "1521", "orcl", "system", "pw", true);
    Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
    rules.put("from v$session", rows(new String[] { "SID", "SERIAL#" }, new Object[] { BigDecimal.ONE, BigDecimal.TEN }));
    rules.put("SELECT PROCESSING_STATE FROM", storedState == null ? rows(new String[] { "PROCESSING_STATE" })
                                                                  : value("PROCESSING_STATE", storedState));
    TestConnections.open(info, rules);
    return new DatabaseRecovery(info);
  }

  @Test
  void theStateIsStoredByItsCodeAndReadBack() throws Exception
  {
    DatabaseRecovery r = recovery("recovery", BigDecimal.valueOf(3));
    r.storeActionTrace(ProcessingState.STATE_CHARS_TO_CLOBS);
    assertTrue(TestConnections.executed.contains(
        "INSERT INTO system.dum$sessions (SID, SERIAL#, PROCESSING_STATE) VALUES(?, ?, ?) [1, 10, 9]"), TestConnections.executed.toString());
    assertSame(ProcessingState.STATE_CHAR_TO_CLOB, r.getPreviousSessionState());
    // no crashed session: nothing to recover
    assertSame(ProcessingState.STATE_IDLE, recovery("recoveryNone", null).getPreviousSessionState());
  }
}
