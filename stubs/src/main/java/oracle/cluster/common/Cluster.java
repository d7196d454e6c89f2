// Stand-in for the cluster stack's cluster: its name, databases and listeners.
package oracle.cluster.common;

import java.util.List;

import oracle.cluster.database.Database;
import oracle.cluster.nodeapps.Listener;
import oracle.cluster.util.NotExistsException;

public interface Cluster
{
  String getName();

  List<Database> fetchDatabases() throws ClusterException, NotExistsException;

  List<Listener> fetchListeners() throws ClusterException, NotExistsException;
}
