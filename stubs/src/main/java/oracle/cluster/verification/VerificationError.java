// Stand-in for the cluster verification utility's error.
package oracle.cluster.verification;

public class VerificationError
{
  private final String message;

  public VerificationError(String message)
  {
    this.message = message;
  }

  public String getErrorMessage()
  {
    return message;
  }
}
