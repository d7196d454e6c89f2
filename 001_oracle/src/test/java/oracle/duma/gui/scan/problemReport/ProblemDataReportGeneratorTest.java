package oracle.duma.gui.scan.problemReport;

import static oracle.duma.data.util.TestConnections.rows;
import static oracle.duma.data.util.TestConnections.value;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JTextField;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.scan.problemReport.ProblemDataReportModel;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.TestConnections;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.ide.boot.XvfbDisplay;

import org.junit.jupiter.api.Test;

/**
 * The problem data report as the wizard's Finish has it written (its progress and message dialogs
 * aside), from the repository's problem cells of a selected column: one page in the zip, a row per cell.
 */
class ProblemDataReportGeneratorTest
{
  @Test
  void theZipHoldsAPageOfTheSelectedColumnsWithEachProblemCell() throws Exception
  {
    ConnectionInfo info = new ConnectionInfo("problemtest", "127.0.0.1", "1", "orcl", "system", "pw", true);
    Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
    rules.put("UDBCS_ID", value("UDBCS_ID", 873));
    // the column has one problem cell of each type
    rules.put("dum$exceptions", rows(new String[] { "ROW_ID", "CELL", "LEN", "POST_LEN", "HEX" },
                                     new Object[] { "AAAR1", "<b>bold", new BigDecimal(7), new BigDecimal(9), "3C623E62" }));
    TestConnections.open(info, rules);
    Project project = new Project(info);
    project.setRepositoryStatus(RepositoryStatus.INSTALLED);
    User hr = new User(BigDecimal.ONE, "HR");
    Table emp = new Table(BigDecimal.TEN, "EMP");
    emp.setUser(hr);
    Column note = new Column();
    note.setName("NOTE");
    note.setQualifiedName("\"NOTE\"");
    note.setDataType("VARCHAR2");
    note.setColProperty(BigDecimal.ZERO);
    note.setTable(emp);

    DatabaseProperties db = new DatabaseProperties(project);
    ProblemDataReportModel model = new ProblemDataReportModel(db, db);
    model.getSelectedColumnPropertiesList().add(new ColumnProperties(project, note));
    File zip = new File(Files.createTempDirectory("problemreport").toFile(), "report.zip");
    ProblemDataReportGenerator generator = new ProblemDataReportGenerator(model);
    generator.setExportFile(zip.getPath());
    generator.setPreviewDataLength("4");
    generator.generate();

    Map<String, String> pages = new LinkedHashMap<String, String>();
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath())))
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
    assertTrue(TestConnections.executed.stream().anyMatch(sql -> sql.contains("T.\"NOTE\" CELL") && sql.contains("from \"HR\".\"EMP\" T")),
               TestConnections.executed.toString());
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
}
