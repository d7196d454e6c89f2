/*
 * Works on the ContentSet of one key. A URL under one of the set's roots becomes an include
 * pattern relative to that root; otherwise the directory, or a file's parent, is first added as a
 * new root. Only the set's URL path and pattern filters change.
 */
package oracle.ide.model;

import java.net.URL;

import oracle.ide.dialogs.ProgressBar;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.PatternFilters;

/**
 * Adds files and directories to the content set of one key of a project: under one of the set's
 * roots it includes their relative path; elsewhere the directory, or the file's directory with the
 * file, becomes a root of their own.
 */
public class ContentSetHelper
{
    private final String _contentSetKey;

    public ContentSetHelper(String contentSetKey)
    {
        _contentSetKey = contentSetKey;
    }

    /** Whether the URL names an existing file or directory. */
    public boolean canAddContent(URL url, ProjectContent projectContent)
    {
        return URLFileSystem.exists(url);
    }

    /**
     * Adds the URL to the content set.
     * @param includeSubFolders whether a directory's subdirectories come with it
     * @param progressBar shows the URL while it is added; may be null
     */
    public void addContent(URL url, ProjectContent projectContent, boolean includeSubFolders, ProgressBar progressBar)
    {
        if (progressBar != null)
            progressBar.setText(url.toString());
        try
        {
            ContentSet cs = projectContent.getContentSet(_contentSetKey);
            boolean dir = URLFileSystem.isDirectory(url);
            // Directories get a trailing slash, so relative paths and patterns end in "/" and any
            // new root is a directory URL.
            if (dir && !url.getPath().endsWith("/"))
                url = URLFactory.replacePathPart(url, url.getPath() + "/");
            String rel = cs.getURLPath().toRelativePath(url);
            // A null relative path means the URL lies under none of the roots.
            if (rel == null)
            {
                URL root = dir ? url : URLFileSystem.getParent(url);
                cs.getURLPath().add(root);
                // For a new directory root the pattern starts at that root; for a file the pattern
                // is its bare name.
                rel = dir ? "" : URLFileSystem.getName(url);
            }
            PatternFilters filters = cs.getPatternFilters();
            filters.addInclude(dir ? (rel + (includeSubFolders ? "**" : "*")) : rel);
        }
        finally
        {
            // The bar is disposed even when adding fails, so a progress bar serves only one call.
            if (progressBar != null)
                progressBar.dispose();
        }
    }
}
