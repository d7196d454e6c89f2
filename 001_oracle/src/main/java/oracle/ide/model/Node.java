/*
 * Base document of the model: it holds a URL that may be set after construction, its attribute
 * flags, and per-node observers that are told of changes through notifyObservers. Node listeners
 * are not per node but kept in one static list shared by every node, as pairs of class and
 * listener. The short label is derived from the URL path, and subclasses override open, getIcon
 * and getData as they need.
 */
package oracle.ide.model;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A document of the IDE, known by its URL; its observers hear when it changes.
 */
public class Node implements Subject, Element, Locatable
{
    private URL _url;
    private final ElementAttributes _attributes = new ElementAttributes();
    /**
     * Copy-on-write, so notifyObservers can keep iterating while an observer attaches or detaches
     * during its update.
     */
    private final List<Observer> _observers = new CopyOnWriteArrayList<Observer>();
    /**
     * Each entry is a two-element array with the node class at index 0 and the listener at index
     * 1.
     */
    private static final List<Object[]> _nodeListeners = new CopyOnWriteArrayList<Object[]>();

    /** A node that gets its URL later. */
    public Node()
    {
        this(null);
    }

    public Node(URL url)
    {
        _url = url;
    }

    /** The listener hears of the nodes of that class and its subclasses. */
    public static void addNodeListenerForTypeHierarchy(Class nodeClass, NodeListener l)
    {
        _nodeListeners.add(new Object[] { nodeClass, l });
    }

    public static void removeNodeListenerForTypeHierarchy(Class nodeClass, NodeListener l)
    {
        // Matches by identity on both class and listener. Removing during the loop is allowed
        // because copy-on-write iteration walks a snapshot.
        for (Object[] entry : _nodeListeners)
            if (entry[0] == nodeClass && entry[1] == l)
                _nodeListeners.remove(entry);
    }

    /** Reads the node's document; a node with no document of its own has nothing to read. */
    public void open() throws java.io.IOException
    {
    }

    public URL getURL()
    {
        return _url;
    }

    public void setURL(URL url)
    {
        _url = url;
    }

    public String getShortLabel()
    {
        // A path of /a/b/Foo.java gives Foo.java; a path ending in a slash, or a null URL, gives
        // an empty label.
        String path = _url != null ? _url.getPath() : "";
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The node stands for itself. */
    public Object getData()
    {
        return this;
    }

    /** The icon that shows the node; none by default. */
    public javax.swing.Icon getIcon()
    {
        return null;
    }

    public ElementAttributes getAttributes()
    {
        return _attributes;
    }

    public void attach(Observer observer)
    {
        _observers.add(observer);
    }

    public void detach(Observer observer)
    {
        _observers.remove(observer);
    }

    public void notifyObservers(Object observed, UpdateMessage change)
    {
        for (Observer o : _observers)
            o.update(observed, change);
    }
}
