// Stand-in for the queueing API (oracle.AQ.AQDriverManager): driver-wide settings of the queueing API.
package oracle.AQ;

public class AQDriverManager {
  private static boolean cacheStatements = true;

  /** Whether sessions keep their prepared statements; the in-memory store prepares none. */
  public static void setCacheStmtFlag(boolean flag) {
    cacheStatements = flag;
  }
}
