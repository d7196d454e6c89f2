// Stand-in for the queueing API (oracle.AQ.AQOracleQueue): a queue of the in-memory store, bound to a
// session; the messages are RAW or object (ADT or JMS) payloads.
package oracle.AQ;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import oracle.sql.ORADataFactory;

public class AQOracleQueue implements AQQueue {
  public static final int RAW_PAYLOAD = 2;
  public static final int OBJECT_PAYLOAD = 1;

  private AQOracleSession session;
  private final AQStore.Queue queue;

  AQOracleQueue(AQOracleSession session, AQStore.Queue queue) {
    this.session = session;
    this.queue = queue;
  }

  public AQQueue cloneQueue() {
    return new AQOracleQueue(session, queue);
  }

  public void setAQSession(AQOracleSession session) {
    this.session = session;
  }

  public String getOwner() {
    return queue.owner;
  }

  public String getName() {
    return queue.name;
  }

  public String getCompleteName() {
    return queue.completeName();
  }

  public boolean isMultiConsumer() throws AQException {
    return queue.multiConsumer;
  }

  /** The store's queues hold object payloads: the JMS message types. */
  public int getPayloadType() throws AQException {
    return OBJECT_PAYLOAD;
  }

  /**
   * Always the JMS text type here, where the real queue reports the payload type of its queue
   * table.
   */
  public String getObjectPayloadType() throws AQException {
    return AQStore.JMS_TEXT_TYPE;
  }

  public AQMessage createMessage() throws AQException {
    return new AQOracleMessage(null, new AQMessageProperty());
  }

  public byte[] enqueue(AQEnqueueOption option, AQMessage message) throws AQException {
    AQOracleMessage m = (AQOracleMessage) message;
    AQMessageProperty p = m.getMessageProperty();
    Object payload = m.payload();
    if (payload == null)
      throw new AQException("Message payload is not set", 25207);
    Set<String> rcpts = null;
    if (p.recipients != null && !p.recipients.isEmpty()) {
      rcpts = new HashSet<>();
      for (Object a : p.recipients)
        rcpts.add(((AQAgent) a).getName().toUpperCase());
    }
    // Only correlation, priority and recipients carry over; the enqueue option is never read, so
    // the message waits for the session's commit even with immediate visibility, which the real
    // queue commits at once.
    AQStore.Entry e = new AQStore.Entry(payload, p.getCorrelation(), p.getPriority(), rcpts);
    try {
      AQStore.enqueue(connection(), queue, e);
    } catch (SQLException ex) {
      throw new AQOracleSQLException(ex);
    }
    m.setMessageId(e.id);
    return e.id;
  }

  public AQMessage dequeue(AQDequeueOption option) throws AQException {
    AQStore.Entry e;
    try {
      e = AQStore.dequeue(connection(), queue, option.consumerName, x -> matches(option, x),
          option.waitTime < 0 ? -1 : option.waitTime * 1000L,
          option.dequeueMode == AQDequeueOption.DEQUEUE_BROWSE);
    } catch (SQLException ex) {
      throw new AQOracleSQLException(ex);
    } catch (InterruptedException ex) {
      throw new AQException(ex);
    }
    if (e == null)
      throw new AQException("ORA-25228: timeout or end-of-fetch during message dequeue from "
          + getCompleteName(), 25228);
    AQMessageProperty p = new AQMessageProperty();
    p.setCorrelation(e.correlation);
    p.setPriority(e.priority);
    p.attempts = e.attempts;
    p.enqueueTime = new java.util.Date(e.enqueueTime);
    AQOracleMessage m = new AQOracleMessage(e.payload, p);
    m.setMessageId(e.id);
    return m;
  }

  /** An object payload made by the factory from the stored datum. */
  public AQMessage dequeue(AQDequeueOption option, ORADataFactory factory) throws AQException {
    AQOracleMessage m = (AQOracleMessage) dequeue(option);
    try {
      m.setPayloadData(factory.create(oracle.sql.Datum.class.isInstance(m.payload())
          ? (oracle.sql.Datum) m.payload() : null, 0));
    } catch (SQLException ex) {
      throw new AQOracleSQLException(ex);
    }
    return m;
  }

  /** An object payload of the given class. */
  public AQMessage dequeue(AQDequeueOption option, Class payloadClass) throws AQException {
    AQOracleMessage m = (AQOracleMessage) dequeue(option);
    if (m.payload() != null && !payloadClass.isInstance(m.payload()))
      throw new AQException("Payload is not a " + payloadClass.getName(), 25215);
    return m;
  }

  /**
   * Only message id and correlation select a message here; the real queue also applies the
   * option's transformation.
   */
  private static boolean matches(AQDequeueOption o, AQStore.Entry e) {
    return (o.messageId == null || Arrays.equals(o.messageId, e.id))
        && (o.correlation == null || o.correlation.equals(e.correlation));
  }

  private java.sql.Connection connection() throws AQException {
    if (session == null)
      throw new AQException("Queue has no session", 24004);
    return session.conn;
  }

  public void close() {
  }
}
