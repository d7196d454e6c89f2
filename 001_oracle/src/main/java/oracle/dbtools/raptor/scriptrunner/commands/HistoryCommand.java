/*
 * Implements HISTORY on top of the MultiLineHistory singleton. It splits the original command text
 * on single spaces and branches on the second word to list, clear, save, load, toggle failure
 * display, or recall an entry into the SQL buffer. The short form "h" followed by digits, such as
 * "h3", recalls an entry directly. The showFails flag is static, so it is shared by all instances,
 * persists between commands, and is passed to every listHistory call.
 */
package oracle.dbtools.raptor.scriptrunner.commands;

import java.sql.Connection;
import java.text.MessageFormat;

import oracle.dbtools.raptor.console.HistoryItem;
import oracle.dbtools.raptor.console.MultiLineHistory;
import oracle.dbtools.raptor.newscriptrunner.CommandListener;
import oracle.dbtools.raptor.newscriptrunner.IHelp;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext;
import oracle.dbtools.raptor.newscriptrunner.commands.CommandsHelp;

public class HistoryCommand extends CommandListener implements IHelp {
    /**
     * A localized word from the message bundle, compared as the second word in handleEvent; it is
     * not the literal "usage".
     */
    private static final String USAGE = Messages.getString("HistoryCommand.0"); //$NON-NLS-1$
    private static final String TIME = "time"; //$NON-NLS-1$
    private static final String FAILS = "fails"; //$NON-NLS-1$
    private static final String FULL = "full"; //$NON-NLS-1$
    private static final String CLEAR = "clear"; //$NON-NLS-1$
    private static final String SESSION = "session"; //$NON-NLS-1$
    private static final String SCRIPT = "script";
    private static String SAVE = "save"; //$NON-NLS-1$
    private static String LOAD = "load"; //$NON-NLS-1$
    /**
     * Changed only by "history fails on|off" and read by every listing branch.
     */
    private static boolean showFails = false;
    
    /* (non-Javadoc)
     * @see oracle.dbtools.raptor.newscriptrunner.CommandListener#handleEvent(java.sql.Connection, oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext, oracle.dbtools.raptor.newscriptrunner.ISQLCommand)
     */
    @Override
	public boolean handleEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
        // Splitting on a single space means repeated spaces yield empty words: "history  full"
        // gives ["history", "", "full"], so the empty second word reaches the number branch and
        // prints HistoryCommand.17.
        String[] cmds = cmd.getSQLOrig().split(" "); //$NON-NLS-1$
        
