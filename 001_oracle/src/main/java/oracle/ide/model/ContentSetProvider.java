package oracle.ide.model;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.panels.Navigable;

/**
 * A source of ContentSets for a new project.
 *
 */
public abstract class ContentSetProvider {

    private final String _key;
    private final String _shortLabel;

    /**
     * Neither argument is checked; toString returns the short label even if it is null.
     */
    public ContentSetProvider(String key, String shortLabel) {
        _key = key;
        _shortLabel = shortLabel;
    }

    /**
     * The key by which this provider is identified.
     */
    public final String getKey() {
        return _key;
    }

    public final String getShortLabel() {
        return _shortLabel;
    }

    /**
     * Specifies whether nodes rendered with this ContentSet should be viewed as
     * Java-like packages by default. The default implementation returns false.
     *
     * @return whether nodes rendered with this ContentSet should be viewed as
     * Java-like packages by default
     */
    public boolean displayFoldersAsPackages() {
        return false;
    }

    public boolean canContainJavaSources() {
        return false;
    }

    /**
     * Returns if new URLPaths can be added to the supplied Project. The
     * default is to return true.
     * @param project the Project we're possibly extending
     * @return false if user should be blocked from extending this project
     */
    public boolean canExtendURLPath(Project project) {
        return true;
    }

    /**
     * Creates the ContentSetHelper associated with this ContentSetProvider.
     * @return a new ContentSetHelper for this provider's key
     */
    public ContentSetHelper getContentSetHelper() {
        // A new helper is built on every call, keyed by this provider's key.
        return new ContentSetHelper(_key);
    }

    /**
     * Whether flat views of the top-level ContentSets are enabled. The
     * default just calls canContainJavaSources.
     *
     * @return whether flat views are enabled
     */
    public boolean isFlatLevelEnabled() {
        // Providers that override canContainJavaSources change this result too, unless they also
        // override this method.
        return canContainJavaSources();
    }

    /**
     * Called when the root Node is created.
     *
     * @param rootContentSet
     * @param rootURL
     * @param helper
     */
    public abstract void initContentSet(ContentSet rootContentSet,
                                        URL rootURL,
                                        Context helper);

    /**
     * Returns the Navigable for this ContentSetProvider.
     *
     * @return a Navigable instance or null if none is available
     */
    public abstract Navigable getNavigable();

    /**
     * Optional filters for paths that should not be auto-expanded.
     * The default implementation returns null.
     *
     * @return optional filter entries
     * @see oracle.ide.util.PatternFilter
     */
    public String[][] getNoAutoExpandFilters() {
        // A null result means that no paths are excluded from auto-expansion.
        return null;
    }

    /**
     * Returns the label of this ContentSetProvider as its String
     * representation.
     */
    public String toString() {
        return _shortLabel;
    }
}
