// Stand-in for the installer library's stage sizes: the megabytes of the software under oracle.installer.sourceLoc.
package oracle.install.library.util;

import java.io.File;

public class StageSizeInfo
{
  public static long getSize(String installType, boolean considerOracleHomeOffset) throws InstallException
  {
    String source = System.getProperty("oracle.installer.sourceLoc");
    if (source == null || !new File(source).isDirectory())
      throw new InstallException("No stage at oracle.installer.sourceLoc: " + source);
    return (bytes(new File(source)) + 1024 * 1024 - 1) / (1024 * 1024);
  }

  private static long bytes(File file)
  {
    File[] children = file.listFiles();
    if (children == null)
      return file.length();
    long sum = 0;
    for (File child : children)
      sum += bytes(child);
    return sum;
  }
}
