/*
 * Command-line helper that maps verb options to public methods taking the raw argument array, lets
 * the inherited parseArguments and processCommandLine pick and run the chosen method, and reports
 * outcomes through the inherited display methods. The constructor registers each verb with its
 * argument count and target method name, and main parses, dispatches and exits with the returned
 * code. The verification verbs build a ClusterVerification instance from a framework home, confirm
 * the framework is present on the target nodes, then walk prerequisite tasks and their subtasks,
 * counting critical failures apart from warnings and optionally running automated fixups. Other
 * verbs write discovered storage, interfaces and groups into a response file, test whether a path
 * is shared, report and start running services, relocate services, copy directory trees without
 * user equivalence, and check installed patches.
 */
package oracle.cluster.gridhome.giprov122;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseFactory;
import oracle.cluster.database.Service;
import oracle.cluster.database.ServiceException;
import oracle.cluster.database.ServiceStopArgs;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.deployment.ractrans.RACTransfer;
import oracle.cluster.deployment.ractrans.RemoteFileOpException;
import oracle.cluster.gridhome.giprov.GIResponseFileHandlerException;
import oracle.cluster.gridhome.giprov.RHPHelper;
import oracle.cluster.impl.crs.CRSEntity;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.Filter;
import oracle.cluster.impl.crs.FilterFactoryImpl;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.install.ConfigurationSetup;
import oracle.cluster.install.InstallException;
import oracle.cluster.install.UserInfo;
import oracle.cluster.logger.TraceLogger;
import oracle.cluster.logger.TraceLoggerFactory;
import oracle.cluster.remote.RemoteUserInfo;
import oracle.cluster.resources.PrCgMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.server.Server;
import oracle.cluster.server.ServerGroup;
import oracle.cluster.server.ServerGroupException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.CompositeOperationException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.NotRunningException;
import oracle.cluster.verification.ClusterVerification;
import oracle.cluster.verification.FixupException;
import oracle.cluster.verification.FixupOverallStatus;
import oracle.cluster.verification.FixupResult;
import oracle.cluster.verification.FixupResultSet;
import oracle.cluster.verification.InvalidFixupNodeException;
import oracle.cluster.verification.InvalidPathException;
import oracle.cluster.verification.NetworkInterfaceInfo;
import oracle.cluster.verification.NodeConnectivityResultSet;
import oracle.cluster.verification.NodeResultsUnavailableException;
import oracle.cluster.verification.OverallStatus;
import oracle.cluster.verification.ParamPreReqCRSInst;
import oracle.cluster.verification.SeverityType;
import oracle.cluster.verification.SharedStorageInfo;
import oracle.cluster.verification.SharedStorageResultSet;
import oracle.cluster.verification.StorageType;
import oracle.cluster.verification.SubnetAndInterfaceInfo;
import oracle.cluster.verification.SubtasksUnavailableException;
import oracle.cluster.verification.VerificationError;
import oracle.cluster.verification.VerificationException;
import oracle.cluster.verification.VerificationResultSet;
import oracle.cluster.verification.VerificationTask;
import oracle.cluster.verification.fixup.RootAutomationException;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.InvalidNodeListException;
import oracle.ops.mgmt.cluster.SharedDeviceException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nls.MessageBundle;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;
import oracle.ops.verification.framework.network.NetworkConstants;
import oracle.ops.verification.framework.util.CVUVariableConstants;

public class RHPHelper122 extends RHPHelper {

    /**
     * Appended as the type field to each discovered private-subnet interface string in discover;
     * public-subnet strings get PUBLIC instead.
     */
    private static final String   PRIVATEANDASM = "5";
    private static final String   PUBLIC = "1";
    /**
     * User name paired with the password read from stdin when verify runs fixups through the root
     * configuration method.
     */
    private static final String   ROOT_USER = "root";
    /**
     * Compared case-insensitively, after trimming, with the last verify argument to decide whether
     * ssh user equivalence should be set up.
     */
    private static final String   SETUPSSH_OPTION = "-setupSSH";
    
    // Message bundle
    private static TraceLoggerFactory tf;
    private static TraceLogger s_tlogger = null;
    /**
     * Shared by every verb to build localized messages from PrCgMsgID keys; the static block sets
     * its resource package once, before any verb can run.
     */
    private static MessageBundle m_msgBndl = MessageBundle
            .getMessageBundle(PrCgMsgID.facility);
    static {
        m_msgBndl.setPackage("oracle.cluster.resources");
    }

    /**
     * Each registration gives the option text, the number of arguments the verb expects, the
     * method name that parseArguments hands back to main for processCommandLine, and the usage
     * text. The counts match the highest index each method reads plus one, for example verify
     * reads args[0] to args[7] and registers 8.
     */
    public RHPHelper122() {
        super();
        
        // Supported Helper commands
        addCommandLineOption
        ("-verify", 8, "verify", "Verify the parameters supplied in the responsefile. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -verify <Oracle home> <response_file> {-ignorewarn|null} {-fixup|null} {-root|<sudo_user>} {<sudopath>|null} {-setupSSH|null}");
        // Registered with 4 arguments, matching verifyUpgrade reading args[1] through args[3]
        // after the leading home.
        addCommandLineOption
        ("-verifyUpgrade", 4, "verifyUpgrade", "Perform verification for pre upgrade GI home. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -verifyUpgrade <Oracle home> <nodelist> <dstHome>");
        // The fourth argument is the image group list that discover splits into dba, oper and asm
        // fields.
        addCommandLineOption
        ("-discover", 4, "discover", "Discovers the parameters on the given nodelist. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -discover <Oracle home> <response_file> {<groups>|HelperConstants.GROUP_PLACEHOLDER}");
        addCommandLineOption
        ("isSharedPath", 3, "isSharedPath", "Determine if directory (absolute path) is shared. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 isSharedPath <nodelist> <dir>");
        addCommandLineOption
        ("-checkEnoughSpace", 5, "checkEnoughSpace", "Determine if directory (absolute path) has enough space. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 checkEnoughSpace <Oracle home> <nodelist> <dir> <size>");
        addCommandLineOption
        ("-getOracleUser", 2, "getOracleHomeOwner", "Determine the owner of the oracle binary in the specified Oracle home. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -getOracleUser <Oracle home>");
        addCommandLineOption
        ("-copydbs", 3, "copyDBFiles", "Copy files from source Oracle home's dbs directory to destination Oracle home's dbs directory. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -copydbs <source_home_path> <destination_home_path> [database_unique_name]");
        addCommandLineOption
        ("-transfer", 5, "transfer",  "Copies the directory to the specified path on the specified node list. Usage: rhphelper <ORACLE_HOME> 11.2.0.{3|4}.0 -transfer <oracle_home> <node_list> <source_path> <destination_paths> [exclude_list]");
        addCommandLineOption
        ("-mergeListenerOra", 3, "mergeListenerOra", "Merge two listener.ora files. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -mergelistenerora <source_home_path> <destination_home_path>");
        addCommandLineOption
        ("-mergeSqlNetOra", 3, "mergeSqlNetOra", "Merge two sqlnet.ora files. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -mergesqlnetora <source_home_path> <destination_home_path>");
        addCommandLineOption
        ("-mergeTNSNames", 3, "mergeTNSNames", "Merge two tnsnames.ora files. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -mergetnsnames <source_home_path> <destination_home_path>");
        addCommandLineOption
        ("-getClusterName", 1, "getClusterName", "Determine the cluster name. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -getClustername");
        addCommandLineOption
        ("-getClusterNodes", 1, "getClusterNodes", "Retrieve names of nodes in the cluster. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -getClusterNodes");
        addCommandLineOption
        ("-getServiceInfo", 1, "getServiceInfo", "Retrieve service information for creating batches for smart move. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -getServiceInfo");
        addCommandLineOption
        ("-getHubNodes", 1, "getHubNodes", "Retrieve names of hub nodes in the cluster. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -getHubNodes");
        addCommandLineOption
        ("-relocateServices", 2, "relocateServices", "Relocates services running on the specified nodes. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -relocateServices <node_list>");        
        addCommandLineOption
        ("-getInventory", 1, "getInventoryLoc", "Determine the Oracle Inventory location. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -getInventory");
        addCommandLineOption
        ("-getOracleHomes", 1, "getOracleHomes", "Determine the Oracle Inventory location. Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -getOracleHomes");
        addCommandLineOption
        ("-updateOratab", 3, "updateOratab", "Updates the specified SIDB to use the specified home directory in /etc/oratab." +
          "Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -updateOratab <sid> <home>");
        // Registered with 8 arguments because transferNoUserEq reads up to args[7], the user to
        // copy as.
        addCommandLineOption
        ("-transferNoUserEq", 8, "transferNoUserEq",  "Copies the directory to the specified path on the specified node list where passwordless user equivalence is not present. " +
         "Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -transferNoUserEq <oracle_home> <node_list> <source_path> <destination_paths> {-root|<sudoUser>} <sudoPath> <asUser>");
        // Registered with 7 arguments because checkPatchedBugs reads args[1] through args[6].
        addCommandLineOption
        ("-checkPatchedBugs", 7, "checkPatchedBugs", "Checks if the specified Oracle bug numbers or patch numbers are installed in the specified Oracle Home" +
         "Usage: rhphelper <ORACLE_HOME> 12.2.0.0.0 -checkPatchedBugs <Oracle_home> <bugs> <node_list> <isRacHome> <Oracle_home_ver>");
    }


