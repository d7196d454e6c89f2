package oracle.duma.data.recovery;

import static oracle.duma.data.util.TestConnections.rows;
import static oracle.duma.data.util.TestConnections.value;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.TestConnections;
import oracle.ide.boot.XvfbDisplay;
import oracle.sql.ROWID;

import org.junit.jupiter.api.Test;

/**
 * The processing state that the recovery stores in the repository's session trace, and reads back from a crashed one,
 * and the recovery of a column migration to CLOB that crashed.
 */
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

  /** An SQL error that stops the recovery, here the lookup of the temporary column, is reported as a failure. */
  @Test
  void aRecoveryThatAnSqlErrorStopsFails() throws Exception
  {
    ConnectionInfo info = new ConnectionInfo("recoveryFails", "127.0.0.1", "1521", "orcl", "system", "pw", true);
    Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
    // HR.EMP.NOTE (intcol# 3), a VARCHAR2 column, stands under its hidden name DUM$O$NOTE$3
    rules.put("system.DUM$SESSIONS ds", rows(new String[] { "PROCESSED_OBJECT", "PROCESSED_OBJECT_NAME", "ORIGINAL_NAME",
        "PROCESSING_TYPE", "INTCOL#", "PROPERTY", "TYPE#", "USER_NAME", "TABLE_NAME" },
        new Object[] { new ROWID(new byte[] { 1 }), "DUM$O$NOTE$3", "NOTE", BigDecimal.ONE, BigDecimal.valueOf(3), BigDecimal.ZERO, BigDecimal.ONE, "HR", "EMP" }));
    TestConnections.open(info, rules);
    assertFalse(new DatabaseRecovery(info).recoveryCharToClob());
  }

  /** A crash after the original column was gone, confirmed with Yes (in a JVM of its own on a display). */
  @Test
  void aConfirmedRecoveryCopiesTheTemporaryColumnIntoTheOriginal() throws Exception
  {
    String out = XvfbDisplay.runJava("800x600x24", 60, "-cp", System.getProperty("java.class.path"), Probe.class.getName());
    assertTrue(out.contains("update \"HR\".\"EMP\" set \"NOTE\"=\"DUM$NOTE$3\""), out);
  }

  static class Probe
  {
    public static void main(String[] args) throws Exception
    {
      XvfbDisplay.runProbe(null, () -> {
        ConnectionInfo info = new ConnectionInfo("recoveryClob", "127.0.0.1", "1521", "orcl", "system", "pw", true);
        Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
        // HR.EMP.NOTE (intcol# 3) was migrated to CLOB through the column DUM$NOTE$3, which alone is left
        rules.put("system.DUM$SESSIONS ds", rows(new String[] { "PROCESSED_OBJECT", "PROCESSED_OBJECT_NAME", "ORIGINAL_NAME",
            "PROCESSING_TYPE", "INTCOL#", "PROPERTY", "TYPE#", "USER_NAME", "TABLE_NAME" },
            new Object[] { new ROWID(new byte[] { 1 }), null, "NOTE", BigDecimal.ONE, BigDecimal.valueOf(3), null, null, "HR", "EMP" }));
        rules.put("sc.name=? [HR, EMP, DUM$NOTE$3]", value("AMOUNT", BigDecimal.ONE));
        rules.put("amount from sys.col$ sc", value("AMOUNT", BigDecimal.ZERO));
        TestConnections.open(info, rules);
        XvfbDisplay.answerMessageBoxes(JOptionPane.YES_OPTION, null);
        new DatabaseRecovery(info).recoveryCharToClob();
        System.out.println(TestConnections.executed);
      });
    }
  }
}
