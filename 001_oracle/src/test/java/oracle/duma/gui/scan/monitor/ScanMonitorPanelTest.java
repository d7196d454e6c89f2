/*
 * Runs a scan of two tables from the scan monitor in a separate JVM and checks only what that JVM
 * printed. The test starts Probe's main through XvfbDisplay.runJava with this classpath. Probe
 * registers a connected project and answers the repository's SQL through TestConnections. It
 * builds and prepares scan plans and starts the scan on the event thread. It then waits for the
 * exported progress report and logs the monitor's rows and the flattened report. Every string
 * asserted here must match Probe's log.add lines exactly, separators included.
 */
package oracle.duma.gui.scan.monitor;

import static oracle.duma.data.util.TestConnections.rows;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.scan.DatabaseScanner;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.TestConnections;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.scan.plan.TableScanPlan;
import oracle.duma.util.DMULogger;
import oracle.ide.boot.XvfbDisplay;
import oracle.sql.ROWID;

import org.junit.jupiter.api.Test;

/**
 * A scan from its monitor, in a JVM of its own on a display (an Xvfb of its own when none is set), on a database
 * that the test connection answers: a large table is scanned in the chunks that the repository splits it into,
 * largest first, and the monitor's rows show each chunk's and table's progress and the table whose scan failed.
 */
