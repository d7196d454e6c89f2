// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk;

/** The check of the integrating program that the system and the patch are supported. */
public class OPlanAccess {
  public void isSupported() throws ConfigSupportValidationException, PatchSupportValidationException {
  }

  public static class ConfigSupportValidationException extends Exception {
  }

  public static class PatchSupportValidationException extends Exception {
  }
}
