/*
 * Runs the prepatch.sh or postpatch.sh that patches ship under custom/scripts against an Oracle
 * home, with one step per script. For each target, checkIfStepValid collects script paths into
 * scriptList. generateExecutionSteps then sets the field script to each path in turn and calls the
 * inherited getExecutionStep. getShellCommands turns the current script into "<script> -dbhome
 * <home>". getPatches decides which patches are searched, by action type and execution mode.
 */
package oracle.oplan.db.cmdtranslator.commands;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import model.common.AbstractBaseTarget;
import model.common.OracleHome;
import model.patchmodel.GenericPatch;

import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.opatch.system.automation.jaxb.CommandAction;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.db.engine.CRSContextPopulator;
import oracle.oplan.db.patch.CRSApplicabilityTarget;
import oracle.oplan.sdk.ExecutionMode;
import oracle.oplan.sdk.cmdtranslator.CommandBuilder;
import oracle.oplan.sdk.cmdtranslator.CommandContext;
import oracle.oplan.sdk.cmdtranslator.CommandUtils;
import oracle.oplan.sdk.cmdtranslator.commands.GenericShellCommand;
import oracle.oplan.sdk.exec.api.ExecutionStep;
import oracle.oplan.sdk.graphlib.ConfigGraph;
import oracle.oplan.sdk.oplan.OPlan;

public class PrePostRACPatchScriptCommand extends GenericShellCommand {

	private String type;
	/**
	 * Script paths collected across all targets. The list is never cleared, so once any target has
	 * found a script, every later target reports valid and gets a step for each path collected so
	 * far.
	 */
	private List<String> scriptList = new ArrayList<String>();
	/**
	 * Script for the step being built. It is set just before each getExecutionStep call and read
	 * by getShellCommands.
	 */
	private String script;

	private PrePostRACPatchScriptCommand(CommandAction commandAction) {
		super(commandAction);
		type = commandAction.getType();
	}

	public List<ExecutionStep> generateExecutionSteps(ConfigGraph configGraph, List<? extends AbstractBaseTarget> actsOnlyOnTargets) {

		List<ExecutionStep> executionSteps = new ArrayList<ExecutionStep>();
		for (AbstractBaseTarget v : actsOnlyOnTargets) {
			if (checkIfStepValid(configGraph, v)) {
				// Produces one step per collected script for this target.
				for (int i=0; i<scriptList.size(); i++){
					script = scriptList.get(i);
					ExecutionStep es = getExecutionStep(configGraph, v);
					// A null step from the inherited builder is dropped.
					if (es != null) {
						executionSteps.add(es);
					}
				}
			}
		}

		return executionSteps;
	}

	private boolean checkIfStepValid(ConfigGraph g, AbstractBaseTarget t) {
		CRSContextPopulator contextPopulator = new CRSContextPopulator();
		CommandContext context = contextPopulator.populateContext(g, t);

		// For clone actions the context is adjusted first, so the home read below comes from the
		// adjusted context.
		if (automationAction.isActsOnClone())
			contextPopulator.fixCloneContext(context);
		
		OracleHome oh = (OracleHome) context.getFirstTarget(OracleHome.class);
		List<GenericPatch> patches = getPatches(oh);

		String filename = "prepatch.sh";
		// Both post types use postpatch.sh, and the two pre types fall through to prepatch.sh.
		if (type.equalsIgnoreCase("postRACPatchApplyshell") || type.equalsIgnoreCase("postRACPatchRollbackshell"))
			filename = "postpatch.sh";

		for (GenericPatch patch : patches) {
			Logger.getLogger(PrePostRACPatchScriptCommand.class.getName()).info("PatchRoot: "+ patch.getPatchLocation());

			String path = patch.getPatchLocation() + "/custom/scripts/" + filename;
			File f = new File(path);
			// Any patch that ships the script is used; it is not checked to be a server patch
			if (!f.exists() || f.isDirectory() || scriptList.contains(path)) {
				continue;
			}

			scriptList.add(path);
		}

		Logger.getLogger(PrePostRACPatchScriptCommand.class.getName()).info("isValid: " + scriptList.size());
		return scriptList.size() > 0;
	}

	private List<GenericPatch> getPatches(OracleHome oh) {
		List<GenericPatch> patches;
		// Apply types take patches by OH owner in EM mode, or by home type otherwise, then sort
		// them by id. Rollback types take the bag's patches for the home type unsorted. valueOf
		// throws IllegalArgumentException if the home type is not a constant name.
		if (type.equalsIgnoreCase("postRACPatchApplyshell") || type.equalsIgnoreCase("preRACPatchApplyshell")) {
			List<GenericPatch> patchList;
			if (!OPlan.getInstance().getOPlanEnv().getExecutionMode().equals(ExecutionMode.EM)) {
				patchList = OPlan.getInstance().getOPlanEnv().getPatchesBag().getPatchesForTargetType(CRSApplicabilityTarget.OPlanRecognizedCRSApplicabilityTarget.valueOf(oh.getHomeType()).toString());
			} else {
				patchList = CommandUtils.getPatchesByOHOwnerForEM(oh); 
			}
			patches = CommandUtils.sortPatchesById(patchList);
		} else {
			patches = OPlan.getInstance().getOPlanEnv().getPatchesBag().getPatchesForTargetType(CRSApplicabilityTarget.OPlanRecognizedCRSApplicabilityTarget.valueOf(oh.getHomeType()).toString());
		}
		return patches;
	}

	public List<String> getShellCommands(CommandContext context) {
		OracleHome oh = (OracleHome) context.getFirstTarget(OracleHome.class);
		List<String> cmds = new ArrayList<String>();
		// Example: script /p/1/custom/scripts/prepatch.sh with home /u01/db gives
		// "/p/1/custom/scripts/prepatch.sh -dbhome /u01/db".
		StringBuilder cmd = new StringBuilder(script);
		cmd.append(" ");
		cmd.append("-dbhome");
		cmd.append(" ");
		cmd.append(oh.getPath());

		Logger.getLogger(PrePostRACPatchScriptCommand.class.getName()).info("cmd: "+ cmd.toString());
		cmds.add(cmd.toString());

		return cmds;
	}

	public static class Builder implements CommandBuilder<PrePostRACPatchScriptCommand> {
		public PrePostRACPatchScriptCommand getCommand(ActionType action, Strategy strategy) {
			// Only these four types build a command. Because the constructor is private, this
			// builder is the only way to create one.
			if (action instanceof CommandAction && action.getType() != null &&
					(action.getType().equals("preRACPatchApplyshell") || action.getType().equals("postRACPatchApplyshell")
							|| action.getType().equals("preRACPatchRollbackshell") || action.getType().equals("postRACPatchRollbackshell"))) {
				return new PrePostRACPatchScriptCommand((CommandAction) action);
			}
			return null;
		}
	}
}
