// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.db.patch;

/** The home types the planner recognizes. */
public class CRSApplicabilityTarget {
    public enum OPlanRecognizedCRSApplicabilityTarget {
        crs, siha, rac, sidb
    }
}
