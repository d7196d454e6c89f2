// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.cmdtranslator.commands;

import java.util.ArrayList;
import java.util.List;

import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.opatch.system.automation.jaxb.Command;
import oracle.opatch.system.automation.jaxb.CommandAction;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.sdk.cmdtranslator.CommandBuilder;
import oracle.oplan.sdk.cmdtranslator.CommandContext;

/** The shell commands of a command action: each source with its parameters. */
public class GenericShellCommand extends SimpleShellCommand {
    protected List<Command> automationCommands;

    public GenericShellCommand(CommandAction commandAction) {
        this(commandAction, commandAction.getCommand());
    }

    public GenericShellCommand(ActionType automationAction, List<Command> automationCommands) {
        super(automationAction);
        this.automationCommands = automationCommands;
    }

    protected String getSource(Command command) {
        return command.getSource().getValue().trim();
    }

    /** The engine's parameter substitution is not here: the line is kept as it is. */
    protected String replaceParams(String line, CommandContext context) {
        return line;
    }

    public List<String> getShellCommands(CommandContext context) {
        List<String> cmds = new ArrayList<String>();
        for (Command c : automationCommands) {
            StringBuilder line = new StringBuilder(getSource(c));
            for (String arg : c.getParameter())
                line.append(' ').append(arg.trim());
            cmds.add(replaceParams(line.toString(), context));
        }
        return cmds;
    }

    /** The engine's choice of the actions run as generic shell commands is not here: it claims none. */
    public static class Builder implements CommandBuilder<GenericShellCommand> {
        public GenericShellCommand getCommand(ActionType action, Strategy strategy) {
            return null;
        }
    }
}