    /*
     * Main which will use the RHPHelper to execute.
     */
    public static void main(String[] args) {
        // Starts at 1 so that a failed parse exits with 1 without running any verb.
        int retVal = 1;
        
        RHPHelper122 helper = new RHPHelper122();
        

        // A null result means no registered verb could be selected, and main reports an internal
        // error without calling processCommandLine.
        String methodName = helper.parseArguments(args);
        if (methodName != null) {
            // The class name and method name let processCommandLine call the verb; its return
            // value becomes the exit code.
            retVal = helper.processCommandLine("oracle.cluster.gridhome.giprov122.RHPHelper122", methodName, args);
            
            // Only 1 counts as failure here, so verbs returning 0, or 2 as checkPatchedBugs does
            // after a warning, are followed by the success banner.
            if (retVal != 1)
                helper.displayExecutionSuccess();
            else {
                helper.displayExecutionError(
                        m_msgBndl.getMessage(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, new Object[] {"RHPHELP122_main-01"}));
            }
        } else {
            helper.displayExecutionError(m_msgBndl
                    .getMessage(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, new Object[] {"RHPHELP122_main-02"}));
        }
        // The process exit status is the verb's own return value, or 1 when no verb was selected.
        System.exit(retVal);
    }

    /**
     * verify: It validates the response file input provided by the user. If it
     * is in error due to precheck, then it displays an appropriate error.
     * 
     * @param args -
     *            String array with following elements ARRAY ELEMENT 1 -
     *            Framework path ARRAY ELEMENT 2 - Filename which has the
     *            response file data ARRAY ELEMENT 3 - To ignore warnings or not
     *            ARRAY ELEMENT 4 - whether the cvu Fixup mode is enabled ARRAY
     *            ELEMENT 5 - sudouser ARRAY ELEMENT 6 - sudopath ARRAY ELEMENT
     *            7 - setupssh option
     * @return int always 0; failures and warnings are reported through the
     *         displayed result.
     */
    public int verify (String [] args) {
        Trace.out("Entering verify method");
        // args[0] is the home every verb takes first and is not used here; the framework home at
        // args[1] locates the verification framework.
        String frameworkHome = args[1];
        String responseFile = args[2];
        boolean isIgnoreWarn = args[3].equals("-ignorewarn");
        boolean isFixup = args[4].equals("-fixup");
        // args[5] is either the literal "-root" or a sudo user name, so it feeds both isRoot and
        // sudoUser; sudoUser is only read on the sudo branches.
        boolean isRoot = args[5].equals("-root");
        String sudoUser = args[5];
        String sudoPath = args[6];
        // Both sides are trimmed and lowercased, so "-SetupSSH" or " -setupssh " enable ssh setup
        // as well.
        boolean isSetupSSH = args[7].trim().toLowerCase().equals(SETUPSSH_OPTION.trim().
            toLowerCase());
        // Stays null unless fixup mode reads it from stdin; ssh setup also requires fixup mode, so
        // it never runs with the null value.
        String password = null;
        List<VerificationTask> fixUpTaskList = new ArrayList<VerificationTask>();
        String errMsg = "";
        String errMsg1 = "";
        int count = 0;
        int warnCount = 0;
        @SuppressWarnings("unused")
        boolean setupSSHNeeded = false;

        Trace.out("Response file is " + args[2]);
        Trace.out("fixup is " + args[4]);
        Trace.out("setupssh is " + args[7]);
        Trace.out("sudo Path is" + args[6]);
        Trace.out("Ignore warning is" + args[3]);
        try {
            if(isFixup) {
                // Only the first stdin line is read; readLine returns null at end of stream, which
                // is then passed along as the password.
                BufferedReader in = new BufferedReader(new InputStreamReader (
                        System.in));
                password = in.readLine();
            }

            Trace.out("Response File path is " + responseFile );
            // The response file supplies the node list that every cluster check below targets.
            GIResponseFileHandler122 gihdl = new GIResponseFileHandler122 (responseFile, false);
            List<String> nodeList = gihdl.getNodeList();
            String[] nodeListArr = getNodeListArr(nodeList);
            
            @SuppressWarnings("unused")
            ParamPreReqCRSInst preReq = new ParamPreReqCRSInst();

            // Any reflection failure while loading the framework surfaces as one of the
            // ClassNotFound, IllegalAccess, InvocationTarget or NoSuchMethod exceptions caught at
            // the end.
            ClusterVerification cvu = ClusterVerification.getInstance(frameworkHome,
                    ClusterVerification.PathType.FRAMEWORK_HOME);
           
            Trace.out("Setting up SSH? " + (isFixup && isSetupSSH));
            
            // Perform user equivalence setup if needed
            if(isFixup && isSetupSSH)
            {
                Trace.out("Checking if user equivalence needs to be set up...");
                // A non-empty error message from the equivalence check is taken to mean
                // equivalence is missing on some node and must be set up.
                VerificationResultSet resultSet = cvu.checkUserEquiv(nodeListArr);
                String errorMessage = getErrorMessage( resultSet );

                if( errorMessage.length() > 0 )
                {
                    // Ten minutes (600 seconds) allowed for the ssh setup call on all nodes.
                    int timeoutInSeconds = 600;
                    Trace.out( "User equivalence needs to be set up with a " +
                        "timeout of " + timeoutInSeconds + " seconds." );
                    // The logged-in user is the account for which equivalence is configured,
                    // whether root or sudo performs the setup.
                    String loggedInUser = new Util().getCurrentUser();
                    FixupResultSet sshResults = null;

                    if( isRoot )
                    {
                        Trace.out( "Setting up ssh using root" );
                        sshResults = cvu.setupSSHUserEquivalenceUsingRoot( nodeListArr, password,
                            loggedInUser, timeoutInSeconds );
                    }
                    else
                    {
                        Trace.out( "Setting up ssh using sudo" );
                        sshResults = cvu.setupSSHUserEquivalenceUsingSudo( nodeListArr, sudoUser,
                            password, sudoPath, loggedInUser, timeoutInSeconds );
                    }

                    Trace.out( "CVU setup ssh call has completed" );

                    // A failed ssh setup does not end verify; its messages are kept in errMsg1 and
                    // appear only if a later step displays an error or warning.
                    if( sshResults.getFixupOverallStatus() != FixupOverallStatus.SUCCESSFUL )
                    {
                        for( VerificationError vfe : sshResults.getErrors() )
                        {
                            errMsg1 += LSEP + vfe.getErrorMessage();
                        }
                    }
                }
            }

            // These settings are made on the shared cvu instance before the framework check and
            // before the prerequisite tasks are fetched.
            cvu.setDefaultFixupRequirement( isFixup );
            cvu.setVariableValue( CVUVariableConstants.USE_SHARED_GNS.toString(),
                gihdl.getUseSharedGNS() );
            cvu.setVariableValue("RHP_MOUNT", "true");

            VerificationResultSet resultSet = cvu.checkFrameworkSetup(nodeListArr);
            String errorMessage = getErrorMessage(resultSet);
            
            // Framework problems end the verb immediately with error code 3; the method still
            // returns 0 because outcomes are reported through the display.
            if (errorMessage.length() > 0){
                displayErrorResult(errorMessage, 3);
                return 0;
            }
            
            Trace.out("getting task list by providing the responsefile.. ");
            // Tasks are generated from the response file; getTaskList then flattens them so each
            // subtask is checked on its own.
            List  taskList  = cvu.getPreReqTasksForCRSInst(responseFile);
            List<VerificationTask> giTaskList = getTaskList(taskList);
            // Iterate through the Task List obtained.
            Iterator gitaskIt = giTaskList.iterator();
            while (gitaskIt.hasNext()) {
                VerificationTask verTask = (VerificationTask)gitaskIt.next ();
                List<String> resultLst = new ArrayList<String >();
                // CVUTaskCheck fills resultLst with the task's failure messages; an empty list
                // means the task passed.
                CVUTaskCheck(verTask, resultLst);
                boolean isTaskCritical = SeverityType.CRITICAL.equals(verTask.getSeverity());
                Trace.out("Task: " + verTask.getElementName() + " isTaskCritical:"
                        + isTaskCritical);
                if (!resultLst.isEmpty()) {
                    Trace.out("Task: " + verTask.getElementName() + " with error");
                    // Critical messages are always collected, warning messages only when
                    // -ignorewarn was not given, but both kinds are counted either way.
                    if (isTaskCritical || !isIgnoreWarn) {
                        for (String rstr:resultLst) {
                            errMsg1 += LSEP + rstr;
                        }
                    }
                    Trace.out("CVU task error message is " + errMsg1);
                    if (isTaskCritical) {
                        count++;
                    } else {
                        warnCount++;
                    }
                }
            }
            // Without fixup, any critical failure ends with error code 3; with fixup, the counts
            // carry into the combined decision after the fixups run.
            if (count > 0 && !isFixup) {
                Trace.out("No of critical cvu tasks that failed are " + count );
                displayErrorResult(errMsg1, 3);
                return 0;
            }
            // Example: no critical failures, two warnings and -ignorewarn given means no display
            // and a plain return of 0; without -ignorewarn a warning with code 1 is shown.
            if (warnCount > 0 && !isFixup) {
                Trace.out("Number of warnings from cvu tasks are " + warnCount );
                if (!isIgnoreWarn) {
                    displayWarningResult(errMsg1, 1);
                    return 0;
                }
            }
            if (isFixup) {
                Trace.out("getting fixup task list .. ");

                // Set up needed parameters
                List  taskListFixUp  = cvu.getFixupTaskList();
                StringBuilder allTaskStatus = new StringBuilder();
                int fixupErrCnt = 0;
                int fixupWarnCnt = 0;
                
                // With no fixable tasks the automated run is skipped, but the count checks below
                // still apply.
                if (!taskListFixUp.isEmpty()) {
                    Trace.out("Setup user info params");
                    // Root runs pass the root user with the password; sudo runs pass the sudo
                    // user, password and sudo path.
                    if (isRoot) {
                        cvu.setRootExecutionInfo (ConfigurationSetup.ConfigMethod.ROOT,
                                new UserInfo(ROOT_USER , password));
                    } else {
                        cvu.setRootExecutionInfo (ConfigurationSetup.ConfigMethod.SUDO,
                                new UserInfo(sudoUser , password), sudoPath);
                    }

                    // Set up the fixups for the tasks
                    cvu.setupFixups(taskListFixUp);

                    // Parents and their direct subtasks are collected into one list so each gets
                    // its own result check; a subtask failure in listing keeps the parent alone.
                    Iterator taskFixUpIt = taskListFixUp.iterator();
                    while (taskFixUpIt.hasNext()) {
                        VerificationTask verTask = (VerificationTask)taskFixUpIt.next ();
                        fixUpTaskList.add(verTask);
                        try {
                            if (verTask.hasSubtasks()){
                                List<VerificationTask> subTasks =verTask.getSubtasks();
                                Iterator subtaskIt = subTasks.iterator();
                                while (subtaskIt.hasNext()) {
                                    fixUpTaskList.add((VerificationTask)subtaskIt.next());
                                }
                            }
                        } catch (SubtasksUnavailableException ce) {
                            Trace.out(ce.getMessage());
                        }
                    }
                    
                    // Run the automated fixups for the targeted cvu tasks
                    cvu.executeFixupsAutomated();
                    
                    Iterator fixUpTaskIt = fixUpTaskList.iterator();
                    while (fixUpTaskIt.hasNext()) {
                            VerificationTask verTask = (VerificationTask)fixUpTaskIt.next ();
                            List<String> fixupresultLst = new ArrayList<String>();
                            // checkFixupResults appends each leaf task's status text to
                            // allTaskStatus and its failure messages to fixupresultLst; parents
                            // with subtasks add nothing.
                            checkFixupResults(verTask, fixupresultLst,
                                    allTaskStatus);
                            boolean isTaskCritical = SeverityType.CRITICAL.equals(verTask.getSeverity());
                            boolean isRebootRequired = verTask.isRebootRequiredForFixup();
                            Trace.out("Task: " + verTask.getElementName() + " isTaskCritical:"
                                    + isTaskCritical);
                            if (!fixupresultLst.isEmpty()) {    
                                Trace.out("Task: " + verTask.getElementName() + " with error");
                                if (isTaskCritical || !isIgnoreWarn) {
                                    for (String rstr:fixupresultLst) {
                                        errMsg1 += LSEP + rstr;
                                    }
                                }
                                // The reboot note is added only for a task that both reported
                                // errors and needs a reboot for its fixup.
                                if ( isRebootRequired ){
                                    errMsg1 += LSEP + m_msgBndl.getMessage(
                                            PrCgMsgID.REBOOT_REQD_FIXUP, false);
                                }
                                Trace.out("CVU task error message is " + errMsg1);   
                                 
                                if (isTaskCritical) {
                                    fixupErrCnt++;
                                } else {
                                    fixupWarnCnt++;
                                }
                            }
                    }

                }
                // Stays empty when no fixups ran, which keeps the final success display from
                // firing.
                String fixupResultStr = "";
                if (allTaskStatus.length() > 0) {
                    fixupResultStr = allTaskStatus.toString();
                    Trace.out("CVU Fixup status " + fixupResultStr);
                    errMsg1 += LSEP + fixupResultStr;
                }
                // Critical prerequisite failures counted before the fixups still produce an error
                // even if the fixups succeeded; for example count = 1 with fixupErrCnt = 0 still
                // shows code 3.
                if (count > 0 || fixupErrCnt > 0) {
                    //Prereq Checks problem
                    displayErrorResult(errMsg1, 3);
                    return 0;
                }
                if (warnCount > 0 || fixupWarnCnt > 0){
                    Trace.out("Number of warnings from cvu fixup tasks are :" + warnCount);
                    if (!isIgnoreWarn) {
                        displayWarningResult(errMsg1, 1);                       
                        return 0;
                    }
                }
                // Reached only with no critical problems and either no warnings or -ignorewarn;
                // the per-task fixup statuses are shown as the success text.
                if(fixupResultStr.length() > 0) {
                    displaySuccessResult(fixupResultStr);
                }
            }
        } catch (ClassNotFoundException e) {
            Trace.out("ClassNotFoundException : " + e );
            // Reflection-type failures show a generic internal error with a distinct tag and code
            // 2, while exceptions carrying their own message show it with code 3.
            displayErrorResult(m_msgBndl.getMessage
            (PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, new Object[] {"RHPHELP122_verify-01"}),
                    2);
        } catch (IllegalAccessException e) {
            Trace.out("IllegalAccessException : " + e );
            displayErrorResult(m_msgBndl.getMessage
            (PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, new Object[] {"RHPHELP122_verify-02"}),
                    2);
        } catch (InvocationTargetException e) {
            // The wrapped cause holds the framework's real message, so that is what the user sees.
            Trace.out("InvocationTargetException : " + e.getCause() );
            displayErrorResult(e.getCause().getMessage(), 3);
        } catch (NoSuchMethodException e) {
            Trace.out("NoSuchMethodException : " + e );
            displayErrorResult(m_msgBndl.getMessage
            (PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, new Object[] {"RHPHELP122_verify-03"}),
                    2);
        } catch (VerificationException ce) {
            Trace.out("Got Verification Exception " + ce );
            displayErrorResult(ce.getMessage(), 3);
        } catch (UtilException ce) {
            Trace.out("Got UtilException " + ce );
            displayErrorResult(ce.getMessage(), 3);
        } catch (GIResponseFileHandlerException e) {
            Trace.out(e);
            displayErrorResult(e.getMessage(), 3);
        } catch (RootAutomationException e) {
            Trace.out(e);
            displayErrorResult(e.getMessage(), 3);
        } catch (FixupException e) {
            Trace.out(e);
            displayErrorResult(e.getMessage(), 3);
        } catch( IOException e ) {
            Trace.out( e );
            displayErrorResult(m_msgBndl.getMessage
            (PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, new Object[] {"RHPHELP122_verify-04"}), 2);
        }
        Trace.out("Exit verify method");
        // Every path returns 0; callers learn the outcome from the displayed result rather than
        // the return value.
        return 0;
    }

