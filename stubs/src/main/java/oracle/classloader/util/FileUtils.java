// Stand-in for oracle.classloader.util.FileUtils: file helpers of the class loader.
package oracle.classloader.util;

import java.io.File;
import java.io.IOException;

public final class FileUtils
{
  /** The canonical file, or the absolute one when the file system can't resolve it. */
  public static File getCanonicalFile(File file)
  {
    try
    {
      return file.getCanonicalFile();
    }
    catch (IOException e)
    {
      return file.getAbsoluteFile();
    }
  }
}
