// Stand-in for the database driver API (oracle.sql.RAW): raw bytes, shown as hex text.
package oracle.sql;

import oracle.jdbc.util.RepConversion;

public class RAW extends Datum {
  public RAW(byte[] bytes) {
    super(bytes);
  }

  public Object toJdbc() {
    return getBytes();
  }

  public String stringValue() {
    return RepConversion.bArray2String(getBytes());
  }
}
