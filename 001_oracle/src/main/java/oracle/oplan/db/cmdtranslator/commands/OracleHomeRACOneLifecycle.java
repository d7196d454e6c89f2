/*
 * Builds srvctl relocate database steps for RAC One Node databases, one per Oracle home target.
 * generateExecutionSteps fills a context for each home and calls
 * skipStepForRACAndInActiveRACOneDB, which looks up the database instance on that home and host
 * and keeps it in the field activeRACDBInst. getExecutionStep and getShellCommands then read that
 * field, so they rely on the skip check having just run for the same context. Steps are produced
 * only when the patching phase calls for shutting down RAC instances.
 */
package oracle.oplan.db.cmdtranslator.commands;

import java.util.ArrayList;
import java.util.List;

import model.BaseClass;
import model.common.AbstractBaseTarget;
import model.common.Host;
import model.common.OracleHome;
import model.db_crs.RACDBInstance;
import model.db_crs.RACDatabase;

import oracle.opatch.system.automation.jaxb.ActionType;
import oracle.opatch.system.automation.jaxb.LifecycleAction;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.db.engine.CRSContextPopulator;
import oracle.oplan.sdk.ExecutionMode;
import oracle.oplan.sdk.cmdtranslator.Command;
import oracle.oplan.sdk.cmdtranslator.CommandBuilder;
import oracle.oplan.sdk.cmdtranslator.CommandContext;
import oracle.oplan.sdk.cmdtranslator.CommandUtils;
import oracle.oplan.sdk.exec.api.ExecutionStep;
import oracle.oplan.sdk.graphlib.ConfigGraph;
import oracle.oplan.sdk.oplan.OPlan;

public class OracleHomeRACOneLifecycle extends Command {
	/**
	 * Default action type, which the constructor always overwrites with the action's type. Only
	 * "relocateout", in any case, changes the host that getShellCommands relocates to.
	 */
	protected String type = "relocateout";
	protected Strategy s = Strategy.MANUAL;

	public OracleHomeRACOneLifecycle(ActionType automationAction, String type, Strategy s) {
		super(automationAction);
		this.type = type ;
		this.s = s ;
	}
	
	/**
	 * Holds the instance found by the most recent skip check, so it carries state from one call to
	 * the next for a single target. getShellCommands dereferences it, so
	 * skipStepForRACAndInActiveRACOneDB must have set it first.
	 */
	private RACDBInstance activeRACDBInst = null;
	/**
	 * Returns true when the step should be skipped. It scans every RACDatabase in the system
	 * instance for an instance that runs from this home's path on this host. The break leaves only
	 * the inner loop, so a match in a later database replaces an earlier one.
	 */
	private boolean skipStepForRACAndInActiveRACOneDB(CommandContext context) {
		OracleHome oh = (OracleHome)context.getTarget(OracleHome.class);
		RACDatabase racDB = null;
		Host host = (Host)context.getTarget(Host.class);
		// Reset so that an instance found for an earlier target is not reused.
		activeRACDBInst = null;
		// OracleHomeRACOne steps need to be skipped for RAC instances
		for (BaseClass bc : OPlan.getInstance().getConfigGraph().getSystemInstance().getEntities()) {
			if (bc instanceof RACDatabase) {
				racDB = (RACDatabase)bc;
				for (RACDBInstance racDBInst : racDB.getDbInstances()){
					
					if(racDBInst.getRuns_from().getPath().equals(oh.getPath())  
							&& racDBInst.getHost().getHostName().equals(host.getName())){
						//Found a RACDBInstance on the current oh and host
						 activeRACDBInst = racDBInst;
						 break;
					}					
				}
			}			
		}

		// Only a running RAC One Node instance (or another non-RAC type) keeps the step
		if (activeRACDBInst != null && (activeRACDBInst.getDbRAC().getDatabaseType() != null)){
			// Worked cases: type "rac" is skipped, "racone" with isRunning "no" is skipped, and
			// "racone" with isRunning "yes" is kept. A null type or no matching instance falls
			// through to true and is skipped.
			if (!activeRACDBInst.getDbRAC().getDatabaseType().equals("rac") && !(activeRACDBInst.getDbRAC().getDatabaseType().equals("racone") && activeRACDBInst.getIsRunning().equals("no"))){		
				return false;
			}
		}

		return true;	
	}
	
