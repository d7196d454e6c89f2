// Stand-in for the cluster stack's server group.
package oracle.cluster.server;

import java.util.List;

public interface ServerGroup
{
  List<Server> servers() throws ServerGroupException;

  List<Server> configuredServers() throws ServerGroupException;

  boolean isServerPool() throws ServerGroupException;
}
