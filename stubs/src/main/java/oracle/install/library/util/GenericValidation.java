// Stand-in for the installer library's generic checks.
package oracle.install.library.util;

import java.io.File;

import oracle.install.library.partition.PartitionInfoUnix;

public class GenericValidation
{
  public static boolean isEmpty(String value)
  {
    return value == null || value.trim().length() == 0;
  }

  /** Free megabytes at the path (or its nearest existing parent) less the required ones; negative when short. */
  public static long validateForFreeSpace(long requiredMB, String path)
  {
    File dir = new File(path).getAbsoluteFile();
    while (!dir.exists() && dir.getParentFile() != null)
      dir = dir.getParentFile();
    return PartitionInfoUnix.getPartitionFreeSpace(dir.getPath()) - requiredMB;
  }
}
