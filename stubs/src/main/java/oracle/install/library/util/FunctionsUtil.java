// Stand-in for the installer library's small functions.
package oracle.install.library.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FunctionsUtil
{
  /** The path with this platform's separators. */
  public static String pathify(String path)
  {
    return path == null ? "" : new File(path.replace('/', File.separatorChar).replace('\\', File.separatorChar)).getPath();
  }

  public static String getTimeStamp()
  {
    return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
  }
}
