// Stand-in for the queueing API (oracle.jms.TopicReceiver): a receiver of the topic messages meant for it.
package oracle.jms;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Topic;

public interface TopicReceiver extends MessageConsumer {
  Topic getTopic() throws JMSException;
}
