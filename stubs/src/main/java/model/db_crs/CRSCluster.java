// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model.db_crs;

import java.util.ArrayList;
import java.util.List;

import model.common.AbstractBaseTarget;

public class CRSCluster extends AbstractBaseTarget {
    private String hwType;
    private final List<HAS> has = new ArrayList<HAS>();
    private final List<RACDatabase> dbRAC = new ArrayList<RACDatabase>();
    private final List<SIDatabase> dbSI = new ArrayList<SIDatabase>();
    private ASMCluster asmCluster;

    public List<SIDatabase> getDbSI() {
        return dbSI;
    }

    public void setASMCluster(ASMCluster asmCluster) {
        this.asmCluster = asmCluster;
    }

    public String getHWtype() {
        return hwType;
    }

    public void setHWtype(String hwType) {
        this.hwType = hwType;
    }

    public List<HAS> getHAS() {
        return has;
    }

    public List<RACDatabase> getDbRAC() {
        return dbRAC;
    }
}
