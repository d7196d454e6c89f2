/*
 * Checks the bulk cleansing wizard's page order and a pattern replacement job, in two ways. Some
 * tests run in this JVM without a display: they build a BulkCleansingModel, get a unit from
 * ObjectFactory and call it over TestConnections' canned results. Probe runs in a JVM of its own
 * that start() launches once; it starts the program and runs a job through the editor controller
 * for two projects. The job tests search that run's output, out. Each test uses its own project
 * name, and so its own connection and rules.
 */
package oracle.duma.gui.cleansing.bulk;

import static oracle.duma.data.util.TestConnections.rows;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.SQLException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.duma.data.common.Column;
import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.TestConnections;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.ide.boot.XvfbDisplay;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The bulk cleansing wizard as the column action opens it, and a pattern replacement job as it runs one column; headless.
 * The job as the wizard's Finish starts it runs in the main window, in a JVM of its own on a display (see {@link Probe}).
 */
class BulkCleansingTest
{
  /**
   * Everything Probe's JVM printed, filled once by start() and read by the job tests.
   */
  private static String out;

  @BeforeAll
  static void start() throws Exception
  {
    File home = new File(BulkCleansingModel.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    out = XvfbDisplay.runJava("1280x1024x24", 120, "-cp", System.getProperty("java.class.path"), "-Doracle.home=" + home,
                              "-Dide.conf=" + new File(home, "ide/bin/ide.conf"),
                              "-Dide.user.dir=" + Files.createTempDirectory("bulk-user"), Probe.class.getName());
  }

  @Test
  void theJobInItsEditorEndsWithItsSummaryAndItsThreadRunsToTheEnd()
  {
    // The summary message box of the job on bulkjob; the second check looks for an uncaught
    // exception on the job's thread.
    assertTrue(out.contains("DIALOG Message: All objects are modified successfully.\n"), out);
    assertFalse(out.contains("Exception in thread \"Bulk Cleansing\""), out);
  }

  @Test
  void aSessionThatCannotBeSetUpEndsTheJobAndTellsTheUserWhy()
  {
    // bulknosession has no rule for v$session, and the session query fails with ORA-00942; the job
    // must still end and report finished.
    assertTrue(out.contains("DIALOG Error: ORA-00942: table or view does not exist: select s.sid"), out);
    assertTrue(out.contains("JOB bulknosession finished true\n"), out);
  }

  private static ProjectNode project(String name)
  {
    // Each name gets a project of its own with its own connection, so rules given for one test do
    // not reach another.
    ProjectNode pn = ProjectTree.getProjectTree()
        .addProjectNode(new ConnectionInfo(name, "127.0.0.1", "1521", "orcl", "system", "pw", true));
    pn.getProject().setConnected(true);
    return pn;
  }

  @Test
  void theWizardPassesOverThePatternPageUnlessPatternReplacementIsChosen()
  {
    BulkCleansingWizard w = new BulkCleansingWizard(new BulkCleansingModel(project("bulkwizard").getDatabaseMigrationProperties(),
                                                                           new Properties()));
    w.setSelectedPage(w.getPageAt(0));
    List<String> pages = new ArrayList<String>();
    // From page 0, Next reaches Action Selection, a second Next goes straight to Parameters, Back
    // returns, choosing pattern replacement stays on Action Selection, and Next then reaches
    // Pattern.
    for (String step : new String[] { "Next >", "Next >", "< Back", "Perform pattern-based replacement cleansing", "Next >" })
    {
      button(w, step).doClick();
      pages.add(w.getSelectedPage().getLabel());
    }
    assertEquals(List.of("Action Selection", "Parameters", "Action Selection", "Action Selection", "Pattern"), pages);
  }

  @Test
  void patternReplacementWritesTheChangedValuesWithTheHexPatternsReplacedFromTheLeft() throws Exception
  {
    ProjectNode pn = project("bulkpattern");
    Project project = pn.getProject();
    Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
    rules.put("from v$session", rows(new String[] { "SID", "SERIAL#" }, new Object[] { BigDecimal.ONE, BigDecimal.TEN }));
    // Two rows: AAA holds 61 0D 0A 62 0D 63, AAB holds "abc".
    rules.put("UTL_RAW.CAST_TO_RAW", rows(new String[] { "RID", "VAL" }, new Object[] { "AAA", bytes("a\r\nb\rc") },
                                          new Object[] { "AAB", bytes("abc") }));
    TestConnections.open(project.getConnectionInfo(), rules);
    User scott = new User(BigDecimal.ONE, "SCOTT");
    scott.setProject(project);
    scott.setDatabase(project.getDatabase());
    Table t = new Table(BigDecimal.TEN, "T");
    t.setUser(scott);
    Column note = new Column(Map.of("INTCOL#", BigDecimal.valueOf(2), "QUALIFIED_COL_NAME", "\"NOTE\"", "TYPE#", BigDecimal.ONE,
                                    "LENGTH", BigDecimal.TEN, "PROPERTY", BigDecimal.ZERO));
    note.setTable(t);
    BulkCleansingModel model = new BulkCleansingModel(pn.getDatabaseMigrationProperties(), new Properties());
    model.setActionType(BulkCleansingModel.ActionType.PATTERN_REPLACEMENT);
    model.setInputModeHex(true);
    model.setAutoCommit(true);
    // Traced on AAA: 0D 0A becomes 20, giving 61 20 62 0D 63; the lone 0d goes, giving 61 20 62
    // 63; the 20 put in is not turned into 5F, so 61206263 is written. AAB matches nothing and is
    // not written.
    model.setReplaceWithList(new ArrayList<BulkCleansingDataMap>(List.of(new BulkCleansingDataMap("0D 0A", "20"),
        new BulkCleansingDataMap("0d", ""), new BulkCleansingDataMap("20", "5F"))));

    assertEquals(BulkCleansingUnit.SUCCESS, ObjectFactory.getUnit(model, new ColumnProperties(project, note)).call());
    List<String> updates = new ArrayList<String>();
    // Each executed statement is recorded with its bound values after it in brackets, as the
    // expected UPDATE shows.
    for (String sql : TestConnections.executed)
      if (sql.startsWith("UPDATE"))
        updates.add(sql);
    // the space put in for CR LF is not scanned again; the unchanged value is not written
    assertEquals(List.of("UPDATE \"SCOTT\".\"T\" SET \"NOTE\" = UTL_RAW.CAST_TO_VARCHAR2(?) WHERE ROWID = CHARTOROWID(?) "
                         + "[61206263, AAA]"), updates);
  }

  @Test
  void aReplacementWhoseQueryFailsEndsWithTheErrorInsteadOfTryingAgain() throws Exception
  {
    ProjectNode pn = project("bulkfailing");
    Project project = pn.getProject();
    // the session is found, the column's values are not: ORA-00942, an error a new try does not mend
    TestConnections.open(project.getConnectionInfo(), Map.of("from v$session",
        rows(new String[] { "SID", "SERIAL#" }, new Object[] { BigDecimal.ONE, BigDecimal.TEN })));
    BulkCleansingUnit unit = ObjectFactory.getUnit(replaceAWithB(pn), new ColumnProperties(project, note(project)));

    // The timeout stops a job that would keep trying; assertThrows returns the SQLException so its
    // code can be checked.
    SQLException e = assertTimeoutPreemptively(Duration.ofSeconds(30), () -> assertThrows(SQLException.class, unit::call));
    assertEquals(942, e.getErrorCode());
    assertEquals(BulkCleansingUnit.OTHER_ERROR, unit.getStatusCode());
    // The unit's error list must hold that one exception and nothing else.
    assertEquals(List.of(e), unit.getErrorList());
  }

  /** The column NOTE of SCOTT.T, a user of {@code project}. */
  private static Column note(Project project)
  {
    User scott = new User(BigDecimal.ONE, "SCOTT");
    scott.setProject(project);
    Table t = new Table(BigDecimal.TEN, "T");
    t.setUser(scott);
    Column note = new Column(Map.of("INTCOL#", BigDecimal.ONE, "QUALIFIED_COL_NAME", "\"NOTE\"", "TYPE#", BigDecimal.ONE,
                                    "LENGTH", BigDecimal.TEN, "PROPERTY", BigDecimal.ZERO));
    note.setTable(t);
    return note;
  }

  /** A pattern replacement of "a" by "b". */
  private static BulkCleansingModel replaceAWithB(ProjectNode pn)
  {
    BulkCleansingModel model = new BulkCleansingModel(pn.getDatabaseMigrationProperties(), new Properties());
    model.setActionType(BulkCleansingModel.ActionType.PATTERN_REPLACEMENT);
    model.setReplaceWithList(new ArrayList<BulkCleansingDataMap>(List.of(new BulkCleansingDataMap("a", "b"))));
    return model;
  }

  /** Runs a job on one column as the wizard's Finish starts it, over a database with the session's row and over one without. */
  static class Probe
  {
    public static void main(String[] args) throws Exception
    {
      XvfbDisplay.runProbe(null, () -> {
        oracle.ideimpl.Main.main(new String[0]);
        // Every message box is answered OK and printed first as a DIALOG line with its title and
        // texts, which the job tests look for.
        XvfbDisplay.answerMessageBoxes(JOptionPane.OK_OPTION,
                                       (d, p) -> System.out.println("DIALOG " + d.getTitle() + ": " + XvfbDisplay.texts(p).trim()));
        for (String name : new String[] { "bulkjob", "bulknosession" })
        {
          ProjectNode pn = project(name);
          Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
          // Only bulkjob gets the session's row; both projects get an empty result for the
          // column's values.
          if (name.equals("bulkjob"))
            rules.put("from v$session", rows(new String[] { "SID", "SERIAL#" }, new Object[] { BigDecimal.ONE, BigDecimal.TEN }));
          rules.put("UTL_RAW.CAST_TO_RAW", rows(new String[] { "RID", "VAL" }));
          TestConnections.open(pn.getProject().getConnectionInfo(), rules);
          // a replacement left to the user to commit, whose end refreshes no scan status
          BulkCleansingModel model = replaceAWithB(pn);
          model.getColumnPropertiesList().add(new ColumnProperties(pn.getProject(), note(pn.getProject())));
          // The wrapper list is built after the column is added, so the job covers that column.
          model.buildWrapperList();
          SwingUtilities.invokeAndWait(new BulkCleansingEditorController(model)::openEditor);
          // the job's thread ends after the last message box is answered
          while (Thread.getAllStackTraces().keySet().stream().anyMatch(th -> th.getName().equals("Bulk Cleansing")))
            Thread.sleep(100);
          System.out.println("JOB " + name + " finished " + model.isCleansingJobFinished());
        }
      });
    }
  }

  private static byte[] bytes(String s)
  {
    return s.getBytes(StandardCharsets.US_ASCII);
  }

  private static AbstractButton button(Container c, String text)
  {
    return (AbstractButton) XvfbDisplay.find(c, AbstractButton.class, text);
  }
}
