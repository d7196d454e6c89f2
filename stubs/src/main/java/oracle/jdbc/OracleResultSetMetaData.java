// Stand-in for the database driver API (oracle.jdbc.OracleResultSetMetaData).
package oracle.jdbc;

public interface OracleResultSetMetaData extends java.sql.ResultSetMetaData {
}
