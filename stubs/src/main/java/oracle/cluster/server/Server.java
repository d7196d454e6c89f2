// Stand-in for the cluster stack's server of a server group.
package oracle.cluster.server;

public class Server
{
  private final String name;

  public Server(String name)
  {
    this.name = name;
  }

  @Override
  public String toString()
  {
    return name;
  }
}
