// Stand-in for the database driver API (oracle.sql.ANYDATA): a value together with the descriptor of its type.
package oracle.sql;

public class ANYDATA {
  private final TypeDescriptor type;
  private final Datum datum;

  public ANYDATA(TypeDescriptor type, Datum datum) {
    this.type = type;
    this.datum = datum;
  }

  public TypeDescriptor getTypeDescriptor() {
    return type;
  }

  public Datum accessDatum() {
    return datum;
  }

  public byte[] getData() {
    return datum == null ? null : datum.getBytes();
  }
}
