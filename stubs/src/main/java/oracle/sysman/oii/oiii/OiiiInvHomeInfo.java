// Stand-in for oracle.sysman.oii.oiii.OiiiInvHomeInfo of the installer: the component inventory of a home.
package oracle.sysman.oii.oiii;

import java.util.Vector;

public class OiiiInvHomeInfo {
  private final Vector m_comps = new Vector();
  private final Vector m_oneoffs = new Vector();

  public Vector getCompsVect() {
    return m_comps;
  }

  public Vector getOneoffsVect() {
    return m_oneoffs;
  }
}
