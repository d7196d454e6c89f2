// Stand-in for oracle.sysman.oii.oiii.OiiiVersion of the installer: a dotted version, compared part by part.
package oracle.sysman.oii.oiii;

public class OiiiVersion {
  private final String m_ver;

  public OiiiVersion(String ver) {
    m_ver = ver == null ? "0" : ver.trim();
  }

  public String getVerString() {
    return m_ver;
  }

  public boolean laterThan(OiiiVersion other) {
    String[] a = m_ver.split("\\."), b = other.m_ver.split("\\.");
    for (int i = 0; i < Math.max(a.length, b.length); i++) {
      int x = i < a.length ? num(a[i]) : 0, y = i < b.length ? num(b[i]) : 0;
      if (x != y)
        return x > y;
    }
    return false;
  }

  private static int num(String s) {
    try {
      return Integer.parseInt(s.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
