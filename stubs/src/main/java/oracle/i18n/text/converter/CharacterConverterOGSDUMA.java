// Stand-in for the globalization library (oracle.i18n.text.converter.CharacterConverterOGSDUMA): the
// converter of a database character set by id, with the set's converter group.
package oracle.i18n.text.converter;

import java.nio.charset.Charset;

public class CharacterConverterOGSDUMA extends CharacterConverterOGS {
  private CharacterConverterOGSDUMA(Charset charset) {
    super(charset);
  }

  public static CharacterConverterOGSDUMA getInstance(int id) {
    return new CharacterConverterOGSDUMA(charset(id));
  }

  /**
   * The converter group; 7 marks the shift-sensitive (EBCDIC double-byte) sets, of which the sets
   * known here (OraBoot) hold none, so every set is of the plain group 0.
   */
  public int getGroupId() {
    return 0;
  }
}
