/*
 * A workspace node that keeps its projects in an ordered list guarded by the object's lock.
 * Readers get copies of the list, so callers can iterate while projects are added, and add
 * notifies observers after releasing the lock.
 */
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A workspace (application): the projects the user works on together, as a document of the IDE.
 */
public class Workspace extends Node implements Folder
{
    private final List<Project> _projects = new ArrayList<Project>();

    public Workspace()
    {
    }

    public Workspace(URL url)
    {
        super(url);
    }

    /** Adds the project, once; its observers hear of the new child. */
    public void add(Project project)
    {
        synchronized (this)
        {
            // Adding a project that is already present changes nothing and notifies no one.
            if (_projects.contains(project))
                return;
            _projects.add(project);
        }
        // Notifies outside the lock, so observers run without this workspace's lock held.
        UpdateMessage.fireChildAdded(this, project);
    }

    /** The projects, in the order they were added. */
    public synchronized List<Project> projects()
    {
        return new ArrayList<Project>(_projects);
    }

    public Iterator getChildren()
    {
        return projects().iterator();
    }

    public synchronized int size()
    {
        return _projects.size();
    }

    public synchronized boolean containsChild(Element child)
    {
        // Project and Node define no equals, so this tests identity.
        return _projects.contains(child);
    }
}
