// Stand-in for the queueing API (oracle.jms.AQjmsDestination): a queue, or a topic (multi-consumer queue),
// of the in-memory store.
package oracle.jms;

import javax.jms.Queue;
import javax.jms.Topic;

import oracle.AQ.AQStore;

public class AQjmsDestination implements Queue, Topic {
  final AQStore.Queue queue;

  AQjmsDestination(AQStore.Queue queue) {
    this.queue = queue;
  }

  public AQjmsDestination cloneDestination() {
    return new AQjmsDestination(queue);
  }

  public String getCompleteName() {
    return queue.completeName();
  }

  public String getQueueName() {
    return queue.name;
  }

  public String getTopicName() {
    return queue.name;
  }

  public String toString() {
    return getCompleteName();
  }
}
