// Stand-in for the queueing API (oracle.jms.AQjmsSession): a JMS session over the in-memory store. Its
// sends and receives join the transaction of the database session under it: a transacted JMS
// session leaves commit to that session, a non-transacted one commits each operation.
package oracle.jms;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import oracle.AQ.AQStore;

public class AQjmsSession implements QueueSession, TopicSession {
  final Connection conn;
  private final boolean transacted;
  private boolean closed;

  AQjmsSession(Connection conn, boolean transacted) {
    this.conn = conn;
    this.transacted = transacted;
  }

  static JMSException unsupported(String what) {
    return new JMSException("Not supported by the in-memory queue store: " + what);
  }

  static JMSException error(SQLException e) {
    JMSException j = new JMSException(e.getMessage(), String.valueOf(e.getErrorCode()));
    j.setLinkedException(e);
    return j;
  }

  void check() throws javax.jms.IllegalStateException {
    if (closed)
      throw new javax.jms.IllegalStateException("Session is closed");
  }

  /** After an operation: a non-transacted session commits it at once. */
  void done() throws JMSException {
    if (!transacted)
      commit();
  }

  public Queue getQueue(String owner, String name) throws JMSException {
    check();
    return new AQjmsDestination(AQStore.queue(owner, name, false));
  }

  public Topic getTopic(String owner, String name) throws JMSException {
    check();
    return new AQjmsDestination(AQStore.queue(owner, name, true));
  }

  public AQjmsTopicReceiver createTopicReceiver(Topic topic, String receiverName, String selector)
      throws JMSException {
    check();
    if (receiverName == null)
      throw new JMSException("Receiver name is needed");
    return new AQjmsTopicReceiver(this, (AQjmsDestination) topic, receiverName, selector);
  }

  public QueueReceiver createReceiver(Queue queue) throws JMSException {
    return createReceiver(queue, null);
  }

  public QueueReceiver createReceiver(Queue queue, String selector) throws JMSException {
    check();
    return new AQjmsQueueReceiver(this, (AQjmsDestination) queue, selector);
  }

  public QueueSender createSender(Queue queue) throws JMSException {
    check();
    return new AQjmsQueueSender(this, (AQjmsDestination) queue);
  }

  public TopicPublisher createPublisher(Topic topic) throws JMSException {
    check();
    return new AQjmsTopicPublisher(this, (AQjmsDestination) topic);
  }

  public MessageProducer createProducer(Destination d) throws JMSException {
    return d instanceof AQjmsDestination && ((AQjmsDestination) d).queue.multiConsumer
        ? createPublisher((Topic) d) : createSender((Queue) d);
  }

  public MessageConsumer createConsumer(Destination d) throws JMSException {
    return createConsumer(d, null);
  }

  public MessageConsumer createConsumer(Destination d, String selector) throws JMSException {
    return createReceiver((Queue) d, selector);
  }

  public MessageConsumer createConsumer(Destination d, String selector, boolean noLocal)
      throws JMSException {
    return createConsumer(d, selector);
  }

  public BytesMessage createBytesMessage() {
    return new AQjmsBytesMessage();
  }

  public MapMessage createMapMessage() {
    return new AQjmsMapMessage();
  }

  public Message createMessage() {
    return new AQjmsMessage();
  }

  public ObjectMessage createObjectMessage() {
    return new AQjmsObjectMessage();
  }

  public ObjectMessage createObjectMessage(Serializable object) throws JMSException {
    AQjmsObjectMessage m = new AQjmsObjectMessage();
    m.setObject(object);
    return m;
  }

  public TextMessage createTextMessage() {
    return new AQjmsTextMessage();
  }

  public TextMessage createTextMessage(String text) throws JMSException {
    AQjmsTextMessage m = new AQjmsTextMessage();
    m.setText(text);
    return m;
  }

  /**
   * The real API provides stream messages; this stub does not.
   */
  public StreamMessage createStreamMessage() throws JMSException {
    throw unsupported("stream messages");
  }

  public boolean getTransacted() {
    return transacted;
  }

