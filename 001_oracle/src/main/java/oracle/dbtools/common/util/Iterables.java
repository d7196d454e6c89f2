/*
 * Helpers over Iterables, including copying, searching, comparing, joining, filtering, counting
 * and lazy mapping. Most of them treat a null Iterable as empty, through nonNull or an explicit
 * check. The helpers differ in when they read: merge, select and iterable copy their elements
 * straight away, while reverse and transform return views that read the source each time they are
 * iterated.
 */
package oracle.dbtools.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Operations over {@link Iterable}s.
 */
public final class Iterables {
    /** Adds every element of {@code elements} (null adds nothing) to {@code target}. */
    public static <T> Collection<T> add(Collection<T> target, Iterable<? extends T> elements) {
        if (elements != null) {
            for (T element : elements) {
                target.add(element);
            }
        }
        return target;
    }

    public static <T> Iterable<T> empty() {
        return Collections.emptyList();
    }

    public static <T> boolean contains(Iterable<T> elements, Selector<? super T> selector) {
        // The selector's Boolean result counts only when it is TRUE, so a null answer is taken as
        // false.
        for (T element : nonNull(elements)) {
            if (Boolean.TRUE.equals(selector.apply(element))) {
                return true;
            }
        }
        return false;
    }

    /** The element-wise comparison of two iterables; the shorter comes first when one is a prefix. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static int compare(Iterable<?> a, Iterable<?> b) {
        Iterator<?> i = a.iterator();
        Iterator<?> j = b.iterator();
        while (i.hasNext() && j.hasNext()) {
            Object x = i.next();
            Object y = j.next();
            int diff;
            // A null element sorts before any non-null one, and two nulls are equal.
            if (x == null || y == null) {
                diff = x == y ? 0 : (x == null ? -1 : 1);
            } else if (x instanceof Comparable && x.getClass().isInstance(y)) {
                diff = ((Comparable) x).compareTo(y);
            } else {
                diff = x.toString().compareTo(y.toString());
            }
            if (diff != 0) {
                return diff;
            }
        }
        // When all shared positions are equal, the longer one sorts after. For example, [1,2]
        // compared with [1,2,3] gives -1.
        return i.hasNext() ? 1 : (j.hasNext() ? -1 : 0);
    }

    public static boolean equals(Iterable<?> a, Iterable<?> b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        Iterator<?> i = a.iterator();
        Iterator<?> j = b.iterator();
        while (i.hasNext() && j.hasNext()) {
            // Elements are matched position by position with Objects.equals, so null elements are
            // allowed.
            if (!Objects.equals(i.next(), j.next())) {
                return false;
            }
        }
        return !i.hasNext() && !j.hasNext();
    }

    /** The first element, or null when there is none. */
    public static <T> T first(Iterable<T> elements) {
        if (elements == null) {
            return null;
        }
        Iterator<T> i = elements.iterator();
        // A null first element looks the same as an empty iterable.
        return i.hasNext() ? i.next() : null;
    }

    @SafeVarargs
    public static <T> Iterable<T> iterable(T... elements) {
        if (elements == null) {
            return empty();
        }
        // The array is copied, so later changes to it do not show in the result.
        List<T> list = new ArrayList<T>(elements.length);
        Collections.addAll(list, elements);
        return list;
    }

    public static String join(Iterable<?> elements, String separator) {
        StringBuilder b = new StringBuilder();
        boolean first = true;
        for (Object element : nonNull(elements)) {
            if (!first) {
                b.append(separator);
            }
            first = false;
            // StringBuilder.append writes a null element as "null".
            b.append(element);
        }
        return b.toString();
    }

    public static String join(Object[] elements, String separator) {
        return join(iterable(elements), separator);
    }

    /** The elements of each iterable in turn. */
    @SafeVarargs
    public static <T> Iterable<T> merge(Iterable<? extends T>... parts) {
        List<T> all = new ArrayList<T>();
        for (Iterable<? extends T> part : parts) {
            // A null part adds nothing.
            add(all, part);
        }
        return all;
    }

    /** The elements of a deque from its last to its first. */
    public static <T> Iterable<T> reverse(final Deque<T> elements) {
        return new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                // Every iteration starts a fresh descending walk, so changes to the deque show up.
                return elements.descendingIterator();
            }
        };
    }

    public static <T> Iterable<T> select(Iterable<T> elements, Selector<? super T> selector) {
        List<T> selected = new ArrayList<T>();
        for (T element : nonNull(elements)) {
            if (Boolean.TRUE.equals(selector.apply(element))) {
                selected.add(element);
            }
        }
        return selected;
    }

    public static int size(Iterable<?> elements) {
        if (elements == null) {
            return 0;
        }
        // Counts that are already known are used when available. Otherwise the elements are
        // walked, which consumes an Iterable that can be iterated only once.
        if (elements instanceof Collection) {
            return ((Collection<?>) elements).size();
        }
        if (elements instanceof HasSize) {
            return ((HasSize) elements).size();
        }
        int size = 0;
        for (Iterator<?> i = elements.iterator(); i.hasNext(); i.next()) {
            size++;
        }
        return size;
    }

    public static <S, T> Iterable<T> transform(final Iterable<S> elements, final Transform<? super S, T> transform) {
        return new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                // Each call wraps a fresh source iterator, so the transform runs again on every
                // pass.
                return Iterators.transform(elements.iterator(), transform);
            }
        };
    }

    private static <T> Iterable<T> nonNull(Iterable<T> elements) {
        return elements == null ? Iterables.<T>empty() : elements;
    }
}
