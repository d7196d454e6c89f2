/*
 * Applies a transform lazily to each element as next is called, passing hasNext straight through;
 * close reaches the source only when it is Closeable and otherwise does nothing.
 */
package oracle.dbtools.common.util;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;

/**
 * The elements of another iterator, each transformed; closing closes the source when it can be.
 */
public class TransformIterator<S, T> implements Iterator<T>, Closeable {
    public TransformIterator(Iterator<S> source, Transform<? super S, T> transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public void close() throws IOException {
        if (source instanceof Closeable) {
            ((Closeable) source).close();
        }
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public T next() {
        // Exceptions from the source, such as NoSuchElementException at its end, and from the
        // transform pass straight to the caller.
        return transform.apply(source.next());
    }

    private final Iterator<S> source;
    private final Transform<? super S, T> transform;
}
