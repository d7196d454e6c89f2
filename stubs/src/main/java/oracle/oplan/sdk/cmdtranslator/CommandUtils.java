// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.cmdtranslator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import model.common.AbstractBaseTarget;
import model.common.Host;
import model.common.OracleHome;
import model.patchmodel.GenericPatch;
import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.opatch.system.automation.jaxb.PatchingPhase;
import oracle.opatch.system.automation.jaxb.PhaseType;
import oracle.oplan.sdk.cookies.SkipTargetCookie;
import oracle.oplan.sdk.exec.api.ExecutionStep;
import oracle.oplan.sdk.graphlib.ConfigGraph;
import oracle.oplan.sdk.oplan.OPlan;

public class CommandUtils {
	public static boolean isSkipTargetCookieSet(Command command, AbstractBaseTarget target) {
		return target.getProperty(SkipTargetCookie.class) != null;
	}

	/** True when one of the dependants is not skipped. */
	public static boolean shouldIncludeTargetCosDependantsNotSkipped(Command command, ConfigGraph g,
		AbstractBaseTarget target, List<? extends AbstractBaseTarget> dependants) {
		for (AbstractBaseTarget d : dependants)
			if (!isSkipTargetCookieSet(command, d))
				return true;
		return false;
	}

	public static boolean shouldShutdownRACInstance(PatchingPhase phase) {
		return phase != null && PhaseType.SHUTDOWN.equals(phase.getPhaseType());
	}

	/** In EM mode the patches of the home's type. */
	public static List<GenericPatch> getPatchesByOHOwnerForEM(OracleHome oh) {
		return OPlan.getInstance().getOPlanEnv().getPatchesBag().getPatchesForTargetType(oh.getHomeType());
	}

	/** Sorted by the patch directory's name, which is the patch id. */
	public static List<GenericPatch> sortPatchesById(List<GenericPatch> patches) {
		List<GenericPatch> sorted = new ArrayList<GenericPatch>(patches);
		Collections.sort(sorted, new Comparator<GenericPatch>() {
			public int compare(GenericPatch a, GenericPatch b) {
				return id(a).compareTo(id(b));
			}
		});
		return sorted;
	}

	private static String id(GenericPatch p) {
		String loc = p.getPatchLocation();
		return loc.substring(loc.replace('\\', '/').lastIndexOf('/') + 1);
	}

	public static String getFileSeparator(OracleHome oh) {
		return oh.getPath() != null && oh.getPath().indexOf('\\') >= 0 ? "\\" : "/";
	}

	/** An empty step of the action on the context's host. */
	public static ExecutionStep getBasicExecutionStep(ActionType action, CommandContext context, String description) {
		return new ExecutionStep(action, (Host) context.getFirstTarget(Host.class));
	}
}
