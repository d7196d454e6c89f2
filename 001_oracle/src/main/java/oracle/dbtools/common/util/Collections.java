/*
 * Small helpers that remove, from a collection, each element an iterator yields, and that walk a
 * list backwards.
 */
package oracle.dbtools.common.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Operations on collections that java.util.Collections lacks.
 */
public final class Collections {
    /** Removes from {@code target} every element that {@code remove} gives. */
    public static <T> void removeAll(Collection<T> target, Iterator<? extends T> remove) {
        while (remove.hasNext()) {
            // Collection.remove drops one matching element per call, so a value given twice
            // removes two occurrences.
            target.remove(remove.next());
        }
    }

    /** The elements of a list from its last to its first. */
    public static <T> Iterator<T> reverseIterator(List<T> list) {
        // Starting the list iterator at size places its cursor past the last element, so
        // previous() yields the last element first.
        final ListIterator<T> i = list.listIterator(list.size());
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return i.hasPrevious();
            }

            @Override
            public T next() {
                return i.previous();
            }
        };
    }
}
