/*
 * Runs RHPHelper122 in a separate JVM for each command, capturing the merged output and the exit
 * code. The tests check option handling, writing discovered groups into a response file, node and
 * patch checks, and merging tnsnames.ora entries.
 */
package oracle.cluster.gridhome.giprov122;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The command ends with System.exit, so each run is a JVM of its own; its cluster is this machine. */
class RHPHelper122Test
{
  @TempDir
  Path dir;

  /**
   * Holds the merged output of the most recent run; each test reads it right after run returns.
   */
  private String output;

  private int run(String... args) throws Exception
  {
    List<String> command = new ArrayList<String>(Arrays.asList(
        new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
        RHPHelper122.class.getName()));
    command.addAll(Arrays.asList(args));
    // No working directory is set for the child, so every path the tests pass is an absolute path
    // under the temp folder.
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    // The status returned is the one the command passed to System.exit.
    return process.waitFor();
  }

  @Test
  void unknownOrShortOptionsPrintTheUsage() throws Exception
  {
    // An unknown option prints the usage, which includes -discover, and exits with 1.
    assertEquals(1, run("-nothing"));
    assertTrue(output.contains("-discover: ") && output.contains("EXECUTION: ERROR PRCG-1070"), output);
    // -verifyUpgrade given only the work folder lacks its remaining arguments.
    assertEquals(1, run("-verifyUpgrade", dir.toString()));
    assertTrue(output.startsWith("Missing arguments"), output);
  }

  @Test
  void discoverWritesTheGroupsFoundIntoTheResponseFile() throws Exception
  {
    Path rsp = Files.write(dir.resolve("gi.rsp"), Arrays.asList("ORACLE_HOME=/u01/app/grid",
        "oracle.install.crs.config.clusterNodes=localhost:localhost-vip", "oracle.install.asm.OSDBA="));
    assertEquals(0, run("-discover", dir.toString(), rsp.toString(), ",,"));
    // id -gn prints the current user's primary group, the group discover is expected to write for
    // OSDBA.
    String group = new String(new ProcessBuilder("id", "-gn").start().getInputStream().readAllBytes()).trim();
    List<String> lines = Files.readAllLines(rsp);
    int dba = lines.indexOf("oracle.install.asm.OSDBA=");
    // The discovered value goes in a #RHP_DISCOVERED line two lines above the entry, followed by
    // #RHP_MANDATORY. The entry itself stays empty.
    assertEquals(Arrays.asList("#RHP_DISCOVERED oracle.install.asm.OSDBA=" + group, "#RHP_MANDATORY"),
                 lines.subList(dba - 2, dba), lines.toString());
  }

  @Test
  void reportsNodesOutsideTheClusterAndMissingPatches() throws Exception
  {
    // The command exits with 0 even though node far is reported as unreachable with ERROR(3).
    assertEquals(0, run("-verifyUpgrade", dir.toString(), "localhost,far", dir.resolve("new").toString()));
    assertTrue(output.contains("ERROR(3): Node far is not reachable"), output);
    // An empty oneoffs/111 folder under inventory is enough for patch 111 to count as installed.
    Files.createDirectories(dir.resolve("inventory/oneoffs/111"));
    assertEquals(2, run("-checkPatchedBugs", dir.toString(), dir.toString(), "111,222", "localhost", "false", "12.2"));
    // Exit code 2 comes with a single warning for patch 222; patch 111 is not mentioned at all.
    assertTrue(output.contains("WARNING(1): Patch 222 is not installed") && !output.contains("Patch 111"), output);
  }

  @Test
  void mergeAddsOnlyTheEntriesTheDestinationLacks() throws Exception
  {
    Path src = Files.createDirectories(dir.resolve("src/network/admin"));
    Path dest = Files.createDirectories(dir.resolve("dest/network/admin"));
    Files.write(src.resolve("tnsnames.ora"), Arrays.asList("# source", "ORCL =", "  (DESCRIPTION = (ADDRESS = (HOST = a)))",
                                                           "SALES = (DESCRIPTION = (ADDRESS = (HOST = b)))"));
    Files.write(dest.resolve("tnsnames.ora"), Arrays.asList("orcl = (DESCRIPTION = (ADDRESS = (HOST = c)))"));
    assertEquals(0, run("-mergeTNSNames", dir.resolve("src").toString(), dir.resolve("dest").toString()));
    // Names are matched ignoring case, so orcl keeps its destination text and only SALES is
    // appended. The source comment line is not copied.
    assertEquals(Arrays.asList("orcl = (DESCRIPTION = (ADDRESS = (HOST = c)))", "SALES = (DESCRIPTION = (ADDRESS = (HOST = b)))"),
                 Files.readAllLines(dest.resolve("tnsnames.ora")));
  }
}
