// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model.db_crs;

import model.common.AbstractBaseTarget;

/** A pluggable database of a cluster or single-instance database. */
public class PDB extends AbstractBaseTarget {
    private RACDatabase racDatabase;
    private SIDatabase siDatabase;

    public void setRACDatabase(RACDatabase racDatabase) {
        this.racDatabase = racDatabase;
    }

    public void setSIDatabase(SIDatabase siDatabase) {
        this.siDatabase = siDatabase;
    }
}
