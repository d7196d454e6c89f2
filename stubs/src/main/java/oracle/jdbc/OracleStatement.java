// Stand-in for the database driver API (oracle.jdbc.OracleStatement).
package oracle.jdbc;

public interface OracleStatement extends java.sql.Statement {
}
