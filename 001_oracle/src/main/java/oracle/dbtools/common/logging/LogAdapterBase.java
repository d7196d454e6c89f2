/*
 * Base for Log implementations: each level method builds a LogRecord stamped with its caller, asks
 * the isLoggable(LogRecord) hook, and only then sets the message and passes the record to the
 * subclass's log(LogRecord). Subclasses give a stack depth for any frames they add, and it is
 * added to a fixed offset when finding the caller.
 */
package oracle.dbtools.common.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import oracle.dbtools.common.util.CallStacks;
import oracle.dbtools.plugin.api.logging.Log;

public abstract class LogAdapterBase implements Log
{
    protected LogAdapterBase(int callerStackDepth)
    {
        this.callerStackDepth = callerStackDepth;
    }

    public void fine(String msg)
    {
        log(FINE, msg);
    }

    public void fine(Throwable t)
    {
        log(FINE, t);
    }

    public void finer(String msg)
    {
        log(FINER, msg);
    }

    public void finer(Throwable t)
    {
        log(FINER, t);
    }

    public void finest(String msg)
    {
        log(FINEST, msg);
    }

    public void finest(Throwable t)
    {
        log(FINEST, t);
    }

    public void info(String msg)
    {
        log(INFO, msg);
    }

    public void info(Throwable t)
    {
        log(INFO, t);
    }

    public final boolean isLoggable(Level level)
    {
        // Builds a full record, caller lookup included, just to consult the hook, so the hook sees
        // the same kind of record as it does on a real logging call.
        LogRecord lr = logRecord(level, "");
        return isLoggable(lr);
    }

    public void severe(String msg)
    {
        log(SEVERE, msg);
    }

    public void severe(Throwable t)
    {
        log(SEVERE, t);
    }

    public void warning(String msg)
    {
        log(WARNING, msg);
    }

    public void warning(Throwable t)
    {
        log(WARNING, t);
    }

    /**
     * The default accepts everything; overrides receive a record with the level and caller set but
     * an empty message.
     */
    protected boolean isLoggable(LogRecord lr)
    {
        return true;
    }

    protected abstract void log(LogRecord record);

    private void inferCaller(LogRecord lr)
    {
        int stackDepth = this.callerStackDepth + CALLER_STACK_DEPTH;
        StackTraceElement methodCaller = CallStacks.caller(stackDepth);
        lr.setSourceClassName(methodCaller.getClassName());
        lr.setSourceMethodName(methodCaller.getMethodName());
    }

    private void log(Level level, String msg)
    {
        LogRecord lr = logRecord(level, "");
        // The message is set only after the check, so a filtering override cannot see the text.
        if (isLoggable(lr))
        {
            lr.setMessage(msg);
            log(lr);
        }
    }

    private void log(Level level, Throwable t)
    {
        LogRecord lr = logRecord(level, "");
        if (isLoggable(lr))
        {
            // A null throwable logs an empty message with no thrown exception.
            lr.setMessage(t == null ? "" : t.getMessage());
            lr.setThrown(t);
            log(lr);
        }
    }

    private LogRecord logRecord(Level level, String msg)
    {
        LogRecord lr = new LogRecord(level, msg);
        inferCaller(lr);
        return lr;
    }

    private final int callerStackDepth;

    private static final int CALLER_STACK_DEPTH = 4;
}
