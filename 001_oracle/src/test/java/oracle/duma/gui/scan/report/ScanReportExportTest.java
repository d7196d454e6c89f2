package oracle.duma.gui.scan.report;

import static oracle.duma.data.util.TestConnections.rows;
import static oracle.duma.data.util.TestConnections.value;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.TestConnections;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.TableNode;
import oracle.duma.gui.common.UserNode;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.ide.boot.XvfbDisplay;

import org.junit.jupiter.api.Test;

/**
 * The scan report's export from its panel's button, in a JVM of its own on a display (an Xvfb of its
 * own when none is set): the HTML written holds the database's character sets and scan totals and the
 * rows of the scan results, as shown or (by default) as the repository has them.
 */
class ScanReportExportTest
{
  @Test
  void onlyTheCurrentColumnsGiveTheDatabaseSectionAndTheRowsShown() throws Exception
  {
    File dir = Files.createTempDirectory("scanreport").toFile();
    String report = export(dir, Probe.ONLY_CURRENT);
    // the database section: character sets, tablespace sizes in MB and the scan totals by type
    assertTrue(report.contains("<td>WE8MSWIN1252</td><td></td><td>AL32UTF8</td>"), report);
    assertTrue(report.contains("<td>USERS</td><td>2MB</td><td>1MB</td><td>3MB</td><td>No</td>"), report);
    assertTrue(report.contains("<td>VARCHAR2</td><td>8Cells</td><td>0Cells</td><td>0Cells</td><td>2Cells</td><td>0Cells</td><td>10Cells</td>"), report);
    assertTrue(report.contains("<td>Total%</td><td>80.000%</td>"), report);
    // the report's rows: each column of the table with the counts built here, and the icon beside it
    assertTrue(report.contains("NAME</td><td>5</td><td>0</td><td></td><td>0</td>"), report);
    assertTrue(report.contains("NOTE</td><td>3</td><td>0</td><td></td><td>2</td><td></td><td></td><td>0</td><td></td><td>2</td>"), report);
    assertTrue(new File(dir, "_img/column_ena.png").isFile());
  }

  @Test
  void theDefaultExportWritesTheRepositoryResultsOfTheTableLeavingOutChangelessColumns() throws Exception
  {
    File dir = Files.createTempDirectory("scanreport").toFile();
    String report = export(dir, Probe.EXCEPT_CHANGELESS);
    assertTrue(report.contains("EMP</td><td>9</td><td>0</td><td>0</td><td>1</td>"), report);
    assertTrue(report.contains("NOTE</td><td>4</td><td>0</td><td>0</td><td>1</td>"), report);
    assertFalse(report.contains("NAME</td>"), report);
    assertTrue(new File(dir, "_img/table.png").isFile());
  }

