/*
 * Keeps one value per thread in a ThreadLocal: setupThread stores it, get and isSetup read it, and
 * teardownThread removes it, closing it through Closeables when it is Closeable.
 */
package oracle.dbtools.common.util;

import java.io.Closeable;

/**
 * A value held for the current thread between its setup and teardown.
 */
public class PerThread<T> {
    public T get() {
        return value.get();
    }

    public boolean isSetup() {
        return value.get() != null;
    }

    public void setupThread(T instance) {
        value.set(instance);
    }

    /** Drops this thread's value, closing it when it can be closed. */
    public void teardownThread() {
        T instance = value.get();
        // Removed before closing, so get returns null on this thread from here on.
        value.remove();
        if (instance instanceof Closeable) {
            Closeables.close(instance);
        }
    }

    private final ThreadLocal<T> value = new ThreadLocal<T>();
}
