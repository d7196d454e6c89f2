// Stand-in for the patching engine's logger switch: whether it prints to the console.
package oracle.opatch.opatchlogger;

public class OLogger
{
  private static boolean consoleOutputDisabled;

  public static boolean isConsoleOutputDisabled()
  {
    return consoleOutputDisabled;
  }

  public static void enableConsoleOutput()
  {
    consoleOutputDisabled = false;
  }
}
