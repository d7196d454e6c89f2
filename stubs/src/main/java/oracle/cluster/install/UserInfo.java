// Stand-in for the cluster stack's user credentials.
package oracle.cluster.install;

public class UserInfo
{
  private final String user;

  public UserInfo(String user, String password)
  {
    this.user = user;
  }

  @Override
  public String toString()
  {
    return user;
  }
}