    /**
     * verifyUpgrade: It validates the pre upgrade requirement. If it is in
     * error due to precheck, then it displays an appropriate error.
     * 
     * @param args -
     *            String array with following elements
     *               [0] Oracle home as RHPHelper always requires this as first parameter
     *               [1] Framework path
     *               [2] comma separated list of nodes in the cluster to target for prechecks
     *               [3] Destination home path to check
     * @return int always 0; failures and warnings are reported through the
     *         displayed result.
     */
    public int verifyUpgrade (String [] args) {
        Trace.out("Entering verify upgrade method");
        String frameworkHome = args[1];
        String nodes = args[2];
        String dstHomePath = args[3];
        Trace.out("Framework home is %s, nodes is %s, dst homepath is %s",
                new Object[] {frameworkHome, nodes, dstHomePath});
        // The list is split on commas without trimming, so "n1, n2" yields a node named " n2" with
        // a leading space.
        String[] nodeListArr = nodes.split(",");

        String errMsg1 = "";
        int count = 0;
        int warnCount = 0;

        try {
            Trace.out("CVU framework initialization");

            @SuppressWarnings("unused")
            ParamPreReqCRSInst preReq = new ParamPreReqCRSInst();

            ClusterVerification cvu =
            ClusterVerification.getInstance(frameworkHome, ClusterVerification.PathType.FRAMEWORK_HOME);

            // Set up some parameters such as the install option and destination CRS home path
            cvu.setVariableValue("INSTALL_OPTION", "UPGRADE");
            cvu.setVariableValue("CRS_HOME", dstHomePath);
            cvu.setVariableValue("RHP_MOUNT", "true");

            Trace.out("Checking existence of CVU framework");
            VerificationResultSet resultSet = cvu.checkFrameworkSetup(nodeListArr);
            Trace.out("After finishing CVU framework setup check");

            String errorMessage = getErrorMessage(resultSet);
            Trace.out("error message = " + errorMessage);
            if (errorMessage.length() > 0){
                displayErrorResult(errorMessage, 3);
                return 0;
            }

            Trace.out("getting task list for GI upgrade.. ");
            // Uses the overload taking a node array instead of a response file, since there is no
            // response file for an upgrade.
            List taskList  = cvu.getPreReqTasksForCRSInst(nodeListArr);
            List<VerificationTask> giTaskList = getTaskList(taskList);

            // Iterate through the Task List obtained.
            Trace.out("Processing task list");
            Iterator gitaskIt = giTaskList.iterator();
            while (gitaskIt.hasNext()) {
                VerificationTask verTask = (VerificationTask)gitaskIt.next();
                List<String> resultLst = new ArrayList<String>();
                CVUTaskCheck(verTask, resultLst);
                boolean isTaskCritical = SeverityType.CRITICAL.equals(verTask.getSeverity());
                Trace.out("Task: " + verTask.getElementName() + " isTaskCritical:"
                        + isTaskCritical);
                if (!resultLst.isEmpty())
                {
                    Trace.out("Task : " + verTask.getElementName() + " with error");
                    // Unlike verify, warning messages are always collected here because there is
                    // no ignore-warnings option.
                    for (String rstr : resultLst) {
                        errMsg1 += LSEP + rstr;
                    }
                    Trace.out("CVU task error message is " + errMsg1);
                    if (isTaskCritical) {
                        count++;
                    } else {
                        warnCount++;
                    }
                }
            }

            // Any critical failure wins over warnings; warnings alone give code 1; a clean run
            // displays nothing and returns 0.
            if (count > 0)
            {
                Trace.out("No of critical cvu tasks that failed are " + count );
                displayErrorResult(errMsg1, 3);
                return 0;
            }

            if (warnCount > 0) {
                Trace.out("Number of warnings from cvu tasks are " + warnCount );
                displayWarningResult(errMsg1, 1);
                return 0;
            }
        } catch (ClassNotFoundException e) {
            Trace.out("ClassNotFoundException : " + e );
            displayErrorResult(m_msgBndl.getMessage(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true,
                    new Object[] {"RHPHELP122_verifyUpgrade-01"}), 2);
        } catch (IllegalAccessException e) {
            Trace.out("IllegalAccessException : " + e );
            displayErrorResult(m_msgBndl.getMessage(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true,
                    new Object[] {"RHPHELP122_verifyUpgrade-02"}), 2);
        } catch (InvocationTargetException e) {
            Trace.out("InvocationTargetException : " + e.getCause() );
            // The cause's message is shown as the error, as in verify.
            displayErrorResult(e.getCause().getMessage(), 3);
        } catch (NoSuchMethodException e) {
            Trace.out("NoSuchMethodException : " + e );
            displayErrorResult(m_msgBndl.getMessage(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true,
                    new Object[] {"RHPHELP122_verifyUpgrade-03"}), 2);
        } catch (VerificationException ce) {
            Trace.out("Got Verification Exception " + ce );
            displayErrorResult(ce.getMessage(), 3);
        }

        Trace.out("Exit verify upgrade method");
        return 0;
    }

