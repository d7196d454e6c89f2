// Stand-in for the queueing API (oracle.AQ.AQOracleSQLException): a database error met by the queueing API.
package oracle.AQ;

public class AQOracleSQLException extends AQException {
  public AQOracleSQLException(java.sql.SQLException cause) {
    super(cause);
  }
}
