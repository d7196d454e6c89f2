// Stand-in for the cluster stack's clusterware registry: the stand-in cluster runs no resources.
package oracle.cluster.impl.crs;

import java.util.HashMap;
import java.util.Map;

import oracle.cluster.crs.CRSException;

public class CRSFactoryImpl
{
  public static CRSFactoryImpl getInstance() throws CRSException
  {
    return new CRSFactoryImpl();
  }

  /** Entity name to the asked attributes, for the entities the filter accepts; none here. */
  public Map<String, Map<String, String>> searchEntities(CRSEntity.Type type, boolean all, Filter filter,
                                                         String[] attributes) throws CRSException
  {
    return new HashMap<String, Map<String, String>>();
  }
}
