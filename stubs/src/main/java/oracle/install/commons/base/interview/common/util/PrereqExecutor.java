// Stand-in for the installer framework's prerequisite executor: performs a prereq action's tasks and keeps their outcomes.
package oracle.install.commons.base.interview.common.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationTask;
import oracle.install.commons.base.interview.common.action.AbstractPrereqAction;
import oracle.install.commons.flow.FlowContext;

public class PrereqExecutor
{
  private final AbstractPrereqAction action;
  private final Map<String, Boolean> results = new LinkedHashMap<String, Boolean>();

  public PrereqExecutor(AbstractPrereqAction action)
  {
    this.action = action;
  }

  public void execute(FlowContext flowCtx)
  {
    results.clear();
    try
    {
      for (VerificationTask task : action.getProductVerificationTasks(flowCtx))
      {
        boolean passed = task.perform();
        Logger.getLogger(PrereqExecutor.class.getName()).info(task + (passed ? ": passed" : ": failed"));
        results.put(task.toString(), passed);
      }
    }
    catch (VerificationException e)
    {
      results.put(e.getMessage(), false);
    }
  }

  /** Each check of the last run, in order, and whether it passed. */
  public Map<String, Boolean> getResults()
  {
    return results;
  }

  public List<String> getFailures()
  {
    List<String> failures = new ArrayList<String>();
    for (Map.Entry<String, Boolean> result : results.entrySet())
      if (!result.getValue())
        failures.add(result.getKey());
    return failures;
  }
}
