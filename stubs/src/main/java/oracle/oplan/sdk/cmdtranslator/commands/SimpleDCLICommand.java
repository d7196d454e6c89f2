// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.cmdtranslator.commands;

import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.sdk.cmdtranslator.Command;
import oracle.oplan.sdk.cmdtranslator.CommandBuilder;

/** Running a command on every cell through dcli is the engine's: the wrapper hands the command on. */
public class SimpleDCLICommand {
    public static class Builder implements CommandBuilder<Command> {
        private final CommandBuilder<?> inner;

        public Builder(CommandBuilder<?> inner) {
            this.inner = inner;
        }

        public Command getCommand(ActionType action, Strategy strategy) {
            return inner.getCommand(action, strategy);
        }
    }
}
