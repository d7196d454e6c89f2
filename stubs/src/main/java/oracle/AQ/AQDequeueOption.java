// Stand-in for the queueing API (oracle.AQ.AQDequeueOption): which message is dequeued and how.
package oracle.AQ;

public class AQDequeueOption {
  public static final int DEQUEUE_BROWSE = 1;
  public static final int WAIT_FOREVER = -1;

  String consumerName;
  int dequeueMode;
  int navigationMode;
  int visibility;
  int waitTime = WAIT_FOREVER;
  byte[] messageId;
  String correlation;
  String condition;
  String transformation;
  AQSignature signature;

  public void setConsumerName(String name) {
    consumerName = name;
  }

  public void setDequeueMode(int mode) {
    dequeueMode = mode;
  }

  /**
   * Never read by this stub's dequeue; in the real API the navigation mode decides which message
   * comes next.
   */
  public void setNavigationMode(int mode) {
    navigationMode = mode;
  }

  public void setVisibility(int visibility) {
    this.visibility = visibility;
  }

  /** Seconds; WAIT_FOREVER waits until a message comes. */
  public void setWaitTime(int seconds) {
    waitTime = seconds;
  }

  public void setMessageId(byte[] id) {
    messageId = id;
  }

  public void setCorrelation(String correlation) {
    this.correlation = correlation;
  }

  /** Conditions are SQL on the queue table, which the in-memory store cannot run. */
  public void setCondition(String condition) throws AQException {
    throw new AQException("Dequeue conditions need the database server: " + condition, 25237);
  }

  public void setTransformation(String transformation) {
    this.transformation = transformation;
  }

  public void setSignature(AQSignature signature) {
    this.signature = signature;
  }
}
