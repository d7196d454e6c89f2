// Stand-in for the installer framework's prerequisite action: runs the product's verification tasks.
package oracle.install.commons.base.interview.common.action;

import java.util.List;

import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationTask;
import oracle.install.commons.base.interview.common.util.PrereqExecutor;
import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;

public abstract class AbstractPrereqAction implements Action
{
  public abstract List<VerificationTask> getProductVerificationTasks(FlowContext flowCtx)
      throws VerificationException;

  /** Runs the checks through the installer's registered executor, else through one of its own. */
  public void execute(FlowContext flowCtx)
  {
    PrereqExecutor executor = flowCtx.getBean(PrereqExecutor.class);
    if (executor == null)
    {
      executor = new PrereqExecutor(this);
      flowCtx.addBean(executor);
    }
    executor.execute(flowCtx);
  }

  public Route transition(FlowContext flowCtx)
  {
    return Route.SUCCESS;
  }
}
