// Stand-in for the cluster stack's remote user credentials: root by password, or a sudo user.
package oracle.cluster.remote;

public class RemoteUserInfo
{
  private final String user;

  public RemoteUserInfo(String rootPassword)
  {
    this.user = "root";
  }

  public RemoteUserInfo(String sudoUser, String password, String sudoPath)
  {
    this.user = sudoUser;
  }

  @Override
  public String toString()
  {
    return user;
  }
}
