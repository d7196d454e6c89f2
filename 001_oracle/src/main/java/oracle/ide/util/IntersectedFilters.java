/*
 * Combines PatternFilters sets with a logical AND: a path passes only if every set passes it, and
 * a directory gets the strictest verdict any set gives. With no sets at all, every path is
 * included and every directory reads as TRUE.
 */
package oracle.ide.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Several sets of pattern filters that all must take a path.
 */
public final class IntersectedFilters
{
  private final List<PatternFilters> _filters = new ArrayList<PatternFilters>();

  public IntersectedFilters(PatternFilters... filters)
  {
    // Null arguments are skipped, so the list never holds null.
    for (PatternFilters f : filters)
      if (f != null)
        _filters.add(f);
  }

  /** The filters of both. */
  public IntersectedFilters(IntersectedFilters a, IntersectedFilters b)
  {
    // Both arguments must be non-null; their filters are copied into this list, those of a before
    // those of b.
    _filters.addAll(a._filters);
    _filters.addAll(b._filters);
  }

  /** Whether every set of filters includes the path. */
  public boolean isIncluded(String relPath)
  {
    for (PatternFilters f : _filters)
      if (!f.isIncluded(relPath))
        return false;
    return true;
  }

  /**
   * What the filters say of the directory: false when one excludes all of it, tri-state when one
   * takes only part of it, else true.
   */
  public TriStateBoolean inferFromFilters(String relDirPath)
  {
    TriStateBoolean result = TriStateBoolean.TRUE;
    for (PatternFilters f : _filters)
    {
      TriStateBoolean t = f.inferFromFilters(relDirPath);
      // One full exclusion decides for the whole intersection, so the sets after it are not asked.
      if (t.isFalse())
        return t;
      if (t.isTriState())
        result = t;
    }
    return result;
  }
}
