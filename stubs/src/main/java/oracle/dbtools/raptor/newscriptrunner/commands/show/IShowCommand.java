// Stand-in for the script runner host's SET/SHOW contract (oracle.dbtools.raptor.newscriptrunner.commands.show).
package oracle.dbtools.raptor.newscriptrunner.commands.show;

import java.sql.Connection;

import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;

/**
 * A setting that SET changes and SHOW reports, under any of its aliases.
 */
public interface IShowCommand {
    String[] getShowAliases();

    boolean handleShow(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd);

    boolean inShowAll();

    boolean needsDatabase();
}
