// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model.common;

public class Host extends AbstractBaseTarget {
    public String getHostName() {
        return getName();
    }
}
