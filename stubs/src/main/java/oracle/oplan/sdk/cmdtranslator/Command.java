// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.cmdtranslator;

import java.util.List;

import model.common.AbstractBaseTarget;
import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.opatch.system.automation.jaxb.PatchingPhase;
import oracle.oplan.sdk.exec.api.ExecutionStep;
import oracle.oplan.sdk.graphlib.ConfigGraph;

/** The command of one automation action: it makes the steps of the plan for its targets. */
public abstract class Command {
	protected ActionType automationAction;
	private PatchingPhase patchingPhase;

	public Command(ActionType automationAction) {
		this.automationAction = automationAction;
	}

	public ActionType getAutomationAction() {
		return automationAction;
	}

	public PatchingPhase getPatchingPhase() {
		return patchingPhase;
	}

	public void setPatchingPhase(PatchingPhase patchingPhase) {
		this.patchingPhase = patchingPhase;
	}

	public boolean isCommandApplicableForPatchesInContext() {
		return true;
	}

	public abstract List<ExecutionStep> generateExecutionSteps(ConfigGraph g,
		List<? extends AbstractBaseTarget> actsOnlyOnTargets);
}
