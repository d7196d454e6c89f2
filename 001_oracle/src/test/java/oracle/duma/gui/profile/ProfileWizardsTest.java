/*
 * Builds one child JVM in @BeforeAll and checks its stored output in both tests. Probe starts the
 * main window and opens a test connection that answers queries from the rows in repository(). It
 * then walks the export, repository and diagnostic wizards by pressing buttons and typing into
 * fields, and finally runs the profile import. Message boxes are answered automatically and
 * printed as "DIALOG". The import's UPDATE statements are printed as "SQL", and the pages each
 * walk visited as "PAGES". The export must come first because it writes the profile file that the
 * repository wizard and the import then read.
 */
package oracle.duma.gui.profile;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardDialog;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.TestConnections;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.init.DiagPackageWizardController;
import oracle.duma.gui.init.RepositoryInstallWizard;
import oracle.duma.gui.init.RepositoryWizardController;
import oracle.duma.util.XMLValidator;
import oracle.ide.boot.XvfbDisplay;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * In a JVM of its own with the main window up, on a display (an Xvfb of its own when none is set), over a
 * test connection whose repository rows the probe gives: the profile export wizard writes a profile, the
 * repository wizard takes it for an install with profile, and the import editor reads it back into the
 * repository; the diagnostic package wizard is walked too. Each wizard is opened as its menu action does
 * and walked with its Next, Back and Finish buttons.
 */
class ProfileWizardsTest
{
  private static String out;
  private static File profile;

