/*
 * Emits the shell commands that copy an Oracle home into each of its clone homes. getShellCommands
 * takes the first OracleHome target of the command context and looks up its clones through OPlan.
 * For each clone it prepares the parent directory, runs a recursive cp that preserves attributes,
 * and deletes root.sh from the copy. The parent is prepared with a plain mkdir -p when the
 * EMBackportToExcludeSpecialScripts property is ENABLE, and otherwise with a generated script that
 * creates missing ancestors and gives them the source home's owner and group. Builder creates the
 * command only for CopyDBHome command actions.
 */
package oracle.oplan.sdk.cmdtranslator.commands;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import model.common.OracleHome;

import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.opatch.system.automation.jaxb.CommandAction;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.db.cmdtranslator.commands.CRSCommandActionType;
import oracle.oplan.sdk.cmdtranslator.CommandBuilder;
import oracle.oplan.sdk.cmdtranslator.CommandContext;
import oracle.oplan.sdk.oplan.OPlan;

/**
 * As part of the DB HOME cloning, this class provides command to copy
 * Oracle DB home contents to clone directories, including symbolic links.
 */
public class CopyDBHome extends SimpleShellCommand
{
    
    public CopyDBHome(ActionType automationAction)
    {
        super(automationAction);
    }

    @Override
    public List<String> getShellCommands(CommandContext context)
    {
        List<String> cmds = new ArrayList<String>();
        OracleHome oh =
                (OracleHome)context.getFirstTarget(OracleHome.class);
        List<OracleHome> clones =
                                OPlan.getInstance().getMakeCloneHome().getHomeClone(oh);
        for (OracleHome clone: clones) {            
            String clonePath = clone.getPath();

            /* Remove any trailing "/" in path. */
            while (clonePath.lastIndexOf("/") == clonePath.length() - 1) {
                clonePath = (String)clonePath.subSequence(0, clonePath.length() - 1);
            }
            /**
             * Backport enabled to exclude any special script 
             */
            String isBackportEnabledToExcludeScript = OPlan.getInstance().getOPlanEnv().getProperty("EMBackportToExcludeSpecialScripts");
            if (null != isBackportEnabledToExcludeScript &&  
                        isBackportEnabledToExcludeScript.equalsIgnoreCase("ENABLE")) {
                // Only the parent is created; the clone directory itself is left for cp to create.
                cmds.add("mkdir -p " + quote(clonePath.substring(0, clonePath.lastIndexOf("/"))));
            } else {
                changeCloneOwnerAndGroup(cmds, clonePath.substring(0, clonePath.lastIndexOf("/")), oh.getPath());
            }
            cmds.add("cp -pR " + quote(oh.getPath()) + " " + quote(clone.getPath()));
            cmds.add("rm " + quote(clone.getPath() + "/root.sh"));
        }
        return cmds;
    }

    /**
     * The script goes to a new, uniquely named file under /tmp created for every clone, then made
     * executable, run and removed. Owner and group come from columns 3 and 4 of ls -ld on the
     * source home.
     */
    private void changeCloneOwnerAndGroup(List<String> cmds, String clonePath, String ohPath) {
        
        String scriptFile = File.separator + "tmp" + File.separator +"chgchown" + UUID.randomUUID().toString();
        // set -C turns on noclobber inside a subshell, so this first write fails rather than
        // overwrite an existing file of that name; the later lines append.
        cmds.add("(set -C; echo '#!/bin/bash' > " + scriptFile + ")");
        String newPathList = getNewPathList(clonePath);
        // The path list already holds single-quoted paths; quoting the whole array line again
        // makes echo write those quotes into the script literally.
        cmds.add("echo " + quote("array=(  " + newPathList + " )") + " >> " + scriptFile);
        cmds.add("echo 'for dir in \"${array[@]}\"' >> " + scriptFile);
        cmds.add("echo 'do' >> " + scriptFile);
        cmds.add("echo ' if [ ! -d $dir ]; then' >> " + scriptFile);
        cmds.add("echo 'echo 'Creating ' $dir' >> " + scriptFile);
        cmds.add("echo 'mkdir $dir' >> " + scriptFile);
        cmds.add("echo " + quote("group=`ls -ld " + quote(ohPath) + " | awk '{print $4}'`") + ">> " + scriptFile);
        cmds.add("echo 'chgrp $group $dir' >> " + scriptFile);
        cmds.add("echo " + quote("owner=`ls -ld " + quote(ohPath) + " | awk '{print $3}'`") + ">> " + scriptFile);
        cmds.add("echo 'chown $owner $dir' >> " + scriptFile);
        cmds.add("echo 'fi' >> " + scriptFile);
        cmds.add("echo 'done' >> " + scriptFile);
        cmds.add("chmod +x " + scriptFile);
        cmds.add(scriptFile);
        cmds.add("rm " + scriptFile);
        
    }
    
    private String getNewPathList(String clonePath) {
        // Builds every cumulative prefix of the path and skips the empty segments left by a
        // leading or doubled separator; /u01/app splits into empty, u01 and app, and yields '/u01'
        // and '/u01/app', each preceded by two spaces.
        String[] cloneList = clonePath.trim().split(File.separator);
        String newList = "";
        String path = "";
        for (Integer indx = 0; indx < cloneList.length; ++indx)
            if (!(cloneList[indx].trim()).equals("")) {
                path += File.separator + cloneList[indx];
                newList += "  " + quote(path);
            }
        return newList;
    }

    private static String quote(String s) {
        // Wraps the string in single quotes for the shell and turns each embedded quote into '\''
        // , which closes the quote, adds an escaped quote and reopens it; a'b becomes 'a'\''b'.
        return "'" + s.replace("'", "'\\''") + "'";
    }

    public static class Builder
        implements CommandBuilder<CopyDBHome>
    {
        public CopyDBHome getCommand(ActionType action, Strategy s)
        {
            // Returns null for any action that is not a CommandAction of the CopyDBHome type.
            if(!(action instanceof CommandAction) || 
               !action.getType().equals(CRSCommandActionType.CopyDBHome.toString()))
                return null;
            return new CopyDBHome(action);
        }
    }

}
