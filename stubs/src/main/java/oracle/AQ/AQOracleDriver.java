// Stand-in for the queueing API (oracle.AQ.AQOracleDriver): opens queueing sessions on a database session.
package oracle.AQ;

import java.sql.Connection;

public class AQOracleDriver {
  public AQSession createAQSession(Connection conn) throws AQException {
    if (conn == null)
      throw new AQException("Connection is null", 24004);
    return new AQOracleSession(conn);
  }
}
