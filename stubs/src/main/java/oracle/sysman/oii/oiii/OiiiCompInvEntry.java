// Stand-in for oracle.sysman.oii.oiii.OiiiCompInvEntry of the installer: one entry of a home's component inventory.
package oracle.sysman.oii.oiii;

public class OiiiCompInvEntry {
  private final OiiiCompInstallID m_id;
  private final boolean m_topLevel;

  public OiiiCompInvEntry(OiiiCompInstallID id, boolean topLevel) {
    m_id = id;
    m_topLevel = topLevel;
  }

  public OiiiCompInstallID getCompInstallID() {
    return m_id;
  }

  public boolean isTopLevel() {
    return m_topLevel;
  }

  public String toString() {
    return String.valueOf(m_id);
  }
}