    /**
     * getTaskList method takes taskList and appends subtasks of each task 
     * to a new ArrayList.
     * @param taskList
     * @return this value is List<VerificationTask>
     */ 
    private List<VerificationTask> getTaskList(List taskList){
        // Flattens one level only: each task is followed by its direct subtasks, and deeper
        // subtasks are not added.
        List<VerificationTask> giTaskList = new ArrayList<VerificationTask>();
        Iterator taskIt = taskList.iterator();
        while (taskIt.hasNext()) {
            VerificationTask verTask = (VerificationTask)taskIt.next ();
            //Add the task
            giTaskList.add(verTask);
            //Add the subtasks
            try {
                if (verTask.hasSubtasks()){
                    List<VerificationTask> subTasks =verTask.getSubtasks();
                    Iterator subtaskIt = subTasks.iterator();
                    while (subtaskIt.hasNext()) {
                        giTaskList.add((VerificationTask)subtaskIt.next());
                    }
                }
            } catch (SubtasksUnavailableException ce) {
                Trace.out(ce.getMessage());
            }
        }
        return giTaskList;
    }


    // HELPER VERB #2
    // discover: discover the configuration parameters for the given nodelist
    // and outputs it in to the input response file. It does discovery based on
    // what options exists in the input response file.
    public int discover (String []args) {
        Trace.out("Enter discover method");
        String frameworkHome = args[1];
        String responseFile = args[2];
        // Expected as three comma-separated fields in dba, oper, asm order; each may be empty.
        String imgGroupsStr = args[3];
        Trace.out("Image groups: " + imgGroupsStr);
        Trace.out("Response File input is" + args[2]);
        Trace.out("Framework Home is " + args[1]);
        String errMsg = "";

        Trace.out("Process the input file");
        try {
            Trace.out("Response File path is " + responseFile );
            // Reads the node list from the response file; the same handler later receives the
            // discovered values and rewrites the file.
            GIResponseFileHandler122 gihdl = new GIResponseFileHandler122 (responseFile, false);
            List<String> nodeList = gihdl.getNodeList();
            String[] nodeListArr = getNodeListArr(nodeList);
            ClusterVerification cvu =
                ClusterVerification.getInstance(frameworkHome, ClusterVerification.PathType.FRAMEWORK_HOME);

            // Discovery stops with error code 3 if the verification framework is not usable on
            // every node.
            VerificationResultSet  resultSet = cvu.checkFrameworkSetup(nodeListArr);
            String errorMessage = getErrorMessage(resultSet);            
            if (errorMessage.length() > 0){
                displayErrorResult(errorMessage, 3);
                return 0;
            }
            Trace.out("CVU framework exists");
            SharedStorageResultSet sSresultSet = cvu.checkSharedStorageAccessibility(nodeListArr);
            List<SharedStorageInfo> storageList = sSresultSet.getSharedStorage();
            StringBuilder disksDiscoveredString = new StringBuilder () ;
            ArrayList<String> sharedPathDiscoveredStringArr = new ArrayList<String>();
            for (SharedStorageInfo storage:storageList){
                String storagePath = storage.getStoragePath();
                storage.getStorageType();
                // NFS and file system storage become disk discovery strings, DISK and ISCSI
                // storage become the disk list, and any other storage type is ignored.
                if ((StorageType.NFS == storage.getStorageType() )||
                        (StorageType.FILESYSTEM==storage.getStorageType()))
                {
                    sharedPathDiscoveredStringArr.add(storagePath);
                }
                else if ((StorageType.DISK == storage.getStorageType()) ||
                        (StorageType.ISCSI == storage.getStorageType()))
                {
                   disksDiscoveredString.append(storagePath);
                   disksDiscoveredString.append(",");
                }
                Trace.out("The path recieved is:" + storage.getStoragePath()); 
            }
                
            // The trailing comma from the loop is dropped, so "/dev/a,/dev/b," becomes
            // "/dev/a,/dev/b"; nothing is added when no disks were found.
            if (disksDiscoveredString.length() !=0)
            {
                 disksDiscoveredString.deleteCharAt(disksDiscoveredString.length() - 1);
                 gihdl.addDiscoveredDisks(disksDiscoveredString.toString());
            }
            
            // Each shared file system path is added as its own discovery string rather than
            // joined.
            for (String fileSystem:sharedPathDiscoveredStringArr)
            {
                Trace.out("Disk discovery string is " + fileSystem);
                gihdl.addDiscoveredDiskDiscoveryString(fileSystem);
            }

            // Subnet and interface data come from a node connectivity check across all listed
            // nodes.
            NodeConnectivityResultSet nCresultSet= cvu.checkNodeConnectivity(nodeListArr);
            List<SubnetAndInterfaceInfo> siInfoSubnet = nCresultSet.getAvailableSubnets();
            ArrayList<String> privateInf = new ArrayList<String>();
            ArrayList<String> publicInf = new ArrayList<String>();
            ArrayList<String> interfaceList = new ArrayList<String>();
            for (SubnetAndInterfaceInfo sIInfo : siInfoSubnet)
            {
                List<NetworkInterfaceInfo> nwInfList = sIInfo.getInterfaceInfo();
                for(NetworkInterfaceInfo nwinterface : nwInfList)
                {
                    StringBuilder nwInterfaceDiscoveredString = new StringBuilder ();
                    StringBuilder interfaceString = new StringBuilder ();
                    String infName = nwinterface.getInterfaceName();
                    String infAddress = nwinterface.getInetAddress().getHostAddress();
                    int subnetType = sIInfo.getSubnetType();
                    String subnetNum = null;
                    try {
                        // The raw subnet bytes are turned into address text; if that fails
                        // subnetNum stays null and the text "null" is written into the interface
                        // string.
                        subnetNum = InetAddress.getByAddress(sIInfo.getSubnetNumber()).getHostAddress();
                    } catch (UnknownHostException uhe) {
                        Trace.out("SubnetNumber: " + "Unknown Host Exception" + uhe);
                    }

                    Trace.out("Inf Name :" + infName + " infAddress :" + infAddress +
                            " Subnet type: " +
                            subnetType + " SubnetNumber: " + subnetNum);
                    // Subnet type 1 is private, 2 is public; other types are skipped
                    if ((1 == subnetType) || (2 == subnetType))
                    {
                        nwInterfaceDiscoveredString.append(infName);
                        nwInterfaceDiscoveredString.append(':');
                        nwInterfaceDiscoveredString.append(subnetNum);
                        nwInterfaceDiscoveredString.append(':');
                        interfaceString.append(infName);
                        interfaceString.append(" ");
                        interfaceString.append(infAddress);
                        interfaceString.append(" ");

                        if(1 == subnetType){
                            Trace.out("Interface number is " + sIInfo.getSubnetType() );
                            nwInterfaceDiscoveredString.append(PRIVATEANDASM);
                            privateInf.add(nwInterfaceDiscoveredString.toString());
                            interfaceString.append(NetworkConstants.NetworkType.PRIVATE.toString());
                        }
                        else if (2 == subnetType) {
                            nwInterfaceDiscoveredString.append(PUBLIC);
                            Trace.out("Interface number is " + sIInfo.getSubnetType() );
                            publicInf.add(nwInterfaceDiscoveredString.toString());
                            interfaceString.append(NetworkConstants.NetworkType.PUBLIC.toString());
                        }

                        interfaceList.add(interfaceString.toString());
                    }
                }
            }

            // Every private entry is paired with every public one as "private,public"; if either
            // side is empty, the other side's entries are added alone. Example: two public and two
            // private interfaces give four pairs.
            ArrayList<String> outerInfListVar = publicInf;
            ArrayList<String> innerInfListVar = privateInf;
            if (publicInf.isEmpty())
            {
                outerInfListVar = privateInf;
                innerInfListVar = publicInf;
            }
            for (String outInf:outerInfListVar) {
                if (!innerInfListVar.isEmpty()) {
                    for (String inInf:innerInfListVar) {
                        gihdl.addDiscoveredInterfaces(inInf+","+outInf);
                    }
                } else {
                    gihdl.addDiscoveredInterfaces(outInf);
                }
            }
            gihdl.addDiscoveredInterfacesList(interfaceList);

            // Filled by getUserGroups with each node's primary group and list of secondary groups.
            Hashtable<String, String> primaryGroupMap = new Hashtable<String,String>();
            Hashtable<String, List<String>> secondaryGroupMap = new Hashtable<String,List<String>>();
            
            ArrayList<String> disGroups = new ArrayList<String>();
            VerificationResultSet groupResultSet = cvu.getUserGroups(nodeListArr,primaryGroupMap,
                    secondaryGroupMap);
            if (groupResultSet.getOverallStatus() == OverallStatus.SUCCESSFUL)
            {
                Trace.out("Successfully discovered groups");
                Collection<String> groupVals = primaryGroupMap.values();

                // index counts how many leading map values agree with the first; on the first
                // mismatch it is stepped back and the loop stops. Example with three nodes and
                // values dba, dba, oin: index reaches 3, drops to 2 and the group is not kept.
                int index = 0;
                String primaryGroup = null ;
                for (String group: groupVals){
                    if (++index == 1)//Skip the first read
                    {
                        primaryGroup= group;
                        continue;
                    }
                    if (!primaryGroup.equals(group)){
                        --index;
                        break;
                    }
                }
                Trace.out("Primary group is " + primaryGroup);
                // The primary group is kept only when the count of agreeing values equals the node
                // count, meaning all nodes share it.
                if (nodeListArr.length == index) {
                    disGroups.add(primaryGroup);
                }

                Collection<List<String>> secGroupVals = secondaryGroupMap.values();
                // Candidates come from the first node's secondary groups; a group is kept only if
                // every node's secondary list contains it, for example index must reach 3 on a
                // three-node list.
                List<String> secGroupList = secondaryGroupMap.get(nodeListArr[0]);
                for (String   group: secGroupList) {
                    Trace.out("looking for group " + group);
                    index = 0;
                    for (List<String> groupList:secGroupVals) {
                        if (!groupList.contains(group)) {
                            break;
                        }
                        ++index;
                    }
                    if (nodeListArr.length == index) {
                        disGroups.add(group);
                    }
                }
            }

            String dbaGrp = "";
            String asmGrp = "";
            String operGrp = "";

            if(imgGroupsStr != null)
            {
                // The limit of 3 keeps any extra commas inside the third field; indexing all three
                // requires that the argument contain at least two commas.
                String[] imgGroups = imgGroupsStr.split(",", 3);

                // An image group is used only if it was discovered on all nodes; otherwise that
                // slot stays empty and contributes nothing extra.
                if(imgGroups[0] != null && !imgGroups[0].isEmpty())
                {
                    if( disGroups.contains(imgGroups[0]) )
                    {
                        dbaGrp = imgGroups[0];
                    }
                }

                if(imgGroups[1] != null && !imgGroups[1].isEmpty())
                {
                    if( disGroups.contains(imgGroups[1]) )
                    {
                        operGrp = imgGroups[1];
                    }
                }

                if(imgGroups[2] != null && !imgGroups[2].isEmpty())
                {
                    if( disGroups.contains(imgGroups[2]) )
                    {
                        asmGrp = imgGroups[2];
                    }
                }
            }

            // Every discovered group except the chosen one is added to each role first, and the
            // chosen group is added afterwards, so it is the last value written for its role.
            for( String g : disGroups )
            {
                if(!g.equals(dbaGrp))
                {
                    gihdl.addDiscoveredGroupDBA(g);
                }
                if(!g.equals(asmGrp))
                {
                    gihdl.addDiscoveredGroupASM(g);
                }
                if(!g.equals(operGrp))
                {
                    gihdl.addDiscoveredGroupOPER(g);
                }
            }

            if(dbaGrp != "")
            {
                gihdl.addDiscoveredGroupDBA(dbaGrp);
            }
            if(operGrp != "")
            {
                gihdl.addDiscoveredGroupOPER(operGrp);
            }
            if(asmGrp != "")
            {
                gihdl.addDiscoveredGroupASM(asmGrp);
            }

            // The mandatory tag is added before writing, and the file is written back to the same
            // path it was read from.
            gihdl.addMandatoryTag();
            gihdl.generateResponseFile(responseFile);
        } catch (ClassNotFoundException e) {
            Trace.out(e);
            displayErrorResult(m_msgBndl.getMessage(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true,
                    new Object[] {"RHPHELP122_discover-01"}), 2);
            // Each failure displays its message and returns 0, as verify does, so the response
            // file is not rewritten.
            return 0;
        } catch (IllegalAccessException e) {
            Trace.out(e);
            displayErrorResult(m_msgBndl.getMessage(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true,
                    new Object[] {"RHPHELP122_discover-02"}), 2);
            return 0;
        } catch (InvocationTargetException e) {
            Trace.out(e.getCause());
            displayErrorResult(e.getCause().getMessage(), 3);
            return 0;
        } catch (NoSuchMethodException e) {
            Trace.out(e);
            displayErrorResult(m_msgBndl.getMessage(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true,
                    new Object[] {"RHPHELP122_discover-03"}), 2);
            return 0;
        } catch (VerificationException ce) {
            Trace.out(ce);
            displayErrorResult(ce.getMessage(), 3);
            return 0;
        } catch (GIResponseFileHandlerException e) {
            Trace.out(e);
            displayErrorResult(e.getMessage(), 3);
            return 0;
        }
        Trace.out("Exit discover method");

        // Display any error resulting from the above processing if any.
        if (errMsg.length() > 0){
            displayErrorResult(errMsg, 3);
        }
        return 0;
    }    
    
