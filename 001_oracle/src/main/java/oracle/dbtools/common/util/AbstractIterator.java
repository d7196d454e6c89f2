/*
 * Adapts a single advance method into hasNext and next, fetching one element ahead and holding it
 * until next hands it out.
 */
package oracle.dbtools.common.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator whose subclass gives each next element from {@link #advance()}, null at the end.
 */
public abstract class AbstractIterator<T> implements Iterator<T> {
    @Override
    public boolean hasNext() {
        // Fetches at most once per element; after the end, fetched stays set, so advance is not
        // called again.
        if (!fetched) {
            next = advance();
            fetched = true;
        }
        return next != null;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        fetched = false;
        return next;
    }

    /** The next element, or null when there are no more. */
    protected abstract T advance();

    private boolean fetched;
    private T next;
}