  public int getAcknowledgeMode() {
    // A CLIENT_ACKNOWLEDGE request reads back as AUTO_ACKNOWLEDGE, because the session keeps only
    // the transacted flag. The real API honours client acknowledgement, where messages stay
    // unacknowledged until acknowledge() is called.
    return transacted ? SESSION_TRANSACTED : AUTO_ACKNOWLEDGE;
  }

  /**
   * On a non-transacted session, JMS has commit and rollback throw IllegalStateException. Here
   * they commit or roll back the database session, which done() relies on after each operation.
   */
  public void commit() throws JMSException {
    check();
    try {
      conn.commit();
    } catch (SQLException e) {
      throw error(e);
    }
  }

  public void rollback() throws JMSException {
    check();
    try {
      conn.rollback();
    } catch (SQLException e) {
      throw error(e);
    }
  }

  /** Closes the JMS session; the database session keeps the transaction open. */
  public void close() {
    // Under JMS, closing a transacted session rolls back its open work; this stub never rolls back
    // on close.
    closed = true;
  }

  public void recover() throws JMSException {
    throw unsupported("recover");
  }

  public MessageListener getMessageListener() {
    return null;
  }

  public void setMessageListener(MessageListener listener) throws JMSException {
    throw unsupported("message listeners");
  }

  public void run() {
  }

  public MessageConsumer createSharedConsumer(Topic t, String name) throws JMSException {
    throw unsupported("shared consumers");
  }

  public MessageConsumer createSharedConsumer(Topic t, String name, String selector)
      throws JMSException {
    throw unsupported("shared consumers");
  }

  public Queue createQueue(String name) throws JMSException {
    int dot = name.indexOf('.');
    if (dot < 0)
      throw new JMSException("Queue name must be OWNER.NAME: " + name);
    return getQueue(name.substring(0, dot), name.substring(dot + 1));
  }

  public Topic createTopic(String name) throws JMSException {
    int dot = name.indexOf('.');
    if (dot < 0)
      throw new JMSException("Topic name must be OWNER.NAME: " + name);
    return getTopic(name.substring(0, dot), name.substring(dot + 1));
  }

  public TopicSubscriber createSubscriber(Topic t) throws JMSException {
    throw unsupported("subscribers; use createTopicReceiver");
  }

  public TopicSubscriber createSubscriber(Topic t, String selector, boolean noLocal)
      throws JMSException {
    throw unsupported("subscribers; use createTopicReceiver");
  }

  /**
   * The real API supports durable subscribers on topics; this stub only has topic receivers.
   */
  public TopicSubscriber createDurableSubscriber(Topic t, String name) throws JMSException {
    throw unsupported("durable subscribers; use createTopicReceiver");
  }

  public TopicSubscriber createDurableSubscriber(Topic t, String name, String selector,
      boolean noLocal) throws JMSException {
    throw unsupported("durable subscribers; use createTopicReceiver");
  }

  public MessageConsumer createDurableConsumer(Topic t, String name) throws JMSException {
    throw unsupported("durable consumers; use createTopicReceiver");
  }

  public MessageConsumer createDurableConsumer(Topic t, String name, String selector,
      boolean noLocal) throws JMSException {
    throw unsupported("durable consumers; use createTopicReceiver");
  }

  public MessageConsumer createSharedDurableConsumer(Topic t, String name) throws JMSException {
    throw unsupported("shared durable consumers");
  }

  public MessageConsumer createSharedDurableConsumer(Topic t, String name, String selector)
      throws JMSException {
    throw unsupported("shared durable consumers");
  }

  /**
   * The real API offers queue browsers; here browsing only works through a consumer.
   */
  public QueueBrowser createBrowser(Queue q) throws JMSException {
    throw unsupported("queue browsers; use AQjmsConsumer.browse");
  }

  public QueueBrowser createBrowser(Queue q, String selector) throws JMSException {
    throw unsupported("queue browsers; use AQjmsConsumer.browse");
  }

  public TemporaryQueue createTemporaryQueue() throws JMSException {
    throw unsupported("temporary queues");
  }

  public TemporaryTopic createTemporaryTopic() throws JMSException {
    throw unsupported("temporary topics");
  }

  public void unsubscribe(String name) throws JMSException {
    throw unsupported("unsubscribe");
  }
}
