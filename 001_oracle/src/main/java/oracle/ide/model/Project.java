/*
 * A project node whose properties live in a HashStructure that is read from the project file on
 * open and written back on save. A stored copy taken at each of those times is the baseline that
 * isDirty compares against. Change listeners sit in one static map by property key, shared by
 * every project. Open and close notify each distinct listener once. applyBatchChanges compares a
 * snapshot of the properties taken before the changes with the result and notifies, per key, the
 * listeners of each key whose value differs. Children and membership come from ProjectContent.
 */
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureXML;
import oracle.javatools.data.PropertyStorage;

/**
 * A project: a set of the user's files, with its properties (such as its content sets) kept as XML
 * in its project file. Listeners hear its life and the changes of its properties by key.
 */
public class Project extends Node implements PropertyStorage, Folder
{
    /**
     * Maps a property key to its listeners; shared by all projects and changed only under the
     * class lock.
     */
    private static final Map<String, List<ProjectChangeListener>> _listeners =
        new HashMap<String, List<ProjectChangeListener>>();

    private final HashStructure _properties = HashStructure.newInstance();
    private final Map<String, Object> _transient = new HashMap<String, Object>();
    /**
     * The stored form of the properties at the last open or save; those calls replace it and never
     * update it in place.
     */
    private HashStructure _saved = HashStructure.newInstance();
    /**
     * Depth of nested applyBatchChanges calls; listeners are told only when the outermost call
     * ends.
     */
    private int _batch;

    public Project()
    {
    }

    public Project(URL url)
    {
        super(url);
    }

    /** Listens to every project; the key is that of the properties whose changes it hears. */
    public static synchronized void addProjectChangeListener(String key, ProjectChangeListener l)
    {
        List<ProjectChangeListener> list = _listeners.get(key);
        if (list == null)
            _listeners.put(key, list = new CopyOnWriteArrayList<ProjectChangeListener>());
        // A listener is added at most once per key, but the same listener may be registered under
        // several keys.
        if (!list.contains(l))
            list.add(l);
    }

    public static synchronized void removeProjectChangeListener(String key, ProjectChangeListener l)
    {
        List<ProjectChangeListener> list = _listeners.get(key);
        if (list != null)
            list.remove(l);
    }

    /**
     * Lists each distinct listener once, with the first key it was found under, so that life
     * events don't reach a listener twice when it is registered under two keys.
     */
    private static synchronized List<Map.Entry<String, ProjectChangeListener>> listeners()
    {
        List<Map.Entry<String, ProjectChangeListener>> all = new ArrayList<Map.Entry<String, ProjectChangeListener>>();
        for (Map.Entry<String, List<ProjectChangeListener>> e : _listeners.entrySet())
            for (ProjectChangeListener l : e.getValue())
                if (!containsListener(all, l))
                    all.add(new java.util.AbstractMap.SimpleEntry<String, ProjectChangeListener>(e.getKey(), l));
        return all;
    }

    /**
     * Lists every key and listener pair, duplicates included, because a listener under two keys
     * should hear the change of each key.
     */
    private static synchronized List<Map.Entry<String, ProjectChangeListener>> keyedListeners()
    {
        List<Map.Entry<String, ProjectChangeListener>> all = new ArrayList<Map.Entry<String, ProjectChangeListener>>();
        for (Map.Entry<String, List<ProjectChangeListener>> e : _listeners.entrySet())
            for (ProjectChangeListener l : e.getValue())
                all.add(new java.util.AbstractMap.SimpleEntry<String, ProjectChangeListener>(e.getKey(), l));
        return all;
    }

    private static boolean containsListener(List<Map.Entry<String, ProjectChangeListener>> all, ProjectChangeListener l)
    {
        for (Map.Entry<String, ProjectChangeListener> e : all)
            if (e.getValue() == l)
                return true;
        return false;
    }

    public HashStructure getProperties()
    {
        return _properties;
    }

    /** The properties that the project file keeps, shared by its users. */
    public HashStructure getSharedPropertiesOnly()
    {
        return _properties;
    }

