// Stand-in for the queueing API (oracle.jms.AQjmsQueueSender): sends messages to a queue.
package oracle.jms;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueSender;

public class AQjmsQueueSender extends AQjmsProducer implements QueueSender {
  AQjmsQueueSender(AQjmsSession session, AQjmsDestination queue) {
    super(session, queue);
  }

  public Queue getQueue() {
    return destination;
  }

  public void send(Queue q, Message m) throws JMSException {
    send((javax.jms.Destination) q, m);
  }

  public void send(Queue q, Message m, int mode, int prio, long ttl) throws JMSException {
    send((javax.jms.Destination) q, m, mode, prio, ttl);
  }
}
