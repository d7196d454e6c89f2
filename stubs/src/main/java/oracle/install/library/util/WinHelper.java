// Stand-in for the installer library's Windows helpers.
package oracle.install.library.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class WinHelper
{
  /** Whether the user owns the base; a base not yet made is owned by whoever makes it. */
  public static boolean userOwnsSpecifiedBase(String userName, String oracleBase, boolean checkSubdirs)
  {
    Path base = Paths.get(oracleBase);
    try
    {
      return !Files.exists(base) || Files.getOwner(base).getName().endsWith(userName);
    }
    catch (IOException e)
    {
      return false;
    }
  }
}
