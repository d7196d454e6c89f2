// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model.db_crs;

import model.common.AbstractBaseTarget;
import model.common.Host;
import model.common.OracleHome;

public class OracleListener extends AbstractBaseTarget {
    private Host host;
    private OracleHome runsFrom;

    public void setHost(Host host) {
        this.host = host;
    }

    public OracleHome getRuns_from() {
        return runsFrom;
    }

    public void setRuns_from(OracleHome runsFrom) {
        this.runsFrom = runsFrom;
    }
}
