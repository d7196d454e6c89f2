// Stand-in for the queueing API (oracle.jms.TopicReceiver): a receiver of the topic messages meant for it.
package oracle.jms;

import javax.jms.MessageConsumer;

public interface TopicReceiver extends MessageConsumer {
}
