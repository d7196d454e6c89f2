// Stand-in for the database driver API (oracle.sql.CHAR): character bytes in a database character set.
package oracle.sql;

import java.nio.charset.StandardCharsets;

public class CHAR extends Datum {
  private final CharacterSet charSet;

  public CHAR(byte[] bytes, CharacterSet charSet) {
    super(bytes);
    this.charSet = charSet;
  }

  /**
   * Package-private in this stub, unlike the driver, where this constructor is public.
   */
  CHAR(String value, CharacterSet charSet) {
    super(value.getBytes(charSet == null ? StandardCharsets.UTF_8 : charSet.charset()));
    this.charSet = charSet;
  }

  public String stringValue() {
    byte[] b = getBytes();
    return b == null ? null : new String(b, charSet == null ? StandardCharsets.UTF_8 : charSet.charset());
  }

  public Object toJdbc() {
    return stringValue();
  }

  public String toString() {
    return stringValue();
  }
}
