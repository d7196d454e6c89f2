/*
 * Turns a RAC One command action into shell command lines and execution steps. getShellCommands
 * records the context's primary target as the active instance. It then builds each command as env
 * exports, an optional cd, the source and its parameters, swapping the placeholders oldHostname
 * and newHostname for real host names before replaceParams runs. generateExecutionSteps separately
 * drops instances of untyped or plain rac databases and stopped racone instances. The Builder
 * creates this command only for actions typed racOneDBshell.
 */
package oracle.oplan.db.cmdtranslator.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import model.common.AbstractBaseTarget;
import model.db_crs.RACDBInstance;

import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.opatch.system.automation.jaxb.Command;
import oracle.opatch.system.automation.jaxb.CommandAction;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.sdk.cmdtranslator.CommandBuilder;
import oracle.oplan.sdk.cmdtranslator.CommandContext;
import oracle.oplan.sdk.cmdtranslator.commands.GenericShellCommand;
import oracle.oplan.sdk.exec.api.ExecutionStep;
import oracle.oplan.sdk.graphlib.ConfigGraph;

public class RACOneDBShellCommand extends GenericShellCommand {
    /**
     * Selectors for getRelocationHost; any other value falls to the default branch and yields
     * null.
     */
    private static final int OLD_HOST = 1;
    private static final int NEW_HOST = 2;
    /**
     * Parameters are matched against these exactly, whole string and case included; since trimming
     * happens after substitution, a parameter with surrounding spaces is not matched.
     */
    private static final String oldHostName = "oldHostname";
    private static final String newHostName = "newHostname";
    private static Logger logger = Logger.getLogger(RACOneDBShellCommand.class.getName());

    /**
     * Set on each getShellCommands call and read by getRelocationHost, so host placeholders
     * resolve only after getShellCommands has set it; the value is held by the command object, not
     * passed per call.
     */
    private RACDBInstance activeInstance = null;

    public RACOneDBShellCommand(CommandAction commandAction) {
        super(commandAction);
        this.automationCommands = commandAction.getCommand();
    }

    public RACOneDBShellCommand(ActionType automationAction, List<Command> automationCommands) {
        super(automationAction, automationCommands);
        this.automationCommands = automationCommands;
    }


    /**
     * Env exports and the cd come first so they are in effect when the source runs, giving for
     * example "export A=1; cd /d; src p1 p2". Each parameter goes through placeholder
     * substitution, and one that resolves to null is dropped rather than appended.
     */
    String getCmdString(Command command) {
        StringBuilder cmdBuilder = new StringBuilder();
        for (Command.EnvVar envVar : command.getEnvVar()) {
            cmdBuilder.append("export " + envVar.getName() + "=" + envVar.getValue() + "; ");
        }
        if (command.getCurrentWorkingDir() != null) {
            cmdBuilder.append("cd " + command.getCurrentWorkingDir() + "; ");
        }

        Logger.getLogger(RACOneDBShellCommand.class.getName()).info("getSource(c): " + getSource(command));
        cmdBuilder.append(getSource(command));

        for (String arg : command.getParameter()) {
            arg = updateRACOneShellCommand(arg);
            if (arg == null) {
                continue;
            }
            cmdBuilder.append(" ").append(arg.trim());
        }
        return cmdBuilder.toString();
    }



    /**
     * Returns the parameter unchanged unless it equals a placeholder; a placeholder can come back
     * null when no host resolves.
     */
    private String updateRACOneShellCommand(String cmd)
    {
        Logger.getLogger(RACOneDBShellCommand.class.getName()).info("cmd: " + cmd);
        if (cmd.equals(oldHostName)) {
            cmd = getRelocationHost(OLD_HOST);
        } else if (cmd.equals(newHostName)) {
            cmd = getRelocationHost(NEW_HOST);
        }
        logger.info("cmd: " + cmd);
        return cmd;

    }

    private String getRelocationHost(int hostType)
    {
        String hostName = null;
        switch(hostType) {
            case OLD_HOST: hostName = activeInstance.getHost().getHostName();
                break;
            case NEW_HOST:
                // The new host is the first instance in the database's list that is not the active
                // object, compared by identity. With A on h1 and B on h2 and A active, oldHostname
                // gives h1 and newHostname gives h2; with only A in the list it stays null.
                List<RACDBInstance> dbInst = activeInstance.getDbRAC().getDbInstances();
                for(RACDBInstance inst : dbInst) {
                  if(inst != activeInstance) {
                    hostName = inst.getHost().getHostName();
                    break;
                  }
                }
                break;
            default: break;
        }
        logger.info("hostName: " + hostName);
        return hostName;
    }

    @Override
    public List<String> getShellCommands(CommandContext context) {
        // Must run before any getCmdString call, because placeholder resolution dereferences
        // activeInstance; the cast expects the primary target to be a RACDBInstance.
        activeInstance = (RACDBInstance)context.getPrimaryTarget();
        Logger.getLogger(RACOneDBShellCommand.class.getName()).info("activeInstance: " + activeInstance);
        List<String> cmds = new ArrayList<>();
        for (Command c : automationCommands) {
            String cmd = getCmdString(c);
            // Context parameter replacement runs on the whole assembled line, after host
            // placeholders are already resolved.
            String updateCmd = replaceParams(cmd, context);
            cmds.add(updateCmd);
        }
        return cmds;
    }

    /**
     * Targets that are not RACDBInstance go straight to getExecutionStep, and null steps are left
     * out.
     */
    @Override
    public List<ExecutionStep> generateExecutionSteps(ConfigGraph configGraph, List<? extends AbstractBaseTarget> actsOnlyOnTargets) {
        List<ExecutionStep> executionSteps = new ArrayList<>();

        Logger.getLogger(RACOneDBShellCommand.class.getName()).info("actsOnlyOnTargets size: " + actsOnlyOnTargets.size());

        for (AbstractBaseTarget target : actsOnlyOnTargets) {
            Logger.getLogger(RACOneDBShellCommand.class.getName()).info("v: " + target);

            // && binds tighter than ||, so the running check applies only to racone; a racone
            // instance whose isRunning is anything but "no" is kept.
            if(target instanceof RACDBInstance) {
                RACDBInstance dbInst = (RACDBInstance)target;
                // Skip instances of unknown or plain RAC databases, and RAC One instances that are not running
                if(dbInst.getDbRAC().getDatabaseType() == null
                        || "rac".equals(dbInst.getDbRAC().getDatabaseType())
                        || "racone".equals(dbInst.getDbRAC().getDatabaseType()) && "no".equals(dbInst.getIsRunning()))
                    continue;
            }
            ExecutionStep es = getExecutionStep(configGraph, target);
            if (es != null) {
                executionSteps.add(es);
            }
        }
        return executionSteps;
    }
    public static class Builder implements CommandBuilder<RACOneDBShellCommand> {
        @Override
        public RACOneDBShellCommand getCommand(ActionType automationAction, Strategy strategy) {

            // Returns null for a non-CommandAction or any other type string.
            if (automationAction instanceof CommandAction && automationAction.getType() != null &&
                    automationAction.getType().equals("racOneDBshell")) {
                return new RACOneDBShellCommand((CommandAction) automationAction);
            }
            return null;
        }
    }
}
