// Stand-in for the globalization library (oracle.i18n.text.OraBoot): the database character sets by id and name,
// their widest character and the EBCDIC ones, and the language names; the common sets only.
package oracle.i18n.text;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public class OraBoot {
  private static final OraBoot s_instance = new OraBoot();

  /** id, database name, JDK name (null: none), bytes of the widest character, EBCDIC. */
  static final Object[][] CHARSETS = {
    {1, "US7ASCII", "US-ASCII", 1, false},
    {31, "WE8ISO8859P1", "ISO-8859-1", 1, false},
    {32, "EE8ISO8859P2", "ISO-8859-2", 1, false},
    {46, "WE8ISO8859P15", "ISO-8859-15", 1, false},
    {170, "EE8MSWIN1250", "windows-1250", 1, false},
    {171, "CL8MSWIN1251", "windows-1251", 1, false},
    {178, "WE8MSWIN1252", "windows-1252", 1, false},
    {140, "WE8EBCDIC37", "IBM037", 1, true},
    {1140, "WE8EBCDIC1047", "IBM1047", 1, true},
    {830, "JA16EUC", "EUC-JP", 3, false},
    {832, "JA16SJIS", "Shift_JIS", 2, false},
    {846, "KO16MSWIN949", "x-windows-949", 2, false},
    {852, "ZHS16GBK", "GBK", 2, false},
    {854, "ZHS32GB18030", "GB18030", 4, false},
    {865, "ZHT16BIG5", "Big5", 2, false},
    {871, "UTF8", "UTF-8", 3, false},
    {872, "UTFE", null, 4, true},
    {873, "AL32UTF8", "UTF-8", 4, false},
    {2000, "AL16UTF16", "UTF-16BE", 2, false},
  };

  public static OraBoot getInstance() {
    return s_instance;
  }

  static Object[] byName(String name) {
    for (Object[] cs : CHARSETS)
      if (((String) cs[1]).equalsIgnoreCase(name))
        return cs;
    return null;
  }

  static Object[] byId(String id) {
    for (Object[] cs : CHARSETS)
      if (String.valueOf(cs[0]).equals(id == null ? null : id.trim()))
        return cs;
    return null;
  }

  /** The id of a character set name, or null when the set is unknown. */
  public String getCharSetId(String name) {
    Object[] cs = byName(name);
    return cs == null ? null : String.valueOf(cs[0]);
  }

  /** The name of a character set id, or null when the id is unknown. */
  public String getCharSetName(String id) {
    Object[] cs = byId(id);
    return cs == null ? null : (String) cs[1];
  }

  /** The bytes of the widest character of the set with this id, or null when the id is unknown. */
  public String getCharsetMaxCharLen(String id) {
    Object[] cs = byId(id);
    return cs == null ? null : String.valueOf(cs[3]);
  }

  /** The names of the character sets. */
  public String[] availableCharacterSets() {
    String[] names = new String[CHARSETS.length];
    for (int i = 0; i < names.length; i++)
      names[i] = (String) CHARSETS[i][1];
    return names;
  }

  /** The names of the EBCDIC based sets. */
  public List<String> getCharSetIsEbcdic() {
    List<String> names = new ArrayList<String>();
    for (Object[] cs : CHARSETS)
      if ((Boolean) cs[4])
        names.add((String) cs[1]);
    return names;
  }

  /** The language names, in upper case English, sorted. */
  public String[] availableLanguages() {
    TreeSet<String> names = new TreeSet<String>();
    for (Locale l : Locale.getAvailableLocales()) {
      String n = l.getDisplayLanguage(Locale.ENGLISH);
      if (!n.isEmpty())
        names.add(n.toUpperCase(Locale.ENGLISH));
    }
    return names.toArray(new String[0]);
  }
}
