// Stand-in for the system model library of the cluster stack (another program).
package oracle.osysmodel.driver.sdk.productdriver;

import java.io.File;

import model.SystemInstance;
import model.common.OracleHome;

/** Facts about the local node, taken from the system it belongs to. */
public class LocalInfo {
    private final SystemInstance systemInstance;

    private LocalInfo(SystemInstance systemInstance) {
        this.systemInstance = systemInstance;
    }

    public static LocalInfo getLocalInfoFromSystemInstance(SystemInstance si) {
        return new LocalInfo(si);
    }

    /** The home of the system at the path, or null. */
    public OracleHome getHome(String path) {
        for (OracleHome oh : systemInstance.getTargetsOfType(OracleHome.class))
            if (new File(oh.getPath()).equals(new File(path)))
                return oh;
        return null;
    }
}
