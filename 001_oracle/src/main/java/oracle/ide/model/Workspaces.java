/*
 * Holds the open workspaces and the active one, all under the object's lock. setActiveWorkspace
 * adds an unknown workspace before making it active, and nothing here removes workspaces, so the
 * active one is either null or among the children.
 */
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The open workspaces of the IDE, one of them the active one.
 */
public final class Workspaces implements Folder
{
    private final List<Workspace> _workspaces = new ArrayList<Workspace>();
    private Workspace _active;

    public synchronized Workspace getActiveWorkspace()
    {
        return _active;
    }

    /** Makes the workspace the active one, opening it among the others first when it isn't yet. */
    public synchronized void setActiveWorkspace(Workspace workspace)
    {
        // Null clears the active workspace without touching the list.
        if (workspace != null && !_workspaces.contains(workspace))
            _workspaces.add(workspace);
        _active = workspace;
    }

    public synchronized Iterator getChildren()
    {
        // Iterates a copy, so callers can walk it without holding the lock.
        return new ArrayList<Workspace>(_workspaces).iterator();
    }

    public synchronized int size()
    {
        return _workspaces.size();
    }

    public synchronized boolean containsChild(Element child)
    {
        return _workspaces.contains(child);
    }

    public String getShortLabel()
    {
        // The holder of all workspaces has no label of its own.
        return "";
    }

    public Object getData()
    {
        return this;
    }
}
