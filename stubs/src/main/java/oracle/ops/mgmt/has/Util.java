// Stand-in for the cluster stack's utilities.
package oracle.ops.mgmt.has;

public class Util
{
  public String getCurrentUser() throws UtilException
  {
    String user = System.getProperty("user.name");
    if (user == null)
      throw new UtilException("Cannot tell the current user");
    return user;
  }
}
