/*
 * Logging interface with a message form and a throwable form for each level. The Level constants
 * give the java.util.logging levels under this interface, so callers can pass Log.FINE and the
 * rest to isLoggable.
 */
package oracle.dbtools.plugin.api.logging;

import java.util.logging.Level;

/**
 * Where a component writes its log messages.
 */
public interface Log {
    Level FINE = Level.FINE;
    Level FINER = Level.FINER;
    Level FINEST = Level.FINEST;
    Level INFO = Level.INFO;
    Level SEVERE = Level.SEVERE;
    Level WARNING = Level.WARNING;

    void fine(String msg);

    void fine(Throwable t);

    void finer(String msg);

    void finer(Throwable t);

    void finest(String msg);

    void finest(Throwable t);

    void info(String msg);

    void info(Throwable t);

    /**
     * Lets a caller test a level before building a message for it.
     */
    boolean isLoggable(Level level);

    void severe(String msg);

    void severe(Throwable t);

    void warning(String msg);

    void warning(Throwable t);
}
