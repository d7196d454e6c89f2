// Stand-in for the queueing API (oracle.jms.AQjmsTopicPublisher): publishes messages to a topic, for all its
// receivers or for the recipients named.
package oracle.jms;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

public class AQjmsTopicPublisher extends AQjmsProducer implements TopicPublisher {
  AQjmsTopicPublisher(AQjmsSession session, AQjmsDestination topic) {
    super(session, topic);
  }

  public Topic getTopic() {
    return destination;
  }

  public void publish(Message m, AQjmsAgent[] recipients, int mode, int prio, long ttl)
      throws JMSException {
    put(destination, m, mode, prio, ttl, names(recipients));
  }

  public void publish(Message m) throws JMSException {
    send(m);
  }

  public void publish(Message m, int mode, int prio, long ttl) throws JMSException {
    send(m, mode, prio, ttl);
  }

  public void publish(Topic t, Message m) throws JMSException {
    send(t, m);
  }

  public void publish(Topic t, Message m, int mode, int prio, long ttl) throws JMSException {
    send(t, m, mode, prio, ttl);
  }
}
