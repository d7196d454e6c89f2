// Stand-in for the database driver API (oracle.sql.NUMBER): a decimal number, its bytes the decimal text.
package oracle.sql;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * The driver's NUMBER keeps the database's internal number encoding in its bytes instead.
 */
public class NUMBER extends Datum {
  public NUMBER(int value) {
    this(BigDecimal.valueOf(value));
  }

  public NUMBER(long value) {
    this(BigDecimal.valueOf(value));
  }

  NUMBER(BigDecimal value) {
    super(value.toPlainString().getBytes(StandardCharsets.US_ASCII));
  }

  public BigDecimal bigDecimalValue() {
    return new BigDecimal(new String(getBytes(), StandardCharsets.US_ASCII));
  }

  public Object toJdbc() {
    return bigDecimalValue();
  }

  public String stringValue() {
    return bigDecimalValue().toPlainString();
  }

  public float floatValue() {
    return bigDecimalValue().floatValue();
  }

  public String toString() {
    return stringValue();
  }
}
