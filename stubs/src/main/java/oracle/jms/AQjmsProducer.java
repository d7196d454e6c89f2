// Stand-in for the queueing API (oracle.jms): sends messages to a queue or topic of the in-memory store.
package oracle.jms;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import javax.jms.CompletionListener;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageFormatException;
import javax.jms.MessageProducer;

import oracle.AQ.AQStore;
import oracle.jdbc.util.RepConversion;

public abstract class AQjmsProducer implements MessageProducer {
  final AQjmsSession session;
  final AQjmsDestination destination;
  private int deliveryMode = DeliveryMode.PERSISTENT;
  private int priority = Message.DEFAULT_PRIORITY;
  private long timeToLive;
  private String transformation;
  private boolean closed;

  AQjmsProducer(AQjmsSession session, AQjmsDestination destination) {
    this.session = session;
    this.destination = destination;
  }

  /** Transformations are functions of the database server, which is not here. */
  public void setTransformation(String transformation) {
    this.transformation = transformation;
  }

  /** Puts a copy of the message into the store for the recipients (null: every consumer). */
  void put(AQjmsDestination dest, Message message, int mode, int prio, long ttl,
      Set<String> recipients) throws JMSException {
    session.check();
    if (closed)
      throw new javax.jms.IllegalStateException("Producer is closed");
    if (transformation != null)
      throw AQjmsSession.unsupported("transformation " + transformation);
    // JMS requires a provider to send messages created by other providers too; this stub refuses
    // them.
    if (!(message instanceof AQjmsMessage))
      throw new MessageFormatException("Not a message of this provider: " + message);
    AQjmsMessage m = (AQjmsMessage) message;
    long now = System.currentTimeMillis();
    m.setJMSDestination(dest);
    m.setJMSDeliveryMode(mode);
    m.setJMSPriority(prio);
    m.setJMSTimestamp(now);
    m.setJMSExpiration(ttl > 0 ? now + ttl : 0);
    AQjmsMessage stored = m.copy();
    AQStore.Entry e = new AQStore.Entry(stored, m.getJMSCorrelationID(), prio, recipients);
    String id = "ID:" + RepConversion.bArray2String(e.id);
    m.setJMSMessageID(id);
    stored.setJMSMessageID(id);
    try {
      AQStore.enqueue(session.conn, dest.queue, e);
    } catch (SQLException ex) {
      throw AQjmsSession.error(ex);
    }
    session.done();
  }

  static Set<String> names(AQjmsAgent[] agents) throws JMSException {
    if (agents == null || agents.length == 0)
      return null;
    Set<String> s = new HashSet<>();
    try {
      for (AQjmsAgent a : agents)
        s.add(a.getName().toUpperCase());
    } catch (SQLException e) {
      throw AQjmsSession.error(e);
    }
    return s;
  }

  public Destination getDestination() {
    return destination;
  }

  public void close() {
    closed = true;
  }

  public void send(Message m) throws JMSException {
    put(destination, m, deliveryMode, priority, timeToLive, null);
  }

  public void send(Message m, int mode, int prio, long ttl) throws JMSException {
    put(destination, m, mode, prio, ttl, null);
  }

  public void send(Destination d, Message m) throws JMSException {
    // Any destination is taken here, and one of another provider fails with ClassCastException.
    // JMS throws UnsupportedOperationException when the producer was created with a destination,
    // and InvalidDestinationException for a foreign destination.
    put((AQjmsDestination) d, m, deliveryMode, priority, timeToLive, null);
  }

  public void send(Destination d, Message m, int mode, int prio, long ttl) throws JMSException {
    put((AQjmsDestination) d, m, mode, prio, ttl, null);
  }

  public void send(Message m, CompletionListener l) throws JMSException {
    throw AQjmsSession.unsupported("asynchronous send");
  }

  public void send(Message m, int mode, int prio, long ttl, CompletionListener l)
      throws JMSException {
    throw AQjmsSession.unsupported("asynchronous send");
  }

  public void send(Destination d, Message m, CompletionListener l) throws JMSException {
    throw AQjmsSession.unsupported("asynchronous send");
  }

  public void send(Destination d, Message m, int mode, int prio, long ttl, CompletionListener l)
      throws JMSException {
    throw AQjmsSession.unsupported("asynchronous send");
  }

  public void setDisableMessageID(boolean b) {
  }

  public boolean getDisableMessageID() {
    return false;
  }

  public void setDisableMessageTimestamp(boolean b) {
  }

  public boolean getDisableMessageTimestamp() {
    return false;
  }

  public void setDeliveryMode(int mode) {
    deliveryMode = mode;
  }

  public int getDeliveryMode() {
    return deliveryMode;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public int getPriority() {
    return priority;
  }

  public void setTimeToLive(long ttl) {
    timeToLive = ttl;
  }

  public long getTimeToLive() {
    return timeToLive;
  }

  public void setDeliveryDelay(long delay) throws JMSException {
    if (delay != 0)
      throw AQjmsSession.unsupported("delivery delay");
  }

  public long getDeliveryDelay() {
    return 0;
  }
}
