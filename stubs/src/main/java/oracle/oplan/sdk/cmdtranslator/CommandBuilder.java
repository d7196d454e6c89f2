// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.cmdtranslator;

import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.opatch.system.automation.jaxb.Strategy;

/** Makes the command of an action, or null when the action is not its own. */
public interface CommandBuilder<T extends Command> {
    T getCommand(ActionType action, Strategy strategy);
}
