/*
 * Turns automation actions into executable commands by asking an ordered list of builders, most of
 * them wrapped in SimpleDCLICommand.Builder, and helps decide which targets a command should run
 * against. getCommand walks the builder list and tags the first command produced with the patching
 * phase. It fails when no builder accepts the action. decideBasedOnWhilePatchingTargetAttribute
 * finds the step's while-patching target type and checks targets connected to it, looking through
 * an Oracle home to its installed components.
 */
package oracle.oplan.sdk.cmdtranslator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.common.AbstractBaseTarget;
import model.common.OracleHome;

import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.opatch.system.automation.jaxb.PatchingPhase;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.sdk.ExecutionMode;
import oracle.oplan.sdk.cmdtranslator.commands.ArtifactShellCommand;
import oracle.oplan.sdk.cmdtranslator.commands.ConfigCompare;
import oracle.oplan.sdk.cmdtranslator.commands.ConfigureOCM;
import oracle.oplan.sdk.cmdtranslator.commands.CopyHome;
import oracle.oplan.sdk.cmdtranslator.commands.CopyPatch;
import oracle.oplan.sdk.cmdtranslator.commands.GenericDosCommand;
import oracle.oplan.sdk.cmdtranslator.commands.GenericShellCommand;
import oracle.oplan.sdk.cmdtranslator.commands.ManualActionCommandBuilder;
import oracle.oplan.sdk.cmdtranslator.commands.OPatchApplyCommand;
import oracle.oplan.sdk.cmdtranslator.commands.OPatchCheckSystemSpaceCommand;
import oracle.oplan.sdk.cmdtranslator.commands.OPatchLsinventoryCommand;
import oracle.oplan.sdk.cmdtranslator.commands.OPatchLsinventoryGrepCommand;
import oracle.oplan.sdk.cmdtranslator.commands.OPatchPrereqCommand;
import oracle.oplan.sdk.cmdtranslator.commands.OPatchRollbackCommand;
import oracle.oplan.sdk.cmdtranslator.commands.OPatchVersionCommand;
import oracle.oplan.sdk.cmdtranslator.commands.SimpleDCLICommand;
import oracle.oplan.sdk.graphlib.ConfigGraph;
import oracle.oplan.sdk.oplan.OPlanInternalException;
import oracle.oplan.sdk.oplan.SystemModelUtils;

public class CommandFactory {
	
	private Logger logger = Logger.getLogger(CommandFactory.class.getName());

	// builders are tried in order; the first one that yields a command wins
	protected List<CommandBuilder> constructables = new ArrayList<CommandBuilder>();
	
	/**
	 * The order of registration is the matching priority, so moving a builder changes which
	 * command an action yields when more than one builder would accept it.
	 */
	public CommandFactory() 
	{	
		this.constructables.add( new ConfigCompare.Builder());
		this.constructables.add( new ConfigureOCM.Builder());
		this.constructables.add( new CopyPatch.Builder());
		this.constructables.add( new SimpleDCLICommand.Builder(
				new CopyHome.Builder()));
		this.constructables.add( new SimpleDCLICommand.Builder(
				new ManualActionCommandBuilder()));
		this.constructables.add( new SimpleDCLICommand.Builder(
				new OPatchApplyCommand.Builder()));
		this.constructables.add( new SimpleDCLICommand.Builder(
				new OPatchRollbackCommand.Builder()));
		this.constructables.add( new SimpleDCLICommand.Builder(
				new OPatchPrereqCommand.Builder()));
		this.constructables.add( new SimpleDCLICommand.Builder(
				new OPatchLsinventoryCommand.Builder()));
		this.constructables.add( new SimpleDCLICommand.Builder(
				new OPatchLsinventoryGrepCommand.Builder()));
		this.constructables.add( new SimpleDCLICommand.Builder(
				new OPatchVersionCommand.Builder()));
		this.constructables.add( new SimpleDCLICommand.Builder(
				new GenericShellCommand.Builder()));
		// Unlike the builders around it, this one is registered directly rather than through the
		// SimpleDCLICommand wrapper.
		this.constructables.add( new GenericDosCommand.Builder());
		this.constructables.add( new SimpleDCLICommand.Builder(
				new ArtifactShellCommand.Builder()));
		this.constructables.add( new SimpleDCLICommand.Builder(
				new OPatchCheckSystemSpaceCommand.Builder()));
	}
	
	/**
	 * Each builder receives the action and strategy, and the phase is applied only to the command
	 * that is chosen. If every builder returns null, an OPlanInternalException naming the action's
	 * class and subtype is thrown.
	 */
	public Command getCommand(ActionType action, Strategy strategy, PatchingPhase automationPhase) {
		
		// A null action fails here with a NullPointerException before any builder is consulted.
		logger.log(Level.FINEST, "Choosing command for " + action.getClass().getName());
		for (CommandBuilder builder : this.constructables) {
			Command constructed = builder.getCommand(action, strategy);
			if (constructed != null) {
				// The phase is stamped here, so builders never need to know it.
				constructed.setPatchingPhase(automationPhase);
				return constructed;
			}
		}
		
		throw new OPlanInternalException("Unsupported Action Type:" + action.getClass().getName() + 
				" subtype:" + action.getType());
	}
	
	/**
	 * OOB implement for including all targets, override this method to define patching specific predicates
	 */
	public boolean includeTargetByVersion(ConfigGraph g, AbstractBaseTarget t, ExecutionMode exeMode) {
		return true;
	}
	
	/**
	 * Returns true when the target should get an execution step because some target connected to
	 * it, of the step's while-patching type, passes the CommandUtils check.
	 */
	protected boolean decideBasedOnWhilePatchingTargetAttribute(Command command, ConfigGraph g, AbstractBaseTarget abt) {
		// The while-patching value of the step's automation action is mapped to a target class,
		// which filters the connected targets below.
		Class<? extends AbstractBaseTarget> type =
		SystemModelUtils.getClassForType(command.getAutomationAction().getWhilePatching());
		if (abt instanceof OracleHome) {
			OracleHome oh = (OracleHome) abt;
			logger.log(Level.FINER, "SkipTargetCookie is set on OracleHome target :" +abt +
			 " and while-patching condition("+ command.getAutomationAction().getWhilePatching() +") is set for step: "+
			 command.getAutomationAction() +" . Going to check all the targets running from OracleHome: "+
			 oh.getInstalledSWComponents());
			// An Oracle home is kept as soon as any one installed component has qualifying
			// connections. If it has no installed components, the loop is skipped and false is
			// returned.
			for (AbstractBaseTarget dep : oh.getInstalledSWComponents()) {
				// The home itself, not dep, is passed as the target, while the candidate list
				// comes from dep's connections.
				if (CommandUtils.shouldIncludeTargetCosDependantsNotSkipped(command,g, abt,
				    g.getConnectedTargets(dep,type)))
					return true;
			}
			logger.log(Level.FINER, "All the targets running from this OracleHome is being skipped"+
		    " as well. Hence do not generate execution step for this target. ");
			return false;
		} else
		    return CommandUtils.shouldIncludeTargetCosDependantsNotSkipped(command,g, abt,
		    g.getConnectedTargets(abt,type));
	}

}
