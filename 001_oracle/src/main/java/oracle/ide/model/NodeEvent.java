/*
 * A node event: the node is its source, and it keeps the URL passed at creation, so a listener
 * sees the URL as it was even if the node's URL changes afterwards.
 */
package oracle.ide.model;

import java.net.URL;
import java.util.EventObject;

/**
 * What happened to a node: it is the event's source.
 */
public class NodeEvent extends EventObject
{
    private final URL _url;

    public NodeEvent(Node node, URL url)
    {
        super(node);
        _url = url;
    }

    public Node getNode()
    {
        return (Node) getSource();
    }

    /** The node's URL when the event happened. */
    public URL getNodeURL()
    {
        return _url;
    }
}
