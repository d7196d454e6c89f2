// Stand-in for the database driver API (oracle.jdbc.driver.OracleConnection).
package oracle.jdbc.driver;

public interface OracleConnection extends oracle.jdbc.internal.OracleConnection {
}
