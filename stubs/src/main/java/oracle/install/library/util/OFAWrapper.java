// Stand-in for the installer library's optimal flexible architecture rules: where an Oracle base and home go.
package oracle.install.library.util;

import java.io.File;

public class OFAWrapper
{
  private static final OFAWrapper instance = new OFAWrapper();

  public static OFAWrapper getInstance()
  {
    return instance;
  }

  public boolean isExistingBase(String oracleBase)
  {
    return oracleBase != null && new File(oracleBase).isDirectory();
  }

  public String getDefaultOracleBaseLocation()
  {
    return getDefaultOracleBaseLocation(System.getProperty("user.name", ""));
  }

  /** ORACLE_BASE, else app/user under the user's home. */
  public String getDefaultOracleBaseLocation(String userName)
  {
    String base = InstallHelper.getValueAlt("ORACLE_BASE");
    if (!GenericValidation.isEmpty(base))
      return base;
    return new File(new File(System.getProperty("user.home"), "app"), userName).getPath();
  }

  public String getOracleHomeFromEnv()
  {
    return InstallHelper.getValueAlt("ORACLE_HOME");
  }

  /** base/product/version/dbhome_1 */
  public String getDBHomeLoc(String oracleBase)
  {
    String version = InstallConstants.VERSION.substring(0, InstallConstants.VERSION.indexOf(".0.") + 2);
    return new File(oracleBase, "product" + File.separator + version + File.separator + "dbhome_1").getPath();
  }

  /** The existing Oracle base that holds the home in its product folder, else null. */
  public String getBaseForLocation(String oracleHome)
  {
    if (GenericValidation.isEmpty(oracleHome))
      return null;
    for (File f = new File(oracleHome).getAbsoluteFile().getParentFile(); f != null; f = f.getParentFile())
      if (f.getName().equals("product") && f.getParentFile() != null)
        return isExistingBase(f.getParent()) ? f.getParent() : null;
    return null;
  }
}
