// Stand-in for the cluster stack's database resource.
package oracle.cluster.database;

import java.util.List;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.NoVersionAvailableException;
import oracle.cluster.server.Node;
import oracle.cluster.server.ServerGroup;
import oracle.cluster.server.ServerGroupException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.nodeapps.NodeException;

public interface Database
{
  String getName();

  String getUserAssignedName();

  String getDBName() throws DatabaseException;

  String getOracleHome() throws DatabaseException;

  String getOracleHome(Node node) throws DatabaseException, NotExistsException, NodeException;

  boolean isClusterDatabase() throws DatabaseException;

  DatabaseType databaseType() throws DatabaseException;

  Version version() throws NoVersionAvailableException, SoftwareModuleException;

  List<DatabaseInstance> instances() throws DatabaseException, SoftwareModuleException;

  List<DatabaseInstance> configuredInstances() throws DatabaseException;

  List<Node> nodes() throws DatabaseException, NotExistsException;

  List<Service> services() throws DatabaseException;

  List<ServerGroup> serverGroups() throws ServerGroupException;
}
