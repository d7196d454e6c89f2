// Stand-in for the queueing API (oracle.AQ.AQOracleDebug): trace lines of the queueing API, printed when
// the system property oracle.AQ.trace is a level at or above the line's.
package oracle.AQ;

public class AQOracleDebug {
  private static final int LEVEL = Integer.getInteger("oracle.AQ.trace", 0);

  public static void trace(int level, String where, String message) {
    if (level <= LEVEL)
      System.err.println(where + ": " + message);
  }
}
