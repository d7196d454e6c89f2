package oracle.install.ivw.gsm.action;

import java.util.logging.Logger;

import oracle.install.commons.base.driver.common.SetupDriver;
import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;
import oracle.install.ivw.gsm.bean.GSMSetupBean;
import oracle.install.ivw.gsm.driver.GSMSetupDriver;

/**
 * Installer driver calls this action. This action is used to read required data from
 * bean container and it in turn adds them to the context so that it can be used by 
 * validators and code.
 */
public class GSMStartAction implements Action
{
	
	private String scratchPathLoc = System.getProperty("oracle.installer.scratchPath");							
	  
	
							
	private static final Logger logger =
                    Logger.getLogger(GSMStartAction.class.getName());
    /**
     * Method overridden from Action interface. It consumes necessary beans and makes
     * data available in context for validators and code to use.
     */
    public final void execute(FlowContext flowCtx)
    {
    	GSMSetupBean bean = null;

   	        
  		// The cast through Object compiles whatever driver type is configured. At run time it
  		// throws ClassCastException unless the singleton really is a GSMSetupDriver.
  		GSMSetupDriver driver = (GSMSetupDriver)(Object)SetupDriver.getInstance();

  		bean = driver.getSetupBean();

        // Each nested bean is added on its own so later actions can fetch it by class.
        // FinishAction, PrereqAction and SummaryAction read these beans back with getBean.
        flowCtx.addBean(bean);
        flowCtx.addBean(bean.getCentralInventory());
        flowCtx.addBean(bean.getWindowsSecureOptionSettings());
        flowCtx.addBean(bean.getGSMInstallSettings());
        flowCtx.addBean(bean.getRootConfigurationSettings());
        
   

    }

    /**
     * Provide transition state.
     */
    public final Route transition(FlowContext flowCtx)
    {
        return Route.SUCCESS;
    }

}