  /** The same exporter opened a second time shows its dialog again, whose export writes the report again. */
  @Test
  void aSecondExportFromTheSameExporterShowsItsDialogAgainAndExports() throws Exception
  {
    File dir = Files.createTempDirectory("scanreport").toFile();
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", System.getProperty("java.class.path"), Probe.class.getName(),
                                     dir.getPath(), Probe.ONLY_CURRENT, "twice");
    // each export ends asking whether to open the report written; both returned
    assertEquals(2, out.split("asked ", -1).length - 1, out);
    assertTrue(out.contains(", returned]"), out);
  }

  /** Runs the probe with the given export type into dir and returns the HTML written, white space and &amp;nbsp; left out. */
  private static String export(File dir, String type) throws Exception
  {
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", System.getProperty("java.class.path"), Probe.class.getName(),
                                     dir.getPath(), type);
    File[] html = dir.listFiles((d, n) -> n.endsWith(".html"));
    assertEquals(1, html.length, out);
    return new String(Files.readAllBytes(html[0].toPath())).replaceAll("\\s|&nbsp", "");
  }

  /**
   * Opens the report panel of a table whose scan results it builds, on a database and repository that
   * the test connection answers, and exports it with the export type (a bundle key) into the directory.
   * With a third argument it opens one exporter of the table twice instead.
   */
  static class Probe
  {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("oracle.duma.gui.scan.ScanTranslations");
    static final String ONLY_CURRENT = "ONLY_CURRENT_COLUMNS", EXCEPT_CHANGELESS = "ALL_COLUMNS_EXCEPT_CHANGELESS";

    public static void main(String[] args) throws Exception
    {
      List<String> log = Collections.synchronizedList(new ArrayList<String>());
      XvfbDisplay.runProbe(log, () -> {
        ConnectionInfo info = new ConnectionInfo("reporttest", "127.0.0.1", "1521", "orcl", "system", "x", true);
        ProjectNode pn = ProjectTree.getProjectTree().addProjectNode(info);
        pn.setLoaded(true);
        pn.getProject().setConnected(true);
        Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
        // the repository's scan results (by schema, table and column), read by the default export
        rules.put("select u.user#, u.name", rows(new String[] { "USER#" }));
        rules.put("SELECT DISTINCT O.OWNER#", rows(new String[] { "OWNER#" }));
        rules.put("SELECT DC.INTCOL#", rows(new String[] { "INTCOL#" }));
        rules.put("SELECT DISTINCT DC.OBJ#", rows(new String[] { "OBJ#" }));
        rules.put("part1", rows(new String[] { "CHANGELESS" }, numbers(8)));
        rules.put("COUNT(DISTINCT", value("COUNT", BigDecimal.ZERO));
        rules.put("ddbcs_id", value("DDBCS_ID", BigDecimal.ZERO));
        rules.put("select o.obj#, count(c.scheduled_changeless)", rows(new String[] { "OBJ#", "NAME", "MIGRATION_STATUS", "CHANGELESS", "TOO_LARGE" },
                                                                      new Object[] { BigDecimal.TEN, "EMP", BigDecimal.ONE, new BigDecimal(9), BigDecimal.ONE }));
        rules.put("select sc.OBJ#, sc.INTCOL#", rows(new String[] { "INTCOL#", "SCAN_STATUS", "SCHEDULED_NO_CONVERSION", "CHANGELESS", "TOO_LARGE" },
                                                     numbers(1, 1, 0, 5, 0), numbers(2, 1, 0, 4, 1)));
        rules.put("NLS_CHARACTERSET", value("VALUE", "WE8MSWIN1252"));
        rules.put("UDBCS_ID", value("UDBCS_ID", 873));
        rules.put("sys.dba_tablespaces", rows(new String[] { "TABLESPACE_NAME", "TOTAL_SIZE", "FREE_SIZE" },
                                              new Object[] { "USERS", new BigDecimal(3072), new BigDecimal(1024) }));
        rules.put("dum$tablespaces", rows(new String[] { "NAME", "MINEXTENSION", "MAXEXTENSION" }));
        rules.put("dumv$column_scanreport", rows(new String[] { "TYPE", "CHANGELESS", "CONVERTIBLE", "TOO_LARGE", "OVER_LIMIT",
                                                                "INVALID", "SC_CHANGELESS", "SC_CONVERTIBLE", "SC_TOO_LARGE",
                                                                "SC_OVER_LIMIT", "SC_INVALID" },
                                                 numbers(1, 8, 0, 0, 2, 0, 8, 0, 0, 2, 0)));
        rules.put("dum$columns", value("TYPE", BigDecimal.ONE));
        TestConnections.open(info, rules);

        DatabaseProperties db = pn.getDatabaseMigrationProperties();
        User hr = new User(BigDecimal.ONE, "HR");
        SchemaProperties schema = new SchemaProperties(pn.getProject(), hr);
        db.addChild(schema);
        Table t = new Table(BigDecimal.TEN, "EMP");
        t.setUser(hr);
        TableProperties table = new TableProperties(pn.getProject(), t);
        schema.addChild(table);
        // as the navigator holds them: the schema's tables and the table's columns loaded
        schema.setChildrenLoaded(true);
        table.setScanResult(result(8, 2));
        table.setChildrenLoaded(true);
        table.setChildScanResultLoaded(true);
        column(table, t, "NAME", 5, 0);
        column(table, t, "NOTE", 3, 2);
        UserNode userNode = new UserNode(pn, schema);
        pn.add(userNode);
        userNode.add(new TableNode(pn, table));

        ScanReportPanel panel = new ScanReportPanel(table);
        SwingUtilities.invokeLater(() -> {
          if (args.length > 2)
          {
            ReportExporter exporter = new ReportExporter(new ScanReportTable(new ScanReportTableModel(table)), table);
            exporter.generateReport();
            exporter.generateReport();
          }
          else
            press(panel.getGUI(), BUNDLE.getString("EXPORT_AS_HTML"));
          log.add("returned");
        });
        while (!log.contains("returned"))
        {
          Thread.sleep(100);
          SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
              if (w instanceof JDialog && w.isShowing())
                answer((JDialog) w, args[0], args[1], log);
          });
        }
      });
    }

    private static void answer(JDialog d, String dir, String type, List<String> log)
    {
      Component c = d.getContentPane().getComponent(0);
      if (c instanceof JOptionPane)
      {
        log.add("asked " + d.getTitle() + ": " + ((JOptionPane) c).getMessage());
        ((JOptionPane) c).setValue(JOptionPane.NO_OPTION);
      }
      else if (d.getTitle().equals(BUNDLE.getString("REPORT_EXPORTER_TITLE")))
      {
        List<JTextField> fields = XvfbDisplay.all(d.getContentPane(), JTextField.class);
        fields.get(1).setText(dir);
        press(d.getContentPane(), BUNDLE.getString(type));
        // pressed after this answer returns: the export blocks the event thread until it is written
        SwingUtilities.invokeLater(() -> press(d.getContentPane(), BUNDLE.getString("EXPORT")));
      }
    }

    private static Object[] numbers(long... values)
    {
      Object[] row = new Object[values.length];
      for (int i = 0; i < values.length; i++)
        row[i] = BigDecimal.valueOf(values[i]);
      return row;
    }

    private static void column(TableProperties table, Table t, String name, long noChange, long overColumnLimit)
    {
      Column c = new Column();
      c.setName(name);
      c.setInterColumnNum(BigDecimal.valueOf(table.getChildCount() + 1));
      c.setTable(t);
      ColumnProperties props = new ColumnProperties(table.getProject(), c);
      props.setScanResult(result(noChange, overColumnLimit));
      table.addChild(props);
    }

    private static Map<ScanReportColumn, Object> result(long noChange, long overColumnLimit)
    {
      Map<ScanReportColumn, Object> r = new EnumMap<ScanReportColumn, Object>(ScanReportColumn.class);
      r.put(ScanReportColumn.NoChange, BigDecimal.valueOf(noChange));
      r.put(ScanReportColumn.RequireConversion, BigDecimal.ZERO);
      r.put(ScanReportColumn.ExceedColumnLimit, BigDecimal.valueOf(overColumnLimit));
      r.put(ScanReportColumn.RequireConversionScheduled, BigDecimal.ZERO);
      r.put(ScanReportColumn.ExceedColumnLimitScheduled, BigDecimal.valueOf(overColumnLimit));
      return r;
    }

    /** Presses the button of the given text or tool tip. */
    private static boolean press(Container c, String text)
    {
      for (Component child : c.getComponents())
      {
        if (child instanceof AbstractButton && (text.equals(((AbstractButton) child).getText()) || text.equals(((AbstractButton) child).getToolTipText())))
        {
          ((AbstractButton) child).doClick();
          return true;
        }
        if (child instanceof Container && press((Container) child, text))
          return true;
      }
      return false;
    }
  }
}
