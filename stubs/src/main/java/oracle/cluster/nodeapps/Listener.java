// Stand-in for the cluster stack's listener resource.
package oracle.cluster.nodeapps;

import oracle.cluster.crs.CRSResource;
import oracle.cluster.server.Node;
import oracle.cluster.util.NotExistsException;

public interface Listener
{
  String getName();

  CRSResource crsResource() throws NotExistsException;

  String getOracleHome(Node node) throws ListenerException;
}
