/*
 * A logging facade whose level-named methods all funnel into log(level, msg, throwable). The only
 * implementation writes to the java.util.logging Logger named after the class. console bypasses
 * logging and writes straight to standard output.
 */
package oracle.dbtools.common.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The older logging facade: one log per class, written to the JDK logger of that class.
 */
public abstract class Log {
    public static final Level INFO = Level.INFO;

    public static Log get(Class<?> type) {
        // Each call wraps the JDK logger of that name in a new Log. The JDK keeps one Logger per
        // name, so these wrappers share level settings.
        return new JdkLog(Logger.getLogger(type.getName()));
    }

    /** Writes {@code text} for the user at the console, whatever the log level. */
    public void console(String text) {
        System.out.print(text);
        // print adds no line break, so the flush makes partial lines appear at once.
        System.out.flush();
    }

    public abstract boolean isLoggable(Level level);

    public abstract void log(Level level, String msg, Throwable t);

    public void fine(String msg) {
        log(Level.FINE, msg, null);
    }

    public void fine(Throwable t) {
        log(Level.FINE, null, t);
    }

    public void finer(String msg) {
        log(Level.FINER, msg, null);
    }

    public void finer(Throwable t) {
        log(Level.FINER, null, t);
    }

    public void finest(String msg) {
        log(Level.FINEST, msg, null);
    }

    public void finest(Throwable t) {
        log(Level.FINEST, null, t);
    }

    public void info(String msg) {
        log(Level.INFO, msg, null);
    }

    public void info(Throwable t) {
        log(Level.INFO, null, t);
    }

    public void severe(String msg) {
        log(Level.SEVERE, msg, null);
    }

    public void severe(Throwable t) {
        log(Level.SEVERE, null, t);
    }

    public void warning(String msg) {
        log(Level.WARNING, msg, null);
    }

    public void warning(Throwable t) {
        log(Level.WARNING, null, t);
    }

    private static final class JdkLog extends Log {
        JdkLog(Logger logger) {
            this.logger = logger;
        }

        @Override
        public boolean isLoggable(Level level) {
            return logger.isLoggable(level);
        }

        @Override
        public void log(Level level, String msg, Throwable t) {
            // When only a throwable is given, its message becomes the record text, so warning(t)
            // logs t.getMessage() together with t.
            logger.log(level, msg == null && t != null ? t.getMessage() : msg, t);
        }

        private final Logger logger;
    }
}
