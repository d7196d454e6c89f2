// Stand-in for the cluster stack's RemoteFileOpException.
package oracle.cluster.deployment.ractrans;

public class RemoteFileOpException extends Exception
{
  public RemoteFileOpException(String message)
  {
    super(message);
  }
}
