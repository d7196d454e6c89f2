// Stand-in for the installer framework's prerequisite executor: performs a prereq action's tasks and keeps the failures.
package oracle.install.commons.base.interview.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationTask;
import oracle.install.commons.base.interview.common.action.AbstractPrereqAction;
import oracle.install.commons.flow.FlowContext;

public class PrereqExecutor
{
  private final AbstractPrereqAction action;
  private final List<String> failures = new ArrayList<String>();

  public PrereqExecutor(AbstractPrereqAction action)
  {
    this.action = action;
  }

  public void execute(FlowContext flowCtx)
  {
    failures.clear();
    try
    {
      for (VerificationTask task : action.getProductVerificationTasks(flowCtx))
      {
        boolean passed = task.perform();
        Logger.getLogger(PrereqExecutor.class.getName()).info(task + (passed ? ": passed" : ": failed"));
        if (!passed)
          failures.add(task.toString());
      }
    }
    catch (VerificationException e)
    {
      failures.add(e.getMessage());
    }
  }

  public List<String> getFailures()
  {
    return failures;
  }
}
