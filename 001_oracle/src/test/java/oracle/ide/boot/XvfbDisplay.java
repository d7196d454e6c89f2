package oracle.ide.boot;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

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
}
