// Stand-in for the globalization library (oracle.i18n.text.converter.CharacterConverter): converts text to
// and from a database character set.
package oracle.i18n.text.converter;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.sql.SQLException;

public class CharacterConverter {
  private final Charset m_charset;

  CharacterConverter(Charset charset) {
    m_charset = charset;
  }

  /** The text's bytes in the set; an error when the text holds what the set cannot store. */
  public byte[] toOracleString(String text) throws SQLException {
    try {
      ByteBuffer b = m_charset.newEncoder().onMalformedInput(CodingErrorAction.REPORT)
        .onUnmappableCharacter(CodingErrorAction.REPORT).encode(CharBuffer.wrap(text));
      byte[] out = new byte[b.remaining()];
      b.get(out);
      return out;
    } catch (CharacterCodingException e) {
      throw new SQLException("invalid character for " + m_charset.name() + ": " + text, e);
    }
  }

  /** The bytes as text, each byte sequence that stands for no character replaced by U+FFFD. */
  public String toUnicodeStringWithReplacement(byte[] bytes, int offset, int length) {
    return m_charset.decode(ByteBuffer.wrap(bytes, offset, length)).toString();
  }
}