	public List<String> getShellCommands(CommandContext context) {
		OracleHome oh = (OracleHome)context.getTarget(OracleHome.class);
		Host host = (Host)context.getTarget(Host.class);
		List<String> cmds = new ArrayList<String>();
		
		// For relocateout, the target node becomes the first instance of the same database that is
		// not running. If no instance is stopped, the current host stays. Example: node1 running
		// and node2 stopped gives "-n node2". Other types relocate onto the current host.
		if ("relocateout".equalsIgnoreCase(type)) {
			for (RACDBInstance inActiveRACOneDBInst : activeRACDBInst.getDbRAC().getDbInstances()) {
				if ("no".equals(inActiveRACOneDBInst.getIsRunning())) {
					host = inActiveRACOneDBInst.getHost();
					break;
				}
			}
		}		
		// Runs srvctl from this home, with ORACLE_HOME set for that one command only.
		String relocateCmd = "ORACLE_HOME=" + oh.getPath() + " " + oh.getPath() + "/bin/srvctl relocate database -d " + activeRACDBInst.getDbRAC().getDatabaseName() + " -n " + host.getHostName() + " -w 30 -v";
		cmds.add(relocateCmd);
		
		return cmds;
	}

	public ExecutionStep getExecutionStep(CommandContext context) {
		ExecutionStep executionStep = CommandUtils.getBasicExecutionStep(automationAction, context, null);
		for (String cmd : getShellCommands(context)) {
			executionStep.getCommand().add(new ExecutionStep.Command(cmd));
		}
		return executionStep;
	}

	List<String> processed = new ArrayList<String>();
	public List<ExecutionStep> generateExecutionSteps(ConfigGraph g, List<? extends AbstractBaseTarget> actsOnlyOnTargets) {
		
		List<ExecutionStep> steps = new ArrayList<ExecutionStep>();

		CRSContextPopulator contextPopulator = new CRSContextPopulator(); 
		// Returns no steps at all unless the patching phase requires RAC instances to be shut
		// down.
		if (CommandUtils.shouldShutdownRACInstance(getPatchingPhase())) {
			// Unchecked cast, so every target must be an OracleHome.
			List<OracleHome> ohs = (List<OracleHome>)actsOnlyOnTargets;
			for (OracleHome target : ohs) {
				CommandContext context = contextPopulator.populateContext(g, target);
				if(skipStepForRACAndInActiveRACOneDB(context)){
					continue;
				}

				if (automationAction.isActsOnClone()) {
					contextPopulator.fixCloneContext(context);
					OracleHome oh  = (OracleHome) context.getFirstTarget(OracleHome.class);
					// For a clone, the target is skipped when the home's path equals its original
					// home's path, since there is then no separate clone home.
					if (oh.getOriginalOracleHome() != null && oh.getOriginalOracleHome().getPath().equals(oh.getPath())) 
						continue;

				}
				ExecutionStep step = getExecutionStep(context);
				// With the DCLI strategy the step runs from the graph's local host instead of the
				// target host.
				if (s.equals(Strategy.DCLI))
					step.setHost(g.getLocalHost());

				steps.add(step);
			}
		}
		return steps;
	}

	protected List<? extends AbstractBaseTarget> getApplicableTargets(ConfigGraph g) {
		return g.getTargets(OracleHome.class, automationAction.getStripe());
	}

	/**
	 * Accepts every target regardless of its version.
	 */
	protected boolean includeTargetByVersion(ConfigGraph configGraph, AbstractBaseTarget abstractBaseTarget, ExecutionMode executionMode) {
		return true;
	}

	public static class Builder implements CommandBuilder<OracleHomeRACOneLifecycle> {
		public OracleHomeRACOneLifecycle getCommand(ActionType action, Strategy strategy) {
			// Any other action, including one with a null actsOn, yields null.
			if (action instanceof LifecycleAction && action.getActsOn() != null && action.getActsOn().equals("OracleHomeRACOne")) {
				return new OracleHomeRACOneLifecycle(action, action.getType(), strategy);
			}
			return null;
		}
	}
}
