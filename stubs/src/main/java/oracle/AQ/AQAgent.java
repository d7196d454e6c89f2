// Stand-in for the queueing API (oracle.AQ.AQAgent): a producer or consumer of messages.
package oracle.AQ;

import java.sql.SQLException;

public class AQAgent {
  private final String name;
  private final String address;
  private final int protocol;

  public AQAgent(String name, String address, int protocol) throws SQLException {
    if (name == null && address == null)
      throw new SQLException("Agent name and address cannot both be null");
    this.name = name;
    this.address = address;
    this.protocol = protocol;
  }

  public String getName() {
    return name;
  }

  public String getAddress() {
    return address;
  }

  public int getProtocol() {
    return protocol;
  }
}