    /**
     * checkFixupResults: Goes through the result set for the fix up task and tries
     * to get the nodes that failed  and adds to the string.
     * @param verTask
     * @return boolean false if the fixup failed or has no result, true otherwise.
     * @throws VerificationException 
     * 
     */
    private boolean checkFixupResults(VerificationTask verTask, List resultList,
            StringBuilder allTaskStatus)
        throws VerificationException
    {
        // Collects failed node names as "n1,n2" and per-node messages separated by LSEP for the
        // status text.
        String failedNodesString = null;
        StringBuilder nodeSpecificErr = new StringBuilder();
        String taskName =null;
        String taskDescr = null;
        taskName = verTask.getElementName();
        taskDescr = verTask.getDescription();

        Trace.out("CVU Fixup task name is " + taskName );
        Trace.out("CVU Fixup task description is " + taskDescr );
        FixupResultSet set = null;
        Object[] msgArgs = new Object[] {taskName };

        // Tasks that have subtasks add nothing and return true; their subtasks are checked one by
        // one by the caller.
        if(!verTask.hasSubtasks())
        {
            // Every leaf task starts its status text on a new line of allTaskStatus.
            allTaskStatus.append( LSEP );
            set = verTask.getFixupResultSet();

            // With no fixup result the task is reported as unknown and resultList stays empty, so
            // verify does not count it as an error or warning.
            if( set == null )
            {
                Trace.out( "No result set found  for " + taskName + ", ignoring.." );
                allTaskStatus.append( m_msgBndl.getMessage( PrCgMsgID.FIXUP_TASK_UNKNOWN,
                    true, msgArgs ) );
                return false;
            }

            if (set.getFixupOverallStatus() != FixupOverallStatus.SUCCESSFUL)
            {
                // Overall errors are added first, then each failed node's own errors, so the same
                // text can appear more than once in resultList.
                for( VerificationError vfe : set.getErrors() )
                {
                    resultList.add( vfe.getErrorMessage() );
                }

                List failedNodes = set.getFailedNodes();

                if (failedNodes.size() > 0)
                    Trace.out("Verification failed on " + failedNodes.size() + " nodes");

                Iterator failNodeIt = failedNodes.iterator();

                while (failNodeIt.hasNext())
                {
                    String nodeName = (String)failNodeIt.next();
                    Trace.out("Failed Node ==> " + nodeName );

                    if( nodeSpecificErr.length() > 0 )
                    {
                        nodeSpecificErr.append( LSEP );
                    }

                    // With no failed nodes this stays null, and null is what the failure message
                    // receives as its node argument.
                    if (failedNodesString != null) {
                        failedNodesString = failedNodesString  + "," + nodeName;
                    } else {
                        failedNodesString = nodeName;
                    }

                    // A node without results, or not valid for the fixup, still gets an entry
                    // holding the exception message, so every failed node is listed.
                    try
                    {
                        FixupResult vr = set.getResult( nodeName );
                        List verErrList = vr.getErrors();
                        Iterator errIt = verErrList.iterator();
                        while( errIt.hasNext() )
                        {
                            VerificationError verErr = (VerificationError)errIt.next();
                            Trace.out( "Failed Node msg ==> " + verErr.getErrorMessage() );
                            resultList.add( verErr.getErrorMessage() );
                            nodeSpecificErr.append( nodeName + "  " + verErr.getErrorMessage() );
                        }
                    }
                    catch (NodeResultsUnavailableException e)
                    {
                        Trace.out("Got NodeResultsUnavailableException "+ e.getMessage() );
                        resultList.add( e.getMessage() );
                        nodeSpecificErr.append( nodeName + " : " + e.getMessage() );
                    }
                    catch (InvalidFixupNodeException e)
                    {
                        Trace.out( "Got NodeResultsUnavailableException " + e.getMessage() );
                        nodeSpecificErr.append( nodeName + " : " + e.getMessage() );
                        resultList.add( e.getMessage() );
                    }
                }

                Object[] msgArgs1 = new Object[] {taskName, failedNodesString };
                allTaskStatus.append( m_msgBndl.getMessage(
                    PrCgMsgID.FIXUP_TASK_FAILED, true, msgArgs1 ) );

                // Node-specific details follow the failure summary on a new line only when at
                // least one node produced a message.
                if( nodeSpecificErr.length() > 0 )
                {
                    allTaskStatus.append( LSEP );
                    allTaskStatus.append( nodeSpecificErr );
                }

                return false;
            }
            else
            {
                // Successful fixups add a success line but nothing to resultList, so verify does
                // not count them.
                allTaskStatus.append( m_msgBndl.getMessage( PrCgMsgID.FIXUP_TASK_SUCCESSFUL,
                    true, msgArgs ) );
                return true;
            }
        }
        return true;
    }

