// Stand-in for the system model library of the cluster stack (another program).
package oracle.osysmodel.driver.sdk.productdriver;

import java.util.Comparator;

import model.common.Host;

/** Holds the host order that the integrating program hands in. */
public class HostComparatorCreator {
    private static final HostComparatorCreator INSTANCE = new HostComparatorCreator();
    private Comparator<Host> hostComparator;

    public static HostComparatorCreator getInstance() {
        return INSTANCE;
    }

    public void setHostComparator(Comparator<Host> hostComparator) {
        this.hostComparator = hostComparator;
    }
}
