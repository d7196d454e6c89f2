/*
 * Walks a ContentSet one directory level at a time. Each level holds the set, the extra filters,
 * and a relative path ending in "/", or "" at the roots. Directories and files are asked of the
 * set for that path through the filters on every call, so a level reflects the set as it is now.
 */
package oracle.ide.model;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.util.IntersectedFilters;

/**
 * One directory level of a content set, by its relative path ("" for the roots): its files and its
 * subdirectories, as the set's filters take them.
 */
public final class ContentLevel
{
    private final ContentSet _contentSet;
    private final IntersectedFilters _filters;
    private final String _relPath;

    private ContentLevel(ContentSet contentSet, IntersectedFilters filters, String relPath)
    {
        _contentSet = contentSet;
        _filters = filters;
        _relPath = relPath;
    }

    /** The level of the roots of the content set. */
    public static ContentLevel newInstance(ContentSet contentSet, IntersectedFilters additionalFilters)
    {
        return new ContentLevel(contentSet, additionalFilters, "");
    }

    /** The level of the subdirectory ("name/"), or null when the set has none of that name. */
    public ContentLevel getContentLevel(String subdir)
    {
        // Example: at level "src/" with subdir "util/", the path "src/util/" must be among the
        // set's directories under "src/"; the name needs its trailing slash to match.
        String path = _relPath + subdir;
        return _contentSet.getDirectories(_relPath, _filters).contains(path) ? new ContentLevel(_contentSet, _filters, path) : null;
    }

    /** The names ("name/") of the subdirectories of this level. */
    public List getDirectories()
    {
        List<String> names = new ArrayList<String>();
        for (Object dir : _contentSet.getDirectories(_relPath, _filters))
            names.add(dir.toString().substring(_relPath.length()));
        return names;
    }

    /** The URLs of the files of this level. */
    public List getFiles()
    {
        return _contentSet.getFiles(_relPath, _filters);
    }
}
