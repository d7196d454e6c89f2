// Stand-in for the queueing API (oracle.jms.AQjmsQueueConnectionFactory): JMS connections on a database session.
package oracle.jms;

import java.sql.Connection;

import javax.jms.JMSException;
import javax.jms.QueueConnection;

public class AQjmsQueueConnectionFactory {
  public static QueueConnection createQueueConnection(Connection conn) throws JMSException {
    return new AQjmsConnection(conn);
  }
}
