// Stand-in for the cluster stack's RootAutomationException.
package oracle.cluster.verification.fixup;

public class RootAutomationException extends Exception
{
  public RootAutomationException(String message)
  {
    super(message);
  }
}
