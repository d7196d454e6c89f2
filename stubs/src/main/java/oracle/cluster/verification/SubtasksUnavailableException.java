// Stand-in for the cluster stack's SubtasksUnavailableException.
package oracle.cluster.verification;

public class SubtasksUnavailableException extends Exception
{
  public SubtasksUnavailableException(String message)
  {
    super(message);
  }
}
