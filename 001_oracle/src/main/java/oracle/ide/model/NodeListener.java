/*
 * Base for node listeners, registered through Node.addNodeListenerForTypeHierarchy; a subclass
 * overrides only the events it needs.
 */
package oracle.ide.model;

import java.net.URL;
import java.util.EventListener;

/**
 * Hears when nodes are deleted or renamed; the methods do nothing unless overridden.
 */
public abstract class NodeListener implements EventListener
{
    public void nodeDeleted(NodeEvent e)
    {
    }

    public void nodeRenamed(NodeEvent e, URL oldURL, URL newURL)
    {
    }
}
