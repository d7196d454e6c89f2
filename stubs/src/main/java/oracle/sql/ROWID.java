// Stand-in for the database driver API (oracle.sql.ROWID): a row address, its bytes the address text.
package oracle.sql;

import java.nio.charset.StandardCharsets;
import java.sql.RowId;

public class ROWID extends Datum implements RowId {
  public ROWID(byte[] bytes) {
    super(bytes);
  }

  public Object toJdbc() {
    return this;
  }

  public String stringValue() {
    return new String(getBytes(), StandardCharsets.US_ASCII);
  }

  public String toString() {
    return stringValue();
  }

  public boolean equals(Object o) {
    return o instanceof ROWID && java.util.Arrays.equals(getBytes(), ((ROWID) o).getBytes());
  }

  public int hashCode() {
    return java.util.Arrays.hashCode(getBytes());
  }
}
