// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.oplan;

public class OPlanInternalException extends RuntimeException {
    public OPlanInternalException(String message) {
        super(message);
    }
}
