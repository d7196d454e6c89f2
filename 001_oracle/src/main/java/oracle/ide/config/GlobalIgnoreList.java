/*
 * Builds the global ignore filters from a preferences subtree, seeding an empty one with
 * include-all plus the default excludes. It also wraps those filters as a URL filter that tests
 * each URL's path.
 */
package oracle.ide.config;

import java.net.URL;

import oracle.ide.net.URLFilter;
import oracle.ide.util.PatternFilters;
import oracle.javatools.data.HashStructure;

/**
 * The files that the IDE ignores everywhere, such as the directories of version control systems,
 * as pattern filters kept in the preferences.
 */
public final class GlobalIgnoreList
{
  private static final String DATA_KEY = "oracle.ide.config.GlobalIgnoreList";
  private static final String[] DEFAULT_IGNORES = { "**/CVS/", "**/.svn/", "**/.git/", "**/.hg/", "**/*~" };

  private GlobalIgnoreList()
  {
  }

  /** The filters: everything, less the ignored files; the defaults on first use. */
  public static PatternFilters getPatternFilters()
  {
    HashStructure hash = Preferences.getPreferences().getProperties().getOrCreateHashStructure(DATA_KEY);
    PatternFilters filters = PatternFilters.getInstance(hash);
    // Because seeding happens only when no filters exist, user-edited lists are never overwritten,
    // but a list that has been emptied gets the defaults again.
    if (!filters.containsFilters())
    {
      filters.addInclude("**");
      for (String ignore : DEFAULT_IGNORES)
        filters.addExclude(ignore);
    }
    return filters;
  }

  /** A filter that takes the URLs whose path the ignore list doesn't exclude. */
  public static URLFilter getURLFilter()
  {
    // The filters are fetched once here, and the returned filter keeps using that instance.
    final PatternFilters filters = getPatternFilters();
    return new URLFilter()
    {
      public boolean accept(URL url)
      {
        String path = url.getPath();
        // The leading slash is dropped so that the patterns match relative paths: /home/u/.git/x
        // is tested as home/u/.git/x.
        return filters.isIncluded(path.startsWith("/") ? path.substring(1) : path);
      }

      public String getDescription()
      {
        return "Not ignored";
      }
    };
  }
}
