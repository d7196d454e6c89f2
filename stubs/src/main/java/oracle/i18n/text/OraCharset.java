// Stand-in for the globalization library (oracle.i18n.text.OraCharset): a database character set as a Java
// charset, over the JDK charset of the same repertoire.
package oracle.i18n.text;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

public class OraCharset extends Charset {
  private final Charset m_jdk;

  OraCharset(String oracleName, Charset jdk) {
    super("X-ORACLE-" + oracleName, null);
    m_jdk = jdk;
  }

  public boolean contains(Charset cs) {
    return m_jdk.contains(cs);
  }

  public CharsetDecoder newDecoder() {
    return m_jdk.newDecoder();
  }

  public CharsetEncoder newEncoder() {
    return m_jdk.newEncoder();
  }
}
