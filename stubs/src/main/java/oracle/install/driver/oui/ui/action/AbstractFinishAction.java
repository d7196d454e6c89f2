// Stand-in for the installer's finish action: tells where the product went.
package oracle.install.driver.oui.ui.action;

import java.util.logging.Logger;

import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;

public abstract class AbstractFinishAction implements Action
{
  public abstract String getOracleHome(FlowContext flowCtx);

  public boolean showConfigToolExecutionMsg(FlowContext flowCtx)
  {
    return true;
  }

  public void execute(FlowContext flowCtx)
  {
    Logger.getLogger(AbstractFinishAction.class.getName()).info("Finished: " + getOracleHome(flowCtx)
        + (showConfigToolExecutionMsg(flowCtx) ? "; run the configuration tools next" : ""));
  }

  public Route transition(FlowContext flowCtx)
  {
    return Route.SUCCESS;
  }
}
