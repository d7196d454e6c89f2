// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.db.driver.util;

/** The driver's log files are the engine's and are not kept here. */
public class CRSutil {
    public static void setupLogs() {
    }
}
