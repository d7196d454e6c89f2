package oracle.ide.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;

/**
 * A HashStructureAdapter that is used to wrap pattern-filters
 * and make it easy to inspect and update them. See {@link PatternFilter}.
 */
public final class PatternFilters  extends HashStructureAdapter {
  /**
   * Key of the ListStructure that holds pattern-filters.
   */
  public static final String DATA_KEY = "pattern-filters";

  /**
   * Cached representation of the patterns in _hash
   */
  private transient PatternFilter[] _filters;

  /**
   * Used to accelerate pattern matching
   */
  private transient PatternFiltersOptimizer _optimizer;

  /*
   * Create and wrap the hash attribute.
   */
  private PatternFilters(HashStructure contentSetHash) {
    super(contentSetHash);
    // The optimizer must exist before refreshFilters runs, because refreshFilters hands it the
    // filters.
    _optimizer = new PatternFiltersOptimizer();
    refreshFilters();
  }

  /**
   * Updates the cached pattern filters from _hash. This is necessary
   * if _hash is copied after it is instantiated.
   */
  private void refreshFilters() {
    // A missing list leaves _filters null, while an empty list gives an empty array.
    // updateListStructure removes the key only for null.
    ListStructure list = _hash.getListStructure(DATA_KEY);
    if (list != null) {
      ArrayList filters = new ArrayList();
      // Held while iterating so no other holder of the lock changes the list mid-walk.
      synchronized (list.iteratorLock()) {
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
          String str = iter.next().toString();
          PatternFilter patternFilter = PatternFilter.fromStr(str);
          filters.add(patternFilter);
        }
      }
      _filters = toArray(filters);
    }
    else {
      _filters = null;
    }
    _optimizer.setPatternFilters(_filters);
  }

  /**
   * Returns a PatternFilters instance wrapping <code>contentSetHash</code>
   */
  public static PatternFilters getInstance(HashStructure contentSetHash) {
    return new PatternFilters(contentSetHash);
  }

  /**
   * Copies the wrapped hash and converts the copy to a PatternFilters.
   */
  public Object copyTo(Object target) {
    PatternFilters copy = (PatternFilters) super.copyTo(target);
    // Rebuilds the copy's transient cache and optimizer from its own copied hash.
    copy.refreshFilters();
    return copy;
  }

  /**
   * Returns pattern filters, or <code>null</code>
   * if the ListCollection does not contain any filters.
   */
  public PatternFilter[] getFilters() {
    // Cloned so callers cannot rearrange the array the optimizer was given. The filter objects
    // themselves are shared.
    return _filters != null ? _filters.clone() : null;
  }

  /**
   * Sets the filters and updates the wrapped hash.
   * Note that in general you would use add<include|exclude>(...)
   * to add filters, since those also simplify the existing filters.
   */
  public void setFilters(PatternFilter[] filters) {
    // Null entries are rejected before any state changes, since updateListStructure calls toStr on
    // each entry. An equal array returns early without rewriting the list. Passing null clears the
    // filters and removes the key.
    if (filters != null) {
      int n = filters.length;
      for (int i = 0; i < n; i++) {
        if (filters[i] == null) {
          throw new IllegalArgumentException();
        }
      }
      if (_filters != null && Arrays.equals(_filters, filters)) {
        return;
      }
    }
    _filters = filters;
    _optimizer.setPatternFilters(_filters);
    updateListStructure();
  }

  /**
   * If <code>pattern</code> is not <code>null</code> adds an include
   * {@link PatternFilter} built from <code>pattern</code>.
   * @see #addInclude(String, boolean)
   */
  public void addInclude(String pattern) {
    addInclude(pattern, true);
  }

  /**
   * If <code>pattern</code> is not <code>null</code> adds an include
   * {@link PatternFilter} built from <code>pattern</code>.
   * @param pattern the pattern to add
   * @param simplify if true, filters containing <code>pattern</code>
   * will be removed.
   */
  public void addInclude(String pattern, boolean simplify) {
    if (pattern != null) {
      addFilterImpl(PatternFilter.newInclude(pattern), simplify);
    }
  }

  /**
   * If <code>pattern</code> is not <code>null</code> adds an exclude
   * {@link PatternFilter} built from <code>pattern</code>.
   * @param pattern the pattern to add
   * @see #addExclude(String, boolean)
   */
  public void addExclude(String pattern) {
    addExclude(pattern, true);
  }

  /**
   * If <code>pattern</code> is not <code>null</code> adds an exclude
   * {@link PatternFilter} built from <code>pattern</code>.
   * @param pattern the pattern to add
   * @param simplify if true, filters contained in <code>pattern</code>
   * will be removed.
   */
  public void addExclude(String pattern, boolean simplify) {
    if (pattern != null) {
      addFilterImpl(PatternFilter.newExclude(pattern), simplify);
    }
  }

  /**
   * Indicates whether this wrapper contains pattern-filters
   */
  public boolean containsFilters() {
    return _hash.containsKey(DATA_KEY);
  }

  /**
   * Removes any pattern-filters
   */
  public void removeFilters() {
    _hash.remove(DATA_KEY);
    refreshFilters();
  }

  /**
   * Indicates whether <code>contentSetHash</code> contains pattern-filters
   */
  public static boolean containsFilters(HashStructure contentSetHash) {
    return contentSetHash.containsKey(DATA_KEY);
  }

  /**
   * Removes any pattern-filters from <code>contentSetHash</code>
   */
  public static void removeFilters(HashStructure contentSetHash) {
    contentSetHash.remove(DATA_KEY);
  }

  /**
   * Returns the first PatternFilter matching <code>path</code>
   */
  public PatternFilter findMatchingFilter(String path) {
    return _optimizer.getMatchingFilter(path);
  }

  /**
   * Indicates whether <code>path</code> is included from the
   * pattern-filters in this ListCollection.
   */
  public boolean isIncluded(String path) {
    PatternFilter matchingFilter = findMatchingFilter(path);
    // A path that no filter matches counts as excluded.
    return matchingFilter != null ? matchingFilter.isInclude() : false;
  }

  /**
   * Infers children selection state from the filters. The filters
   * are checked in order: an include filter that consumes the path
   * gives an unknown/don't-care state, and the first filter that
   * force-consumes the path gives its own include/exclude state.
   * If no filter decides, the path is implicitly excluded.
   */
  public TriStateBoolean inferFromFilters(String relPath) {
    if (_filters != null) {
      int n = _filters.length;
      for (int i = 0; i < n; i++) {
        PatternFilter filter = _filters[i];
        if (filter != null) {
          // Values other than 0 and 1 leave this filter undecided, and the scan goes on.
          int consumeType = filter.consumes(relPath);
          if (consumeType == 0) {
            if (filter.isInclude()) {
              return TriStateBoolean.TRI_STATE;
            }
          }
          else if (consumeType == 1) {
            return TriStateBoolean.getState(filter.isInclude());
          }
        }
      }
    }
    return TriStateBoolean.FALSE;
  }

  /**
   * Adds a filters to the collection.
   * @param filter The pattern to add
   * @param simplify Whether combination tests are performed
   */
  private void addFilterImpl(PatternFilter filter, boolean simplify) {
    // New filters go to index 0, so the newest one is tried first by the in-order scans. With
    // simplify, entries the new filter makes redundant are dropped, and the new filter is not
    // added when an entry ahead of it already gives the same result.
    String pattern = filter.getPattern();
    ArrayList filters_list = new ArrayList();
    if (_filters != null) {
      filters_list.addAll(Arrays.asList(_filters));
    }
    if (filters_list.size() == 0) {
      // With no filters nothing is included, so an exclude adds nothing and the hash is left
      // untouched.
      if (filter.isExclude()) {
        return;
      }
    }
    else {
      if (simplify) {
        if ("**".equals(pattern)) {
          // Only the first entry is checked. An older "**" of either type there would be shadowed
          // by the new one.
          PatternFilter firstFilter = (PatternFilter) filters_list.get(0);
          if (firstFilter != null && "**".equals(firstFilter.getPattern())) {
            filters_list.remove(0);
          }
        }
        // Patterns containing '*' skip the scan and are always added.
        if (! containsWildcard(pattern)) {
          Iterator iterSimplify = filters_list.iterator();
          boolean matchingAntagonistRemoved = false;
          // Scans from the front. Every early return goes through setFiltersImpl, because
          // iterSimplify.remove may already have dropped entries from filters_list.
          while (true) {
            if (!iterSimplify.hasNext()) {
              if (matchingAntagonistRemoved && filter.isExclude()) {
                // removing the opposite filter is enough, the exclude need not be added
                setFiltersImpl(filters_list);
                return;
              }
              if (filters_list.size() == 0 && filter.isExclude()) {
                // with no filters left an exclude is redundant
                setFiltersImpl(filters_list);
                return;
              }
              break;
            }
            PatternFilter curFilter = (PatternFilter) iterSimplify.next();
            if (curFilter == null) continue;
            String curPattern = curFilter.getPattern();
            // A filter without a pattern ends the simplification, and the new filter is still
            // added.
            if (curPattern == null) break;
            if ("**".equals(curPattern)) {
              if (curFilter.isInclude() == filter.isInclude()) {
                setFiltersImpl(filters_list);
                return;
              }
              else break;
            }
            if (curFilter.matches(pattern)) {
              boolean isSameType = curFilter.isInclude() == filter.isInclude();
              // curFilter matches pattern ...
              if (containsWildcard(curPattern)) {
                if (isSameType) {
                  // same types and pattern matches, no need to add
                  setFiltersImpl(filters_list);
                  return;
                }
                else {
                  // opposite patterns, ignore
                  break;
                }
              }
              // An identical literal is removed. If it had the opposite type, an exclude needs no
              // entry of its own, as checked when the scan ends.
              if (curPattern.equals(pattern)) {
                iterSimplify.remove();
                if (!isSameType) {
                  matchingAntagonistRemoved = true;
                }
                continue;
              }
              if (isSameType) {
                setFiltersImpl(filters_list);
                return;
              }
              else break;
            }
            else {
              // The character after the prefix must be '/'. So pattern "src" drops "src/a.java",
              // where charAt(3) is '/', but keeps "srcx".
              if (curPattern.startsWith(pattern) && (pattern .endsWith("/")
                                                     || curPattern.charAt(pattern.length()) == '/')) {
                //pattern contains curPattern, so curPattern is dropped
                iterSimplify.remove();
              } else {
                // Here the new pattern lies under curPattern. With the same type the new filter is
                // redundant; with the opposite type it is added in front to override.
                if (pattern.startsWith(curPattern)
                        && (curPattern.endsWith("/")
                        || pattern.charAt(curPattern.length()) == '/')) {
                  //curPattern contains pattern.
                  if (curFilter.isInclude() == filter.isInclude()) {
                    setFiltersImpl(filters_list);
                    return;
                  }
                  else {
                    break;
                  }
                }
              }
            }
          }
        }
      }
    }
    filters_list.add(0, filter);
    setFiltersImpl(filters_list);
  }

  /**
   * Updates filters with <code>filters_list</code>.
   */
  private void setFiltersImpl(ArrayList filters_list) {
    // An empty list becomes an empty array, not null, so the hash keeps an empty pattern-filters
    // list.
    _filters = toArray(filters_list);
    _optimizer.setPatternFilters(_filters);
    updateListStructure();
  }

  /*
   * Updates the data key to match _filters
   */
  private void updateListStructure() {
    if (_filters == null) {
      _hash.remove(DATA_KEY);
    }
    else {
      // The existing list is reused, cleared and refilled in array order.
      ListStructure list = _hash.getListStructure(DATA_KEY);
      if (list == null) {
        list = ListStructure.newInstance();
        _hash.putListStructure(DATA_KEY, list);
      }
      list.clear();
      int n = _filters.length;
      for (int i = 0; i < n; i++) {
        list.add(_filters[i].toStr());
      }
    }
  }

  private static PatternFilter[] toArray(ArrayList filters_list) {
    return (PatternFilter[]) filters_list.toArray(new PatternFilter[filters_list.size()]);
  }

  private static boolean containsWildcard(String pattern) {
    return pattern.indexOf('*') >= 0;
  }

  public boolean equals(Object object) {
    // Only the cached filters are compared, in order. Other content of the wrapped hash is
    // ignored.
    return object == this ||
           object instanceof PatternFilters &&
           Arrays.equals(_filters, ((PatternFilters) object)._filters);
  }

  public int hashCode() {
    // Order-sensitive like Arrays.equals, so equal instances hash alike. Filters with hashes h1
    // and h2 give 37 * h1 + h2, wrapping on overflow. Both null and an empty array give 0.
    int code = 0;
    if (_filters == null) {
      return 0;
    }
    for (PatternFilter filter: _filters) {
      code = 37 * code + filter.hashCode();
    }
    return code;
  }
}
