package oracle.install.ivw.gsm.action;

import java.io.File;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.cluster.verification.PreReqType;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationTask;
import oracle.install.commons.base.interview.common.action.AbstractPrereqAction;
import oracle.install.commons.base.interview.common.validator.PrereqValidator;
import oracle.install.commons.flow.FlowContext;
import oracle.install.commons.flow.annotation.UIRef;
import oracle.install.commons.flow.validation.annotation.ValidatorRef;
import oracle.install.ivw.common.bean.WindowsSecureOptionSettings;
import oracle.install.library.util.PlatformInfo;
import oracle.install.library.util.cvu.CVUHelper;

/**
 * As the name indicates, this action performs all CVU prerequisite check before
 * proceeding with GSM installation. This action consumes necessary data from
 * context and passes it on to CVU.
 */
@UIRef("PrereqUI")
@ValidatorRef(PrereqValidator.class)
public class PrereqAction extends AbstractPrereqAction
{

    
    /**
     * Logger
     */
    private static final Logger logger =
                    Logger.getLogger(PrereqAction.class.getName());
    /**
     * Gets CVU preq tasks.
     * @param flowCtx Action Flow context.
     * @return List containing the verification tasks.
     * @throws VerificationException
     */
    public List<VerificationTask> getProductVerificationTasks(FlowContext flowCtx)
                             throws VerificationException
    {
        List<VerificationTask> tasks = null;
        
        
            CVUHelper cvu = CVUHelper.getInstance();
        
            //set all CVU variables
            setCVUVariables(flowCtx, cvu);
            
            // set the prereq XML file
            try
            {
                String defaultFile;
                // Any exception from finding or setting the prereq XML is caught and dropped, so
                // the task lookup below still runs.
                defaultFile = CVUHelper.getPrereqXML(false, null); 
                cvu.setPreReqXmlFile(PreReqType.PREREQ_SI_DB_INST, defaultFile);
                logger.log(Level.INFO,
                                "In PrereqAction: CVU PREREQ LOCATION  set to: " +
                                defaultFile);
            }
            catch(Exception e)
            {
            
            }

            
           // Get tasks for CVU call
           tasks =  cvu.getPreReqTasksForSIDBInst();
        
        
        return tasks;
    }
    
    /**
     * set CV variables 
     * @param flowCtx
     * @param cvu
     * @throws VerificationException
     */
    public void setCVUVariables(FlowContext flowCtx, CVUHelper cvu) 
                             throws VerificationException
    {

        /*
         * Get all the beans from context which we need to frame CVU parameters
         */
        String temp = null;
        String cv_destLoc = null;
        WindowsSecureOptionSettings winSecureBean = 
                                        flowCtx.getBean(WindowsSecureOptionSettings.class);

        // Add the TEMP environment variable
        String temp_env = System.getenv("TEMP");
        // The temp area is taken from TEMP first, then TMP, then a platform default. A value that
        // is empty or only whitespace counts as unset.
        if(temp_env != null && temp_env.trim().length() != 0)
            temp = temp_env;
        else
        {
            temp_env = System.getenv("TMP");
            if(temp_env != null && temp_env.trim().length() != 0)
                temp = temp_env;
            else
            {
                // On Windows the default is SystemDrive plus temp, for example C: gives C:\temp.
                if(PlatformInfo.getInstance().isWindows())
                {
                    //if none are set, temp is set to SystemDrive\temp
                    temp = System.getenv("SystemDrive") + File.separator + "temp";
                    logger.log(Level.INFO,"Default temp location on windows : " +
                               temp);
                }
                else
                {
                    // Every platform other than Windows falls back to /tmp.
                    temp = "/tmp";
                }
            }
        }

        //setup look up for context For Windows
        if(PlatformInfo.getInstance().isWindows() &&
           winSecureBean != null)
        {
            //setup lookup for Windows secure option stuff.
            if(winSecureBean.getUserName() != null &&
               winSecureBean.getUserName().trim().length() > 0)
            {
                
                // Windows secure option values are passed only when the bean is present. A blank
                // user name or password is left out rather than passed as an empty string.
                cvu.setVariableValue("ORACLE_SERVICE_USER_NAME", 
                                     winSecureBean.getUserName());
            }

            if(winSecureBean.getPasswordRequired() != null &&
               winSecureBean.getPasswordRequired().trim().length() > 0)
            {
                // A password-required flag of "1" maps to TRUE. Any other non-blank value maps to
                // FALSE, and a blank flag sets nothing.
                if(winSecureBean.getPasswordRequired().equals("1"))
                   cvu.setVariableValue("ORACLE_SVC_USER_PWD_REQ","TRUE");
                else
                   cvu.setVariableValue("ORACLE_SVC_USER_PWD_REQ","FALSE");
            }
            
            if(winSecureBean.getPassword() != null &&
               winSecureBean.getPassword().trim().length() > 0)
            {
                cvu.setVariableValue("ORACLE_SERVICE_USER_PASSWORD",
                                     winSecureBean.getPassword());
            }
            
            // These three flags are always passed on Windows, as the strings "true" or "false".
            cvu.setVariableValue("IS_ORACLE_SERVICE_USER_EXISTS",
                                 String.valueOf(winSecureBean.isExistingUser()));
            
            cvu.setVariableValue("IS_BUILTIN_ACCOUNT",
                                 String.valueOf(winSecureBean.isDeclineOption()));
            
            cvu.setVariableValue("IS_VIRTUAL_ACCOUNT",
                                 String.valueOf(winSecureBean.isVirtualUser()));
        }
        
        // Set the cvu temp variable to be TEMP environment variable
        cvu.setVariableValue("TEMP_AREA", temp);
        
        // Pass CV_DESTLOC from the environment on to CVU when set
        cv_destLoc = System.getenv("CV_DESTLOC");
        // CV_DESTLOC is forwarded only when it exists in the environment. An empty value is still
        // passed on.
        if(cv_destLoc != null)
        {
            cvu.setVariableValue("CV_DESTLOC",cv_destLoc);
        }
        
        // Mark the prereq checks as a client install
        cvu.setVariableValue("CLIENT_INSTALL","true");        
        
    }

   
    
}
