/*
 * Caches nodes in one static map keyed by the URL's string form, so URLs with the same string
 * always share a node. The lookup looks for the key; on a miss it asks Recognizer for the class,
 * builds the node reflectively and stores it. Every access is synchronized on the class, so two
 * threads asking for the same URL get the same node.
 */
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

    /** The node of the URL, or null when none was made. */
    public static synchronized Node find(URL url)
    {
        return _nodes.get(url.toString());
    }

    /** The node of the URL, made of the class its extension maps to when there is none. */
    public static synchronized Node findOrCreate(URL url) throws IllegalAccessException, InstantiationException
    {
        return findOrCreateOrFail(url);
    }

    /** As findOrCreate, throwing unchecked exceptions only. */
    public static synchronized Node findOrCreateOrFail(URL url)
    {
        String key = url.toString();
        Node node = _nodes.get(key);
        if (node == null)
        {
            // The node is built before the put, so a failing constructor leaves no entry and the
            // next call tries again.
            node = newNode(Recognizer.recognize(url), url);
            _nodes.put(key, node);
        }
        return node;
    }

    /** A node of the class for the URL, by its URL constructor, else its default one. */
    private static Node newNode(Class nodeClass, URL url)
    {
        try
        {
            try
            {
                // Prefers a public constructor taking a URL; only when the class lacks one does it
                // fall back to the public no-argument constructor followed by setURL.
                return (Node) nodeClass.getConstructor(URL.class).newInstance(url);
            }
            catch (NoSuchMethodException e)
            {
                Node node = (Node) nodeClass.getConstructor().newInstance();
                node.setURL(url);
                return node;
            }
        }
        catch (ReflectiveOperationException e)
        {
            // Any reflective failure, including a constructor that throws, becomes an unchecked
            // IllegalStateException that carries the cause.
            throw new IllegalStateException("Cannot make a " + nodeClass.getName() + " for " + url, e);
        }
    }
}
