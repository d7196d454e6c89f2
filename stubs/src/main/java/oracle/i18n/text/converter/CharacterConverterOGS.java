// Stand-in for the globalization library (oracle.i18n.text.converter.CharacterConverterOGS): the converter of
// a database character set by id.
package oracle.i18n.text.converter;

import java.nio.charset.Charset;

import oracle.i18n.text.OraBoot;
import oracle.i18n.text.OraCharsetProvider;

public class CharacterConverterOGS extends CharacterConverter {
  CharacterConverterOGS(Charset charset) {
    super(charset);
  }

  /** The converter of the set with this id; an unknown id gives the US7ASCII one. */
  public static CharacterConverter getInstance(int id) {
    return new CharacterConverterOGS(charset(id));
  }

  static Charset charset(int id) {
    String name = OraBoot.getInstance().getCharSetName(String.valueOf(id));
    Charset c = new OraCharsetProvider().charsetForName("X-ORACLE-" + (name == null ? "US7ASCII" : name));
    return c == null ? Charset.forName("US-ASCII") : c;
  }
}
