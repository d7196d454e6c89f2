// Stand-in for oracle.sysman.oii.oiii.OiiiInstallOneoffInvEntry of the installer: a one-off patch of a home.
package oracle.sysman.oii.oiii;

import java.util.List;
import java.util.Vector;

public class OiiiInstallOneoffInvEntry {
  private final String m_id;
  private final Vector m_supersededBy = new Vector();

  public OiiiInstallOneoffInvEntry(String id) {
    m_id = id;
  }

  /** The IDs of the one-offs that replace this one. */
  public List getSupersededByOneOffsList() {
    return m_supersededBy;
  }
}
