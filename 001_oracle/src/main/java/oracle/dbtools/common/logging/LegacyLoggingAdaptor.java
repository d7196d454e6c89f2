/*
 * Adapts the older oracle.dbtools.common.util.Log to the plugin API Log by forwarding each call,
 * unchanged, to the same-named method on the wrapped target.
 */
package oracle.dbtools.common.logging;

import java.util.logging.Level;

import oracle.dbtools.plugin.api.logging.Log;

public class LegacyLoggingAdaptor implements Log
{
    public LegacyLoggingAdaptor(oracle.dbtools.common.util.Log target)
    {
        // The target is not checked here, so a null target makes every later call throw
        // NullPointerException.
        this.target = target;
    }

    public void fine(String msg)
    {
        target.fine(msg);
    }

    public void fine(Throwable t)
    {
        target.fine(t);
    }

    public void finer(String msg)
    {
        target.finer(msg);
    }

    public void finer(Throwable t)
    {
        target.finer(t);
    }

    public void finest(String msg)
    {
        target.finest(msg);
    }

    public void finest(Throwable t)
    {
        target.finest(t);
    }

    public void info(String msg)
    {
        target.info(msg);
    }

    public void info(Throwable t)
    {
        target.info(t);
    }

    public boolean isLoggable(Level level)
    {
        // Level filtering is left entirely to the target, so this adaptor adds no threshold of its
        // own.
        return target.isLoggable(level);
    }

    public void severe(String msg)
    {
        target.severe(msg);
    }

    public void severe(Throwable t)
    {
        target.severe(t);
    }

    public void warning(String msg)
    {
        target.warning(msg);
    }

    public void warning(Throwable t)
    {
        target.warning(t);
    }

    private final oracle.dbtools.common.util.Log target;
}
