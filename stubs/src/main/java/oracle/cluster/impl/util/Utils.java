// Stand-in for the cluster stack's list helpers.
package oracle.cluster.impl.util;

import java.util.List;
import java.util.stream.Collectors;

import oracle.cluster.server.Node;

public class Utils
{
  public static String list2String(List<?> list, String separator)
  {
    return list.stream().map(String::valueOf).collect(Collectors.joining(separator));
  }

  public static String nodeList2String(List<Node> nodes, String separator)
  {
    return list2String(nodes, separator);
  }
}
