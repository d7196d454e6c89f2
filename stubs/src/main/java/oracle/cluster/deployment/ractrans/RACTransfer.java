// Stand-in for the cluster stack's file transfer: the stand-in cluster is this machine, so it copies the tree locally, leaving out the excluded relative paths.
package oracle.cluster.deployment.ractrans;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.stream.Stream;

import oracle.cluster.remote.RemoteUserInfo;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;

public class RACTransfer
{
  public void transferDirStructureToNodes(String oracleHome, String[] nodes, String srcPath, String[] excludes,
                                          boolean recursive, String owner, boolean preserve, String tmpDir,
                                          String[] destPaths, RemoteUserInfo user, String asUser)
      throws RemoteFileOpException, ClusterException
  {
    for (String node : nodes)
      if (!Cluster.isLocalNode(node))
        throw new ClusterException("Node " + node + " is not in the cluster (stand-in cluster of this machine only)");
    Path src = Paths.get(srcPath);
    // Copies into each destination path on this machine only, where the real class sends the tree
    // to the listed cluster nodes; owner, preserve, tmpDir, user and asUser are ignored here.
    for (String dest : destPaths)
    {
      try (Stream<Path> files = Files.walk(src))
      {
        for (Path from : (Iterable<Path>)files::iterator)
        {
          String relative = src.relativize(from).toString();
          if (excludes != null && Arrays.stream(excludes).anyMatch(x -> !x.isEmpty() && relative.startsWith(x)))
            continue;
          Path to = Paths.get(dest).resolve(relative);
          if (Files.isDirectory(from))
            Files.createDirectories(to);
          else
            Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
        }
      }
      catch (IOException e)
      {
        throw new RemoteFileOpException("Cannot copy " + srcPath + " to " + dest + ": " + e.getMessage());
      }
    }
  }
}
