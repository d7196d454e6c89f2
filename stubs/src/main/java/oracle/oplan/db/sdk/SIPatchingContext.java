// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.db.sdk;

import model.BaseClass;
import model.SystemInstance;
import model.common.OracleHome;
import model.db_crs.CRSCluster;
import model.db_crs.HAS;
import model.db_crs.RACDBInstance;
import model.db_crs.RACDatabase;
import oracle.oplan.sdk.cookies.SkipTargetCookie;
import oracle.oplan.sdk.graphlib.ConfigGraph;

/** Leaves targets of a system out of patching by marking them with a SkipTargetCookie. */
public class SIPatchingContext {
    private final SystemInstance si;
    private final ConfigGraph graph;
    private final boolean auto;

    public SIPatchingContext(SystemInstance si, ConfigGraph graph, boolean auto) {
        this.si = si;
        this.graph = graph;
        this.auto = auto;
    }

    /** The grid infrastructure (cluster, HAS, crs and siha homes) is left as it is. */
    public void dontTouchGI() {
        for (BaseClass bc : si.getEntities())
            if (bc instanceof CRSCluster || bc instanceof HAS || (bc instanceof OracleHome
                && ("crs".equals(((OracleHome) bc).getHomeType()) || "siha".equals(((OracleHome) bc).getHomeType()))))
                bc.setProperty(new SkipTargetCookie());
    }

    public void dontTouchRacDatabase(RACDatabase rac) {
        rac.setProperty(new SkipTargetCookie());
        for (RACDBInstance inst : rac.getDbInstances())
            inst.setProperty(new SkipTargetCookie());
    }
}
