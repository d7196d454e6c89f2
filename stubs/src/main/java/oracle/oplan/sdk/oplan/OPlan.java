// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.oplan;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.SystemInstance;
import model.common.OracleHome;
import oracle.oplan.sdk.exec.api.ExecutionPlan;
import oracle.oplan.sdk.graphlib.ConfigGraph;
import oracle.oplan.sdk.intg.OPlanIntgFactory;
import oracle.osysmodel.driver.sdk.productdriver.LocalInfo;

/** The planner of the session: its settings, the system being patched and the clones of its homes. */
public class OPlan {
    private static OPlan instance = new OPlan();

    private OPlanEnv env = new OPlanEnv();
    private SystemInstance systemInstance;
    private final Map<SystemInstance, ConfigGraph> graphs = new HashMap<SystemInstance, ConfigGraph>();
    private final MakeCloneHome makeCloneHome = new MakeCloneHome();
    private final OPlanLogger logger = new OPlanLogger();
    private final ReadmeFactory readmeFactory = new ReadmeFactory();
    private OPlanIntgFactory intgFactory;
    private LocalInfo localInfo;
    private boolean runningStandalone = true;

    public static OPlan getInstance() {
        return instance;
    }

    /** Starts a new session (a fresh planner). */
    public static void reset() {
        instance = new OPlan();
    }

    public static String getVersionInfo() {
        return String.valueOf(OPlan.class.getPackage().getImplementationVersion());
    }

    public OPlanEnv getOPlanEnv() {
        return env;
    }

    public SystemInstance getSystemInstance() {
        return systemInstance;
    }

    public void setSystemInstance(SystemInstance systemInstance) {
        this.systemInstance = systemInstance;
    }

    public ConfigGraph getConfigGraph() {
        return getConfigGraph(systemInstance);
    }

    public ConfigGraph getConfigGraph(SystemInstance si) {
        ConfigGraph g = graphs.get(si);
        if (g == null)
            graphs.put(si, g = new ConfigGraph(si));
        return g;
    }

    public MakeCloneHome getMakeCloneHome() {
        return makeCloneHome;
    }

    public OPlanLogger getLogger() {
        return logger;
    }

    public ReadmeFactory getReadmeFactory() {
        return readmeFactory;
    }

    public void setOPlanInstgFactory(OPlanIntgFactory intgFactory) {
        this.intgFactory = intgFactory;
    }

    public void setLocalInfo(LocalInfo localInfo) {
        this.localInfo = localInfo;
    }

    public void setRunningStandalone(boolean runningStandalone) {
        this.runningStandalone = runningStandalone;
    }

    public void restoreThreadContext() {
    }

    public void cleanupThreadContext() {
    }

    /** The clone homes made for each home (out-of-place patching). */
    public static class MakeCloneHome {
        private final Map<OracleHome, List<OracleHome>> clones = new HashMap<OracleHome, List<OracleHome>>();

        public void addHomeClone(OracleHome home, OracleHome clone) {
            getHomeClone(home).add(clone);
        }

        public List<OracleHome> getHomeClone(OracleHome home) {
            List<OracleHome> l = clones.get(home);
            if (l == null)
                clones.put(home, l = new ArrayList<OracleHome>());
            return l;
        }
    }

    /** The planner's log files are not kept here. */
    public static class OPlanLogger {
        public void setupLogs() {
        }

        public void resetIntegrationLog() {
        }
    }

    /** Writing the plan as a readme is the engine's and is not here. */
    public static class ReadmeFactory {
        public void writePlanToHTML(File file, ExecutionPlan plan) {
        }

        public void writePlanToText(File file, ExecutionPlan plan) {
        }

        public void writePlanAsGoldenSteps(File file, ExecutionPlan plan) {
        }
    }
}
