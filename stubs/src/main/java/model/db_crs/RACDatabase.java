// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model.db_crs;

import java.util.ArrayList;
import java.util.List;

import model.common.AbstractBaseTarget;

/** A cluster database; its type is "rac" or "racone". */
public class RACDatabase extends AbstractBaseTarget {
    private String databaseName;
    private String databaseType;
    private List<RACDBInstance> dbInstances = new ArrayList<RACDBInstance>();
    private List<PDB> pdb = new ArrayList<PDB>();

    public List<PDB> getPDB() {
        return pdb;
    }

    public void setPDB(List<PDB> pdb) {
        this.pdb = pdb;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getDatabaseType() {
        return databaseType;
    }

    public void setDatabaseType(String databaseType) {
        this.databaseType = databaseType;
    }

    public List<RACDBInstance> getDbInstances() {
        return dbInstances;
    }

    public void setDbInstances(List<RACDBInstance> dbInstances) {
        this.dbInstances = dbInstances;
    }
}
