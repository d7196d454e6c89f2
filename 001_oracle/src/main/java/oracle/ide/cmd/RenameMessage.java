/*
 * Records which node a rename message refers to; the map holds messages weakly, so an entry goes
 * away once its message is otherwise unreachable.
 */
package oracle.ide.cmd;

import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.model.Node;
import oracle.ide.model.UpdateMessage;

/**
 * Ties a rename message to the node that was renamed.
 */
public final class RenameMessage
{
  private static final Map<UpdateMessage, Node> _renamed = new WeakHashMap<UpdateMessage, Node>();

  public static synchronized void setRenamedNode(UpdateMessage message, Node node)
  {
    _renamed.put(message, node);
  }
}