class ScanMonitorPanelTest
{
  @Test
  void aSplitTableIsScannedInItsChunksLargestFirstAndTheMonitorShowsTheTableThatFailed() throws Exception
  {
    // The screen spec is Xvfb's width x height x depth form, and a fresh temporary directory is
    // handed to the probe as ide.user.dir on every run.
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", System.getProperty("java.class.path"),
                                     "-Dide.user.dir=" + Files.createTempDirectory("scan-user"), Probe.class.getName());
    // the rows, EMP's expanded: its three chunks, largest first, each ended, and the error of the one that failed
    String dept = "HR.DEPT 0.00390625 KB 100%", emp = "HR.EMP 0.09765625 KB ORA-00942: table or view does not exist: select temp.obj#";
    // The probe's log prints as a list, so the leading bracket pins DEPT as the first logged row
    // and EMP as the one right after it.
    assertTrue(out.contains("[" + dept + ", " + emp), out);
    // Chunk numbers follow the repository's row order (10 blocks is #1, 60 is #2, 30 is #3), so
    // the order #2, #3, #1 shows the chunks listed largest first.
    assertTrue(out.contains(", #2 60 100%, #3 30 100%, #1 10 100%, "), out);
    // the progress written when the scan ended: its final status and the tables' rows
    assertTrue(out.contains(" Final Scan Status: Finished With Error "), out);
    // In the flattened report the two table rows stand next to each other, separated by one space,
    // DEPT before EMP.
    assertTrue(out.contains(dept + " " + emp), out);
  }

  /**
   * Scans EMP (100 blocks, which the repository splits into chunks of 10, 60 and 30) and DEPT (4 blocks) with three
   * processes from the scan monitor, and prints the monitor's rows and the progress report it writes. The
   * repository does not answer the query of the tables of nested table columns, which the first chunk scanned asks
   * once: that chunk, one of EMP's (they are handed out first), fails.
   */
  static class Probe
  {
    public static void main(String[] args) throws Exception
    {
      // Synchronized because entries are added both from this thread and from the event thread
      // inside invokeAndWait.
      List<String> log = Collections.synchronizedList(new ArrayList<String>());
      XvfbDisplay.runProbe(log, () -> {
        ConnectionInfo info = new ConnectionInfo("scantest", "127.0.0.1", "1521", "orcl", "system", "x", true);
        ProjectNode pn = ProjectTree.getProjectTree().addProjectNode(info);
        pn.setLoaded(true);
        Project project = pn.getProject();
        project.setConnected(true);
        project.setScanProcessNumber(3);
        project.setRepositoryStatus(RepositoryStatus.INSTALLED);
        // Each key is a piece of SQL and each value the rows the test connection answers for it;
        // the LinkedHashMap keeps the keys in the order put.
        Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
        String[] sizes = { "OBJ#", "USED_SIZE", "CONVERT_METHOD", "REQUIRED_LOGGING", "AVAILABLE_LOGGING" };
        // OBJ# 10 and 1 are EMP and DEPT as built below; USED_SIZE 100 and 4 are the sizes the
        // monitor shows after dividing by 1024.
        rules.put("st.available_logging from system.dum$tables st", rows(sizes, new Object[] { BigDecimal.TEN, BigDecimal.valueOf(100), null, null, null },
                                                                          new Object[] { BigDecimal.ONE, BigDecimal.valueOf(4), null, null, null }));
        // EMP's three chunks, each bounded by a MIN_ROWID and MAX_ROWID pair; no chunk row is
        // given for DEPT.
        rules.put("select * from system.dum$table_chunks", rows(new String[] { "OBJ#", "USED_SIZE", "MIN_ROWID", "MAX_ROWID" },
            new Object[] { BigDecimal.TEN, BigDecimal.valueOf(10), new ROWID("AAA1".getBytes()), new ROWID("AAA2".getBytes()) },
            new Object[] { BigDecimal.TEN, BigDecimal.valueOf(60), new ROWID("AAA2".getBytes()), new ROWID("AAA3".getBytes()) },
            new Object[] { BigDecimal.TEN, BigDecimal.valueOf(30), new ROWID("AAA3".getBytes()), new ROWID("AAA4".getBytes()) }));
        rules.put("from system.dum$columns c, sys.col$ co", rows(new String[] { "INTCOL#", "NAME", "TYPE#", "PROPERTY", "QUALIFIED_COL_NAME" },
                                                                 new Object[] { BigDecimal.ONE, "NAME", BigDecimal.ONE, BigDecimal.ZERO, "\"NAME\"" }));
        // A header with no rows, so these queries get an empty result.
        rules.put("SYS.COLTYPE$", rows(new String[] { "INTCOL#" }));
        rules.put("from system.dumv$columns_statistics dcs", rows(new String[] { "LOSSY" }));
        rules.put("cdt_num", rows(new String[] { "ROW_COUNT", "CONVERTIBLE", "CONVERT_METHOD", "NO_CONVERSION", "CDT_NUM", "CHANGELESS_CELL", "ISSUE_CELL" },
                                  new Object[] { BigDecimal.ONE, BigDecimal.ZERO, null, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ONE, BigDecimal.ZERO }));
        rules.put("select s.sid, s.SERIAL#", rows(new String[] { "SID", "SERIAL#" }, new Object[] { BigDecimal.ONE, BigDecimal.TEN }));
        rules.put("SELECT s.SERIAL#", rows(new String[] { "SERIAL#" }, new Object[] { BigDecimal.TEN }));
        rules.put("USERENV('SID')", rows(new String[] { "SID" }, new Object[] { BigDecimal.ONE }));
        rules.put("NLS_CHARACTERSET", rows(new String[] { "VALUE" }, new Object[] { "WE8MSWIN1252" }));
        rules.put("o.name='DUM$DATABASE'", rows(new String[] { "COUNT(*)" }, new Object[] { BigDecimal.ONE }));
        rules.put("select d.OPERATION", rows(new String[] { "OPERATION" }, new Object[] { BigDecimal.ONE }));
        rules.put("select d.UDBCS_ID", rows(new String[] { "UDBCS_ID" }, new Object[] { BigDecimal.valueOf(873) }));
        TestConnections.open(info, rules);

        User hr = new User(BigDecimal.valueOf(84), "HR");
        hr.setProject(project);
        hr.setDatabase(project.getDatabase());
        List<TableProperties> tables = new ArrayList<TableProperties>();
        // The object numbers here must equal OBJ# in the rules above for the repository rows to
        // belong to these tables.
        for (Object[] t : new Object[][] { { BigDecimal.TEN, "EMP" }, { BigDecimal.ONE, "DEPT" } })
        {
          Table table = new Table((BigDecimal) t[0], (String) t[1]);
          table.setUser(hr);
          tables.add(new TableProperties(project, table));
        }
        DatabaseScanner scanner = project.getDBScanner();
        List<TableScanPlan> plans = scanner.generateScanPlans(tables);
        scanner.prepareTableScanPlan(project, plans, Set.of(), Set.of(), false);
        XvfbDisplay.answerMessageBoxes(JOptionPane.OK_OPTION, null);
        // A one-element array, because a lambda can only capture effectively final locals and the
        // panel is created inside one.
        ScanMonitorPanel[] panel = new ScanMonitorPanel[1];
        SwingUtilities.invokeAndWait(() -> {
          // The panel gets a copy of the prepared plans, built and started on the event thread as
          // Swing components need.
          panel[0] = new ScanMonitorPanel(project, new ArrayList<TableScanPlan>(plans));
          panel[0].startScan();
        });
        File logs = new File(DMULogger.getLogger(Probe.class.getName()).getLogFilePath());
        String report = "";
        // Polls every 50 ms, at most 200 times (about 10 s), until exactly one scan_progress_ file
        // holds a page ending in </html>; with none or several files the report is reset to empty
        // and the wait goes on.
        for (int i = 0; i < 200 && !report.endsWith("</html>"); i++)
        {
          Thread.sleep(50);
          File[] exported = logs.listFiles((d, n) -> n.startsWith("scan_progress_"));
          report = exported.length == 1 ? new String(Files.readAllBytes(exported[0].toPath())).trim() : "";
        }
        SwingUtilities.invokeAndWait(() -> {
          // getRowCount is read again on every pass, so expanding EMP's row adds its three chunk
          // rows right below it and the loop logs them as well.
          ScanMonitorTreeTable table = (ScanMonitorTreeTable) XvfbDisplay.first(panel[0], ScanMonitorTreeTable.class);
          for (int row = 0; row < table.getRowCount(); row++)
          {
            table.getTree().expandRow(row);
            log.add(table.getValueAt(row, 0) + " " + table.getValueAt(row, 1) + " " + table.getValueAt(row, 2));
          }
        });
        // Tags and &nbsp become spaces and runs of white space shrink to one, so the test can
        // match the report as plain words.
        log.add("report " + report.replaceAll("<[^>]*>|&nbsp", " ").replaceAll("\\s+", " "));
      });
    }
  }
}
