// Stand-in for the queueing API (oracle.AQ.AQMessageProperty): the properties of a message.
package oracle.AQ;

import java.util.Date;
import java.util.Vector;

public class AQMessageProperty {
  private String correlation;
  /**
   * Delay, expiration and exception queue are kept but never reach this stub's queue, whose
   * messages are ready at once and never expire, unlike the real queue.
   */
  private int delay;
  private String exceptionQueue;
  private long expiration = -1;
  private int priority;
  private AQAgent sender;
  private AQSignature signature;
  Vector recipients;
  int attempts;
  Date enqueueTime;

  public String getCorrelation() {
    return correlation;
  }

  public void setCorrelation(String correlation) {
    this.correlation = correlation;
  }

  public int getDelay() {
    return delay;
  }

  public void setDelay(int delay) {
    this.delay = delay;
  }

  public String getExceptionQueue() {
    return exceptionQueue;
  }

  public void setExceptionQueue(String queue) {
    exceptionQueue = queue;
  }

  public long getExpiration() {
    return expiration;
  }

  public void setExpiration(long expiration) {
    this.expiration = expiration;
  }

  public int getPriority() {
    return priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public AQAgent getSender() {
    return sender;
  }

  public void setSender(AQAgent sender) {
    this.sender = sender;
  }

  public AQSignature getSignature() {
    return signature;
  }

  public void setSignature(AQSignature signature) {
    this.signature = signature;
  }

  public void setRecipientList(Vector recipients) {
    this.recipients = recipients;
  }

  public int getAttempts() {
    return attempts;
  }

  public Date getEnqueueTime() {
    return enqueueTime;
  }

  /** 0: ready; a message handed out by the store is ready, as it waits for no delay. */
  public int getState() {
    return 0;
  }
}
