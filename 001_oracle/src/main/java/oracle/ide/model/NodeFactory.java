package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one node per URL.
 */
public final class NodeFactory
{
  private static final Map<String, Node> _nodes = new HashMap<String, Node>();

  private NodeFactory()
  {
  }

  public static synchronized Node findOrCreate(URL url)
  {
    String key = url.toString();
    Node node = _nodes.get(key);
    if (node == null)
    {
      node = new Node(url);
      _nodes.put(key, node);
    }
    return node;
  }
}
