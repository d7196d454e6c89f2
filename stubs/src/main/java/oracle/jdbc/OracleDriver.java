// Stand-in for the database driver API (oracle.jdbc.OracleDriver): the driver class under its short name.
package oracle.jdbc;

public class OracleDriver extends oracle.jdbc.driver.OracleDriver {
}
