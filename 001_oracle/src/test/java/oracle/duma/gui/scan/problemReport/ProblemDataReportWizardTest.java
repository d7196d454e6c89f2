package oracle.duma.gui.scan.problemReport;

import static oracle.duma.data.util.TestConnections.rows;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.scan.problemReport.ProblemDataReportModel;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.TestConnections;
import oracle.duma.gui.common.DataDicNode;
import oracle.duma.gui.common.Node;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.properties.DataDicProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.util.DUMAIcon;
import oracle.ide.boot.XvfbDisplay;

import org.junit.jupiter.api.Test;

/**
 * The problem data report wizard on a table with problem cells, in a JVM of its own on a display (an Xvfb of its own
 * when none is set): the table checked, Next to the last page and Finish write the report, one page in the zip with a
 * row per problem cell of the repository; the preview length its last page takes; and the icon of a selection tree
 * folder whose check box is disabled.
 */
class ProblemDataReportWizardTest
{
  @Test
  void finishWritesAPageOfTheCheckedTableWithEachProblemCell() throws Exception
  {
    File dir = Files.createTempDirectory("problemreport").toFile();
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", System.getProperty("java.class.path"), Probe.class.getName(),
                                     dir.getPath());
    assertTrue(out.contains("[Generate Report, dialog Generation Complete, showing false, cells queried 3]"), out);
    Map<String, String> pages = new LinkedHashMap<String, String>();
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(new File(dir, "report.zip").toPath())))
    {
      for (ZipEntry e; (e = in.getNextEntry()) != null;)
        pages.put(e.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    assertEquals("[report_1.html]", pages.keySet().toString());
    String cells = "<td>AAAR1</td><td>%s</td><td>7</td><td>9</td><td>&lt;b&gt;b</td><td>3C623E62</td></tr>";
    for (String type : new String[] { "VM_INVALID_REPRESENT", "VM_OVER_COLUMN_LIMIT", "VM_OVER_TYPE_LIMIT" })
    {
      String label = ResourceBundle.getBundle(ScanTranslations.class.getName()).getString(type);
      assertTrue(pages.get("report_1.html").contains("<tr><td>HR</td><td>EMP</td><td>NOTE</td><td>VARCHAR2</td>"
                                                     + String.format(cells, label)), pages.toString());
    }
  }

  /** Back to the selection and Next again checks it again: the report still lists each problem cell once. */
  @Test
  void goingBackAndNextAgainReportsTheCheckedTableOnce() throws Exception
  {
    File dir = Files.createTempDirectory("problemreport").toFile();
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", System.getProperty("java.class.path"), Probe.class.getName(),
                                     dir.getPath(), "back");
    assertTrue(out.contains("cells queried 3]"), out);
  }

  /** The wizard's last page hands the preview length typed to the generator: a whole number of up to five digits, at most half a cell. */
  @Test
  void thePreviewLengthTakesOnlyAWholeNumberOfUpToFiveDigitsAndHalfAnExcelCell() throws Exception
  {
    ProjectNode pn = ProjectTree.getProjectTree().addProjectNode(new ConnectionInfo("previewtest", "127.0.0.1", "1", "orcl", "system", "pw", true));
    pn.getProject().setConnected(true);
    try
    {
      ProblemDataReportGeneratePage page = new ProblemDataReportGeneratePage(null);
      page.initGUI();
      JTextField length = (JTextField) XvfbDisplay.first(page.getPageContent(), JTextField.class);
      assertEquals("30", page.getPreviewDataLength());
      for (String refused : new String[] { "12a", "-5", "000016", "16384" })
      {
        length.setText(refused);
        assertEquals("", page.getPreviewDataLength(), refused);
      }
      length.setText("16383");
      assertEquals("16383", page.getPreviewDataLength());
    }
    finally
    {
      pn.getProject().setConnected(false);
      ProjectTree.getProjectTree().removeProjectNode(pn);
    }
  }

  /** A folder of the selection tree whose check box is disabled is drawn disabled and unchecked, closed as well as open. */
  @Test
  void aFolderWhoseCheckBoxIsDisabledIsDrawnDisabledAndUncheckedWhenClosedToo()
  {
    Project project = new Project(new ConnectionInfo("foldericon", "127.0.0.1", "1", "orcl", "system", "pw", true));
    DataDicNode folder = new DataDicNode(null, DataDicProperties.getInstance(project));
    folder.setCheckAble(true);
    folder.setCheckBoxStatus(Node.CHECKED);
    folder.setCheckBoxEnabled(false);
    assertSame(DUMAIcon.DISABLED_UNCHECK_OPENFOLDER, folder.getIcon(true));
    assertSame(DUMAIcon.DISABLED_UNCHECK_FOLDER, folder.getIcon(false));
  }

  /**
   * Opens the wizard on the table HR.EMP, as its node's menu does, checks it, goes to the last page, names the report in
   * the folder given and presses Finish; prints the last page's label, the messages shown and the problem cell queries.
   * With a second argument it goes back to the selection and on to the last page again before it names the report.
   */
  static class Probe
  {
    public static void main(String[] args) throws Exception
    {
      List<String> log = Collections.synchronizedList(new ArrayList<String>());
      XvfbDisplay.runProbe(log, () -> {
        ConnectionInfo info = new ConnectionInfo("problemtest", "127.0.0.1", "1", "orcl", "system", "pw", true);
        Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
        // EMP (object 10) has the column NOTE (VARCHAR2, type 1), no XMLType column; its scan found a cell of each problem,
        // all of them one row
        rules.put("from system.dum$columns c, sys.col$ co", rows(new String[] { "INTCOL#", "NAME", "TYPE#", "PROPERTY", "QUALIFIED_COL_NAME" },
                                                                new Object[] { BigDecimal.ONE, "NOTE", BigDecimal.ONE, BigDecimal.ZERO, "\"NOTE\"" }));
        rules.put("system.dumv$column_scanreport", rows(new String[] { "INTCOL#", "NAME", "TYPE#", "SCAN_STATUS", "INVALID", "TOO_LARGE", "OVER_LIMIT",
                                                                       "SCHEDULED_NO_CONVERSION" },
                                                        new Object[] { BigDecimal.ONE, "NOTE", BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE,
                                                                       BigDecimal.ONE, BigDecimal.ZERO }));
        rules.put("SELECT DC.INTCOL# FROM SYSTEM.DUM$COLUMNS DC", rows(new String[] { "INTCOL#" }));
        rules.put("sys.opqtype$", rows(new String[] { "OBJ#" }));
        rules.put("dumv$columns_statistics", rows(new String[] { "INTCOL#", "NAME", "SCAN_START", "SCAN_END", "CONVERTIBLE", "LOSSY", "SCAN_STATUS" },
                                                  new Object[] { BigDecimal.ONE, "NOTE", "s", "e", BigDecimal.ZERO, BigDecimal.valueOf(3), BigDecimal.ONE }));
        rules.put("dc.scheduled_no_conversion", rows(new String[] { "INTCOL#" }, new Object[] { BigDecimal.ONE }));
        rules.put("dum$exceptions", rows(new String[] { "ROW_ID", "CELL", "LEN", "POST_LEN", "HEX" },
                                         new Object[] { "AAAR1", "<b>bold", new BigDecimal(7), new BigDecimal(9), "3C623E62" }));
        ProjectNode pn = ProjectTree.getProjectTree().addProjectNode(info);
        pn.setLoaded(true);
        Project project = pn.getProject();
        TestConnections.open(info, rules);
        project.setConnected(true);
        project.setRepositoryStatus(RepositoryStatus.INSTALLED);
        User hr = new User(BigDecimal.ONE, "HR");
        Table emp = new Table(BigDecimal.TEN, "EMP");
        hr.setProject(project);
        hr.setDatabase(project.getDatabase());
        emp.setUser(hr);
        DatabaseProperties db = new DatabaseProperties(project);
        SchemaProperties schema = new SchemaProperties(project, hr);
        db.addChild(schema);
        TableProperties table = new TableProperties(project, emp);
        schema.addChild(table);
        ProblemDataReportModel model = new ProblemDataReportModel(db, table);

        XvfbDisplay.answerMessageBoxes(JOptionPane.OK_OPTION, (dialog, pane) -> log.add("dialog " + dialog.getTitle()));
        SwingUtilities.invokeLater(() -> ProblemDataReportWizardController.runProblemDataWizard(model));
        WizardDialog d = null;
        for (int i = 0; i < 100 && (d == null || !d.isShowing()); i++)
        {
          Thread.sleep(50);
          d = ProblemDataReportWizardController.getController() == null ? null : ProblemDataReportWizardController.getController().getGUI();
        }
        ProblemDataReportWizard w = ProblemDataReportWizardController.getController().getWizard();
        SwingUtilities.invokeAndWait(() -> button(w, "Next >").doClick());
        // the table EMP checked with the space bar, as its row's check box is
        SwingUtilities.invokeAndWait(() -> {
          JTable tree = (JTable) XvfbDisplay.first(w.getSelectedPage().getContent(), ProblemDataReportTable.class);
          tree.setRowSelectionInterval(0, 0);
          tree.dispatchEvent(new KeyEvent(tree, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' '));
          button(w, "Next >").doClick();
          log.add(((ProblemDataReportWizardPage) w.getSelectedPage()).getPageLabel());
        });
        if (args.length > 1)
        {
          SwingUtilities.invokeAndWait(() -> button(w, "< Back").doClick());
          SwingUtilities.invokeAndWait(() -> button(w, "Next >").doClick());
        }
        // the report, previewing 4 bytes of a cell, named report.zip in the folder given
        SwingUtilities.invokeAndWait(() -> {
          List<JTextField> fields = XvfbDisplay.all((java.awt.Container) w.getSelectedPage().getContent(), JTextField.class);
          fields.get(0).setText("4");
          fields.get(1).setText("report.zip");
          fields.get(2).setText(args[0]);
        });
        SwingUtilities.invokeLater(() -> button(w, "Finish").doClick());
        for (int i = 0; i < 200 && log.size() < 2; i++)
          Thread.sleep(50);
        log.add("showing " + d.isShowing());
        log.add("cells queried " + TestConnections.executed.stream()
                                     .filter(sql -> sql.contains("T.\"NOTE\" CELL") && sql.contains("from \"HR\".\"EMP\" T")).count());
      });
    }

    private static JButton button(java.awt.Container c, String text)
    {
      return (JButton) XvfbDisplay.find(c, JButton.class, text);
    }
  }
}
