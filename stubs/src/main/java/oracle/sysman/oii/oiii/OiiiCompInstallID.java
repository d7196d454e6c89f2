// Stand-in for oracle.sysman.oii.oiii.OiiiCompInstallID of the installer: what an inventory entry installed, and its kind.
package oracle.sysman.oii.oiii;

public class OiiiCompInstallID {
  public static final int COMPONENT = 1, PATCH = 2, PATCHSET = 4;

  private final String m_name;
  private final String m_version;
  private final int m_type;

  public OiiiCompInstallID(String name, String version, int type) {
    m_name = name;
    m_version = version;
    m_type = type;
  }

  public int getCompType() {
    return m_type;
  }

  public String toString() {
    return m_name + " " + m_version;
  }
}
