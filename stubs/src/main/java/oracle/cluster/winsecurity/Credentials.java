// Stand-in for the cluster stack's Windows credentials: the built-in service accounts.
package oracle.cluster.winsecurity;

public class Credentials
{
  public enum BuiltinUser
  {
    LOCALSERVICE
  }
}
