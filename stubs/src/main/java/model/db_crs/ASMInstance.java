// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model.db_crs;

import model.common.AbstractBaseTarget;
import model.common.OracleHome;

public class ASMInstance extends AbstractBaseTarget {
    private OracleHome runsFrom;

    public void setRuns_from(OracleHome runsFrom) {
        this.runsFrom = runsFrom;
    }
}
