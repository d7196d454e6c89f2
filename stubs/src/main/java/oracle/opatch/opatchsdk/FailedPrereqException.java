// Stand-in for the patching engine's failed prerequisite.
package oracle.opatch.opatchsdk;

public class FailedPrereqException extends OPatchException
{
  public FailedPrereqException(String message)
  {
    super(message);
  }
}
