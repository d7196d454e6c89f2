/*
 * A working set is only a name. Its filters are looked up on each call in the given project's
 * properties, under the key prefix followed by the name, so one set can filter differently in each
 * project.
 */
package oracle.ide.model;

import oracle.ide.util.PatternFilters;
import oracle.javatools.data.HashStructure;

/**
 * A named part of the files of a workspace's projects: in each project, the files its pattern
 * filters include. The filters are kept in the project's properties.
 */
public class WorkingSet
{
    private static final String KEY = "oracle.ide.model.WorkingSets/";

    private final String _name;

    public WorkingSet(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    /** The set's filters of the project's files, or null when the set filters none of them. */
    public PatternFilters getPatternFilters(Project project)
    {
        HashStructure hash = project.getProperties().getHashStructure(KEY + _name);
        // A project without the key, or with the key but no filters in it, yields null rather than
        // an empty filter set.
        return hash != null && PatternFilters.containsFilters(hash) ? PatternFilters.getInstance(hash) : null;
    }
}
