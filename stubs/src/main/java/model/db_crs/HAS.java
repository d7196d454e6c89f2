// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model.db_crs;

import model.common.AbstractBaseTarget;
import model.common.Host;

/** The high availability services of one host. */
public class HAS extends AbstractBaseTarget {
    private Host host;

    public Host getHost() {
        return host;
    }

    public void setHost(Host host) {
        this.host = host;
    }
}
