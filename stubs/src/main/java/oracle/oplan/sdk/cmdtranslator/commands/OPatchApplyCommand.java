// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.cmdtranslator.commands;

import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.sdk.cmdtranslator.Command;
import oracle.oplan.sdk.cmdtranslator.CommandBuilder;

/** The engine's translator of this action is not here: its builder claims no action. */
public class OPatchApplyCommand {
    public static class Builder implements CommandBuilder<Command> {
        public Command getCommand(ActionType action, Strategy strategy) {
            return null;
        }
    }
}
