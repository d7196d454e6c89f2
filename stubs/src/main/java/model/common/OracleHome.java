// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model.common;

import java.util.ArrayList;
import java.util.List;

/** A home: its path, type (crs, siha, rac, sidb), hosts and the components running from it. */
public class OracleHome extends AbstractBaseTarget {
    private String path;
    private String homeType;
    private OracleHome originalOracleHome;
    private final List<Host> hosts = new ArrayList<Host>();
    private final List<AbstractBaseTarget> installedSWComponents = new ArrayList<AbstractBaseTarget>();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHomeType() {
        return homeType;
    }

    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }

    public OracleHome getOriginalOracleHome() {
        return originalOracleHome;
    }

    public List<Host> getHosts() {
        return hosts;
    }

    public List<AbstractBaseTarget> getInstalledSWComponents() {
        return installedSWComponents;
    }
}
