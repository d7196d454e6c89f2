// Stand-in for the globalization library (oracle.i18n.text.converter.CharsetMeta): the ids of the database
// character sets by name.
package oracle.i18n.text.converter;

import oracle.i18n.text.OraBoot;

public class CharsetMeta {
  private static final CharsetMeta s_instance = new CharsetMeta();

  public static CharsetMeta getInstance() {
    return s_instance;
  }

  /** The id of a character set name, or null when the set is unknown. */
  public String getCharSetId(String name) {
    return OraBoot.getInstance().getCharSetId(name);
  }
}
