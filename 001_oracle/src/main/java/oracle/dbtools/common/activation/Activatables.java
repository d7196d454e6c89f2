/*
 * Tracks the closeable objects of a scope under one lock. Adding ignores anything that is not
 * AutoCloseable. Closing walks the list backwards, logs each failure as a warning and goes on,
 * then empties the list so that a second close does nothing.
 */
package oracle.dbtools.common.activation;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.plugin.api.logging.Log;

/**
 * The instances of a scope that hold resources; closing closes them, the last added first.
 */
public class Activatables implements Closeable {
    public Activatables(Log log) {
        this.log = log;
    }

    /** Keeps {@code instance} to close later, when it is {@link AutoCloseable}. */
    public synchronized void add(Object instance) {
        // contains compares with equals, so an instance added twice is held, and closed, only
        // once.
        if (instance instanceof AutoCloseable && !instances.contains(instance)) {
            instances.add((AutoCloseable) instance);
        }
    }

    @Override
    public synchronized void close() {
        for (int i = instances.size() - 1; i >= 0; i--) {
            try {
                instances.get(i).close();
            } catch (Exception e) {
                log.warning(e);
            }
        }
        instances.clear();
    }

    @Override
    public synchronized String toString() {
        return "Activatables " + instances;
    }

    private final List<AutoCloseable> instances = new ArrayList<AutoCloseable>();
    private final Log log;
}
