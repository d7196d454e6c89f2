// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.cmdtranslator.commands;

import java.util.ArrayList;
import java.util.List;

import model.common.AbstractBaseTarget;
import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.oplan.sdk.cmdtranslator.Command;
import oracle.oplan.sdk.cmdtranslator.CommandContext;
import oracle.oplan.sdk.cmdtranslator.CommandUtils;
import oracle.oplan.sdk.exec.api.ExecutionStep;
import oracle.oplan.sdk.graphlib.ConfigGraph;

/** A command whose steps are shell lines: one step a target, with the lines of getShellCommands. */
public abstract class SimpleShellCommand extends Command {
    public SimpleShellCommand(ActionType automationAction) {
        super(automationAction);
    }

    public abstract List<String> getShellCommands(CommandContext context);

    public ExecutionStep getExecutionStep(ConfigGraph g, AbstractBaseTarget target) {
        CommandContext context = new CommandContext(target,
            g.getConnectedTargets(target, AbstractBaseTarget.class).toArray(new AbstractBaseTarget[0]));
        ExecutionStep step = CommandUtils.getBasicExecutionStep(automationAction, context, null);
        for (String cmd : getShellCommands(context))
            step.getCommand().add(new ExecutionStep.Command(cmd));
        return step;
    }

    public List<ExecutionStep> generateExecutionSteps(ConfigGraph g, List<? extends AbstractBaseTarget> actsOnlyOnTargets) {
        List<ExecutionStep> steps = new ArrayList<ExecutionStep>();
        for (AbstractBaseTarget t : actsOnlyOnTargets)
            steps.add(getExecutionStep(g, t));
        return steps;
    }
}
