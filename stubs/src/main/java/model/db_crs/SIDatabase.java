// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model.db_crs;

import java.util.ArrayList;
import java.util.List;

import model.common.AbstractBaseTarget;
import model.common.Host;
import model.common.OracleHome;

public class SIDatabase extends AbstractBaseTarget {
    private String databaseName;
    private String instanceName;
    private Host host;
    private OracleHome runsFrom;
    private List<PDB> pdb = new ArrayList<PDB>();

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public void setRuns_from(OracleHome runsFrom) {
        this.runsFrom = runsFrom;
    }

    public List<PDB> getPDB() {
        return pdb;
    }

    public void setPDB(List<PDB> pdb) {
        this.pdb = pdb;
    }
}
