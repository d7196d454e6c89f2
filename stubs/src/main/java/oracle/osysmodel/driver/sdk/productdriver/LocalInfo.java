// Stand-in for the system model library of the cluster stack (another program).
package oracle.osysmodel.driver.sdk.productdriver;

import model.SystemInstance;

/** Facts about the local node, taken from the system it belongs to. */
public class LocalInfo {
    private final SystemInstance systemInstance;

    private LocalInfo(SystemInstance systemInstance) {
        this.systemInstance = systemInstance;
    }

    public static LocalInfo getLocalInfoFromSystemInstance(SystemInstance si) {
        return new LocalInfo(si);
    }

    public SystemInstance getSystemInstance() {
        return systemInstance;
    }
}
