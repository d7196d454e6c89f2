// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk;

public class OPlanException extends RuntimeException {
  public OPlanException(String message) {
    super(message);
  }

  public static class UnSupportedPatchException extends OPlanException {
    public UnSupportedPatchException(String message) {
      super(message);
    }
  }
}
