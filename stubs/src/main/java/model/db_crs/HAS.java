// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model.db_crs;

import model.common.AbstractBaseTarget;
import java.util.ArrayList;
import java.util.List;

import model.common.Host;
import model.common.OracleHome;

/** The high availability services of one host. */
public class HAS extends AbstractBaseTarget {
    private Host host;
    private OracleHome runsFrom;
    private List<SIDatabase> dbInstance = new ArrayList<SIDatabase>();
    private List<ASMInstance> instanceASM = new ArrayList<ASMInstance>();

    public void setRuns_from(OracleHome runsFrom) {
        this.runsFrom = runsFrom;
    }

    /** The single-instance databases the services manage. */
    public List<SIDatabase> getDBInstance() {
        return dbInstance;
    }

    public void setDBInstance(List<SIDatabase> dbInstance) {
        this.dbInstance = dbInstance;
    }

    public void setInstanceASM(List<ASMInstance> instanceASM) {
        this.instanceASM = instanceASM;
    }

    public Host getHost() {
        return host;
    }

    public void setHost(Host host) {
        this.host = host;
    }
}
