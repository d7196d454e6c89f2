// Stand-in for the database driver API (oracle.jdbc.OracleTypes): type codes, the standard ones as in java.sql.Types.
package oracle.jdbc;

import java.sql.Types;

public class OracleTypes {
  public static final int ARRAY = Types.ARRAY;
  public static final int CHAR = Types.CHAR;
  public static final int CLOB = Types.CLOB;
  public static final int DATE = Types.DATE;
  public static final int DECIMAL = Types.DECIMAL;
  public static final int INTEGER = Types.INTEGER;
  public static final int NUMERIC = Types.NUMERIC;
  public static final int VARCHAR = Types.VARCHAR;
  public static final int RAW = Types.VARBINARY;
  public static final int BFILE = -13;
  public static final int CURSOR = -10;
}
