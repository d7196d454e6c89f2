// Stand-in for the database driver API (oracle.jdbc.internal.OracleConnection).
package oracle.jdbc.internal;

public interface OracleConnection extends oracle.jdbc.OracleConnection {
}
