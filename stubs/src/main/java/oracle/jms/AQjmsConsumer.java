// Stand-in for the queueing API (oracle.jms.AQjmsConsumer): receives or browses messages of a queue or
// topic of the in-memory store. Selectors are comparisons NAME = 'value' of JMSMessageID,
// JMSCorrelationID, JMSType or a string property, joined by AND.
package oracle.jms;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;

import oracle.AQ.AQStore;

public abstract class AQjmsConsumer implements MessageConsumer {
  private static final Pattern TERM = Pattern.compile("\\s*(\\w+)\\s*=\\s*'([^']*)'\\s*");

  final AQjmsSession session;
  final AQjmsDestination destination;
  private final String consumerName;
  private final String selector;
  private final Predicate<AQStore.Entry> filter;
  private String transformation;
  private int navigationMode;
  private boolean xmlReceive;
  private boolean closed;

  AQjmsConsumer(AQjmsSession session, AQjmsDestination destination, String consumerName,
      String selector) throws JMSException {
    this.session = session;
    this.destination = destination;
    this.consumerName = consumerName;
    this.selector = selector;
    this.filter = parse(selector);
  }

  static Predicate<AQStore.Entry> parse(String selector) throws InvalidSelectorException {
    if (selector == null || selector.isBlank())
      return e -> true;
    List<String[]> terms = new ArrayList<>();
    for (String part : selector.split("(?i)\\s+AND\\s+")) {
      Matcher m = TERM.matcher(part);
      if (!m.matches())
        throw new InvalidSelectorException("Selector not supported by the in-memory store: "
            + selector);
      terms.add(new String[] {m.group(1), m.group(2)});
    }
    return e -> {
      AQjmsMessage m = (AQjmsMessage) e.payload;
      for (String[] t : terms) {
        String v;
        try {
          v = t[0].equals("JMSMessageID") ? m.getJMSMessageID()
              : t[0].equals("JMSCorrelationID") ? m.getJMSCorrelationID()
              : t[0].equals("JMSType") ? m.getJMSType() : m.getStringProperty(t[0]);
        } catch (JMSException ex) {
          return false;
        }
        if (!t[1].equals(v))
          return false;
      }
      return true;
    };
  }

  public void setXmlReceive(boolean xmlReceive) {
    this.xmlReceive = xmlReceive;
  }

  public void setNavigationMode(int mode) {
    // The mode is stored but never read, so dequeue order is always the store's own. In the real
    // API, navigation modes such as first message or next message steer which message is taken.
    navigationMode = mode;
  }

  /** Transformations are functions of the database server, which is not here. */
  public void setTransformation(String transformation) {
    this.transformation = transformation;
  }

  /** The next message, taken in the session's transaction; null when none came in time. */
  Message take(long waitMillis, boolean browse) throws JMSException {
    session.check();
    if (closed)
      throw new javax.jms.IllegalStateException("Consumer is closed");
    if (transformation != null)
      throw AQjmsSession.unsupported("transformation " + transformation);
    AQStore.Entry e;
    try {
      e = AQStore.dequeue(session.conn, destination.queue, consumerName, filter, waitMillis,
          browse);
    } catch (SQLException ex) {
      throw AQjmsSession.error(ex);
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
      return null;
    }
    if (e == null)
      return null;
    AQjmsMessage m = ((AQjmsMessage) e.payload).copy();
    m.setJMSRedelivered(e.attempts > 1);
    m.setIntProperty("JMSXDeliveryCount", Math.max(1, e.attempts));
    if (!browse)
      session.done();
    return m;
  }

  /** The next message, left in the queue. */
  public Message browse(int waitMillis, boolean first) throws JMSException {
    return take(waitMillis, true);
  }

  public Message browseNoWait(boolean first) throws JMSException {
    return take(0, true);
  }

  public Message receive() throws JMSException {
    return take(-1, false);
  }

  public Message receive(long timeout) throws JMSException {
    return take(timeout <= 0 ? -1 : timeout, false);
  }

  public Message receiveNoWait() throws JMSException {
    return take(0, false);
  }

  public String getMessageSelector() {
    return selector;
  }

  public MessageListener getMessageListener() {
    return null;
  }

  /**
   * The real API supports asynchronous delivery through message listeners. This stub only offers
   * receive and browse, and getMessageListener always gives null.
   */
  public void setMessageListener(MessageListener listener) throws JMSException {
    throw AQjmsSession.unsupported("message listeners");
  }

  public void close() {
    closed = true;
  }
}
