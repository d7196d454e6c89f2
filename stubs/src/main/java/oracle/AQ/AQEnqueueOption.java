// Stand-in for the queueing API (oracle.AQ.AQEnqueueOption): how a message is enqueued.
package oracle.AQ;

public class AQEnqueueOption {
  private final int visibility;
  private final byte[] relativeMessageId;
  private String transformation;

  /**
   * Sequence deviation is dropped here, and this stub's enqueue never reads these options.
   */
  public AQEnqueueOption(int visibility, byte[] relativeMessageId, Integer sequenceDeviation) {
    this.visibility = visibility;
    this.relativeMessageId = relativeMessageId;
  }

  public void setTransformation(String transformation) {
    this.transformation = transformation;
  }
}
