/*
 * Turns PrePostScript actions into shell command lines that run a script found in a patch's
 * custom/scripts directory. getShellCommands resolves each automation command's source through
 * getSource and findScript, appends the parameters, and passes the line through replaceParams.
 * findScript needs at least one bundle patch and picks the first singleton or composite patch
 * located under custom/server. When none qualifies, it throws an error whose message depends on
 * the CRS version. isCommandApplicableForPatchesInContext gates the command on bundle or
 * engineered-system patches being present.
 */
package oracle.oplan.db.cmdtranslator.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.common.OracleHome;
import model.db_crs.CRSCluster;
import model.patchmodel.CompositePatch;
import model.patchmodel.EngineeredSystemPatch;
import model.patchmodel.GenericPatch;
import model.patchmodel.OPatchSingleton;
import model.patchmodel.PatchBundle;

import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.opatch.system.automation.jaxb.Command;
import oracle.opatch.system.automation.jaxb.CommandAction;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.db.patch.CRSApplicabilityTarget;
import oracle.oplan.sdk.ExecutionMode;
import oracle.oplan.sdk.cmdtranslator.CommandBuilder;
import oracle.oplan.sdk.cmdtranslator.CommandContext;
import oracle.oplan.sdk.cmdtranslator.CommandUtils;
import oracle.oplan.sdk.cmdtranslator.commands.GenericShellCommand;
import oracle.oplan.sdk.oplan.OPlan;
import oracle.oplan.sdk.oplan.OPlanInternalException;
import oracle.oplan.sdk.patch.PatchPackagesBag;

public class PrePostScriptCommand extends GenericShellCommand {
	private Logger logger = Logger.getLogger(PrePostScriptCommand.class.getName());

	public PrePostScriptCommand(CommandAction automationAction) {
		super(automationAction);
	}

	protected String findScript(String script, CommandContext context) {
		List<PatchBundle> bps = OPlan.getInstance().getOPlanEnv().getPatchesBag().getBundlePatches();
		// Throws before any lookup when there is no bundle patch, in EM mode too.
		if (bps.size() == 0)
			throw new OPlanInternalException("oplan needs at least one bundle");

		OracleHome oh = (OracleHome) context.getFirstTarget(OracleHome.class);
		List<GenericPatch> patches;
		if (!OPlan.getInstance().getOPlanEnv().getExecutionMode().equals(ExecutionMode.EM)) {
			patches = OPlan.getInstance().getOPlanEnv().getPatchesBag().getPatchesForTargetType(CRSApplicabilityTarget.OPlanRecognizedCRSApplicabilityTarget.rac.toString());
		} else {
			patches = CommandUtils.getPatchesByOHOwnerForEM(oh);
		}

		for (GenericPatch patch : patches) {
			// Only singleton or composite patches under a custom/server location qualify, and the
			// first one wins. Example: location /stage/1/custom/server/2, separator "/" and script
			// prepatch.sh give /stage/1/custom/server/2/custom/scripts/prepatch.sh.
			if (!(patch instanceof OPatchSingleton || patch instanceof CompositePatch)) continue;
			if (!patch.getPatchLocation().contains("custom/server")) continue;

			String fileSeparator = CommandUtils.getFileSeparator(oh);
			return (patch.getPatchLocation() + fileSeparator + "custom" + fileSeparator + "scripts" + fileSeparator + script);
		}

		// Reached when no patch qualifies. get(0) needs at least one CRSCluster target in the
		// system instance. Versions starting with 12.1.0 get the unsupported-step message.
		CRSCluster crs = (CRSCluster) OPlan.getInstance().getSystemInstance().getTargetsOfType(CRSCluster.class).get(0);
		String version = crs.getVersion();
		if (version.startsWith("12.1.0")) {
			throw new OPlanInternalException("This step is not supported for 12c. Please remove it from the automation.xmls in the patch and try again.");
		} else {
			throw new OPlanInternalException("Can't find custom/scripts dir in patches.");
		}
	}

	@Override
	public boolean isCommandApplicableForPatchesInContext() {
		PatchPackagesBag bag = OPlan.getInstance().getOPlanEnv().getPatchesBag();
		List<PatchBundle> bps = bag.getBundlePatches();
		
		// Applicable when bundle patches exist, or when there are none but at least one
		// engineered-system patch is present. A null engineered list counts as empty.
		if (bps.size() == 0) {
			List<EngineeredSystemPatch> eps = bag.getEngineeredSystemPatches();
			if (eps == null || eps.size() == 0) {
				logger.fine("There are no bundle patches or engineered system patches in the context. Hence, " + this.getClass().getName() + " will not return any steps.");
				return false;
			}
		}

		return true;
	}

	protected String getSource(Command c, CommandContext context) {
		// The source is trimmed before the lookup, so whitespace around it never reaches the built
		// path.
		return findScript(c.getSource().getValue().trim(), context);
	}

	public List<String> getShellCommands(CommandContext context) {
		ArrayList<String> cmds = new ArrayList<String>();
		// Builds one line per automation command, in order: the resolved path, then each trimmed
		// parameter after a single space. Example: parameters -a and b give "<path> -a b" before
		// replaceParams runs.
		for (Command c : automationCommands) {
			StringBuilder commandLine = new StringBuilder();

			commandLine.append(getSource(c, context));

			for (String arg : c.getParameter()) {
				commandLine.append(" ").append(arg.trim());
			}

			cmds.add(replaceParams(commandLine.toString(), context));
		}
		return cmds;
	}

	public static class Builder implements CommandBuilder {
		private Logger logger = Logger.getLogger(PrePostScriptCommand.class.getName());

		public oracle.oplan.sdk.cmdtranslator.Command getCommand(ActionType action, Strategy strategy) {
			logger.log(Level.FINEST, "In construct");
			// The type must read exactly PrePostScript, the enum constant's name.
			if (action instanceof CommandAction && action.getType().equals(CRSCommandActionType.PrePostScript.toString())) {
				return new PrePostScriptCommand((CommandAction) action);
			}
			return null;
		}
	}
}
