package oracle.install.ivw.gsm.action;

import oracle.install.commons.flow.FlowContext;
import oracle.install.driver.oui.ui.action.AbstractFinishAction;
import oracle.install.ivw.gsm.bean.GSMInstallSettings;

/**
 * This class is used to provide action for finish page.
 * Displays if configuration scripts should be executed for
 * global services manager installation.
 */
public class FinishAction extends AbstractFinishAction
{
    /**
     * This method is used to get oracle home from context
     * returns oracle home string
     */
    public String getOracleHome(FlowContext flowCtx)
    {
        // Reads the GSMInstallSettings bean that GSMStartAction adds to the context, so this
        // lookup expects that action to have run first.
        return flowCtx.getBean(GSMInstallSettings.class).getOracleHome();
    }
    
    /**
     * Overridden method to support showing configuration tools execution message.
     * The message is never shown for this installation.
     * 
     * @param flowCtx
     * @return false
     */
    public boolean showConfigToolExecutionMsg (FlowContext flowCtx) 
    {
       // Always false, so the finish page never shows the configuration tools message for this
       // installation.
       return false;
    }
}
