/*
 * Tests DBCommandFactory in three areas: building commands from action types, the shell lines of
 * the CopyDBHome command, and includeTargetByVersion, which decides which targets enter a plan by
 * comparing their versions with the cluster's. Before each test, session resets OPlan and installs
 * a 12.1.0.2.0 cluster named "cluster" as the top target. The copy tests run the generated lines
 * with bash in the temporary folder and check the result on disk, so quoting of paths with spaces
 * and single quotes is checked by effect rather than by text.
 */
package oracle.oplan.db.cmdtranslator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import model.SystemInstance;
import model.common.Host;
import model.common.OracleHome;
import model.db_crs.CRSCluster;
import model.db_crs.RACDBInstance;
import model.db_crs.RACDatabase;

import oracle.opatch.system.automation.jaxb.CommandAction;
import oracle.opatch.system.automation.jaxb.PatchingPhase;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.sdk.ExecutionMode;
import oracle.oplan.sdk.cmdtranslator.Command;
import oracle.oplan.sdk.cmdtranslator.CommandContext;
import oracle.oplan.sdk.cmdtranslator.commands.CopyDBHome;
import oracle.oplan.sdk.cookies.SkipTargetCookie;
import oracle.oplan.sdk.graphlib.ConfigGraph;
import oracle.oplan.sdk.oplan.OPlan;
import oracle.oplan.sdk.oplan.OPlanInternalException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DBCommandFactoryTest
{
  @TempDir
  Path dir;

  SystemInstance si = new SystemInstance();
  CRSCluster crs = new CRSCluster();

  @BeforeEach
  void session()
  {
    OPlan.reset();
    crs.setName("cluster");
    crs.setVersion("12.1.0.2.0");
    si.getEntities().add(crs);
    si.setTop(crs);
    OPlan.getInstance().setSystemInstance(si);
  }

  private static CommandAction action(String type)
  {
    CommandAction a = new CommandAction();
    a.setType(type);
    return a;
  }

  private static OracleHome home(String path, String type)
  {
    OracleHome oh = new OracleHome();
    oh.setPath(path);
    oh.setHomeType(type);
    return oh;
  }

  /**
   * Builds a RAC database with one instance on the given host, running from the given home. The
   * database is added both to the system instance's entities and to the cluster's RAC list.
   */
  private RACDatabase rac(String name, String version, OracleHome oh, Host host)
  {
    RACDatabase db = new RACDatabase();
    db.setName(name);
    db.setVersion(version);
    RACDBInstance inst = new RACDBInstance();
    inst.setVersion(version);
    inst.setDbRAC(db);
    inst.setHost(host);
    inst.setRuns_from(oh);
    db.getDbInstances().add(inst);
    si.getEntities().add(db);
    crs.getDbRAC().add(db);
    return db;
  }

  /**
   * The clone mapping must be registered on the session before the command is built, because the
   * lines are produced for the source home's context and the clone is looked up from it. The test
   * also checks that the phase passed in is kept on the command.
   */
  private List<String> copyCommands(OracleHome oh, OracleHome clone)
  {
    OPlan.getInstance().getMakeCloneHome().addHomeClone(oh, clone);
    PatchingPhase phase = new PatchingPhase();
    Command c = new DBCommandFactory().getCommand(action("CopyDBHome"), Strategy.MANUAL, phase);
    assertSame(phase, c.getPatchingPhase());
    return ((CopyDBHome) c).getShellCommands(new CommandContext(oh));
  }

  private void run(List<String> cmds) throws Exception
  {
    // All lines are joined into one bash script. inheritIO shows its output, and any non-zero exit
    // fails the test.
    Process p = new ProcessBuilder("bash", "-c", String.join("\n", cmds) + "\n").inheritIO().start();
    assertEquals(0, p.waitFor());
  }

  @Test
  void copyDBHomeCommandsCloneTheHomeWithoutItsRootScript() throws Exception
  {
    // The folder name holds a space and a single quote, so the generated lines have to quote paths
    // correctly to work.
    Path src = Files.createDirectories(dir.resolve("it's home/db"));
    Files.write(src.resolve("root.sh"), Arrays.asList("echo root"));
    Files.createDirectories(src.resolve("bin"));
    Files.write(src.resolve("bin/oracle"), Arrays.asList("binary"));
    OracleHome oh = home(src.toString(), "rac");
    String clonePath = dir.resolve("new base/db_2").toString();
    // With this property set to Enable, special scripts such as root.sh are expected to be left
    // out of the copy.
    OPlan.getInstance().getOPlanEnv().setProperty("EMBackportToExcludeSpecialScripts", "Enable");

    List<String> cmds = copyCommands(oh, home(clonePath + "/", "rac"));
    // The clone path ends in a slash, yet the first line creates "new base", the parent of db_2,
    // inside single quotes.
    assertEquals("mkdir -p '" + dir.resolve("new base") + "'", cmds.get(0));
    run(cmds);
    assertTrue(Files.exists(Path.of(clonePath, "bin/oracle")));
    // root.sh is missing from the clone but must still be in the source, so it was excluded from
    // the copy, not moved.
    assertFalse(Files.exists(Path.of(clonePath, "root.sh")));
    assertTrue(Files.exists(src.resolve("root.sh")));
  }

  @Test
  void copyDBHomeWithoutBackportCreatesEachMissingParentOwnedLikeTheHome() throws Exception
  {
    Path src = Files.createDirectories(dir.resolve("db"));
    Files.write(src.resolve("root.sh"), Arrays.asList("echo root"));
    // Both a and b'c are missing parents, and one of them contains a quote.
    String clonePath = dir.resolve("a/b'c/db_2").toString();

    List<String> cmds = copyCommands(home(src.toString(), "rac"), home(clonePath, "rac"));
    // Without the backport property, a helper script is expected at /tmp/chgchown followed by a
    // 36-character UUID-shaped suffix, and it is made executable.
    assertTrue(cmds.stream().anyMatch(c -> c.matches("chmod \\+x /tmp/chgchown[-0-9a-f]{36}")));
    // the script is written into the test's folder instead of the shared /tmp
    run(cmds.stream().map(c -> c.replace("/tmp/chgchown", dir.resolve("chgchown").toString())).collect(Collectors.toList()));
    assertTrue(Files.isDirectory(Path.of(clonePath)));
    assertFalse(Files.exists(Path.of(clonePath, "root.sh")));
    // The newly made parent must belong to the same owner as the source home.
    assertEquals(Files.getOwner(src), Files.getOwner(dir.resolve("a/b'c")));
  }

  @Test
  void actionThatNoBuilderTakesIsRefused()
  {
    // No builder handles this action type, so an internal exception is expected instead of a null
    // command.
    assertThrows(OPlanInternalException.class,
        () -> new DBCommandFactory().getCommand(action("NoSuchStep"), Strategy.MANUAL, null));
  }

  @Test
  void targetsOfAnotherVersionThanTheClusterAreSkipped()
  {
    Host node1 = new Host();
    node1.setName("node1");
    OracleHome grid = home("/u01/grid", "crs");
    si.getEntities().add(grid);
    OracleHome racHome = home("/u01/db11", "rac");
    RACDatabase old = rac("old", "11.2.0.4.0", racHome, node1);
    RACDatabase cur = rac("cur", "12.1.0.2.5", home("/u01/db12", "rac"), node1);
    ConfigGraph g = OPlan.getInstance().getConfigGraph();
    g.connect(racHome, old.getDbInstances().get(0));
    DBCommandFactory f = new DBCommandFactory();

    assertFalse(f.includeTargetByVersion(g, old, ExecutionMode.EM));
    assertFalse(f.includeTargetByVersion(g, racHome, ExecutionMode.EM));
    assertTrue(f.includeTargetByVersion(g, cur, ExecutionMode.EM));
    assertEquals(Arrays.asList("old"), OPlan.getInstance().getOPlanEnv().getSkippedTargetMap().get(RACDatabase.class));

    // with the grid infrastructure left out, the one older database version is the one patched
    grid.setProperty(new SkipTargetCookie());
    // Once the grid and the current database carry skip cookies, old is the only database version
    // left.
    cur.setProperty(new SkipTargetCookie());
    assertTrue(f.includeTargetByVersion(g, old, ExecutionMode.EM));
  }

  @Test
  void severalOlderDatabaseVersionsWithoutPatchVersionStopThePlan()
  {
    Host node1 = new Host();
    rac("a", "11.2.0.4.0", home("/u01/a", "rac"), node1);
    rac("b", "11.2.0.3.0", home("/u01/b", "rac"), node1);
    assertThrows(oracle.oplan.sdk.OPlanException.class, () -> new DBCommandFactory()
        .includeTargetByVersion(OPlan.getInstance().getConfigGraph(), crs, ExecutionMode.EM));
  }

  @Test
  void olderDatabasesOfOneReleaseAtTwoPatchLevelsOrWithoutVersionAreIncluded()
  {
    Host node1 = new Host();
    RACDatabase a = rac("a", "11.2.0.4.1", home("/u01/a", "rac"), node1);
    RACDatabase b = rac("b", "11.2.0.4.2", home("/u01/b", "rac"), node1);
    RACDatabase none = rac("none", null, home("/u01/c", "rac"), node1);
    ConfigGraph g = OPlan.getInstance().getConfigGraph();
    DBCommandFactory f = new DBCommandFactory();
    assertTrue(f.includeTargetByVersion(g, a, ExecutionMode.EM));
    assertTrue(f.includeTargetByVersion(g, b, ExecutionMode.EM));
    assertTrue(f.includeTargetByVersion(g, none, ExecutionMode.EM));
  }
}