    /** Values that live while the project is open and are never saved. */
    public Map<String, Object> getTransientProperties()
    {
        return _transient;
    }

    /** Whether this is the template of new projects; the projects of this program are not. */
    public boolean isDefault()
    {
        return false;
    }

    /** Whether the properties differ from those last read or saved. */
    public boolean isDirty()
    {
        // Builds a stored copy in the same way as open and save, so the comparison sees the same
        // form as _saved.
        HashStructure now = HashStructure.newInstance();
        HashStructureXML.storedCopy(_properties, now);
        return !now.equals(_saved);
    }

    /**
     * Runs the changes, then tells the listeners of each key whose properties changed, once.
     */
    public void applyBatchChanges(Runnable changes)
    {
        HashStructure before = HashStructure.newInstance();
        // A snapshot is taken on every call, nested or not, but only the snapshot of the outermost
        // call is compared.
        before.replaceWith(_properties);
        _batch++;
        try
        {
            changes.run();
        }
        finally
        {
            // Decremented in finally so that a throwing batch doesn't leave the count raised; a
            // throw still skips the notification below.
            _batch--;
        }
        if (_batch == 0)
            for (Map.Entry<String, ProjectChangeListener> e : keyedListeners())
            {
                Object was = before.getObject(e.getKey());
                Object is = _properties.getObject(e.getKey());
                // Null-safe comparison of the key's value: null before and a value after counts as
                // a change, while two equal values do not.
                if (was == null ? is != null : !was.equals(is))
                    e.getValue().projectPropertiesChanged(new ProjectChangeEvent(this, e.getKey()));
            }
    }

    /** The nodes of the project's content. */
    public java.util.Iterator getChildren()
    {
        return ProjectContent.getInstance(this).getNodeIterator();
    }

    public int size()
    {
        int n = 0;
        // Counts by walking the whole iterator, so the cost grows with the size of the content.
        for (java.util.Iterator it = getChildren(); it.hasNext(); it.next())
            n++;
        return n;
    }

    /** Whether the element lies at a URL that the project's content takes. */
    public boolean containsChild(Element child)
    {
        return child instanceof Locatable && ((Locatable) child).getURL() != null
                     && ProjectContent.getInstance(this).getAllContents().canHaveMember(((Locatable) child).getURL());
    }

    /** Reads the project file, if there is one, and tells the listeners that the project is open. */
    public void open() throws IOException
    {
        File file = URLFileSystem.toFile(getURL());
        // When toFile gives null or no such file exists, the current properties are kept as they
        // are.
        if (file != null && file.isFile())
        {
            // Cleared first so that keys missing from the file don't survive from before.
            _properties.clear();
            HashStructureXML.read(file, _properties);
        }
        // The baseline is taken after the read, so a freshly opened project is not dirty.
        _saved = HashStructure.newInstance();
        HashStructureXML.storedCopy(_properties, _saved);
        for (Map.Entry<String, ProjectChangeListener> e : listeners())
        {
            // Each listener hears loaded and then opened before the next listener is told.
            e.getValue().projectLoaded(this);
            e.getValue().projectOpened(this);
        }
    }

    /** Tells the listeners that the project is closed. */
    public void close()
    {
        for (Map.Entry<String, ProjectChangeListener> e : listeners())
        {
            // The reverse of open: closed first, then unloaded.
            e.getValue().projectClosed(this);
            e.getValue().projectUnloaded(this);
        }
    }

    /** Writes the stored properties to the project file. */
    public void save() throws IOException
    {
        File file = URLFileSystem.toFile(getURL());
        // Unlike open, a URL with no file is an error here.
        if (file == null)
            throw new IOException("not a file: " + getURL());
        HashStructureXML.write(_properties, file);
        // The baseline is reset only after the write succeeds; if write throws, isDirty still
        // reports the changes.
        _saved = HashStructure.newInstance();
        HashStructureXML.storedCopy(_properties, _saved);
    }
}
