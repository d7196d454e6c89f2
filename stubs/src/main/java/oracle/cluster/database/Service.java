// Stand-in for the cluster stack's database service.
package oracle.cluster.database;

import oracle.cluster.crs.CRSResource;
import oracle.cluster.server.ServerGroup;
import oracle.cluster.server.ServerGroupException;
import oracle.cluster.util.NotExistsException;

public interface Service
{
  String getName();

  ServerGroup getServerGroup() throws ServerGroupException;

  CRSResource crsResource() throws NotExistsException;
}
