// Stand-in for the installer's configuration-manager registration page; this stand-in registers nothing.
package oracle.sysman.oii.oiif.oiifo;

public class OiifoOCMInterfaceManager
{
  private final boolean silent;

  private OiifoOCMInterfaceManager(boolean silent)
  {
    this.silent = silent;
  }

  public static OiifoOCMInterfaceManager getInstance(boolean silent)
  {
    return new OiifoOCMInterfaceManager(silent);
  }

  public String getTitle()
  {
    return silent ? "Security Updates (silent)" : "Security Updates";
  }
}
