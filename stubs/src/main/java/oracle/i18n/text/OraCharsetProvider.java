// Stand-in for the globalization library (oracle.i18n.text.OraCharsetProvider): the database character sets
// under the names "X-ORACLE-" followed by the set's name.
package oracle.i18n.text;

import java.nio.charset.Charset;
import java.nio.charset.spi.CharsetProvider;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OraCharsetProvider extends CharsetProvider {
  private static final String PREFIX = "X-ORACLE-";

  /** The set named, or null when the name is not one of these or the JDK has no such set. */
  public Charset charsetForName(String name) {
    if (name == null || !name.toUpperCase().startsWith(PREFIX))
      return null;
    Object[] cs = OraBoot.byName(name.substring(PREFIX.length()));
    if (cs == null || cs[2] == null || !Charset.isSupported((String) cs[2]))
      return null;
    return new OraCharset((String) cs[1], Charset.forName((String) cs[2]));
  }

  public Iterator<Charset> charsets() {
    List<Charset> list = new ArrayList<Charset>();
    for (String name : OraBoot.getInstance().availableCharacterSets()) {
      Charset c = charsetForName(PREFIX + name);
      if (c != null)
        list.add(c);
    }
    return list.iterator();
  }
}
