// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.core.engine;

import oracle.opatch.system.automation.jaxb.Automation;
import oracle.oplan.sdk.exec.api.ExecutionPlan;
import oracle.oplan.sdk.graphlib.ConfigGraph;

/** Sequencing the steps of the automation's phases is the engine's: the plan holds the automation only. */
public class SequencingEngine {
    private final ConfigGraph graph;
    private final Automation automation;

    public SequencingEngine(ConfigGraph graph, Automation automation) {
        this.graph = graph;
        this.automation = automation;
    }

    public ExecutionPlan getExecutionPlan() {
        return new ExecutionPlan(automation);
    }
}
