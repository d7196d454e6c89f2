/*
 * Turns each target into a step through the inherited getExecutionStep, dropping targets that are
 * RAC One Node database instances and discarding null steps. The Builder creates it only for
 * actions of type racDBshell.
 */
package oracle.oplan.db.cmdtranslator.commands;

import java.util.ArrayList;
import java.util.List;

import model.common.AbstractBaseTarget;
import model.db_crs.RACDBInstance;

import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.opatch.system.automation.jaxb.Command;
import oracle.opatch.system.automation.jaxb.CommandAction;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.sdk.cmdtranslator.CommandBuilder;
import oracle.oplan.sdk.cmdtranslator.commands.GenericShellCommand;
import oracle.oplan.sdk.exec.api.ExecutionStep;
import oracle.oplan.sdk.graphlib.ConfigGraph;

/**
 * Shell command translator for "racDBshell" actions. Works like the generic
 * shell command, but generates no steps for RAC One Node database instances.
 */

public class RACDBShellCommand extends GenericShellCommand {
	/**
	 * Reassigns the command list from the action after the super call, so the steps use the
	 * action's own commands.
	 */
	public RACDBShellCommand(CommandAction commandAction) {
		super(commandAction);
		automationCommands = commandAction.getCommand(); 
	}

	/**
	 * Keeps the caller's command list in place of the action's, so the same action can run a
	 * different set of commands.
	 */
	public RACDBShellCommand(ActionType automationAction, List<Command> automationCommands) {
		super(automationAction, automationCommands);
		this.automationCommands = automationCommands; 
	}
	
	public List<ExecutionStep> generateExecutionSteps(ConfigGraph configGraph, List<? extends AbstractBaseTarget> actsOnlyOnTargets) {
		List<ExecutionStep> executionSteps = new ArrayList<ExecutionStep>();
		for (AbstractBaseTarget v : actsOnlyOnTargets) {
			
			//skip steps on racone database instances only.
			if (v instanceof RACDBInstance) {
				RACDBInstance dbInst = (RACDBInstance)v;
				// The literal is compared first, so an instance with a null database type is not
				// skipped. Targets that are not RACDBInstance always get a step.
				if ("racone".equals(dbInst.getDbRAC().getDatabaseType()))
					continue;
			}			
			
			ExecutionStep es = getExecutionStep(configGraph, v);
			if (es != null) {
				executionSteps.add(es);
			}
		}
		return executionSteps;
	}

	public static class Builder implements CommandBuilder<RACDBShellCommand> {
		public RACDBShellCommand getCommand(ActionType action, Strategy strategy) {
			// Any other type, or a null type, yields null.
			if (action instanceof CommandAction && action.getType() != null && action.getType().equals("racDBshell")) {			
				return new RACDBShellCommand((CommandAction)action);
			}
			return null;
		}
	}
}
