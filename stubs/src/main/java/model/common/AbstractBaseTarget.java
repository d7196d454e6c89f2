// Stand-in for the system model of the cluster stack (another program): plain values, no discovery.
package model.common;

import model.BaseClass;

/** A named, versioned target. */
public class AbstractBaseTarget extends BaseClass {
    private String name;
    private String version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String toString() {
        return getClass().getSimpleName() + ":" + name;
    }
}