    // HELPER VERB #4
    // Determines if a directory is shared.
    // arg[1] = either comma separated node list or "null"
    // arg[2] = dir path
    @Override
    public int isSharedPath(String[] args) {
        Trace.out(2, "Entry");
        
        try {
            boolean isShared = false;
            String nodes = null;
            
            // The literal "null" means no node list was given, and the cluster's active nodes are
            // used instead.
            if (!args[1].equals("null")) {
                nodes = args[1];
                Trace.out("Node list is...." + nodes);
            }
            
            String dirPath = null;
            
            // A missing directory is an internal error with code 2, and this verb returns 1,
            // unlike verify.
            if (args[2].equals("null")) {
                // No directory path given.
                displayErrorResult(m_msgBndl.getMessage(
                        PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, new Object[] {
                                "RHPHELP122_isShared-01" }), 2);
                return 1;
            } else {
                dirPath = args[2];
            }
            Trace.out("Dir path is...." + dirPath);
            
            String[] nodeList = null;
            
            if (nodes == null) {
                // Try retrieving the cluster nodes.
                ClusterwareInfo clustInfo = new ClusterwareInfo();
                // The clusterware home for the current version is looked up first, since the
                // active node query needs it.
                String crsHome = clustInfo.getCRSHome(new Version());
                List<String> clustNodes = clustInfo.getActiveClusterNodes(crsHome);
                Trace.out("cluster nodes = " + clustNodes.toString());
                nodeList = clustNodes.toArray(new String[clustNodes.size()]);
            } else {
                nodeList = nodes.split(",");
            }
            
            // With no nodes the call fails; with a single node the path is reported as not shared
            // without asking the cluster, and only two or more nodes are actually checked.
            if (nodeList.length == 0) {
                // If no local and no cluster nodes, then report an error
                displayErrorResult(m_msgBndl.getMessage(
                        PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, new Object[] {
                                "RHPHELP122_isShared-02" }), 2);
                return 1;
            } else if (nodeList.length > 1) {
                // If there more than one node, then validate if the
                // source directory is in a shared file system.
                isShared = oracle.ops.mgmt.cluster.Cluster.isSharedPath(
                        dirPath, nodeList);
            }
            
            // Prints "true" or "false" as the success text.
            displaySuccessResult(new Boolean(isShared).toString(),
                    0);
        } catch (InstallException e) {
            Trace.out("InstallException: " + e.getMessage());
            displayErrorResult(e.getMessage(), 2);
            return 1;
        } catch (InvalidNodeListException e) {
            Trace.out("InvalidNodeListException: " + e.getMessage());
            displayErrorResult(e.getMessage(), 2);
            return 1;
        } catch (SharedDeviceException e) {
            Trace.out("SharedDeviceException: " + e.getMessage());
            displayErrorResult(e.getMessage(), 2);
            return 1;
        }

        return 0;
    }

