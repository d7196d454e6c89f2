// Stand-in for the database driver API (oracle.sql.ANYDATA): a value together with the descriptor of its type.
package oracle.sql;

public class ANYDATA {
  private final TypeDescriptor type;
  private final Datum datum;

  public ANYDATA(TypeDescriptor type, Datum datum) {
    this.type = type;
    this.datum = datum;
  }

  /** An ANYDATA holding the value: of its object or collection type, or of no named type. */
  public static ANYDATA convertDatum(Datum datum) {
    TypeDescriptor type = datum instanceof STRUCT ? ((STRUCT) datum).getDescriptor()
      : datum instanceof ARRAY ? ((ARRAY) datum).getDescriptor() : null;
    return new ANYDATA(type, datum);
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
