// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model.db_crs;

import java.util.List;

import model.common.AbstractBaseTarget;

public class ASMCluster extends AbstractBaseTarget {
    private List<ASMInstance> asmInstances;

    public void setASMinstances(List<ASMInstance> asmInstances) {
        this.asmInstances = asmInstances;
    }
}
