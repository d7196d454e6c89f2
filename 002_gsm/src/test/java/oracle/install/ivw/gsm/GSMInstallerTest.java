/*
 * Drives GSMInstaller against a stage folder built in the temporary directory. It covers silent
 * runs from a response file, a wizard walk through a Flow with two GUI views, and
 * InstallLocationValidator called directly. stage runs before each test: it writes a 100-byte
 * gsm.jar and points oracle.installer.sourceLoc and oracle.installer.invPtrLoc into the temporary
 * folder. Each test therefore sees a fresh stage and an inventory pointer file that does not exist
 * until a test writes it. The silent tests read the states the installer passed through from
 * getStatesRun.
 */
package oracle.install.ivw.gsm;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;

import oracle.install.commons.base.summary.Summary;
import oracle.install.commons.base.driver.common.SetupDriver;
import oracle.install.commons.base.summary.Variable;
import oracle.install.commons.flow.EventType;
import oracle.install.commons.flow.Flow;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.View;
import oracle.install.commons.util.Application;
import oracle.install.ivw.common.bean.CentralInventorySettings;
import oracle.install.ivw.common.view.InventoryGUI;
import oracle.install.ivw.gsm.bean.GSMInstallSettings;
import oracle.install.ivw.gsm.driver.GSMInstaller;
import oracle.install.ivw.gsm.validator.InstallLocationValidator;
import oracle.install.ivw.gsm.view.InstallLocationGUI;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GSMInstallerTest
{
  @TempDir
  Path dir;

  @BeforeEach
  void stage() throws Exception
  {
    Path stage = Files.createDirectories(dir.resolve("stage"));
    Files.write(stage.resolve("gsm.jar"), new byte[100]);
    System.setProperty("oracle.installer.sourceLoc", stage.toString());
    System.setProperty("oracle.installer.invPtrLoc", dir.resolve("oraInst.loc").toString());
  }

  private List<String> runSilent(String home) throws Exception
  {
    Path rsp = dir.resolve("gsm.rsp");
    // The response file sets only ORACLE_BASE and ORACLE_HOME, and each run rewrites it.
    Files.write(rsp, Arrays.asList("ORACLE_BASE=" + dir.resolve("app"), "ORACLE_HOME=" + home));
    GSMInstaller installer = (GSMInstaller)Application.getInstance(GSMInstaller.class);
    installer.startup(new String[] { "-silent", "-responseFile", rsp.toString() });
    return installer.getStatesRun();
  }

  @Test
  void silentRunWalksTheFlowAndSavesTheResponseFile() throws Exception
  {
    String home = dir.resolve("app/product/12.2.0/gsmhome_1").toString();
    // The expected state order includes inventoryPage because oraInst.loc does not exist yet;
    // existingInventorySkipsTheInventoryPage checks the opposite case.
    assertEquals(Arrays.asList("start", "installType", "getOracleHome", "inventoryPage", "performChecks", "summary",
                               "setup", "finish"), runSilent(home));
    // The run is expected to save exactly one response file under the new home's install/response
    // folder, containing the ORACLE_HOME that was given.
    File[] saved = new File(home, "install/response").listFiles();
    assertEquals(1, saved.length);
    assertTrue(Files.readAllLines(saved[0].toPath()).contains("ORACLE_HOME=" + home));
  }

  /**
   * Searches depth-first and returns the first component of the type, in child order; once a match
   * is found, the conditional keeps it and skips the remaining children.
   */
  private static <T> T find(Component c, Class<T> type)
  {
    if (type.isInstance(c))
      return type.cast(c);
    T found = null;
    for (Component child : c instanceof Container ? ((Container)c).getComponents() : new Component[0])
      found = found != null ? found : find(child, type);
    return found;
  }

  /** The wizard's states and views in turn, as its Next button takes them; the group is chosen on the inventory page. */
  @Test
  void wizardInventoryPageSetsTheGroupOfTheSummaryAndResponseFile() throws Exception
  {
    String home = dir.resolve("app/product/12.2.0/gsmhome_1").toString();
    Application.getInstance(GSMInstaller.class);
    SetupDriver.getInstance().load();
    Map<String, String> typed = new HashMap<String, String>();
    typed.put("ORACLE_BASE", dir.resolve("app").toString());
    typed.put("ORACLE_HOME", home);
    FlowContext context = new FlowContext();
    // The Flow gets the FLOW_CONFIG resource, the shared context, the names of the view classes to
    // use, and the typed values keyed by response-file names.
    Flow flow = new Flow(GSMInstaller.class.getResource(GSMInstaller.FLOW_CONFIG), context,
                         Arrays.asList(InstallLocationGUI.class.getName(), InventoryGUI.class.getName()), typed);
    // Each pass enters a state, initialises its view if it has one, reads the view's input into
    // the context, validates, and asks for the next state id; a null id ends the walk.
    for (String id = flow.getStart(); id != null;)
    {
      Flow.State state = flow.enter(id);
      View view = flow.getView(state);
      if (view != null)
      {
        view.onEvent(context, EventType.INIT);
        if (id.equals("inventoryPage"))
          find(view.getView(), JComboBox.class).setSelectedItem("gsmgroup");
        view.processInput(context);
      }
      flow.validate(state);
      id = flow.next(state);
    }
    // The test expects the second variable of the Summary's second category to be the group,
    // recorded together with the id of the state that set it.
    Variable group = Summary.getInstance().getCategories().get(1).getVariables().get(1);
    assertEquals("gsmgroup", group.getValue());
    assertEquals("inventoryPage", group.getStateId());
    File[] saved = new File(home, "install/response").listFiles();
    List<String> lines = Files.readAllLines(saved[0].toPath());
    assertTrue(lines.contains("UNIX_GROUP_NAME=gsmgroup"), lines.toString());
    // The test expects the inventory location to default to oraInventory beside the app base
    // folder, since the test never sets it.
    assertTrue(lines.contains("INVENTORY_LOCATION=" + dir.resolve("oraInventory")), lines.toString());
  }

  @Test
  void existingInventorySkipsTheInventoryPage() throws Exception
  {
    Files.createDirectories(dir.resolve("oraInventory"));
    // The pointer file names an inventory folder that already exists, so the run is expected to
    // leave out inventoryPage.
    Files.write(dir.resolve("oraInst.loc"), Arrays.asList("inventory_loc=" + dir.resolve("oraInventory")));
    assertFalse(runSilent(dir.resolve("home").toString()).contains("inventoryPage"));
  }

  @Test
  void silentRunStopsAtABadLocation()
  {
    // In a silent run a relative home stops the installer with an IllegalStateException whose
    // message says the path is not absolute.
    Exception e = assertThrows(IllegalStateException.class, () -> runSilent("relative/home"));
    assertTrue(e.getMessage().contains("not an absolute path"), e.getMessage());
  }

  /**
   * Builds the context that the validator reads: GSM settings holding the base and the home, plus
   * empty central inventory settings.
   */
  private FlowContext context(String home)
  {
    FlowContext flowContext = new FlowContext();
    GSMInstallSettings settings = new GSMInstallSettings();
    settings.setOracleBase(dir.resolve("app").toString());
    settings.setOracleHome(home);
    flowContext.addBean(settings);
    flowContext.addBean(new CentralInventorySettings());
    return flowContext;
  }

  @Test
  void locationValidatorRefusesAFileAndAcceptsANewDirectory() throws Exception
  {
    Path file = Files.createFile(dir.resolve("file"));
    InstallLocationValidator validator = new InstallLocationValidator();
    // The same validator is reused: a regular file at the home path gives one message, and the
    // next validate on a directory that does not exist yet leaves no messages, so each call
    // replaces the earlier messages.
    validator.validate(context(file.toString()));
    assertEquals(1, validator.getValidationStatusMessages().size());
    validator.validate(context(dir.resolve("home").toString()));
    assertTrue(validator.getValidationStatusMessages().isEmpty(), validator.getValidationStatusMessages().toString());
  }

  @Test
  void locationValidatorReportsAMissingStage() throws Exception
  {
    // This overrides the stage set in stage with a folder that does not exist; the next test's
    // stage method sets it back.
    System.setProperty("oracle.installer.sourceLoc", dir.resolve("none").toString());
    InstallLocationValidator validator = new InstallLocationValidator();
    validator.validate(context(dir.resolve("home").toString()));
    assertTrue(validator.getValidationStatusMessages().toString().contains("No stage"));
  }
}
