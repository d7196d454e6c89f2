// Stand-in for the cluster stack's InstallException.
package oracle.cluster.install;

public class InstallException extends Exception
{
  public InstallException(String message)
  {
    super(message);
  }
}
