/*
 * Picks the next step of the install flow after the install location page, whose screen and
 * validator are bound by the class annotations. execute does nothing, so all of the work happens
 * in transition. On Windows it always returns SUCCESS. On other platforms it asks InventoryInfo
 * whether a central inventory already exists and returns either the INVENTORY_YES or the
 * INVENTORY_NO route.
 */
package oracle.install.ivw.gsm.action;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.flow.Action;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.Route;
import oracle.install.commons.flow.annotation.UIRef;
import oracle.install.commons.flow.validation.annotation.ValidatorRef;
import oracle.install.ivw.gsm.validator.InstallLocationValidator;
import oracle.install.library.util.InventoryInfo;
import oracle.install.library.util.PlatformInfo;

/*
 * Collect global services location
 */
@UIRef("InstallLocationUI")
@ValidatorRef(InstallLocationValidator.class)
public class InstallLocationAction implements Action
{
    private Logger logger = Logger.getLogger(InstallLocationAction.class.getName());

    private static final Route WIN_SECURE_OPTION = new Route("WIN_SECURE_OPTION");

    /* (non-Javadoc)
     * @see oracle.install.commons.flow.Action#execute(oracle.install.commons.flow.FlowContext)
     */
    public final void execute(FlowContext flowctx)
    {
    }

    /* (non-Javadoc)
     * @see oracle.install.commons.flow.Action#transition(oracle.install.commons.flow.FlowContext)
     */
    public final Route transition(FlowContext flowCtx)
    {

        if (PlatformInfo.getInstance().isWindows())
        {
            logger.log(Level.INFO,"Entering into windows section.");
            return Route.SUCCESS;
        }
        else
        {
        	logger.log(Level.INFO,"Entering into Unix section.");
        	// Off Windows, the existence of a central inventory alone chooses between the two
        	// named routes, so the flow must define a transition for each name.
        	if(InventoryInfo.getInstance().isInventoryExist()) 
        	{
        		logger.log(Level.INFO,"InstallLocationAction to INVENTORY_YES");
        	    return new Route("INVENTORY_YES");
        	} 
        	else 
        	{
        		logger.log(Level.INFO,"InstallLocationAction to INVENTORY_NO");
        	    return new Route("INVENTORY_NO");
        	}
        }

    }
}
