/*
 * Compares elements by their toString values, using Hoare partitioning. The constructor does all
 * the work, so creating the object is the call.
 */
package oracle.jaccelerator;

/**
 * Sorts an array in place by the text of its elements, e.g. the string literals of class names.
 */
class QuickSort {

  QuickSort(Object[] a) {
    // An empty array gives hi of -1, so the loop never runs.
    sort(a, 0, a.length - 1);
  }

  private static void sort(Object[] a, int lo, int hi) {
    while (lo < hi) {
      // The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
      String pivot = a[(lo + hi) >>> 1].toString();
      int i = lo, j = hi;
      while (i <= j) {
        while (a[i].toString().compareTo(pivot) < 0) i++;
        while (a[j].toString().compareTo(pivot) > 0) j--;
        if (i <= j) {
          Object t = a[i]; a[i] = a[j]; a[j] = t;
          i++;
          j--;
        }
      }
      // recurse into the smaller part, loop on the larger one
      if (j - lo < hi - i) {
        sort(a, lo, j);
        lo = i;
      }
      else {
        sort(a, i, hi);
        hi = j;
      }
    }
  }
}
