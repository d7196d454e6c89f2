// Stand-in for oracle.sysman.oii.oiip.oiipg.OiipgClusterOps of the installer: file operations on cluster nodes.
package oracle.sysman.oii.oiip.oiipg;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A node of the cluster is a local folder: -Doracle.installer.clusterNodesDir names the folder that
 * holds one folder per node, and a path on a node is taken below that node's folder.
 */
public class OiipgClusterOps {
    public static final String NODES_DIR_PROP = "oracle.installer.clusterNodesDir";

    static File nodeFile(String node, String path) throws OiipgRemoteOpsException {
        String dir = System.getProperty(NODES_DIR_PROP);
        File root = dir == null ? null : new File(dir, node);
        if (root == null || !root.isDirectory())
            throw new OiipgRemoteOpsException("node " + node + " is not reachable");
        return new File(root, path);
    }

    public static boolean fileExistsOnNode(String node, String path) throws OiipgRemoteOpsException {
        return nodeFile(node, path).exists();
    }

    /** Copies a file of the node to a local file. */
    public static void transferFileFromNode(String node, String src, String dest) throws OiipgRemoteOpsException {
        try {
            File to = new File(dest);
            if (to.getParentFile() != null)
                to.getParentFile().mkdirs();
            Files.copy(nodeFile(node, src).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new OiipgRemoteOpsException("cannot copy " + src + " from node " + node + ": " + e.getMessage());
        }
    }
}
