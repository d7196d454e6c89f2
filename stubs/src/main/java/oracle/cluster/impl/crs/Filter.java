// Stand-in for the cluster stack's clusterware search filter: a test on an entity's attributes.
package oracle.cluster.impl.crs;

import java.util.Map;

public interface Filter
{
  enum Operator
  {
    AND, OR
  }

  boolean accept(Map<String, String> attributes);
}
