// Stand-in for the queueing API (oracle.AQ.AQOracleSession): a queueing session over the in-memory store.
package oracle.AQ;

import java.sql.Connection;

public class AQOracleSession implements AQSession {
  final Connection conn;

  AQOracleSession(Connection conn) {
    this.conn = conn;
  }

  public AQQueue getQueue(String owner, String name) throws AQException {
    if (owner == null || name == null)
      throw new AQException("Queue owner and name are needed", 24010);
    // A missing queue is created here; the real session fails.
    return new AQOracleQueue(this, AQStore.queue(owner, name, false));
  }

  public void close() {
  }
}
