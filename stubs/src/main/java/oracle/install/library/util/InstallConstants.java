// Stand-in for the installer library's constants.
package oracle.install.library.util;

public class InstallConstants
{
  public static final String VERSION = "12.2.0.1.0";

  /** Where, under an Oracle home, the installer keeps saved response files. */
  public static final String RESPONSE_FILE_PATH = "install" + java.io.File.separator + "response";
}
