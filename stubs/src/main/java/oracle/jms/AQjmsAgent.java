// Stand-in for the queueing API (oracle.jms.AQjmsAgent): a JMS producer or consumer, as a destination.
package oracle.jms;

import java.sql.SQLException;

import javax.jms.Destination;

public class AQjmsAgent implements Destination {
  private String name;
  private String address;
  private int protocol;

  public AQjmsAgent() {
  }

  public AQjmsAgent(String name, String address, int protocol) throws SQLException {
    if (name == null && address == null)
      throw new SQLException("Agent name and address cannot both be null");
    this.name = name;
    this.address = address;
    this.protocol = protocol;
  }

  public String getName() throws SQLException {
    return name;
  }

  public String getAddress() throws SQLException {
    return address;
  }

  public int getProtocol() throws SQLException {
    return protocol;
  }
}
