/*
 * Record of one home's registration, fixed at construction; only toString reads its fields.
 */
package oracle.sysman.ccr.netmgr;

/** One registration record of a harvester's client actions: the home it is for and its registration. */
public class HarvesterClientAction {
  private final String m_host;
  private final String m_home;
  private final String m_configHome;
  private final String m_csi;
  private final String m_cipherText;
  private final String m_registrationType;

  public HarvesterClientAction(String host, String home, String configHome, String csi, String cipherText,
                 String registrationType) {
    m_host = host;
    m_home = home;
    m_configHome = configHome;
    m_csi = csi;
    m_cipherText = cipherText;
    m_registrationType = registrationType;
  }

  public String toString() {
    // Shows only whether cipher text is present, never its value: ("h1", "/a", "/b", "42", "x",
    // "T") gives "T registration of h1:/a (/b), CSI 42, with cipher text".
    return m_registrationType + " registration of " + m_host + ":" + m_home + " (" + m_configHome + "), CSI "
      + m_csi + (m_cipherText == null ? "" : ", with cipher text");
  }
}
