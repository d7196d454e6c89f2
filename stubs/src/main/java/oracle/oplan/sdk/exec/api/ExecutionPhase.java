// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.exec.api;

import oracle.opatch.system.automation.jaxb.PatchingPhase;

public class ExecutionPhase {
    private final PatchingPhase automationPatchingPhase;

    public ExecutionPhase(PatchingPhase automationPatchingPhase) {
        this.automationPatchingPhase = automationPatchingPhase;
    }

    public PatchingPhase getAutomationPatchingPhase() {
        return automationPatchingPhase;
    }
}
