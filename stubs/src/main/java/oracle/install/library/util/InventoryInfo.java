// Stand-in for the installer library's central inventory facts, read from the inventory pointer file (oracle.installer.invPtrLoc, else /etc/oraInst.loc).
package oracle.install.library.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

public class InventoryInfo
{
  public static InventoryInfo getInstance()
  {
    return new InventoryInfo();
  }

  private Properties pointer()
  {
    Properties p = new Properties();
    String loc = System.getProperty("oracle.installer.invPtrLoc", "/etc/oraInst.loc");
    try (InputStream in = new FileInputStream(loc))
    {
      p.load(in);
    }
    catch (IOException e)
    {
      // no inventory pointer: no inventory
    }
    return p;
  }

  public boolean isInventoryExist()
  {
    String inventory = pointer().getProperty("inventory_loc");
    return inventory != null && new File(inventory).isDirectory();
  }

  public String getUnixGroupName()
  {
    return pointer().getProperty("inst_group");
  }

  /** Whether the inventory's home list names a home at this location. */
  public boolean isHomeWithLocationExist(String home)
  {
    File list = new File(String.valueOf(pointer().getProperty("inventory_loc")), "ContentsXML/inventory.xml");
    try
    {
      return home != null && list.isFile()
          && new String(Files.readAllBytes(list.toPath()), "UTF-8").contains("LOC=\"" + home + "\"");
    }
    catch (IOException e)
    {
      return false;
    }
  }

  /** The inventory beside the Oracle base, as the OFA lays it out. */
  public static String computeInventoryLocation(String oracleBase)
  {
    if (GenericValidation.isEmpty(oracleBase))
      return null;
    File parent = new File(oracleBase).getAbsoluteFile().getParentFile();
    return new File(parent == null ? new File(oracleBase) : parent, "oraInventory").getPath();
  }
}