    /**
     * Reports every running service with its configured, online and disabled nodes, starting the
     * selected services before reading their state.
     */
    @Override
    public int getServiceInfo(String[] args) {
        Trace.out("retrieving service info ...");

        try {

            // The filter matches service resources that are currently running, combining the type
            // and the running state with AND.
            Filter svcsFilter =
                FilterFactoryImpl
                    .getFilter4ResourceType(ResourceType.Service.NAME.toString());
            Filter stateFilter = FilterFactoryImpl.getFilter4RunningState();
            svcsFilter =
                    FilterFactoryImpl.getExpressionFilter(Filter.Operator.AND, svcsFilter,
                        stateFilter);

            CRSFactoryImpl cf = CRSFactoryImpl.getInstance();
            // Returns resource instances with only the NAME attribute; instances of one service on
            // several nodes share a name, which the loop below deduplicates.
            Map<String, Map<String, String>> searchResults =
                cf.searchEntities(CRSEntity.Type.ResourceInstance, false, svcsFilter,
                    new String[] { ResourceType.Service.NAME.name() });

            DatabaseFactory df = DatabaseFactory.getInstance();
            Map<String, LinkedList> dbInfos = df.getDatabaseInfos();

            List<String> svcNames = new ArrayList<String>();
            List<Service> svcs = new ArrayList<Service>();
            for (String key : searchResults.keySet()) {
                Map<String, String> val = searchResults.get(key);

                String resName = val.get(ResourceType.Service.NAME.name());

                if (svcNames.contains(resName))
                    continue;
                svcNames.add(resName);

                // processServiceResName yields the database name at index 0 and the service name
                // at index 1.
                List<String> splitList = processServiceResName(resName);
                String dbName = splitList.get(0);
                String svcName = splitList.get(1);

                // The last entry of the database's info list is used as its Version.
                Version dbVer = (Version) dbInfos.get(dbName).getLast();
                Trace.out("getting service %s of db %s", new Object[] {svcName, dbName});

                svcs.add(df.getService(dbName, svcName, dbVer));
            }

            // With no running services an empty success string is printed and the verb returns 0.
            if (svcs.isEmpty()) {
                displaySuccessResult("", 0);
                return 0;
            }
            
            Trace.out("Starting svcs %s ...", svcNames.toString());
            // Start failures are only traced; the report below is still produced from whatever
            // state the services are in.
            try {
                df.getDBServicesSelection(svcs).start();
            } catch (InvalidArgsException e) {
                Trace.out(e);
            } catch (AlreadyRunningException e) {
                Trace.out(e);
            } catch (CompositeOperationException e) {
                Trace.out(e);
            } catch (ServiceException e) {
                Trace.out(e);
            }

            // Each service becomes "name;configured;online;disabled", for example "s1;n1,n2;n1;",
            // and entries are joined with "=###=".
            StringBuilder result = new StringBuilder();
            for (Service svc : svcs) {
                result.append(svc.getName());
                result.append(";");
                //cfgd nodes
                ServerGroup srvGrp = svc.getServerGroup();
                List<Server> allNodes = srvGrp.servers();
                if (allNodes != null && !allNodes.isEmpty())
                    result.append(Utils.list2String(allNodes, ","));
                result.append(";");
                
                CRSResource crsRes = svc.crsResource();
                
                //online nodes
                List<Node> onlineNodes = crsRes.fetchRunningNodes();
                if (onlineNodes != null && !onlineNodes.isEmpty()) 
                    result.append(Utils.nodeList2String(onlineNodes, ","));
                result.append(";");
                
                //disabled nodes
                List<Node> disabledNodes = crsRes.fetchDisabledNodes();
                if (disabledNodes != null && !disabledNodes.isEmpty()) 
                    result.append(Utils.nodeList2String(disabledNodes, ","));
                result.append("=###=");
            }
            
            // The final "=###=" is removed, so two services print as "s1;...=###=s2;..." with no
            // trailing separator.
            String print = "";
            // exclude the final separator
            if (result.length() > 0)
                print = result.substring(0, result.length() - "=###=".length());
            
            displaySuccessResult(print, 0);
        } catch (CRSException e) {
            Trace.out(e);
            displayErrorResult(e.getMessage(), 2);
            return 1;
        } catch (DatabaseException e) {
            Trace.out(e);
            displayErrorResult(e.getMessage(), 2);
            return 1;
        } catch (InvalidArgsException e) {
            Trace.out(e);
            displayErrorResult(e.getMessage(), 2);
            return 1;
        } catch (NodeException e) {
            Trace.out(e);
            displayErrorResult(e.getMessage(), 2);
            return 1;
        } catch (NotExistsException e) {
            Trace.out(e);
            displayErrorResult(e.getMessage(), 2);
            return 1;
        } catch (ServerGroupException e) {
            Trace.out(e);
            displayErrorResult(e.getMessage(), 2);
            return 1;
        } catch (SoftwareModuleException e) {
            Trace.out(e);
            displayErrorResult(e.getMessage(), 2);
            return 1;
        }

        return 0;
    }

