/*
 * A process-wide Log singleton built as a LogPipe over one JdkLogSink; because the constructor is
 * private, getInstance is the only way to obtain it.
 */
package oracle.dbtools.common.logging;

import oracle.dbtools.common.di.LogPipe;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.plugin.api.logging.Log;

public class GlobalLog extends LogPipe implements Log
{
    private GlobalLog()
    {
        super(Iterables.iterable(new LogSink[] {new JdkLogSink()}));
    }

    public static Log getInstance()
    {
        return INSTANCE;
    }

    private static final Log INSTANCE = new GlobalLog();
}
