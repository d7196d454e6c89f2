// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model.db_crs;

import model.common.AbstractBaseTarget;

public class SIDatabase extends AbstractBaseTarget {
}
