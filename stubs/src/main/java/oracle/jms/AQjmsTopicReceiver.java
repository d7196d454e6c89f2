// Stand-in for the queueing API (oracle.jms.AQjmsTopicReceiver): receives the messages of a topic meant for
// one receiver name.
package oracle.jms;

import javax.jms.JMSException;

public class AQjmsTopicReceiver extends AQjmsConsumer implements TopicReceiver {
  AQjmsTopicReceiver(AQjmsSession session, AQjmsDestination topic, String name, String selector)
      throws JMSException {
    super(session, topic, name, selector);
  }
}
