// Stand-in for the queueing API (oracle.jms): a JMS connection on a database session; its sessions work in
// that session's transaction.
package oracle.jms;

import java.sql.Connection;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public class AQjmsConnection implements QueueConnection, TopicConnection {
  final Connection conn;
  private String clientId;
  private ExceptionListener listener;
  private boolean closed;

  AQjmsConnection(Connection conn) throws JMSException {
    if (conn == null)
      throw new JMSException("Database connection is null");
    this.conn = conn;
  }

  private void check() throws javax.jms.IllegalStateException {
    if (closed)
      throw new javax.jms.IllegalStateException("Connection is closed");
  }

  public AQjmsSession createSession(boolean transacted, int ackMode) throws JMSException {
    check();
    return new AQjmsSession(conn, transacted);
  }

  public Session createSession(int ackMode) throws JMSException {
    return createSession(ackMode == Session.SESSION_TRANSACTED, ackMode);
  }

  public Session createSession() throws JMSException {
    return createSession(false, Session.AUTO_ACKNOWLEDGE);
  }

  public QueueSession createQueueSession(boolean transacted, int ackMode) throws JMSException {
    return createSession(transacted, ackMode);
  }

  public TopicSession createTopicSession(boolean transacted, int ackMode) throws JMSException {
    return createSession(transacted, ackMode);
  }

  public String getClientID() {
    return clientId;
  }

  public void setClientID(String id) {
    clientId = id;
  }

  public ConnectionMetaData getMetaData() throws JMSException {
    throw AQjmsSession.unsupported("getMetaData");
  }

  public ExceptionListener getExceptionListener() {
    return listener;
  }

  public void setExceptionListener(ExceptionListener listener) {
    this.listener = listener;
  }

  /**
   * Receiving works here without start(), and stop() pauses nothing. Under JMS a connection
   * delivers no messages until it is started, and stop() pauses delivery.
   */
  public void start() {
  }

  public void stop() {
  }

  /** Closes the JMS connection; the database session and its transaction stay. */
  public void close() {
    // Only this flag changes, so sessions made earlier keep working. JMS has closing a connection
    // also close its sessions, producers and consumers.
    closed = true;
  }

  public ConnectionConsumer createConnectionConsumer(Destination d, String s, ServerSessionPool p,
      int n) throws JMSException {
    throw AQjmsSession.unsupported("createConnectionConsumer");
  }

  public ConnectionConsumer createConnectionConsumer(Queue d, String s, ServerSessionPool p, int n)
      throws JMSException {
    throw AQjmsSession.unsupported("createConnectionConsumer");
  }

  public ConnectionConsumer createConnectionConsumer(Topic d, String s, ServerSessionPool p, int n)
      throws JMSException {
    throw AQjmsSession.unsupported("createConnectionConsumer");
  }

  public ConnectionConsumer createSharedConnectionConsumer(Topic t, String a, String b,
      ServerSessionPool p, int n) throws JMSException {
    throw AQjmsSession.unsupported("createSharedConnectionConsumer");
  }

  public ConnectionConsumer createDurableConnectionConsumer(Topic t, String a, String b,
      ServerSessionPool p, int n) throws JMSException {
    throw AQjmsSession.unsupported("createDurableConnectionConsumer");
  }

  public ConnectionConsumer createSharedDurableConnectionConsumer(Topic t, String a, String b,
      ServerSessionPool p, int n) throws JMSException {
    throw AQjmsSession.unsupported("createSharedDurableConnectionConsumer");
  }
}
