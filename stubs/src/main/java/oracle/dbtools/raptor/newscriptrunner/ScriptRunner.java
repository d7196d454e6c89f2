// Stand-in for the script runner host's command loop and command registry (oracle.dbtools.raptor.newscriptrunner).
package oracle.dbtools.raptor.newscriptrunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import oracle.dbtools.raptor.console.MultiLineHistory;
import oracle.dbtools.raptor.console.SQLPlusConsoleReader;
import oracle.dbtools.raptor.newscriptrunner.commands.show.IShowCommand;

/**
 * Runs typed lines: LIST shows the buffer; another command goes to the listeners registered for it
 * (SET and SHOW to the one whose aliases name the setting); any other line is SQL, kept in the buffer. There is no database
 * here, so SQL is not executed. Every line but HISTORY is recorded in the history. A command that asks
 * the console to edit the buffer again (bare INPUT, inline EDIT) opens input mode. Listeners are
 * registered from the {@code META-INF/oracle.dbtools.raptor.newscriptrunner.commands} lists
 * ("SUBTYPE class" a line).
 */
public class ScriptRunner {
    public static final String COMMANDS = "META-INF/oracle.dbtools.raptor.newscriptrunner.commands";

    public ScriptRunner(ScriptRunnerContext ctx, Connection conn) {
        this.ctx = ctx;
        this.conn = conn;
    }

    public ScriptRunner addListener(SQLCommand.StmtSubType subType, CommandListener listener) {
        listeners.computeIfAbsent(subType, k -> new ArrayList<CommandListener>()).add(listener);
        return this;
    }

    /** Registers the listeners that the command lists on the class path name. */
    public ScriptRunner loadListeners(ClassLoader loader) throws IOException {
        for (Enumeration<URL> lists = loader.getResources(COMMANDS); lists.hasMoreElements();) {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(lists.nextElement().openStream(), StandardCharsets.UTF_8))) {
                for (String line = r.readLine(); line != null; line = r.readLine()) {
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length == 2 && !line.startsWith("#")) {
                        try {
                            addListener(SQLCommand.StmtSubType.valueOf(parts[0]),
                                    (CommandListener) loader.loadClass(parts[1]).getDeclaredConstructor().newInstance());
                        } catch (ReflectiveOperationException e) {
                            throw new IOException("Cannot register " + line, e);
                        }
                    }
                }
            }
        }
        return this;
    }

    /** Runs one typed line; false when no listener dealt with it. */
    public boolean run(String line) {
        if (line.trim().isEmpty()) {
            return true;
        }
        SQLCommand cmd = new SQLCommand(line);
        List<String> edited = ctx.getSQLPlusBuffer().getBufferList();
        long start = System.currentTimeMillis();
        boolean handled;
        switch (cmd.getStmtSubType()) {
        case G_S_UNKNOWN:
            ctx.getSQLPlusBuffer().resetBuffer(cmd.getSql().replaceFirst("\\s*[;/]\\s*$", ""));
            handled = true;
            break;
        case G_S_LIST:
            ctx.write(ctx.getSQLPlusBuffer().list());
            handled = true;
            break;
        case G_S_SET:
        case G_S_SHOW:
            handled = setOrShow(cmd);
            break;
        default:
            handled = dispatch(listeners.get(cmd.getStmtSubType()), cmd);
        }
        if (ctx.getSQLPlusConsoleReader().isRedit()) {
            editAgain(edited);
        }
        if (!handled) {
            ctx.write("Unknown command: " + cmd.getSql() + "\n");
        }
        if (cmd.getStmtSubType() != SQLCommand.StmtSubType.G_S_HISTORY) {
            MultiLineHistory.getInstance().add(cmd.getSql(), System.currentTimeMillis() - start, !handled);
        }
        return handled;
    }

    /** The command loop: a prompt, a line, until EXIT or the end of the input. */
    public static void main(String[] args) throws IOException {
        final PrintStream out = System.out;
        ScriptRunnerContext ctx = new ScriptRunnerContext(System.in, out);
        ctx.setCommandLine(true);
        ctx.putProperty("script.runner.jline", Boolean.TRUE);
        ScriptRunner runner = new ScriptRunner(ctx, null).loadListeners(ScriptRunner.class.getClassLoader());
        for (;;) {
            out.print("SQL> ");
            out.flush();
            String line = ctx.getSQLPlusConsoleReader().readLine();
            if (line == null || line.trim().equalsIgnoreCase("exit") || line.trim().equalsIgnoreCase("quit")) {
                return;
            }
            runner.run(line);
        }
    }

    /**
     * Input mode, as a console edits the buffer again: the text that it held before the command
     * (which may have seeded the buffer meanwhile), shown whole on a full redraw, takes the next
     * lines after its current line until an empty line.
     */
    private void editAgain(List<String> edited) {
        SQLPlusConsoleReader reader = ctx.getSQLPlusConsoleReader();
        reader.setRedit(false);
        ctx.getSQLPlusBuffer().setBufferSafe(edited);
        if (reader.isFullRedraw() && !edited.isEmpty()) {
            ctx.write(ctx.getSQLPlusBuffer().list(false));
        }
        reader.setFullRedraw(false);
        try {
            for (;;) {
                ctx.write(String.format("%3d  ", ctx.getSQLPlusBuffer().getCurrentLine() + 2));
                String line = reader.readLine();
                if (line == null || line.trim().isEmpty()) {
                    return;
                }
                ctx.getSQLPlusBuffer().input(line);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private boolean dispatch(List<CommandListener> candidates, SQLCommand cmd) {
        if (candidates != null) {
            for (CommandListener listener : candidates) {
                listener.beginEvent(conn, ctx, cmd);
                try {
                    if (listener.handleEvent(conn, ctx, cmd)) {
                        return true;
                    }
                } finally {
                    listener.endEvent(conn, ctx, cmd);
                }
            }
        }
        return false;
    }

    private boolean setOrShow(SQLCommand cmd) {
        String[] tokens = cmd.getSql().split("\\s+");
        List<CommandListener> settings = listeners.get(SQLCommand.StmtSubType.G_S_SET);
        if (tokens.length > 1 && settings != null) {
            for (CommandListener listener : settings) {
                for (String alias : ((IShowCommand) listener).getShowAliases()) {
                    if (alias.equalsIgnoreCase(tokens[1])) {
                        if (cmd.getStmtSubType() == SQLCommand.StmtSubType.G_S_SHOW) {
                            ((IShowCommand) listener).handleShow(conn, ctx, cmd);
                            return true;
                        }
                        List<CommandListener> one = new ArrayList<CommandListener>();
                        one.add(listener);
                        return dispatch(one, cmd);
                    }
                }
            }
        }
        return false;
    }

    private final Connection conn;
    private final ScriptRunnerContext ctx;
    private final Map<SQLCommand.StmtSubType, List<CommandListener>> listeners =
            new EnumMap<SQLCommand.StmtSubType, List<CommandListener>>(SQLCommand.StmtSubType.class);
}
