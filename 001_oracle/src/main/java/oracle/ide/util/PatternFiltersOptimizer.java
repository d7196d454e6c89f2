/*
 * Holds an ordered array of filters, set from outside and used as given, and tells which of them
 * is the first to match a path.
 */
package oracle.ide.util;

/**
 * Finds the filter that decides a path: the first of the filters, in their order, that matches it.
 */
final class PatternFiltersOptimizer
{
  private PatternFilter[] _filters;

  void setPatternFilters(PatternFilter[] filters)
  {
    _filters = filters;
  }

  /** The first filter that matches the path, or null. */
  PatternFilter getMatchingFilter(String path)
  {
    // With no array set, or with no match, the result is null; null entries are skipped.
    if (_filters != null)
      for (PatternFilter f : _filters)
        if (f != null && f.matches(path))
          return f;
    return null;
  }
}
