// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model.db_crs;

import model.common.AbstractBaseTarget;
import model.common.Host;
import model.common.OracleHome;

/** An instance of a cluster database on one host, running from one home ("yes"/"no"). */
public class RACDBInstance extends AbstractBaseTarget {
    private RACDatabase dbRAC;
    private Host host;
    private OracleHome runsFrom;
    private String isRunning;
    private String instanceName;

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public RACDatabase getDbRAC() {
        return dbRAC;
    }

    public void setDbRAC(RACDatabase dbRAC) {
        this.dbRAC = dbRAC;
    }

    public Host getHost() {
        return host;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public OracleHome getRuns_from() {
        return runsFrom;
    }

    public void setRuns_from(OracleHome runsFrom) {
        this.runsFrom = runsFrom;
    }

    public String getIsRunning() {
        return isRunning;
    }

    public void setIsRunning(String isRunning) {
        this.isRunning = isRunning;
    }
}
