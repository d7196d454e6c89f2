// Stand-in for the globalization library (oracle.i18n.text.CharsetConversionTest): tests the conversion of data
// from one database character set to another, over the JDK's charsets.
package oracle.i18n.text;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Arrays;

public class CharsetConversionTest {
  private final Charset m_source;
  private final Charset m_target;

  private CharsetConversionTest(Charset source, Charset target) {
    m_source = source;
    m_target = target;
  }

  /** A tester from one database character set (by name) to another. */
  public static CharsetConversionTest getInstance(String sourceCharset, String targetCharset)
      throws UnsupportedCharsetException {
    return new CharsetConversionTest(charset(sourceCharset), charset(targetCharset));
  }

  static Charset charset(String name) {
    Object[] cs = OraBoot.byName(name);
    if (cs == null || cs[2] == null)
      throw new UnsupportedCharsetException(String.valueOf(name));
    return Charset.forName((String) cs[2]);
  }

  /**
   * Converts the bytes (to the national character set, UTF-16, when isNchar) and tells what
   * happens to them: see ConversionResult.
   */
  public ConversionResult convertTest(byte[] src, boolean isNchar) {
    Charset target = isNchar ? Charset.forName("UTF-16BE") : m_target;
    CharsetDecoder dec = m_source.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
      .onUnmappableCharacter(CodingErrorAction.REPORT);
    int errorCode = 0;
    CharBuffer chars;
    try {
      chars = dec.decode(ByteBuffer.wrap(src));
    } catch (CharacterCodingException e) {
      errorCode = 1;
      chars = m_source.decode(ByteBuffer.wrap(src));
    }
    int warningCode = chars.toString().indexOf('\uFFFD') >= 0 ? 1000 : 0;
    CharsetEncoder enc = target.newEncoder().onUnmappableCharacter(CodingErrorAction.REPORT);
    try {
      byte[] out = toBytes(enc.encode(chars.duplicate()));
      return new ConversionResult(Arrays.equals(out, src) ? 0 : out.length, errorCode, warningCode, src.length);
    } catch (CharacterCodingException e) {
      return new ConversionResult(-Math.max(1, toBytes(target.encode(chars.rewind())).length), errorCode,
                                  warningCode, src.length);
    }
  }

  private static byte[] toBytes(ByteBuffer b) {
    byte[] out = new byte[b.remaining()];
    b.get(out);
    return out;
  }

  /**
   * The bytes of the character that starts at offset in the buffer, in the named set (a
   * surrogate pair counts as one character); 0 when the bytes there end before the character does.
   */
  public int getCharLenSurrPairs(String charsetName, byte[] buffer, int offset) {
    Charset cs = charset(charsetName);
    Object[] meta = OraBoot.byName(charsetName);
    int max = (Integer) meta[3];
    for (int len = 1; len <= max && offset + len <= buffer.length; len++) {
      CharsetDecoder dec = cs.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
        .onUnmappableCharacter(CodingErrorAction.REPORT);
      try {
        CharBuffer c = dec.decode(ByteBuffer.wrap(buffer, offset, len));
        if (c.length() > 0 && !Character.isHighSurrogate(c.charAt(c.length() - 1)))
          return len;
      } catch (CharacterCodingException e) {
        // not yet a whole character
      }
    }
    return 0;
  }

  /** Compares two ints as unsigned values. */
  public int compareUnsignedInt(int a, int b) {
    return Integer.compareUnsigned(a, b);
  }

  /**
   * What a conversion test found. getConvResult: 0 when the bytes stay as they are, the length of
   * the converted data when it changes, and minus that length when characters are lost.
   * getErrorCode: not 0 when the source holds incomplete or invalid characters. getWarningCode:
   * 1000 when the source holds replacement characters.
   */
  public static class ConversionResult {
    private final int m_convResult;
    private final int m_errorCode;
    private final int m_warningCode;
    private final int m_numOfBytesRead;

    ConversionResult(int convResult, int errorCode, int warningCode, int numOfBytesRead) {
      m_convResult = convResult;
      m_errorCode = errorCode;
      m_warningCode = warningCode;
      m_numOfBytesRead = numOfBytesRead;
    }

    public int getConvResult() { return m_convResult; }

    public int getErrorCode() { return m_errorCode; }

    public int getWarningCode() { return m_warningCode; }

    public int getNumOfBytesRead() { return m_numOfBytesRead; }
  }
}
