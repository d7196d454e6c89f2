// Stand-in for the cluster verification utility's failure.
package oracle.cluster.verification;

public class VerificationException extends Exception
{
  public VerificationException(String message)
  {
    super(message);
  }
}
