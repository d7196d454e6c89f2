// Stand-in for the globalization library (oracle.i18n.util.LocaleMapper): whether one database character
// set holds every character of another with the same bytes.
package oracle.i18n.util;

import java.nio.charset.Charset;

import oracle.i18n.text.OraBoot;
import oracle.i18n.text.OraCharsetProvider;

public class LocaleMapper {
  /** Whether the set of id superId stores each character of the set of id subId as that set does. */
  public static boolean isSupersetOf(int subId, int superId) {
    Charset sub = charset(subId), sup = charset(superId);
    if (sub == null || sup == null)
      return false;
    java.nio.charset.CharsetEncoder subEnc = sub.newEncoder(), supEnc = sup.newEncoder();
    for (int c = 0; c < 0x10000; c++) {
      if (Character.isSurrogate((char) c) || !subEnc.canEncode((char) c))
        continue;
      String s = String.valueOf((char) c);
      if (!supEnc.canEncode((char) c) || !java.util.Arrays.equals(s.getBytes(sub), s.getBytes(sup)))
        return false;
    }
    return true;
  }

  private static Charset charset(int id) {
    String name = OraBoot.getInstance().getCharSetName(String.valueOf(id));
    return name == null ? null : new OraCharsetProvider().charsetForName("X-ORACLE-" + name);
  }
}
