/*
 * Helpers that build, chain, map and wrap Iterators. Wrapper passes hasNext, next and remove
 * through to its target, and it closes the target when the target is Closeable. transform and
 * alsoClose build on Wrapper, so closing the result reaches the source, while doNotClose hides a
 * source's closeability.
 */
package oracle.dbtools.common.util;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Operations over {@link Iterator}s.
 */
public final class Iterators {
    /** Turns any value into its text. */
    public static final Transform<Object, String> AS_STRING = new Transform<Object, String>() {
        @Override
        public String apply(Object source) {
            // Null stays null instead of becoming "null".
            return source == null ? null : source.toString();
        }
    };

    public static <T> Collection<T> add(Collection<T> target, Iterator<? extends T> elements) {
        while (elements.hasNext()) {
            target.add(elements.next());
        }
        return target;
    }

    /** An iterator that, when closed, closes {@code iterator} (if it can be) and then {@code also}. */
    public static <T> Iterator<T> alsoClose(final Iterator<T> iterator, final Closeable also) {
        return new Wrapper<T>(iterator) {
            @Override
            public void close() throws IOException {
                try {
                    // The finally block closes also even when closing the wrapped iterator throws.
                    super.close();
                } finally {
                    Closeables.close(also);
                }
            }
        };
    }

    /** Hides the {@link Closeable} nature of {@code iterator}. */
    public static <T> Iterator<T> doNotClose(final Iterator<T> iterator) {
        // The wrapper implements only Iterator, so instanceof Closeable checks, such as the one in
        // Wrapper.close, do not reach the source.
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public T next() {
                return iterator.next();
            }
        };
    }

    public static <T> Iterator<T> empty() {
        return Collections.<T>emptyList().iterator();
    }

    @SafeVarargs
    public static <T> Iterator<T> iterator(T... elements) {
        if (elements == null) {
            return empty();
        }
        // Arrays.asList is backed by the array, so the array is not copied.
        return Arrays.asList(elements).iterator();
    }

    public static <T> Iterator<T> iterator(Iterable<T> elements) {
        return elements == null ? Iterators.<T>empty() : elements.iterator();
    }

    public static <T> T nextOrNull(Iterator<T> elements) {
        // A null result may also be a null element.
        return elements.hasNext() ? elements.next() : null;
    }

    /** The elements of each iterator in turn. */
    public static <T> Iterator<T> sequence(final Iterator<? extends Iterator<? extends T>> parts) {
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                // Exhausted and empty parts are skipped here. For parts [], [a], [], the first
                // call moves to [a] and returns true.
                while ((current == null || !current.hasNext()) && parts.hasNext()) {
                    current = parts.next();
                }
                return current != null && current.hasNext();
            }

            @Override
            public T next() {
                // Calling hasNext first lets next work without a prior hasNext, and it throws when
                // every part is spent.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return current.next();
            }

            private Iterator<? extends T> current;
        };
    }

    /** Each element transformed as it is reached; closing it closes the source when it can be. */
    public static <S, T> Iterator<T> transform(final Iterator<S> source, final Transform<? super S, T> transform) {
        return new Wrapper<T>(source) {
            @Override
            public T next() {
                // The transform runs once per element, at the moment next is called.
                return transform.apply(source.next());
            }
        };
    }

    private static class Wrapper<T> implements Iterator<T>, Closeable {
        Wrapper(Iterator<?> target) {
            this.target = target;
        }

        @Override
        public boolean hasNext() {
            return target.hasNext();
        }

        @SuppressWarnings("unchecked")
        @Override
        public T next() {
            // The cast is unchecked; a subclass that overrides next supplies the right type.
            return (T) target.next();
        }

        @Override
        public void remove() {
            target.remove();
        }

        @Override
        public void close() throws IOException {
            // Targets that are not Closeable are left alone, so close is always allowed.
            if (target instanceof Closeable) {
                ((Closeable) target).close();
            }
        }

        private final Iterator<?> target;
    }
}
