// Stand-in for the script runner host's command listener type (oracle.dbtools.raptor.newscriptrunner).
package oracle.dbtools.raptor.newscriptrunner;

import java.sql.Connection;

/**
 * A command that the script runner hands a typed statement to: begin, handle, end.
 */
public abstract class CommandListener {
    public abstract void beginEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd);

    /** True when this listener has dealt with the statement. */
    public abstract boolean handleEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd);

    public abstract void endEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd);
}
