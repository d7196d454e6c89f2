/*
 * Runs the OPatchAutoCore command-line entry point end to end in a child JVM and checks its exit
 * status and printed text. run builds the child command from the current java.home and class path,
 * keeps the merged stdout and stderr in output, and returns the exit status. Each assertion on
 * output must follow the run it checks, because the next call overwrites the field. patch creates
 * the smallest directory layout these tests treat as a patch, and SessionPatchesTest reuses it.
 */
package oracle.opatchauto.core;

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

/** The command ends with System.exit, so each run is a JVM of its own. */
public class OPatchAutoCoreTest
{
  /**
   * JUnit gives each test a new empty directory, so homes, patches and result files never carry
   * over between tests.
   */
  @TempDir
  Path dir;

  /**
   * Holds the text of the most recent run only.
   */
  private String output;

  private int run(String... args) throws Exception
  {
    List<String> command = new ArrayList<String>(Arrays.asList(
        new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
        OPatchAutoCore.class.getName()));
    command.addAll(Arrays.asList(args));
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    // The output is read to the end before waitFor, so a child that prints a lot cannot stall on a
    // full pipe while the parent waits.
    output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    return process.waitFor();
  }

  /**
   * Returns the patch directory itself: inventory.xml's parent is etc/config, then etc, then dir.
   * For example, p/111 gets p/111/etc/config/inventory.xml and p/111 is returned. createFile fails
   * if the file already exists, so each directory can be made a patch only once.
   */
  public static Path patch(Path dir) throws Exception
  {
    Files.createDirectories(dir.resolve("etc/config"));
    return Files.createFile(dir.resolve("etc/config/inventory.xml")).getParent().getParent().getParent();
  }

  @Test
  void helpAndVersion() throws Exception
  {
    assertEquals(0, run("apply", "-help"));
    assertTrue(output.contains("-phBaseDir <dir>"), output);
    assertEquals(0, run("version"));
    assertTrue(output.contains("OPatchauto Version : 13.9.1.0.0"), output);
  }

  @Test
  void appliesAPatchAndPersistsTheAnalysis() throws Exception
  {
    Path home = Files.createDirectories(dir.resolve("oh"));
    String patch = patch(dir.resolve("p/111")).toString();
    // The home path "none" was never created, and the test expects status 102 rather than 0.
    assertEquals(102, run("apply", patch, "-oh", dir.resolve("none").toString()));
    String result = dir.resolve("result.ser").toString();
    // The analysis is written to result.ser, and the next run applies the patch from that saved
    // result.
    assertEquals(0, run("apply", patch, "-oh", home.toString(), "-analyze", "-persistresult", result));
    assertTrue(new File(result).isFile());
    assertEquals(0, run("apply", patch, "-oh", home.toString(), "-analyzedresult", result));
    assertTrue(output.contains("Patch " + patch + " applied.") && output.contains("opatchauto SUCCEEDED."), output);
    // Once the persisted result has been used for the apply, it is expected to be deleted.
    assertFalse(new File(result).exists());
  }

  @Test
  void rollbackOfAPatchNotInTheHomeIsSkipped() throws Exception
  {
    Path home = Files.createDirectories(dir.resolve("oh"));
    patch(home.resolve("inventory/oneoffs/222"));
    // Only 222 is laid out under inventory/oneoffs, so 333 is reported as absent while the run
    // still exits with 0.
    assertEquals(0, run("rollback", "-id", "222,333", "-oh", home.toString()));
    assertTrue(output.contains("333") && output.contains("does not exist in the home"), output);
  }
}
