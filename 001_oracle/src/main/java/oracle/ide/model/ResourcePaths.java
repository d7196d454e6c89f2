/*
 * A content set provider for the resources set. Its constructor passes the set's key and its
 * label, initContentSet seeds a new set's URL path with the root URL, and it offers no properties
 * page.
 */
package oracle.ide.model;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.panels.Navigable;

/**
 * The resources of a project: the content set that takes the files added to the project that no
 * other content set takes. It is rooted at the project's directory and holds what is added to it.
 */
public final class ResourcePaths extends ContentSetProvider
{
    /** The key of the resources content set, under the project's properties. */
    public static final String RESOURCES_KEY = "oracle.ide.model.ResourcePaths/resourcesContentSet";

    public ResourcePaths()
    {
        super(RESOURCES_KEY, "Resources");
    }

    public void initContentSet(ContentSet rootContentSet, URL rootURL, Context context)
    {
        // Adds the root URL itself to the set's URL path.
        rootContentSet.getURLPath().add(rootURL);
    }

    /** The resources have no page of their own in the project properties. */
    public Navigable getNavigable()
    {
        return null;
    }
}
