/*
 * Checks the scan report's database row against canned repository query results, and checks that a
 * thread waiting on a table split worker wakes once a split is done.
 */
package oracle.duma.data.scan;

import static oracle.duma.data.util.TestConnections.rows;
import static oracle.duma.data.util.TestConnections.value;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.TestConnections;
import oracle.duma.gui.scan.report.ScanReportColumn;

import org.junit.jupiter.api.Test;

class ScanResultTest
{
  /** The database's row of the scan report: the repository's totals and its assumed character set by name. */
  @Test
  void theDatabaseTotalsNameTheAssumedCharacterSet() throws Exception
  {
    ConnectionInfo info = new ConnectionInfo("scanresult", "127.0.0.1", "1", "orcl", "system", "pw", true);
    Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
    // ROW_COUNT 1000 minus CHANGELESS_ROWS 250 gives the 750 that RowsToBeConverted is expected to
    // hold.
    rules.put("part1", rows(new String[] { "ROW_COUNT", "CHANGELESS_ROWS", "CONVERTIBLE" },
                            new Object[] { new BigDecimal(1000), new BigDecimal(250), new BigDecimal(3) }));
    // This count of 1 is what the report shows as AnydataWithIssue.
    rules.put("COUNT(DISTINCT", value("COUNT", BigDecimal.ONE));
    rules.put("ddbcs_id", value("DDBCS_ID", new BigDecimal(178)));
    TestConnections.open(info, rules);

    Map<ScanReportColumn, Object> result = ScanResult.getInstance(info).getDatabaseResult();
    assertEquals("WE8MSWIN1252", result.get(ScanReportColumn.AssumedCharacterSet));
    assertEquals(new BigDecimal(750), result.get(ScanReportColumn.RowsToBeConverted));
    assertEquals(new BigDecimal(3), result.get(ScanReportColumn.RequireConversion));
    assertEquals(BigDecimal.ONE, result.get(ScanReportColumn.AnydataWithIssue));
  }

  /** A thread that waits for the split goes on once the split is done. */
  @Test
  void theSplitWakesTheThreadThatWaitsForIt() throws Exception
  {
    TableSplitWorker worker = new TableSplitWorker(null, new ArrayList<>(), 1);
    Thread waiter = new Thread(worker::waitUntilFinish);
    // A daemon thread, so a waiter that never wakes cannot keep the JVM running.
    waiter.setDaemon(true);
    waiter.start();
    assertTrue(worker.executeSplit(0, false).isEmpty());
    // Waits 5 seconds at most; a waiter still alive after that was never woken by the split.
    waiter.join(5000);
    assertFalse(waiter.isAlive());
  }
}
