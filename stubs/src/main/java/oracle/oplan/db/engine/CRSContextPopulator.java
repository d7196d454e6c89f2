// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.db.engine;

import model.common.AbstractBaseTarget;
import oracle.oplan.sdk.cmdtranslator.CommandContext;
import oracle.oplan.sdk.graphlib.ConfigGraph;

/** The context of a target: the target and the targets the graph links it to. */
public class CRSContextPopulator {
    public CommandContext populateContext(ConfigGraph g, AbstractBaseTarget target) {
        return new CommandContext(target,
            g.getConnectedTargets(target, AbstractBaseTarget.class).toArray(new AbstractBaseTarget[0]));
    }

    /** Putting the clone home in the context is the engine's; the context stays as it is. */
    public void fixCloneContext(CommandContext context) {
    }
}
