// Stand-in for oracle.sysman.oii.oiip.oiipg.OiipgClusterInvSetup of the installer: where a cluster node keeps its inventory.
package oracle.sysman.oii.oiip.oiipg;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class OiipgClusterInvSetup {
    public static String getInventoryLocationOnNode(String node) throws OiipgRemoteOpsException {
        return getInventoryLocationOnNode(node, false);
    }

    /**
     * The inventory_loc of the node's etc/oraInst.loc (etc/oraInst32.loc for the inventory of the
     * other word size), or null when the node has none.
     */
    public static String getInventoryLocationOnNode(String node, boolean otherWordSize) throws OiipgRemoteOpsException {
        File loc = OiipgClusterOps.nodeFile(node, otherWordSize ? "etc/oraInst32.loc" : "etc/oraInst.loc");
        if (!loc.exists())
            return null;
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(loc)) {
            p.load(in);
        } catch (IOException e) {
            throw new OiipgRemoteOpsException("cannot read " + loc + ": " + e.getMessage());
        }
        return p.getProperty("inventory_loc");
    }
}
