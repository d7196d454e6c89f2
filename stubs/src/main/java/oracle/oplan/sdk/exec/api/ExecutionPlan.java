// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.exec.api;

import java.util.ArrayList;
import java.util.List;

import oracle.opatch.system.automation.jaxb.Automation;

/** A plan: the automation it was made from and its phases. */
public class ExecutionPlan {
    private final Automation automation;
    private final List<ExecutionPhase> executionPhase = new ArrayList<ExecutionPhase>();

    public ExecutionPlan(Automation automation) {
        this.automation = automation;
    }

    public Automation getAutomation() {
        return automation;
    }

    public List<ExecutionPhase> getExecutionPhase() {
        return executionPhase;
    }
}
