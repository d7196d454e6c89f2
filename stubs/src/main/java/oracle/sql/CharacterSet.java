// Stand-in for the database driver API (oracle.sql.CharacterSet): a database character set by its id, read
// through the matching Java charset.
package oracle.sql;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharacterSet {
  private final int id;
  private final Charset charset;

  private CharacterSet(int id, Charset charset) {
    this.id = id;
    this.charset = charset;
  }

  public static CharacterSet make(int id) {
    switch (id) {
      case 1:
        return new CharacterSet(id, StandardCharsets.US_ASCII);
      case 31:
        return new CharacterSet(id, StandardCharsets.ISO_8859_1);
      case 178:
        return new CharacterSet(id, Charset.forName("windows-1252"));
      case 2000:
        return new CharacterSet(id, StandardCharsets.UTF_16BE);
      // Every other id reads as UTF-8 here; the driver maps many more sets.
      default:
        return new CharacterSet(id, StandardCharsets.UTF_8);
    }
  }

  Charset charset() {
    return charset;
  }
}
