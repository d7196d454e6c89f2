/*
 * Tests the RAC and RAC One Node command classes that DBCommandFactory builds, by comparing the
 * shell lines and execution steps they produce. Before each test, session resets OPlan, installs
 * an empty system instance, keeps its config graph and sets the execution mode to OPATCHAUTO. The
 * home /u01/db is shared by every instance. db builds databases from host and running pairs, shell
 * builds an action with one command made of a source and parameters, and lines flattens steps into
 * plain strings for comparison.
 */
package oracle.oplan.db.cmdtranslator.commands;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.SystemInstance;
import model.common.AbstractBaseTarget;
import model.common.Host;
import model.common.OracleHome;
import model.db_crs.RACDBInstance;
import model.db_crs.RACDatabase;
import model.patchmodel.GenericPatch;
import model.patchmodel.PatchBundle;

import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.opatch.system.automation.jaxb.Command;
import oracle.opatch.system.automation.jaxb.CommandAction;
import oracle.opatch.system.automation.jaxb.LifecycleAction;
import oracle.opatch.system.automation.jaxb.PatchingPhase;
import oracle.opatch.system.automation.jaxb.PhaseType;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.db.cmdtranslator.DBCommandFactory;
import oracle.oplan.sdk.cmdtranslator.CommandContext;
import oracle.oplan.sdk.exec.api.ExecutionStep;
import oracle.oplan.sdk.graphlib.ConfigGraph;
import oracle.oplan.sdk.oplan.OPlan;
import oracle.oplan.sdk.oplan.OPlanInternalException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RACCommandsTest
{
  @TempDir
  Path dir;

  SystemInstance si = new SystemInstance();
  ConfigGraph g;
  OracleHome oh = new OracleHome();
  /**
   * db only tells "node1" apart: every other host name maps to node2.
   */
  Host node1 = host("node1"), node2 = host("node2");

  @BeforeEach
  void session()
  {
    OPlan.reset();
    OPlan.getInstance().setSystemInstance(si);
    g = OPlan.getInstance().getConfigGraph();
    oh.setPath("/u01/db");
    oh.setHomeType("rac");
    OPlan.getInstance().getOPlanEnv().setProperty("ExecutionMode", "OPATCHAUTO");
  }

  private static Host host(String name)
  {
    Host h = new Host();
    h.setName(name);
    return h;
  }

  /** A database of the type with one instance a host, each running or not. */
  private RACDatabase db(String type, String... hostsRunning)
  {
    RACDatabase db = new RACDatabase();
    db.setDatabaseName("orcl");
    db.setDatabaseType(type);
    // The arguments come in pairs: an even index names the host and the next holds "yes" or "no".
    // An odd count throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < hostsRunning.length; i += 2)
    {
      RACDBInstance inst = new RACDBInstance();
      inst.setDbRAC(db);
      inst.setHost(hostsRunning[i].equals("node1") ? node1 : node2);
      inst.setRuns_from(oh);
      inst.setIsRunning(hostsRunning[i + 1]);
      db.getDbInstances().add(inst);
    }
    si.getEntities().add(db);
    return db;
  }

  private static CommandAction shell(String type, String source, String... params)
  {
    CommandAction a = new CommandAction();
    a.setType(type);
    Command c = new Command();
    c.setSource(new Command.Source());
    c.getSource().setValue(source);
    c.getParameter().addAll(Arrays.asList(params));
    a.getCommand().add(c);
    return a;
  }

  private static List<String> lines(List<ExecutionStep> steps)
  {
    List<String> l = new ArrayList<String>();
    for (ExecutionStep s : steps)
      for (ExecutionStep.Command c : s.getCommand())
        l.add(c.getValue());
    return l;
  }

  @Test
  void racOneShellCommandFillsInTheOldAndNewHostOfTheRelocation()
  {
    RACDatabase db = db("racone", "node1", "yes", "node2", "no");
    // The source has spaces around it, and the parameters include the placeholders newHostname and
    // oldHostname.
    CommandAction a = shell("racOneDBshell", " /u01/db/bin/srvctl ", "relocate database -d orcl", "-n", "newHostname",
        "oldHostname");
    RACOneDBShellCommand c = (RACOneDBShellCommand) new DBCommandFactory().getCommand(a, Strategy.MANUAL, null);

    // The instance on node1 is running and the one on node2 is not. So oldHostname becomes node1,
    // newHostname becomes node2, and the source is trimmed.
    assertEquals(Arrays.asList("/u01/db/bin/srvctl relocate database -d orcl -n node2 node1"),
        c.getShellCommands(new CommandContext(db.getDbInstances().get(0))));
  }

  @Test
  void racOneShellStepsOnlyForRunningRacOneInstances()
  {
    RACDatabase racOne = db("racone", "node1", "yes", "node2", "no");
    RACDatabase rac = db("rac", "node1", "yes");
    List<AbstractBaseTarget> targets = new ArrayList<AbstractBaseTarget>(racOne.getDbInstances());
    targets.addAll(rac.getDbInstances());
    RACOneDBShellCommand c = new RACOneDBShellCommand(shell("racOneDBshell", "echo", "oldHostname"));
    // Only the running RAC One instance gives a step. The stopped node2 instance and the plain RAC
    // instance give none.
    assertEquals(Arrays.asList("echo node1"), lines(c.generateExecutionSteps(g, targets)));

    // the RAC shell command is the reverse: every instance but the RAC One ones
    RACDBShellCommand r = new RACDBShellCommand(shell("racDBshell", "echo", "x"));
    // The one step comes from the single plain RAC instance.
    assertEquals(1, r.generateExecutionSteps(g, targets).size());
    StopAndStartRacOneDBShellCommand s = new StopAndStartRacOneDBShellCommand(shell("StopAndStartRacOneDBshell", "echo"));
    // Given whole databases, the stop-and-start command yields one step, for the RAC One database.
    assertEquals(1, s.generateExecutionSteps(g, Arrays.asList(racOne, rac)).size());
  }

  @Test
  void racOneLifecycleRelocatesTheDatabaseToTheStoppedNodeWhileShuttingDown()
  {
    db("racone", "node1", "yes", "node2", "no");
    // This connection lets the step be placed on node1, the host of the running instance.
    g.connect(oh, node1);
    LifecycleAction a = new LifecycleAction();
    a.setActsOn("OracleHomeRACOne");
    a.setType("relocateout");
    PatchingPhase shutdown = new PatchingPhase();
    shutdown.setPhaseType(PhaseType.SHUTDOWN);
    OracleHomeRACOneLifecycle c =
        (OracleHomeRACOneLifecycle) new DBCommandFactory().getCommand(a, Strategy.MANUAL, shutdown);

    List<ExecutionStep> steps = c.generateExecutionSteps(g, Arrays.asList(oh));
    // During shutdown, the database is relocated to node2, the host of the stopped instance, with
    // the home exported as ORACLE_HOME.
    assertEquals(Arrays.asList("ORACLE_HOME=/u01/db /u01/db/bin/srvctl relocate database -d orcl -n node2 -w 30 -v"),
        lines(steps));
    assertSame(node1, steps.get(0).getHost());

    c.setPatchingPhase(new PatchingPhase());
    // A phase with no type is not shutdown, so nothing is generated.
    assertTrue(c.generateExecutionSteps(g, Arrays.asList(oh)).isEmpty());
  }

  @Test
  void racOneLifecycleLeavesPlainRacHomesAlone()
  {
    db("rac", "node1", "yes");
    g.connect(oh, node1);
    LifecycleAction a = new LifecycleAction();
    a.setActsOn("OracleHomeRACOne");
    a.setType("relocateout");
    PatchingPhase shutdown = new PatchingPhase();
    shutdown.setPhaseType(PhaseType.SHUTDOWN);
    OracleHomeRACOneLifecycle c = new OracleHomeRACOneLifecycle(a, "relocateout", Strategy.MANUAL);
    c.setPatchingPhase(shutdown);
    // Only a plain RAC database uses this home, so there is nothing to relocate.
    assertTrue(c.generateExecutionSteps(g, Arrays.asList(oh)).isEmpty());
  }

  @Test
  void prePatchScriptsOfThePatchesRunAgainstTheHome() throws Exception
  {
    // Patch 222 has custom/scripts/prepatch.sh and 111 has no scripts. Both are registered for
    // "rac".
    Path withScript = Files.createDirectories(dir.resolve("222/custom/scripts"));
    Files.write(withScript.resolve("prepatch.sh"), Arrays.asList("echo"));
    Files.createDirectories(dir.resolve("111"));
    for (String id : new String[] { "222", "111" })
    {
      GenericPatch p = new GenericPatch();
      p.setPatchLocation(dir.resolve(id).toString());
      OPlan.getInstance().getOPlanEnv().getPatchesBag().addPatch(p, "rac");
    }
    ActionType a = shell("preRACPatchApplyshell", "unused");
    PrePostRACPatchScriptCommand c =
        (PrePostRACPatchScriptCommand) new DBCommandFactory().getCommand(a, Strategy.MANUAL, null);

    // Only 222's script runs, with -dbhome and the home path. The command source "unused" plays no
    // part.
    assertEquals(Arrays.asList(withScript.resolve("prepatch.sh") + " -dbhome /u01/db"),
        lines(c.generateExecutionSteps(g, Arrays.asList(oh))));
    ActionType post = shell("postRACPatchRollbackshell", "unused");
    // No post-rollback script exists in either patch, so no steps are expected.
    assertTrue(new PrePostRACPatchScriptCommand.Builder().getCommand(post, Strategy.MANUAL)
        .generateExecutionSteps(g, Arrays.asList(oh)).isEmpty());
  }

  @Test
  void prePostScriptNeedsABundleWithServerScripts()
  {
    CommandAction a = shell("PrePostScript", "prepatch.sh", "-dbhome", "/u01/db");
    PrePostScriptCommand c = (PrePostScriptCommand) new DBCommandFactory().getCommand(a, Strategy.MANUAL, null);
    // With no patches registered, the command does not apply, and asking for its lines throws.
    assertFalse(c.isCommandApplicableForPatchesInContext());
    assertThrows(OPlanInternalException.class, () -> c.getShellCommands(new CommandContext(oh)));

    // A bundle at /stage/bp is registered for crs, plus a generic patch and a singleton under its
    // custom/server folder.
    PatchBundle bundle = new PatchBundle();
    bundle.setPatchLocation("/stage/bp");
    GenericPatch server = new GenericPatch();
    server.setPatchLocation("/stage/bp/custom/server/333");
    model.patchmodel.OPatchSingleton single = new model.patchmodel.OPatchSingleton();
    single.setPatchLocation("/stage/bp/custom/server/444");
    OPlan.getInstance().getOPlanEnv().getPatchesBag().addPatch(bundle, "crs");
    OPlan.getInstance().getOPlanEnv().getPatchesBag().addPatch(server, "rac");
    OPlan.getInstance().getOPlanEnv().getPatchesBag().addPatch(single, "rac");
    assertTrue(c.isCommandApplicableForPatchesInContext());
    // Only the singleton 444 supplies the script folder. Its location, custom/scripts, the source
    // and the parameters form the line, and the generic patch 333 is not used.
    assertEquals(Arrays.asList("/stage/bp/custom/server/444/custom/scripts/prepatch.sh -dbhome /u01/db"),
        c.getShellCommands(new CommandContext(oh)));
  }
}
