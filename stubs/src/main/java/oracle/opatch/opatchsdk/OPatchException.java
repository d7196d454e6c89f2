// Stand-in for the patching engine's failure.
package oracle.opatch.opatchsdk;

public class OPatchException extends Exception
{
  public OPatchException(String message)
  {
    super(message);
  }
}
