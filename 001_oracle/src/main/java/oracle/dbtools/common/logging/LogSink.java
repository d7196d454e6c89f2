/*
 * Declares a destination for log records that reports which levels it accepts.
 */
package oracle.dbtools.common.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * A destination of log records.
 */
public interface LogSink {
    boolean isLoggable(Level level);

    void log(LogRecord record);
}
