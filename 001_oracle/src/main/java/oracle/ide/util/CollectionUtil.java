/*
 * Sorts a list in place and removes equal elements.
 */
package oracle.ide.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Helpers of collections.
 */
public final class CollectionUtil
{
  /** Sorts the list by the comparator, or by natural order when it is null, and drops repeats. */
  public static void sortListAndEliminateDuplicates(List list, Comparator comparator)
  {
    // The LinkedHashSet drops later elements equal to an earlier one before sorting.
    List unique = new ArrayList(new LinkedHashSet(list));
    Collections.sort(unique, comparator);
    // The list must allow clear and addAll.
    list.clear();
    list.addAll(unique);
  }
}
