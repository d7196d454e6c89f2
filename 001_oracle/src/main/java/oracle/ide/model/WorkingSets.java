/*
 * Keeps one WorkingSets per workspace in a weak map, so an entry goes away once nothing else holds
 * its workspace; the current set starts as a new All Files set.
 */
package oracle.ide.model;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The working sets of a workspace and the one that is current; at first the set of all files.
 */
public final class WorkingSets
{
    public static final String ALL_FILES_WORKING_SET_LABEL = "All Files";

    private static final Map<Workspace, WorkingSets> _instances = new WeakHashMap<Workspace, WorkingSets>();

    private WorkingSet _current = new WorkingSet(ALL_FILES_WORKING_SET_LABEL);

    private WorkingSets()
    {
    }

    public static synchronized WorkingSets getInstance(Workspace workspace)
    {
        // Synchronized on the class, so concurrent first calls for the same workspace get the same
        // instance.
        return _instances.computeIfAbsent(workspace, w -> new WorkingSets());
    }

    public synchronized WorkingSet getCurrentWorkingSet()
    {
        return _current;
    }
}