    @Override
    public int relocateServices(String[] args) {
        Trace.out("relocating services ...");

        // Wrapped in an ArrayList so the list is resizable rather than the fixed-size view
        // Arrays.asList returns.
        List<String> nodes = new ArrayList<String>(Arrays.asList(args[1].split(",")));
        Trace.out("source nodes are %s ", nodes.toString());

        try {
            DatabaseFactory df = DatabaseFactory.getInstance();
            ServiceStopArgs stopArgs = new ServiceStopArgs();
            // Force is set on the stop arguments used while relocating.
            stopArgs.setForceFlag(true);
            // The same node list both selects the services on those nodes and is passed to
            // relocate.
            df.getDBServicesSelectionByNodes(nodes).relocate(nodes, stopArgs);
        } catch (CompositeOperationException e) {
            Trace.out(e);
            displayErrorResult(e.getMessage(), 2);
            return 1;
        }  catch (NotRunningException e) {
            Trace.out(e);
            return 0;
        }
        catch (SoftwareModuleException e) {
            Trace.out(e);
            displayErrorResult(e.getMessage(), 2);
            return 1;
        }

        return 0;
    }

    public int transferNoUserEq(String[] args)
    {
        String   oracleHomePath = args[1];
        // Both the node list and the destination paths are comma-separated, and every destination
        // is passed to the transfer.
        String[] nodeNames      = args[2].split(",");
        String   srcPath        = args[3];
        String[] destPath       = args[4].split(",");
        String   sudoUser       = args[5];
        String   sudoPath       = args[6];
        String   asUser         = args[7];
        // Always read from the first stdin line here, unlike verify, which reads it only in fixup
        // mode.
        String   password       = null;
        
        boolean isRoot = args[5].equals( "-root" );
        
        RemoteUserInfo uinfo = null;
        
        try
        {
            Trace.out( "Reading sudo password ..." );
            BufferedReader in = new BufferedReader( new InputStreamReader( System.in ) );
            password = in.readLine();
            
            // A root transfer needs only the password; a sudo transfer also needs the sudo user
            // and path.
            if( isRoot )
                uinfo = new RemoteUserInfo( password );
            else
                uinfo = new RemoteUserInfo( sudoUser, password, sudoPath );
            
            RACTransfer transfer = new RACTransfer();
            // The transfer copies srcPath to each destination on each node using the remote user
            // info instead of ssh equivalence, acting as asUser.
            transfer.transferDirStructureToNodes( oracleHomePath, nodeNames, srcPath,
                null, true, null, true, "/tmp/", destPath, uinfo, asUser );
            return 0;
        }
        catch( IOException | RemoteFileOpException | ClusterException e )
        {
            Trace.out( "Failed to transfer dir structure without user equivalence " +
                "because of exception " + e.getClass().getName() + ": " +
                e.getMessage() );
            // Any I/O, remote file or cluster failure ends with code 2 and a return of 1.
            displayErrorResult( e.getMessage(), 2 );
            return 1;
        }
    }

    public int checkPatchedBugs( String[] args )
    {
        Trace.out( 2, "Entry" );
        Trace.out( "Framework home is: %s", args[1] );
        Trace.out( "Oracle Home is: %s", args[2] );
        Trace.out( "Bug numbers are: %s", args[3] );
        Trace.out( "Nodes are: %s", args[4] );
        Trace.out( "isRacHome: %s", args[5] );
        Trace.out( "oracleHomeVer %s", args[6] );

        String frameworkHome = args[1];
        String oracleHome = args[2];
        String[] bugNums = args[3].split( "," );
        String[] nodes = args[4].split( "," );
        // parseBoolean gives true only for "true" in any case; any other text, including "yes",
        // means false.
        Boolean isRacHome = Boolean.parseBoolean( args[5] );
        // Passed to the framework as the home's version before the patch check runs.
        String oracleHomeVer = args[6];

        StringBuilder allErrMsg = new StringBuilder();

        try
        {
            ClusterVerification cvu = ClusterVerification.getInstance( frameworkHome,
                ClusterVerification.PathType.FRAMEWORK_HOME );

            // Both variables are set on the cvu instance before checkOraclePatches, so the check
            // sees them.
            cvu.setVariableValue( "RAC_VERSION", oracleHomeVer );
            cvu.setVariableValue( "CV_RAC_HOME", frameworkHome );

            // The result maps each requested bug number to its own verification result set.
            Hashtable<String, VerificationResultSet> result =
                cvu.checkOraclePatches( oracleHome, nodes, bugNums, isRacHome );

            // Messages from all bugs are concatenated in the table's iteration order with no
            // separator between them.
            for( String bug : result.keySet() )
            {
                String errMsg = getErrorMessage( result.get( bug ) );
                if( ! errMsg.isEmpty() )
                {
                    allErrMsg.append( errMsg);
                }
            }
            // Returns 0 when every bug checks clean, or 2 after a warning that lists the problems;
            // main treats both as success.
            if( allErrMsg.toString().isEmpty() )
                return 0;
            Trace.out( "Error Message is %s ", allErrMsg.toString() );
            displayWarningResult( allErrMsg.toString(), 1 );
            return 2;
        }
        catch( InvalidPathException | InvocationTargetException |
            VerificationException e )
        {
            Trace.out( "Attempt to check if Oracle home has specific patches " +
                "failed with %s: %s", new Object[] { e.getClass().getSimpleName(),
                e.getMessage() } );
            // Framework failures display the exception message with code 3 but still return 0.
            displayErrorResult( e.getMessage(), 3 );
            return 0;
        }
        catch( NoSuchMethodException e )
        {
            Trace.out( "Attempt to check if Oracle home has specific patches " +
                "failed with %s: %s", new Object[] { e.getClass().getSimpleName(),
                e.getMessage() } );
            // Reflection failures show a tagged internal error with code 2 and also return 0.
            displayErrorResult( m_msgBndl.getMessage( PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                true, new Object[] { "RHPHELP122_checkPatchedBugs-01" } ),
                2 );
            return 0;
        }
        catch( ClassNotFoundException e )
        {
            Trace.out( "Attempt to check if Oracle home has specific patches " +
                "failed with %s: %s", new Object[] { e.getClass().getSimpleName(),
                e.getMessage() } );
            displayErrorResult( m_msgBndl.getMessage( PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                true, new Object[] { "RHPHELP122_checkPatchedBugs-02" } ),
                2 );
            return 0;
        }
        catch( IllegalAccessException e )
        {
            Trace.out( "Attempt to check if Oracle home has specific patches " +
                "failed with %s: %s", new Object[] { e.getClass().getSimpleName(),
                e.getMessage() } );
            displayErrorResult( m_msgBndl.getMessage( PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                true, new Object[] { "RHPHELP122_checkPatchedBugs-03" } ),
                2 );
            return 0;
        }
    }

}