  @BeforeAll
  static void run() throws Exception
  {
    // The home directory is where the compiled controller classes were loaded from. The child JVM
    // is pointed at it and at its ide.conf.
    File home = new File(ProfileExportWizardController.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    File user = Files.createTempDirectory("profile-user").toFile();
    // The profile name matches the one typed during the export, plus the .xml that the wizard
    // adds.
    profile = new File(user, "DMUMigrationProfile.xml");
    out = XvfbDisplay.runJava("1280x1024x24", 120, "-cp", System.getProperty("java.class.path"), "-Doracle.home=" + home,
                              "-Dide.conf=" + new File(home, "ide/bin/ide.conf"), "-Dide.user.dir=" + user,
                              Probe.class.getName());
  }

  @Test
  void anExportedProfileValidatesAndIsImportedBackWithTheSameValues() throws Exception
  {
    assertTrue(out.contains("DIALOG Export Complete: The migration profile has been exported to:  \"" + profile + "\""), out);
    assertTrue(XMLValidator.XMLValidate(profile.getPath(), new File("src/main/resources/dmu/config/ProfileFormat.xsd").getPath()));
    // the repository wizard took the file without its extension, checked it against the database and passed it on
    assertTrue(out.contains("IMPORT " + profile + " true"), out);
    // The values come from the dum$database row in repository(): ddbcs 178, udbcs 873, property
    // 11. Each BITAND triple repeats one property bit, 2, 1 or 8, around 11, and 11 = 8 + 2 + 1.
    String[] database = { "ddbcs_id = ? [178]", "udbcs_id = ? [873]", "BITAND(?, ?) [2, 11, 2]", "BITAND(?, ?) [1, 11, 1]",
                          "BITAND(?, ?) [8, 11, 8]", "scanning_processes = ? [4]", "scan_buffer_size = ? [1000]",
                          "converting_processes = ? [2]", "parallel_degree = ? [8]", "readonly_mv_action = ? [1]",
                          "updatable_mv_action = ? [2]", "domain_index_action = ? [1]", "mv_error_handling = ? [2]",
                          "di_error_handling = ? [1]", "oi_error_handling = ? [0]" };
    for (String set : database)
      assertTrue(out.contains("SQL UPDATE system.dum$database SET " + set.replace("BITAND(?, ?)", "property = property - BITAND(property, ?) + BITAND(?, ?)") + "\n"), set + "\n" + out);
    // a table with a method other than 3 (CTAS) carries only its logging and method; no logging reads as 0
    assertTrue(out.contains("target_tablespace = ? WHERE obj# = ? [2, 3, 1, USERS, 77]\n"), out);
    assertTrue(out.contains("target_tablespace = ? WHERE obj# = ? [0, 5, 0, NULL, 77]\n"), out);
    // a setting the profile leaves out (no CLOB storage clause) goes back as NULL, not as the text null
    assertTrue(out.contains("WHERE obj# = ? AND intcol# = ? [31, 0, 1, 1, 40, 10, 0, NULL, USERS, 77, 2]\n"), out);
    // STREET carries type 1, byte length 80, char length 20, property 0 and hash 555. The fifth
    // value, the type id, is matched loosely.
    assertTrue(out.matches("(?s).*SET scheduled_type# = \\?.* \\[1, 80, 20, 0, [^,]+, STREET, 555\\]\n.*"), out);
    // an attribute with neither hash nor scheduled change, as the file format allows, is imported too
    assertTrue(out.matches("(?s).*SET scheduled_type# = \\?.* \\[NULL, NULL, NULL, NULL, [^,]+, CITY, NULL\\]\n.*"), out);
    assertTrue(out.contains("DIALOG Message: Migration profile has been imported successfully."), out);
  }

  @Test
  void eachWizardWalksItsPagesWithNextBackAndFinish()
  {
    // Finish with no file name keeps the wizard open; a name without extension gets .xml (see the export test)
    assertTrue(out.contains("PAGES export [Welcome, Output File, Welcome, Output File] closed"), out);
    assertTrue(out.contains("DIALOG Error: " + DialogConstants.getString("ERROR_FILE_NAME_DIRECTORY_EMPTY")), out);
    // a profile file that is not there keeps the task details page; the tablespace page comes after it
    assertTrue(out.contains("PAGES repository [Select Task, Task Details, Select Tablespace, Task Details, Select Task, Select Task, "
                            + "Task Details, Task Details, Select Tablespace] closed"), out);
    assertTrue(out.contains("DIALOG Error: " + DialogConstants.getString("DMU_IMPORT_FILE_CHECK_FAILED")
                            + new File(profile.getParent(), "DMUMigrationProfile-missing.xml")), out);
    // Finish refuses a tablespace whose blocks are under 8 KB before installing anything
    assertTrue(out.contains("DIALOG Error: " + DialogConstants.getString("BLOCK_SIZE_CHECKING_WARN")), out);
    // The diagnostic walk: Next twice, Back, Next, then Finish, which logs no page.
    assertTrue(out.contains("PAGES diagnostic [Welcome, Package Content, Package File, Package Content, Package File] closed"), out);
    assertTrue(out.contains("DIALOG Create Diagnostic Package: Diagnostic package has been created successfully."), out);
  }

  /** The repository the export reads and the import writes, as rows of its queries. */
  static Map<String, Object[][]> repository()
  {
    // Each key is a fragment of query text mapped to the rows its query returns. The LinkedHashMap
    // keeps the rules in the order written here.
    Map<String, Object[][]> rules = new LinkedHashMap<String, Object[][]>();
    rules.put("'NLS_CHARACTERSET'", value("VALUE", "WE8ISO8859P1"));
    rules.put("select sdbcs_id from system.dum$database", value("SDBCS_ID", null));
    // SDBCS_ID and SCRIPT_DIRECTORY are null. PROPERTY 11 supplies the bits that the import writes
    // back.
    rules.put("from system.dum$database d", rows(new String[] { "DDBCS_ID", "UDBCS_ID", "SDBCS_ID", "PROPERTY", "SCANNING_PROCESSES",
      "SCAN_BUFFER_SIZE", "CONVERTING_PROCESSES", "PARALLEL_DEGREE", "READONLY_MV_ACTION", "UPDATABLE_MV_ACTION",
      "DOMAIN_INDEX_ACTION", "MV_ERROR_HANDLING", "DI_ERROR_HANDLING", "OI_ERROR_HANDLING", "SCRIPT_DIRECTORY" },
      new Object[] { n(178), n(873), null, n(11), n(4), n(1000), n(2), n(8), n(1), n(2), n(1), n(2), n(1), n(0), null }));
    rules.put("not like 'DUM$$%'", value("COUNT(*)", 0));
    rules.put("o.name='DUM$DATABASE'", value("COUNT(*)", 0));
    rules.put("'max_string_size'", value("VALUE", "STANDARD"));
    rules.put("from sys.user$ where type#", rows(new String[] { "USER#", "NAME", "TYPE#" }, new Object[] { n(84), "SCOTT", n(1) }));
    rules.put("select count(*)  from system.dum$tables", value("COUNT(*)", 2));
    rules.put("SELECT count(*) FROM sys.user$", value("COUNT(*)", 1));
    rules.put("count(*) from system.dum$attributes", value("COUNT(*)", 2));
    // EMP has method 3 and DEPT has method 5 with null logging, which gives the two table updates
    // checked above.
    rules.put("select o.obj#, u.name USERNAME", rows(new String[] { "OBJ#", "USERNAME", "TABLENAME", "DICTIONARY", "REQUIRED_LOGGING",
      "USER_SPECIFIED_METHOD", "CONVERT_FLAGS", "TARGET_TABLESPACE" },
      new Object[] { n(77), "SCOTT", "EMP", n(0), n(2), n(3), n(1), "USERS" },
      new Object[] { n(78), "SCOTT", "DEPT", n(0), null, n(5), n(1), "USERS" }));
    rules.put("SELECT rownum id", rows(new String[] { "ID", "USERNAME", "TABLENAME", "COLUMNAME", "DCCS_ID", "HASH",
      "SCHEDULED_NO_CONVERSION", "SCHEDULED_LOSE_DATA", "SCHEDULED_TYPE#", "SCHEDULED_BYTE_LENGTH", "SCHEDULED_CHAR_LENGTH",
      "SCHEDULED_PROPERTY", "CLOB_STORAGE_CLAUSE", "SCHEDULED_TABLESPACE" },
      new Object[] { n(1), "SCOTT", "EMP", "ENAME", n(31), n(1234567), n(0), n(1), n(1), n(40), n(10), n(0), null, "USERS" }));
    // CITY has a null hash and no scheduled values, the case imported as all NULLs.
    rules.put("select ut.name USERNAME", rows(new String[] { "USERNAME", "TYPENAME", "ATTRIBUTENAME", "ATTRIBUTE#", "HASH",
      "SCHEDULED_TYPE#", "SCHEDULED_BYTE_LENGTH", "SCHEDULED_CHAR_LENGTH", "SCHEDULED_PROPERTY" },
      new Object[] { "SCOTT", "ADDR_T", "STREET", n(1), n(555), n(1), n(80), n(20), n(0) },
      new Object[] { "SCOTT", "ADDR_T", "CITY", n(2), null, null, null, null, null }));
    // A single tablespace with 4096-byte blocks, which the repository wizard's Finish refuses.
    rules.put("from sys.dba_data_files", rows(new String[] { "TABLESPACE_NAME", "BLOCK_SIZE", "TOTAL_SIZE", "FREE_SIZE", "AUTOEXTENSIBLE",
      "EXTENT_MANAGEMENT", "SEGMENT_SPACE_MANAGEMENT", "MAX_EXTENTS", "FLAGS" },
      new Object[] { "SMALLBLOCKS", n(4096), n(10240), n(5120), n(0), "LOCAL", "AUTO", null, n(0) }));
    // This rule answers 77 for every object lookup, so all imported table and column updates
    // target obj# 77.
    rules.put("SELECT o.obj# FROM", value("OBJ#", n(77)));
    rules.put("SELECT dc.obj#, dc.intcol#", rows(new String[] { "OBJ#", "INTCOL#", "HASH" }, new Object[] { n(77), n(2), n(1234567) }));
    rules.put("SELECT da.toid", rows(new String[] { "TOID", "HASH" }, new Object[] { new byte[] { 1, 2 }, n(555) }));
    return rules;
  }

  private static BigDecimal n(int value)
  {
    return BigDecimal.valueOf(value);
  }

  /** Runs the program's wizards and the import in the main window and prints what they did. */
  static class Probe
  {
    /**
     * Filled by the message box answerer and polled by the probe thread, hence the synchronized
     * list.
     */
    private static final List<String> dialogs = Collections.synchronizedList(new ArrayList<String>());

    public static void main(String[] args) throws Exception
    {
      XvfbDisplay.runProbe(null, () -> {
        // the main window with its editor manager, in which the import editor opens
        oracle.ideimpl.Main.main(new String[0]);
        ConnectionInfo info = new ConnectionInfo("proftest", "127.0.0.1", "1521", "orcl", "system", "pw", true);
        // Registers the connection's fake repository rows, so the wizards and the import query
        // those rows and not a database.
        TestConnections.open(info, repository());
        ProjectNode pn = ProjectTree.getProjectTree().addProjectNode(info);
        // The project is marked loaded and connected directly, without a real connect.
        pn.setLoaded(true);
        pn.getProject().setConnected(true);
        DatabaseProperties dbp = pn.getDatabaseMigrationProperties();
        answerDialogs();
        // Full path without an extension. "-missing" is added for the file that does not exist.
        String file = System.getProperty("ide.user.dir") + File.separator + "DMUMigrationProfile";
        // "=" alone clears the field, so the first Finish meets an empty file name.
        walk("export", () -> ProfileExportWizardController.runExportWizard(dbp), "Next >", "< Back", "Next >", "=", "Finish",
             "=DMUMigrationProfile", "Finish");
        Wizard repo = walk("repository", () -> RepositoryWizardController.runRepositoryWizard(dbp), "Next >", "Next >",
                           "< Back", "< Back", DialogConstants.getString("INSTALL_REPOS_FOR_MIGRATION_WITH_PROFILE"),
                           "Next >", "=" + file + "-missing", "Next >", "=" + file, "Next >", "Finish");
        walk("diagnostic", () -> DiagPackageWizardController.runDiagPakcageWizard(dbp), "Next >", "Next >", "< Back", "Next >",
             "Finish");
        // the import, as the install with profile starts it once the repository stands
        RepositoryWizardController rc = ((RepositoryInstallWizard) repo).getController();
        System.out.println("IMPORT " + rc.getFilePath() + " " + rc.isEnvParamSelected());
        ProfileImportEditorController importer = new ProfileImportEditorController(dbp);
        // The import gets the same file and option the repository wizard chose, set before
        // openEditor reads them.
        importer.setEnvParamSelected(rc.isEnvParamSelected());
        importer.setFilePath(rc.getFilePath());
        // The count before the import, so the wait below ends on the first new message box.
        int shown = dialogs.size();
        SwingUtilities.invokeAndWait(importer::openEditor);
        // the import ends with its message box
        for (int i = 0; i < 200 && dialogs.size() == shown; i++)
          Thread.sleep(100);
        // Iterates over a copy of the executed statements and prints only the UPDATEs that the
        // checks look for.
        for (String sql : new ArrayList<String>(TestConnections.executed))
          if (sql.startsWith("UPDATE"))
            System.out.println("SQL " + sql);
      });
    }

    /**
     * Opens a wizard on the event thread and takes the steps: a button's text presses it, "=text" types
     * text into the page's first text field. Logs the label of the page each step leads to.
     */
    private static Wizard walk(String name, Runnable open, String... steps) throws Exception
    {
      List<String> pages = Collections.synchronizedList(new ArrayList<String>());
      // Set once open.run returns, which happens only after the modal wizard has closed.
      boolean[] returned = { false };
      SwingUtilities.invokeLater(() -> {
        open.run();
        returned[0] = true;
      });
      Wizard[] w = new Wizard[1];
      // Polls every 50 ms, with no limit, for a showing wizard dialog. Its content pane's first
      // component is taken as the Wizard.
      while (w[0] == null)
      {
        Thread.sleep(50);
        for (Window win : Window.getWindows())
          if (win instanceof WizardDialog && win.isShowing())
            w[0] = (Wizard) ((WizardDialog) win).getContentPane().getComponent(0);
      }
      SwingUtilities.invokeAndWait(() -> pages.add(w[0].getSelectedPage().getLabel()));
      for (String step : steps)
      {
        // the step ends when its press returns, after the message boxes that it opened were answered
        CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
          if (step.startsWith("="))
            field(w[0].getSelectedPage().getContent()).setText(step.substring(1));
          else
            press(w[0], step);
          done.countDown();
        });
        done.await(30, TimeUnit.SECONDS);
        // Typing does not change the page, and after Finish the wizard may already be gone, so
        // neither step logs a page.
        if (!step.equals("Finish") && !step.startsWith("="))
          SwingUtilities.invokeAndWait(() -> pages.add(w[0].getSelectedPage().getLabel()));
      }
      // Waits at most 300 × 100 ms for the wizard to close. "open" is printed if it has not.
      for (int i = 0; i < 300 && !returned[0]; i++)
        Thread.sleep(100);
      System.out.println("PAGES " + name + " " + pages + (returned[0] ? " closed" : " open"));
      return w[0];
    }

    /** Logs the title and text of each message box and answers it with its first option. */
    private static void answerDialogs()
    {
      // Each box's title is stored for the import wait and printed with the box's texts, trimmed.
      XvfbDisplay.answerMessageBoxes(JOptionPane.OK_OPTION, (dialog, pane) -> {
        dialogs.add(dialog.getTitle());
        System.out.println("DIALOG " + dialog.getTitle() + ": " + XvfbDisplay.texts(pane).trim());
      });
    }

    /**
     * Searches depth first and clicks the first showing button whose text matches exactly. Buttons
     * on pages that are not shown are skipped.
     */
    private static boolean press(Container c, String text)
    {
      for (Component child : c.getComponents())
      {
        if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()) && child.isShowing())
        {
          ((AbstractButton) child).doClick();
          return true;
        }
        if (child instanceof Container && press((Container) child, text))
          return true;
      }
      return false;
    }

    /**
     * Returns the first JTextField found depth first, or null when the tree has none.
     */
    private static JTextField field(Component c)
    {
      if (c instanceof JTextField)
        return (JTextField) c;
      if (c instanceof Container)
        for (Component child : ((Container) c).getComponents())
          if (field(child) != null)
            return field(child);
      return null;
    }
  }
}
