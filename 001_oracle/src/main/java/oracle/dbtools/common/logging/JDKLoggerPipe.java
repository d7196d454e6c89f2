/*
 * Stands in for a java.util.logging Logger and sends records to injected LogSinks rather than to
 * handlers. isLoggable answers true when any sink accepts the level, and log stamps the caller
 * onto each record before handing that same record to every sink. The handler, filter, level, name
 * and parent-handler methods throw UnsupportedOperationException, while the parent and resource
 * bundle lookups return null.
 */
package oracle.dbtools.common.logging;

import java.util.ResourceBundle;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.inject.Inject;

import oracle.dbtools.common.util.CallStacks;
import oracle.dbtools.plugin.api.di.annotations.Provides;

@Provides(Logger.class)
public class JDKLoggerPipe extends Logger
{
    @Inject
    public JDKLoggerPipe(Iterable<LogSink> sinks)
    {
        // An empty name and no resource bundle; the logger's own level and handlers go unused
        // because isLoggable and log are overridden.
        super("", null);
        this.sinks = sinks;
    }

    @Override
    public void addHandler(Handler handler) throws SecurityException
    {
        unsupported();
        super.addHandler(handler);
    }

    @Override
    public void config(String msg)
    {
        super.config(msg);
    }

    @Override
    public Filter getFilter()
    {
        unsupported();
        return super.getFilter();
    }

    @Override
    public Handler[] getHandlers()
    {
        unsupported();
        return super.getHandlers();
    }

    @Override
    public Level getLevel()
    {
        unsupported();
        return super.getLevel();
    }

    @Override
    public String getName()
    {
        unsupported();
        return super.getName();
    }

    @Override
    public Logger getParent()
    {
        return null;
    }

    @Override
    public ResourceBundle getResourceBundle()
    {
        return null;
    }

    @Override
    public String getResourceBundleName()
    {
        return null;
    }

    @Override
    public boolean getUseParentHandlers()
    {
        unsupported();
        return super.getUseParentHandlers();
    }

    @Override
    public boolean isLoggable(Level level)
    {
        // With no sinks the loop is skipped and nothing is loggable.
        for (LogSink sink : sinks())
        {
            if (sink.isLoggable(level))
                return true;
        }

        return false;
    }

    private void inferCaller(LogRecord lr)
    {
        // Overwrites any source class and method already on the record with the frame that
        // CallStacks.caller picks for this class and Logger.
        StackTraceElement methodCaller = CallStacks.caller(JDKLoggerPipe.class, Logger.class);
        lr.setSourceClassName(methodCaller.getClassName());
        lr.setSourceMethodName(methodCaller.getMethodName());
    }

    @Override
    public void log(LogRecord record)
    {
        inferCaller(record);

        // There is no level check here; each sink decides for itself, and all sinks see the same
        // mutable record.
        for (LogSink sink : sinks())
            sink.log(record);
    }

    @Override
    public void removeHandler(Handler handler) throws SecurityException
    {
        unsupported();
        super.removeHandler(handler);
    }

    @Override
    public void setFilter(Filter newFilter) throws SecurityException
    {
        unsupported();
        super.setFilter(newFilter);
    }

    @Override
    public void setLevel(Level newLevel) throws SecurityException
    {
        unsupported();
        super.setLevel(newLevel);
    }

    @Override
    public void setParent(Logger parent)
    {
        unsupported();
        super.setParent(parent);
    }

    @Override
    public void setUseParentHandlers(boolean useParentHandlers)
    {
        unsupported();
        super.setUseParentHandlers(useParentHandlers);
    }

    private void unsupported()
    {
        // Shared by the configuration methods so that any attempt to treat this as a configurable
        // logger fails at once.
        throw new UnsupportedOperationException();
    }

    private Iterable<LogSink> sinks()
    {
        return this.sinks;
    }

    private final Iterable<LogSink> sinks;
}
