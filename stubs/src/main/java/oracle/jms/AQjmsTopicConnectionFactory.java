// Stand-in for the queueing API (oracle.jms.AQjmsTopicConnectionFactory): JMS connections on a database session.
package oracle.jms;

import java.sql.Connection;

import javax.jms.JMSException;
import javax.jms.TopicConnection;

public class AQjmsTopicConnectionFactory {
  public static TopicConnection createTopicConnection(Connection conn) throws JMSException {
    return new AQjmsConnection(conn);
  }
}
