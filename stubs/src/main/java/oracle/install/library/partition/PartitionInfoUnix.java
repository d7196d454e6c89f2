// Stand-in for the installer library's partition facts.
package oracle.install.library.partition;

import java.io.File;

public class PartitionInfoUnix
{
  /** Free megabytes on the partition of the path. */
  public static long getPartitionFreeSpace(String path)
  {
    return new File(path).getUsableSpace() / (1024 * 1024);
  }
}
