// Stand-in for the cluster stack's server of a server group.
package oracle.cluster.server;

public class Server
{
  private final String name;

  public Server(String name)
  {
    this.name = name;
  }

  /** The node the server is, which has its name. */
  public Node node() throws ServerException
  {
    return new Node(name);
  }

  @Override
  public String toString()
  {
    return name;
  }
}
