package oracle.ide.boot;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Assertions;

/** The display for a test's child JVM: the one set, else an Xvfb of the test's own. */
public final class XvfbDisplay
{
  private XvfbDisplay()
  {
  }

  /**
   * Starts an Xvfb of the given screen size when no DISPLAY is set and points {@code pb} at it.
   * @return the Xvfb to destroy when the test ends, or null when a display was already set
   */
  public static Process startIfNone(ProcessBuilder pb, String screen) throws IOException
  {
    String display = System.getenv("DISPLAY");
    if (display != null && !display.isEmpty())
      return null;
    Process xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", screen, "-nolisten", "tcp")
                     .redirectError(ProcessBuilder.Redirect.DISCARD).start();
    pb.environment().put("DISPLAY", ":" + new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine().trim());
    return xvfb;
  }

  /**
   * Runs this JDK's java with the arguments on the display (an Xvfb of the given screen size when none is set)
   * and fails unless it ends within the seconds.
   * @return what it printed, standard error included
   */
  public static String runJava(String screen, int seconds, String... args) throws Exception
  {
    List<String> command = new ArrayList<String>();
    command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    command.addAll(Arrays.asList(args));
    ProcessBuilder pb = new ProcessBuilder(command).redirectErrorStream(true);
    Process xvfb = startIfNone(pb, screen);
    try
    {
      File log = File.createTempFile("probe", ".log");
      log.deleteOnExit();
      Process p = pb.redirectOutput(log).start();
      boolean ended = p.waitFor(seconds, TimeUnit.SECONDS);
      p.destroyForcibly();
      String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
      Assertions.assertTrue(ended, out);
      return out;
    }
    finally
    {
      if (xvfb != null)
        xvfb.destroy();
    }
  }
}
