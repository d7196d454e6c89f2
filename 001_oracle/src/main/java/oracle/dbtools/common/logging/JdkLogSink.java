/*
 * A LogSink that hands records to the JDK logger named oracle.dbtools, so that logger's configured
 * level and handlers decide both isLoggable and the output; there is one instance per application
 * scope.
 */
package oracle.dbtools.common.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.inject.Inject;

import oracle.dbtools.plugin.api.di.annotations.ApplicationScoped;
import oracle.dbtools.plugin.api.di.annotations.Provides;

@ApplicationScoped
@Provides(LogSink.class)
public class JdkLogSink implements LogSink
{
    @Inject
    public JdkLogSink()
    {
    }

    public boolean isLoggable(Level level)
    {
        return logger.isLoggable(level);
    }

    public void log(LogRecord lr)
    {
        logger.log(lr);
    }

    private final Logger logger = java.util.logging.Logger.getLogger("oracle.dbtools");
}
