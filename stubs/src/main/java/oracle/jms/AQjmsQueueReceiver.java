// Stand-in for the queueing API (oracle.jms.AQjmsQueueReceiver): receives messages of a queue.
package oracle.jms;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueReceiver;

public class AQjmsQueueReceiver extends AQjmsConsumer implements QueueReceiver {
  AQjmsQueueReceiver(AQjmsSession session, AQjmsDestination queue, String selector)
      throws JMSException {
    super(session, queue, null, selector);
  }

  public Queue getQueue() {
    return destination;
  }
}
