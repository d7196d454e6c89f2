// Stand-in for the installer framework's setup state: runs the registered setup driver's jobs.
package oracle.install.commons.base.interview.common.action;

import oracle.install.commons.base.driver.common.SetupDriver;
import oracle.install.commons.base.driver.common.SetupDriverException;
import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;

public class SetupAction implements Action
{
  public void execute(FlowContext flowCtx)
  {
    try
    {
      SetupDriver.getInstance().install();
    }
    catch (SetupDriverException e)
    {
      throw new IllegalStateException(e.getCause());
    }
  }

  public Route transition(FlowContext flowCtx)
  {
    return Route.SUCCESS;
  }
}