        if (cmds.length>3) {
            ctx.write(Messages.getString("HistoryCommand.8")); //$NON-NLS-1$
            ctx.write(Messages.getString("HistoryCommand.9")); //$NON-NLS-1$
            return true;
        }
        if (((cmd.getSQLOrig().toLowerCase().startsWith("his") || cmd.getSQLOrig().toLowerCase().startsWith("h")))
        &&  ((cmds.length == 2) | (cmds.length== 3))
        ){
            // The listing modes differ only in listHistory's first four flags: this mode sets the
            // first, full the second, script the second and fourth, and time the third.
            if (cmds[1].toLowerCase().equals(USAGE)) {
                ctx.write(MultiLineHistory.getInstance().listHistory(true, false, false, false, showFails));
                return true;
            } else if (cmds[1].toLowerCase().equals(FULL)) {
                ctx.write(MultiLineHistory.getInstance().listHistory(false, true,  false, false, showFails));
                return true;
            } else if (cmds[1].toLowerCase().equals(SCRIPT)) {
                    ctx.write(MultiLineHistory.getInstance().listHistory(false, true,  false, true, showFails));
            } else if (cmds[1].toLowerCase().equals(CLEAR)) {
                // Clearing needs the script.runner.jline property; without it, nothing is cleared
                // and nothing is written.
                if (ctx.getProperty("script.runner.jline")!=null) {
                    MultiLineHistory history = MultiLineHistory.getInstance();
                     // "clear session" keeps every entry but unmarks it as part of the current
                     // session; plain "clear" empties the history.
                     if ((cmds.length>2) && cmds[2].toLowerCase().equals(SESSION)) {
                         // mark all items as not belonging to the current session
                         for (HistoryItem hi : history.getHistory()) {
                             hi.setIsCurrentSession(false);
                         }
                    } else {
                        history.clear();
                    }
                    ctx.write(Messages.getString("HistoryCommand.13")); //$NON-NLS-1$
                }
            } else if (cmds[1].toLowerCase().equals(SAVE)) {
                // Save and load also depend on the jline property; otherwise a message explains
                // that they are unavailable.
                if (ctx.getProperty("script.runner.jline")!=null) {
                    MultiLineHistory history = MultiLineHistory.getInstance();
                    history.save();
                } else {
                    ctx.write(Messages.getString("HistoryCommand.14")); //$NON-NLS-1$
                }
                return true;
            } else if (cmds[1].toLowerCase().equals(LOAD)) {
                if (ctx.getProperty("script.runner.jline")!=null) {
                    MultiLineHistory history = MultiLineHistory.getInstance();
                    history.load();
                } else {
                    ctx.write(Messages.getString("HistoryCommand.15")); //$NON-NLS-1$
                }
                return true;
            } else if (cmds[1].toLowerCase().equals(TIME)) {
                ctx.write(MultiLineHistory.getInstance().listHistory(false, false,  true, false, showFails));
                return true;
            } else if (cmds[1].toLowerCase().equals(FAILS)) {
                // Needs exactly "history fails on" or "history fails off". Any other form leaves
                // the setting unchanged, but the current state is still reported below.
                if (cmds.length != 3) {
                    ctx.write("HIST-010: Invalid arguaments to failure command.\n");
                } else {
                    if (cmds[2].toLowerCase().equals("on")) {
                        showFails=true;
                    } else if (cmds[2].toLowerCase().equals("off")) {
                        showFails=false;
                    } else {
                        ctx.write("HIST-010: Invalid arguaments to failure command.\n");
                    }
                }
                // Produces "History will show no failures." when off, and "History will show
                // failures." (with two spaces) when on.
                String x = "no";
                if (showFails) {
                    x = "";
                }
                ctx.write(MessageFormat.format("History will show {0} failures.\n",x));
            } else {
                try {
                    // A numeric second word recalls that entry, counting from 1, for example
                    // "history 3". Both the safe buffer and the main buffer are reset to the entry
                    // before it is listed.
                    int a = Integer.parseInt(cmds[1]);
                    if ((a>0) && a <= MultiLineHistory.getInstance().getHistory().size()) {
                        ctx.getSQLPlusBuffer().getBufferSafe().resetBuffer(MultiLineHistory.getInstance().getItem(a));
                        ctx.getSQLPlusBuffer().resetBuffer(MultiLineHistory.getInstance().getItem(a));
                        ctx.write(ctx.getSQLPlusBuffer().list(false));
                    } else {
                    ctx.write(Messages.getString("HistoryCommand.16")); //$NON-NLS-1$
                    // An out-of-range number returns false, whereas a word that is not a number is
                    // caught below and returns true.
                    return false;
                }
            } catch( Exception e) {
                    ctx.write(Messages.getString("HistoryCommand.17")); //$NON-NLS-1$
                    return true;
                }
            }
        } else if ((cmd.getSQLOrig().toLowerCase().startsWith("his") || cmd.getSQLOrig().toLowerCase().startsWith("h")) && (cmds.length == 1) && !cmd.getSQLOrig().trim().substring(1).matches("\\d+")) {
            // Reached for a one-word command whose text after the first letter is not all digits,
            // such as "history", "hist" or "h".
            if (MultiLineHistory.getInstance().getSize() > 0) {
                ctx.write("History: \n");
                ctx.write(MultiLineHistory.getInstance().listHistory(false, false,  false, false, showFails));
            } else {
                ctx.write("History empty\n");
            }
        } else if ( cmd.getSQLOrig().toLowerCase().startsWith("h") && (cmds.length==1)  ) {
                // Here the text after "h" is all digits, because the branch above takes every
                // other one-word form; for example "h12" recalls entry 12.
                String item = cmd.getSQLOrig().trim().substring(1);
                int a = Integer.parseInt(item);
                if ((a>0) && a <= MultiLineHistory.getInstance().getHistory().size()) {
                    ctx.getSQLPlusBuffer().getBufferSafe().resetBuffer(MultiLineHistory.getInstance().getItem(a));
                    ctx.getSQLPlusBuffer().resetBuffer(MultiLineHistory.getInstance().getItem(a));
                    ctx.write(ctx.getSQLPlusBuffer().list(false));
                } else {
                    ctx.write(Messages.getString("HistoryCommand.21")); //$NON-NLS-1$
                    return false;
                }
        }
        return true;
    }
    /* (non-Javadoc)
     * @see oracle.dbtools.raptor.newscriptrunner.CommandListener#beginEvent(java.sql.Connection, oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext, oracle.dbtools.raptor.newscriptrunner.ISQLCommand)
     */
    @Override
	public void beginEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
    }

    /* (non-Javadoc)
     * @see oracle.dbtools.raptor.newscriptrunner.CommandListener#endEvent(java.sql.Connection, oracle.dbtools.raptor.newscriptrunner.ScriptRunnerContext, oracle.dbtools.raptor.newscriptrunner.ISQLCommand)
     */
    @Override
	public void endEvent(Connection conn, ScriptRunnerContext ctx, ISQLCommand cmd) {
    }

    /* (non-Javadoc)
     * @see oracle.dbtools.raptor.newscriptrunner.IHelp#getCommand()
     */
    @Override
    public String getCommand() {
        // Used both as the displayed command name and as the key for the help text.
        return "HISTORY"; //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see oracle.dbtools.raptor.newscriptrunner.IHelp#getHelp()
     */
    @Override
    public String getHelp() {
        return CommandsHelp.getString(this.getCommand());
    }
	@Override
	public boolean isSqlPlus() {
		// Marks HISTORY as not being a SQL*Plus command, unlike EDIT.
		return false;
	}
}
