/*
 * Wraps a StopAndStartRacOneDBshell command action as a shell command whose execution steps skip
 * RAC databases that are untyped or of plain rac type. Shell line generation comes from
 * GenericShellCommand; this class defines only which targets get steps and how the Builder matches
 * actions.
 */
package oracle.oplan.db.cmdtranslator.commands;

import java.util.ArrayList;
import java.util.List;

import model.common.AbstractBaseTarget;
import model.db_crs.RACDatabase;

import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.opatch.system.automation.jaxb.Command;
import oracle.opatch.system.automation.jaxb.CommandAction;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.sdk.cmdtranslator.CommandBuilder;
import oracle.oplan.sdk.cmdtranslator.commands.GenericShellCommand;
import oracle.oplan.sdk.exec.api.ExecutionStep;
import oracle.oplan.sdk.graphlib.ConfigGraph;

public class StopAndStartRacOneDBShellCommand extends GenericShellCommand {
    public StopAndStartRacOneDBShellCommand(CommandAction commandAction) {
        super(commandAction);
        this.automationCommands = commandAction.getCommand();
    }

    public StopAndStartRacOneDBShellCommand(ActionType automationAction, List<Command> automationCommands) {
        super(automationAction, automationCommands);
        this.automationCommands = automationCommands;
    }

    /**
     * Any target that is not a RACDatabase, and any RACDatabase with another type such as racone,
     * reaches getExecutionStep. Steps returned as null are left out, so the result can be empty
     * when every target is filtered or yields no step.
     */
    @Override
    public List<ExecutionStep> generateExecutionSteps(ConfigGraph configGraph, List<? extends AbstractBaseTarget> actsOnlyOnTargets) {
        List<ExecutionStep> executionSteps = new ArrayList<>();

        for (AbstractBaseTarget target : actsOnlyOnTargets) {
            if(target instanceof RACDatabase) {
                RACDatabase dbInst = (RACDatabase)target;
                if(dbInst.getDatabaseType() == null ||
                        "rac".equals((dbInst.getDatabaseType())))
                    continue;
            }
            ExecutionStep es = getExecutionStep(configGraph, target);
            if (es != null) {
                executionSteps.add(es);
            }
        }
        return executionSteps;
    }

    /**
     * Matches the action type exactly, case included, against StopAndStartRacOneDBshell and
     * requires a CommandAction; anything else gets null.
     */
    public static class Builder implements CommandBuilder<StopAndStartRacOneDBShellCommand> {
        @Override
        public StopAndStartRacOneDBShellCommand getCommand(ActionType automationAction, Strategy strategy) {
            if (automationAction instanceof CommandAction && automationAction.getType() != null &&
                    automationAction.getType().equals("StopAndStartRacOneDBshell")) {
                return new StopAndStartRacOneDBShellCommand((CommandAction) automationAction);
            }
            return null;
        }
    }


}
